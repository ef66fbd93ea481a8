/*
 * Bottom sheet that lists merchant fees in a RecyclerView and hands the confirmed choice to an
 * OnFeeSelectedListener. The constructor only stores the context, the preselected key and the
 * list. The views are found in onCreate, so updateFees needs the dialog to have been created
 * first. The first updateFees call builds the adapter and its selection callback; later calls
 * replace the data inside that same adapter. Confirm starts disabled, and only the adapter's
 * selection callback can enable it.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.torderel.platform.R;
import com.torderel.platform.model.MerchantFeeModel;

import app.ui.MerchantFeeAdapter;

import java.util.List;

public class MerchantFeeDialog extends Dialog {

    MerchantFeeAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The last row reported by the adapter. It is null until a row is picked.
     */
    MerchantFeeModel selectedFee;
    Button cancelButton;
    Button confirmButton;
    private Context context;
    private OnFeeSelectedListener listener;
    private String selectedKey;
    private List<MerchantFeeModel> fees;
    private RecyclerView recyclerView;

    public MerchantFeeDialog(Context context, String selectedModelId, List<MerchantFeeModel> fees) {
        super(context, R.style.BottomFullDialog);
        super.setContentView(this.getLayoutInflater().inflate(R.layout.bottom_mrch_fee_dialog, null));
        this.context = context;
        this.selectedKey = selectedModelId;
        this.fees = fees;
    }

    public void updateFees(List<MerchantFeeModel> fees) {
        // The adapter is created on the first call only, using the selectedKey given to the
        // constructor.
        if (adapter == null) {
            adapter = new MerchantFeeAdapter(context, fees, selectedKey);
            adapter.setOnFeeSelectListener(new MerchantFeeAdapter.OnFeeSelectListener() {
                @Override
                public void onFeeSelected(MerchantFeeModel fee) {
                    selectedFee = fee;
                    // Confirm stays disabled when the picked fee's getNowModelId equals its
                    // getModelNm. Every other pick enables it.
                    if (fee != null && fee.getNowModelId().equals(fee.getModelNm())) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Later calls keep the same adapter and its listener. Only the items change, and
            // selectedKey is passed again unchanged.
            adapter.replaceItems(fees, selectedKey);
            adapter.refresh();
        }
    }

    public void setSelectListener(OnFeeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams lp = this.getWindow()
                .getAttributes();
        // The sheet spans the full display width and sits at the bottom because of the gravity set
        // above.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        // Taps outside the sheet do not close it, but the back key does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        recyclerView = (RecyclerView) this.findViewById(R.id.select_account_recycler);
        cancelButton = (Button) this.findViewById(R.id.btn_bottom_dialog_cancel);
        confirmButton = (Button) this.findViewById(R.id.btn_bottom_dialog_confirm);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes whatever row was last picked. The listener is optional, and the sheet
                    // closes either way.
                    listener.onFeeSelected(selectedFee);
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm starts disabled until the adapter reports a selection.
        confirmButton.setEnabled(false);

        // Only a non-empty initial list is shown here. A null or empty list leaves the
        // RecyclerView without an adapter until updateFees is called.
        if (fees != null && fees.size() > 0) {
            updateFees(fees);
        }
    }

    public interface OnFeeSelectedListener {
        void onFeeSelected(MerchantFeeModel fee);
    }
}
