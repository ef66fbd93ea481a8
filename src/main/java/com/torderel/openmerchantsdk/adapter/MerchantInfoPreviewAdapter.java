/*
 * RecyclerView adapter that lists payment methods in the order of a list of pay ids, drawing each
 * row from the matching PayListModel. Binding and clicks both resolve an id to its model by a
 * case-insensitive linear search of the model list, so the two lists are joined at use time and
 * both must be non-null. Each row shows a local drawable chosen from the pay id and the pay name,
 * and hides the status text. A click hands the registered listener the position and the model
 * found for it.
 */
package com.torderel.openmerchantsdk.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PayListModel;

import java.util.List;

import logging.AppLogger;

public class MerchantInfoPreviewAdapter extends RecyclerView.Adapter<MerchantInfoPreviewAdapter.PreviewHolder> {
    private List<String> mPayIdList;
    private List<PayListModel> mPayListModelList;
    private OnItemClickListener mItemClickListener;

    public MerchantInfoPreviewAdapter(List<String> payIdList, List<PayListModel> payListModelList) {
        mPayIdList = payIdList;
        mPayListModelList = payListModelList;
    }


    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_service, parent, false);
        return new PreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        // Rows follow mPayIdList; an id with no matching model returns without touching the row's
        // views and only logs a message.
        PayListModel model = findPayListModelByPayId(mPayIdList.get(position));
        if (model == null) {
            AppLogger.d("后台收款方式配置错误了");
            return;
        }
        showIcon(holder, model.getPayId());
        holder.nameTv.setText(model.getPayName());
        // The status view of the shared row layout has no use in this list.
        holder.statusTv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mPayIdList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class PreviewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logoIv;
        TextView nameTv;
        TextView statusTv;

        PreviewHolder(View itemView) {
            super(itemView);
            logoIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_item_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        int pos = getLayoutPosition();
                        // The model is looked up again at click time, so the listener can receive
                        // null when no model matches the id.
                        String payId = mPayIdList.get(pos);
                        PayListModel payListModel = findPayListModelByPayId(payId);
                        mItemClickListener.onClick(pos, payListModel);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, PayListModel payListModel);
    }

    private PayListModel findPayListModelByPayId(String payId) {
        PayListModel model = null;
        for (PayListModel payListModel : mPayListModelList) {
            // Case is ignored and the first match wins; for example the id "a" matches a model
            // whose pay id is "A", and a null argument matches nothing.
            if (payListModel.getPayId().equalsIgnoreCase(payId)) {
                model = payListModel;
                break;
            }
        }
        return model;
    }


    private void showIcon(PreviewHolder holder, String payId) {
        Uri uri;
        String resourcePrefix = "res://" + holder.itemView.getContext().getPackageName() + "/";
        // For pay id "3" the URI becomes the prefix followed by the numeric id of icn_wechat.
        if ("1".equalsIgnoreCase(payId)) {
            uri = Uri.parse(resourcePrefix + R.drawable.icn_credit_card);
        } else if ("2".equalsIgnoreCase(payId)) {
            uri = Uri.parse(resourcePrefix + R.drawable.icn_haoda);
        } else if ("3".equalsIgnoreCase(payId)) {
            uri = Uri.parse(resourcePrefix + R.drawable.icn_wechat);
        } else {
            uri = Uri.parse(resourcePrefix + R.drawable.icn_alipay);
        }
        holder.logoIv.setImageURI(uri);
    }
}
