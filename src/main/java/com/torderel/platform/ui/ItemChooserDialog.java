/*
 * A list dialog anchored to the bottom of the screen, with one text row per string and a cancel
 * button. The constructor gets the default display and builds every row and the Dialog at once, so
 * the list is read only then and later changes to it are not shown. Tapping a row reports its
 * index to the listener set at that moment and closes the dialog. The cancel button, the back key
 * and touches outside the dialog just close it.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

import java.util.List;

public class ItemChooserDialog {
    private Context context;
    private Dialog dialog;
    private List<String> items;
    private Display display;
    private OnItemClickListener itemClickListener;

    public ItemChooserDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        initDisplay();
    }

    private void initDisplay() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            this.display = windowManager.getDefaultDisplay();
        }
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_radio_choose_cancel, null);
        // A minimum width equal to the screen width makes the sheet span the whole bottom edge.
        view.setMinimumWidth(display.getWidth());
        LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_choose_container);
        // A null list gives a dialog that holds only the cancel button.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Copied into a final local so each click lambda keeps its own position; for
                // example, the third row reports 2.
                final int index = i;
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_radio_choose, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvContent.setText(items.get(index));
                tvContent.setOnClickListener(v -> handleItemClick(index, v));
                llContainer.addView(itemView);
            }
        }
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with zero x and y offsets pins the window to the bottom-left
            // corner.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 点击取消按钮
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> handleCancelClick(v));
    }

    /**
     * The listener receives the index before the dialog closes; with no listener set, the tap only
     * closes it.
     */
    private void handleItemClick(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
        dialog.dismiss();
    }

    private void handleCancelClick(View view) {
        dialog.dismiss();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        // Dismissing first when the dialog is already showing means repeated calls still leave one
        // visible dialog.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
