/*
 * Shows a confirmation dialog with a title and two buttons, cancel and sure. The constructor
 * inflates the layout and binds both buttons right away. The handlers read the listener fields
 * when a click happens, so listeners can be set at any point before a tap. Each button calls its
 * optional listener and then dismisses. The window is 80 % of the screen width.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

public class ThreeButtonDialog extends Dialog {

	private final Context context;
	private final String title;
	private final String cancelText;
	private final String sureText;

	private TextView titleView;
	private TextView cancelView;
	private TextView sureView;

	private OnCancelListener cancelListener;
	private OnSureListener sureListener;

	public ThreeButtonDialog(Context context,String title,String cancelText,String sureText) {
		super(context, R.style.ScaleDialogStyle);
		this.context = context;
		this.title = title;
		this.cancelText = cancelText;
		this.sureText = sureText;
		// initView must run before the bind calls, because they use cancelView and sureView, which
		// it assigns.
		initView();
        bindCancelClick();
        bindSureClick();
	}

	private void initView() {
		View mContentView = View.inflate(context, R.layout.dialog_layout_commen_2, null);
		setContentView(mContentView);
		titleView = (TextView) mContentView.findViewById(R.id.tv_title);
		cancelView = (TextView) mContentView.findViewById(R.id.tv_cancle);
		sureView = (TextView) mContentView.findViewById(R.id.tv_sure);
		titleView.setText(title);
		cancelView.setText(cancelText);
		sureView.setText(sureText);

		Window cancelViewWindow = this.getWindow();
		WindowManager.LayoutParams cancelViewparams = cancelViewWindow.getAttributes();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// The width is 80 % of the screen width in pixels; for example, 720 px gives 576 px.
		cancelViewparams.width = (int) (width * 0.8);
		cancelViewWindow.setAttributes(cancelViewparams);
	}

	public interface OnCancelListener {
		void onCancel();
	}

	public interface OnSureListener {
		void onSure();
	}

	public void setCancelListener(OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void bindCancelClick() {
        // Calling this again replaces the click listener rather than adding a second one.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the tap only dismisses the dialog.
                if(cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

	public void setSureListener(OnSureListener sureListener) {
		this.sureListener = sureListener;
	}

	public void bindSureClick() {
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes after the callback returns, whether or not a listener was set.
				if(sureListener != null) {
					sureListener.onSure();
				}
				dismiss();
			}
		});
	}
}
