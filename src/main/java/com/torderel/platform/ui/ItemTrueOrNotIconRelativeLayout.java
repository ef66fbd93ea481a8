/*
 * A row showing a title plus either a content text or a status icon, configured from XML
 * attributes. The icon is hidden for normal, and its enabled state tells pass from nopass.
 * setIconStatus updates the icon and the stored status together, then notifies a listener. At
 * construction, non-empty content hides the icon, and empty content shows the icon according to
 * the XML status.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class ItemTrueOrNotIconRelativeLayout extends RelativeLayout {

    private String content, title;
    private int contentColor, titleColor;
    /**
     * Default content text color, used when the XML gives none.
     */
    private int normalColor = 0xFFF37810;
    /**
     * Default title text color, used when the XML gives none.
     */
    private int passColor = 0xFF5D5D5D;
    private Drawable icon;
    private TextView contentView;
    private TextView titleView;
    private ImageView statusIcon;
    private int statusIndex;

    private StatusChangeListener statusListener;

    public enum IconStatus {
        normal, pass, nopass
    }

    public interface StatusChangeListener {
        void onStatusChanged(IconStatus oldStatus, IconStatus newStatus);
    }

    private IconStatus status = IconStatus.normal;
    private Context context;

    public ItemTrueOrNotIconRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setIconSelectVisibility(boolean visibility) {
        statusIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Content and icon are shown one at a time. Empty text hides the content view and shows the
     * icon unless status is normal; any text shows the content view and hides the icon.
     */
    private void setTvContent(String str) {
        if (TextUtils.isEmpty(str)) {
            if (status == IconStatus.normal) {
                statusIcon.setVisibility(View.GONE);
            } else {
                setIconSelectStatus(status == IconStatus.pass);
            }
            contentView.setVisibility(View.GONE);
        } else {
            statusIcon.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public IconStatus getEnumStatus() {
        return status;
    }

    /**
     * Stores the status only and leaves the icon as it is; setIconStatus changes what is shown.
     */
    public void setEnumStatus(IconStatus status) {
        this.status = status;
    }

    /**
     * setIconStatus passes true for pass and false for nopass. The icon is made visible even when
     * content text is showing.
     */
    public void setIconSelectStatus(boolean status) {
        statusIcon.setEnabled(status);
        statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The listener fires on every call, including when the new status equals the old one.
     */
    public void setIconStatus(IconStatus status) {
        IconStatus oldStatus = getEnumStatus();

        switch (status) {
            case nopass:
                setIconSelectStatus(false);
                setEnumStatus(IconStatus.nopass);
                break;
            case normal:
                setIconSelectVisibility(false);
                setEnumStatus(IconStatus.normal);
                break;
            case pass:
                setIconSelectStatus(true);
                setEnumStatus(IconStatus.pass);
                break;
            default:
                break;
        }

        if (statusListener != null) {
            statusListener.onStatusChanged(oldStatus, status);
        }
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        statusListener = listener;
    }

    public ItemTrueOrNotIconRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Attributes are read by styleable index: 0 icon, 1 status, 2 content, 3 content color, 4
        // title, 5 title color.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemTrueOrNotIconRelativeLayout, defStyle, 0);
        content = a.getString(2);
        contentColor = a.getColor(3, normalColor);
        title = a.getString(4);
        titleColor = a.getColor(5, passColor);
        icon = a.getDrawable(0);
        statusIndex = a.getInt(1, IconStatus.normal.ordinal());
        // Maps the integer to an enum by ordinal. A value matching no ordinal, such as 5, leaves
        // status at normal.
        for (final IconStatus statusItem : IconStatus.values()) {
            if (statusIndex == statusItem.ordinal()) {
                status = statusItem;
            }
        }
        a.recycle();
        // Inflated with attachToRoot true, so the three views become children of this layout and
        // can be found below.
        LayoutInflater.from(context).inflate(R.layout.layout_item_true_or_not, this, true);
        statusIcon = (ImageView) findViewById(R.id.iv_item_status);
        titleView = (TextView) findViewById(R.id.tv_item_title);
        contentView = (TextView) findViewById(R.id.tv_item_content);
        statusIcon.setImageDrawable(icon);
        contentView.setText(content);
        contentView.setTextColor(contentColor);
        titleView.setText(title);
        titleView.setTextColor(titleColor);

        setTvContent(content);
    }
}
