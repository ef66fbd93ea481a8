/*
 * RecyclerView adapter for a single-choice list of merchant types. onBindViewHolder fills each row
 * from its MerchantTypeModel, stores the row position as the tag of the row layout, and sends that
 * layout's clicks to the adapter itself. The detail text opens the model's detail URL in the
 * in-app browser. A row click reads the position back from the tag, records that model's level and
 * channel kind for getMerchantType and getChannelKind, and then notifies the listener.
 * cleanAndRestChooseStatus marks one model as chosen and redraws every row so that the choice
 * icons follow the models.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.MerchantTypeModel;

import java.util.List;

/**
 * 商户类型的 列表Adapter
 */

public class MerchantTypeAdapter extends RecyclerView.Adapter<MerchantTypeAdapter.MerchantTypeViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MerchantTypeModel> mMerchantTypeModelList;
    private OnItemClickListener mOnItemClickListener = null;
    private String mMerchantType;
    private String mChannelKind; //开通渠道

    public MerchantTypeAdapter(Context context, List<MerchantTypeModel> merchantTypeModelList) {
        mContext = context;
        mMerchantTypeModelList = merchantTypeModelList;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Clears the choice flag on every model and then sets it on pos, so only that model stays
     * chosen; pos must lie within the list. For example, pos 1 in a list of three leaves only the
     * second model chosen.
     */
    public void cleanAndRestChooseStatus(int pos) {
        for (MerchantTypeModel merchantTypeModel : mMerchantTypeModelList) {
            merchantTypeModel.setChoice(false);
        }

        mMerchantTypeModelList.get(pos).setChoice(true);
        notifyDataSetChanged();
    }

    class MerchantTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout merchantType;
        ImageView logo;
        ImageView isChoice;
        TextView name;
        TextView introduction;
        TextView product;
        TextView detail;

        public MerchantTypeViewHolder(View itemView) {
            super(itemView);
            merchantType = (RelativeLayout) itemView.findViewById(R.id.rl_merchant_type);
            logo = (ImageView) itemView.findViewById(R.id.iv_type_logo);
            isChoice = (ImageView) itemView.findViewById(R.id.iv_choice);
            name = (TextView) itemView.findViewById(R.id.tv_type_name);
            introduction = (TextView) itemView.findViewById(R.id.tv_type_introduction);
            product = (TextView) itemView.findViewById(R.id.tv_product);
            detail = (TextView) itemView.findViewById(R.id.tv_type_detail);
        }
    }

    @Override
    public MerchantTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_type, parent, false);
        return new MerchantTypeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MerchantTypeViewHolder holder, int position) {
        final MerchantTypeModel merchantTypeModel = mMerchantTypeModelList.get(position);
        // The tag is rewritten on each bind, so a recycled holder reports its current position to
        // onClick.
        holder.merchantType.setTag(position);
        holder.logo.setImageResource(merchantTypeModel.getLogo());
        holder.name.setText(merchantTypeModel.getName());
        holder.introduction.setText(merchantTypeModel.getIntroduction());
        holder.product.setText(merchantTypeModel.getProduct());
        // The choice icon depends only on the model flag, which cleanAndRestChooseStatus sets
        // before redrawing.
        if (merchantTypeModel.isChoice()) {
            holder.isChoice.setImageResource(R.drawable.icn_choose);
        } else {
            holder.isChoice.setImageResource(R.drawable.icn_not_choose);
        }
        // The lambda captures the model bound here, so the detail link opens that row's URL.
        holder.detail.setOnClickListener(v -> OpenMerchantInnerBrowserActivity.show(mContext, merchantTypeModel.getDetailUrl(), true, true));
        holder.merchantType.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mMerchantTypeModelList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Level and channel kind are recorded only when a listener is set, so the getters
            // return null until a row has been clicked with a listener present.
            mMerchantType = mMerchantTypeModelList.get((int) v.getTag()).getLevel();
            mChannelKind = mMerchantTypeModelList.get((int) v.getTag()).getChannelKind();
            // A click on the third row carries tag 2, so the listener gets position 2 and
            // getMerchantType returns the level of model 2.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public String getMerchantType() {
        return mMerchantType;
    }

    public String getChannelKind() {
        return mChannelKind;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
