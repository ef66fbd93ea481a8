/*
 * Binds a list of activation-fee options into rows, showing each option's type and text. A row is
 * marked selected when its fee text matches the activation fee stored on the application-wide
 * merchant detail model. Row taps go, with their position and model, to the listener given at
 * construction. The adapter never changes the stored fee itself, so the mark moves only after the
 * caller updates that fee and the rows are bound again.
 */
package com.torderel.openmerchantsdk.activity.openservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.CommonRecyclerViewAdapter;
import com.torderel.openmerchantsdk.adapter.CommonViewHolder;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.model.ActivationFeeModel;

import java.util.List;

public class ActivationFeeListAdapter extends CommonRecyclerViewAdapter<ActivationFeeModel> {
    Activity context;
    OnItemClickListener onItemClickListener;

    public ActivationFeeListAdapter(Context context, List<ActivationFeeModel> list, OnItemClickListener onItemClickListener) {
        super(context, list);
        // The cast means the constructor needs an Activity, not just any Context, because convert
        // reaches the Application through it.
        this.context = (Activity) context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int layout() {
        return R.layout.item_rate_view;
    }

    @Override
    public void convert(CommonViewHolder holder, final ActivationFeeModel model, final int pos) {
        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        // The listener is called with no null check, so a null listener passed to the constructor
        // fails only when a row is tapped.
        itemLayout.setOnClickListener(v->onItemClickListener.itemOnClick(pos,model));
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView ivImg = holder.getView(R.id.iv_img);

        tvTitle.setText(model.getFeeType());
        tvContent.setText(model.getFeeText());
        // The stored fee is read again on every bind, so the mark always follows the current
        // selection when rows are rebound.
        ActivationFeeModel feeModel = ((IGetOpenMerchantSdkApplication) context.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel().getActivationFee();
        // When no fee is stored, neither icon is set here and the image keeps whatever the view
        // already shows.
        if(feeModel !=null) {
            // Options are matched by fee text, not by object identity. equals is called on the
            // row's own text, so a row with null fee text throws.
            if (model.getFeeText().equals(feeModel.getFeeText())) {
                ivImg.setImageResource(R.drawable.activation_selected);
            }else {
                ivImg.setImageResource(R.drawable.activation_unselect);
            }
        }
    }

    public interface OnItemClickListener{
        void itemOnClick(int pos, ActivationFeeModel model);
    }
}
