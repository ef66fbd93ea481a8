/*
 * Lists payment services in a RecyclerView, each row showing the service name, a status label and
 * an icon chosen from its pay id. The adapter keeps its own copy of the list it is given.
 * addPayModel and removeModel match entries by pay name, ignoring case, and then refresh every
 * row. A row click passes the clicked position and its model to the registered listener, if one is
 * set.
 */
package com.torderel.openmerchantsdk.activity.productservice.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PayListModel;

import java.util.ArrayList;
import java.util.List;

public class ProductServiceAdapter extends RecyclerView.Adapter<ProductServiceAdapter.ProductServiceHolder> {

    /**
     * The constructor copies the caller's list into this one, so adds and removes here leave the
     * caller's list unchanged.
     */
    private List<PayListModel> mPayListModelList;
    /**
     * Set once at construction: true labels every row "opened" and false labels every row "not
     * open".
     */
    private boolean mIsOpenState;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, PayListModel model);
    }


    /**
     * The list must not be null, since addAll on null throws NullPointerException.
     */
    public ProductServiceAdapter(List<PayListModel> list, boolean isOpenState) {
        mIsOpenState = isOpenState;
        mPayListModelList = new ArrayList<>();
        mPayListModelList.addAll(list);
    }

    private void showIcon(ProductServiceHolder holder, String payId) {
        String baseUri = "res://" + holder.itemView.getContext().getPackageName() + "/";
        String finalUri;
        if ("1".equalsIgnoreCase(payId)) {
            finalUri = baseUri + R.drawable.icn_credit_card;
        } else if ("2".equalsIgnoreCase(payId)) {
            finalUri = baseUri + R.drawable.icn_haoda;
        } else if ("3".equalsIgnoreCase(payId)) {
            finalUri = baseUri + R.drawable.icn_wechat;
        } else {
            finalUri = baseUri + R.drawable.icn_alipay;
        }
        holder.logoIv.setImageURI(Uri.parse(finalUri));
    }

    /**
     * Skips the add when any entry already has the same pay name, ignoring case, so "AliPay" is
     * not added next to "alipay".
     */
    public void addPayModel(PayListModel listModel) {
        boolean contains = false;
        for (PayListModel model : mPayListModelList) {
            if (model.getPayName().equalsIgnoreCase(listModel.getPayName())) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            mPayListModelList.add(listModel);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mPayListModelList.size();
    }

    /**
     * Removes only the first entry whose pay name matches, ignoring case; -1 marks "not found".
     */
    public void removeModel(PayListModel listModel) {
        int position = -1;
        for (int i = 0; i < mPayListModelList.size(); i++) {
            PayListModel model = mPayListModelList.get(i);
            if (model.getPayName().equalsIgnoreCase(listModel.getPayName())) {
                position = i;
                break;
            }
        }
        // When no name matches, the list and the view are left untouched.
        if (position != -1) {
            notifyDataSetChanged();
            mPayListModelList.remove(position);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ProductServiceHolder holder, int position) {
         PayListModel listModel = mPayListModelList.get(position);
        holder.nameTv.setText(listModel.getPayName());
        if (mIsOpenState) {
            holder.statusTv.setText(R.string.opened);
        } else {
            holder.statusTv.setText(R.string.not_open);
        }
        // The icon comes from the pay id, while the label above comes from the pay name.
        showIcon(holder,listModel.getPayId());
    }

    @Override
    public ProductServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_service, parent, false);
        return new ProductServiceHolder(view);
    }

    /**
     * Non-static so the click handler can read the adapter's listener and list.
     */
    class ProductServiceHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView logoIv;
        TextView nameTv;
        TextView statusTv;

        ProductServiceHolder(View itemView) {
            super(itemView);
            logoIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_item_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at click time and then used to look up the model in
                        // the adapter's own list.
                        int position = getLayoutPosition();
                        mItemClickListener.onClick(position, mPayListModelList.get(position));
                    }
                }
            });
        }
    }
}
