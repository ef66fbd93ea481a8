/*
 * Builds the entire row list once, inside the private constructor, from the values collected on
 * Builder, so they must all be set before build(). Each row is inflated from one item layout and
 * carries a fixed code that its click handler passes to the single listener after closing the
 * dialog. Cancel only closes, so no code is reported then.
 */
package com.torderel.openmerchantsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * Lists choices and reports the picked one by its position code, then closes. With items, each
 * item is listed and its position is its index. Otherwise the type decides the list:
 * type 0 (business licence) offers 3 = with licence and, when enabled, 2 = without licence;
 * type 1 (settlement account) offers 4 = legal person, 5 = public account when enabled and
 * 6 = protocol account when enabled.
 */
public class ChooseTypeDialog extends Dialog {
    /**
     * Read at click time, so it can be set after build(); a later call replaces the earlier
     * listener.
     */
    private OnItemClickLister mOnItemClickLister;

    private ChooseTypeDialog(Builder builder) {
        super(builder.context, R.style.custom_dialog);
        setContentView(R.layout.oms_widget_choose_type_dialog);
        LinearLayout itemsLl = (LinearLayout) findViewById(R.id.oms_widget_ll_choose_items);
        // items win over type: when set, type and the three enable flags are ignored.
        if (builder.items != null) {
            for (int i = 0; i < builder.items.length; i++) {
                addItem(itemsLl, builder.items[i], i);
            }
        } else if (builder.type == 0) {
            // Example: type 0 with noLicenseEnable false shows one row, and tapping it reports 3.
            addItem(itemsLl, builder.context.getString(R.string.have_business_license), 3);
            if (builder.noLicenseEnable) {
                addItem(itemsLl, builder.context.getString(R.string.no_business_license), 2);
            }
        } else if (builder.type == 1) {
            // Example: type 1 with only protocolEnable true lists two rows reporting 4 and 6; code
            // 5 does not appear.
            addItem(itemsLl, builder.context.getString(R.string.account_legal_person), 4);
            if (builder.publicAccount) {
                addItem(itemsLl, builder.context.getString(R.string.open_merchant_account_public), 5);
            }
            if (builder.protocolEnable) {
                addItem(itemsLl, builder.context.getString(R.string.account_protocol), 6);
            }
        }
        // Dismisses without calling the listener.
        findViewById(R.id.oms_widget_tv_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * position is final so each handler keeps its own code; inflating with attachToRoot false
     * takes layout params from itemsLl without attaching, so addView adds the row exactly once.
     */
    private void addItem(LinearLayout itemsLl, String text, final int position) {
        TextView itemTv = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.oms_widget_choose_type_dialog_item, itemsLl, false);
        itemTv.setText(text);
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the listener runs; with no listener set, a
                // tap just closes it.
                dismiss();
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.onItemClick(position);
                }
            }
        });
        itemsLl.addView(itemTv);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void onItemClick(int position);
    }

    public static class Builder {
        /**
         * Serves both as the Dialog context and to resolve the row strings.
         */
        private Context context;
        private String[] items;
        /**
         * -1 matches neither branch, so with no items and no type the dialog shows only the cancel
         * button.
         */
        private int type = -1;
        private boolean protocolEnable;
        private boolean publicAccount;
        private boolean noLicenseEnable;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setProtocolEnable(boolean protocolEnable) {
            this.protocolEnable = protocolEnable;
            return this;
        }

        public Builder setPublicAccount(boolean publicAccount) {
            this.publicAccount = publicAccount;
            return this;
        }

        public Builder setNoLicenseEnable(boolean noLicenseEnable) {
            this.noLicenseEnable = noLicenseEnable;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values.
         */
        public ChooseTypeDialog build() {
            return new ChooseTypeDialog(this);
        }
    }
}
