/*
 * Shows a bank-card chooser dialog with a back icon, a card-info row and a change-card row, and
 * passes each tap to one OnBankCardActionListener. The views are looked up only in onCreate, so
 * setCardInfo works only after the dialog has been created (shown); before that cardInfoText is
 * still null. The click handlers call the listener without a null check, so setListener must be
 * called before the user can tap anything.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

import app.util.StringUtils2;

public class BankCardDialog extends Dialog {

    /**
     * These view fields stay null until onCreate fills them from dialog_choose_bankcard.
     */
    RelativeLayout cardInfoLayout;
    TextView cardInfoText;
    RelativeLayout changeCardLayout;
    ImageView backImage;
    OnBankCardActionListener listener;

    public BankCardDialog(Context context) {
        super(context);
    }

    /**
     * 设置<code>TextView</code>显示的信息内容
     *
     * @param info
     *            String型显示信息
     */
    public void setCardInfo(String info) {
        // The text goes through StringUtils2.nullToEmpty before it is shown.
        cardInfoText.setText(StringUtils2.nullToEmpty(info));
    }

    public void setListener(OnBankCardActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        // ARGB value 0 is fully transparent, so only the inflated layout's own background is
        // visible around the content.
        win.setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.dialog_choose_bankcard);

        backImage = (ImageView) this.findViewById(R.id.back);
        cardInfoLayout = (RelativeLayout) this.findViewById(R.id.bankCard_info_layout);
        cardInfoText = (TextView) this.findViewById(R.id.tv_cardInfo);
        changeCardLayout = (RelativeLayout) this.findViewById(R.id.change_card);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick();
            }
        });

        cardInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardInfoClick();
            }
        });
        changeCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangeCardClick();
            }
        });
    }

    /**
     * One callback per tappable area; each runs on the UI thread once per click, and none of them
     * dismisses the dialog.
     */
    public interface OnBankCardActionListener {
        void onBackClick();
        void onCardInfoClick();
        void onChangeCardClick();
    }
}
