/*
 * Shows a digit keypad by inflating a layout and sending clicks from its ten digit keys and its
 * delete key through one internal listener. That listener logs the key's view id and forwards the
 * click to the listener given to setKeyClickListener, so the caller tells keys apart by view id or
 * by the key's text.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderel.wallet.kits.R;

import logging.AppLogger;

public class PasswordKeyboardView extends RelativeLayout {

    private OnClickListener keyClickListener;

    public PasswordKeyboardView(Context context) {
        // Only this constructor sets bottom gravity; the XML constructor keeps the layout's own
        // gravity.
        this(context, null);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * May be null; clicks are then only logged.
     */
    public void setKeyClickListener(OnClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.kits_layout_safe_pwd_input, this);
        view.findViewById(R.id.tv_0).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_1).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_2).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_3).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_4).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_5).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_6).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_7).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_8).setOnClickListener(internalClickListener);
        view.findViewById(R.id.tv_9).setOnClickListener(internalClickListener);
        view.findViewById(R.id.iv_delete).setOnClickListener(internalClickListener);
    }

    /**
     * Instance initializers run before the rest of the constructor body, so this listener already
     * exists when the keys are wired above.
     */
    OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            AppLogger.debug("clickId=" + view.getId());
            if (keyClickListener != null) {
                keyClickListener.onClick(view);
            }
        }
    };
}
