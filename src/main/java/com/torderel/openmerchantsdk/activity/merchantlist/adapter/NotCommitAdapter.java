/*
 * Lists merchant detail records in RecyclerView rows, showing the merchant name (or the mobile
 * number when the name is empty) and the last modification time. It keeps its own copy of the
 * records, an edit flag controlling delete-icon visibility and one highlighted position, and every
 * change refreshes the whole list. Row taps and delete-icon taps go to the single listener given
 * at construction, using the holder's layout position.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

import java.util.ArrayList;

public class NotCommitAdapter extends RecyclerView.Adapter<NotCommitAdapter.NotCommitHolder> {

    private ArrayList<MerchantDetailInfoModel> mModelList;

    private Context mContext;

    private int mClickPos = -1;

    private boolean mIsEditState;

    private OnNotItemClickListener mNotItemClickListener;

    /**
     * The records are copied into a new list, so later changes to the caller's list do not reach
     * the adapter until updateList is called. Every click handler invokes the listener without a
     * null check, so the listener must not be null.
     */
    public NotCommitAdapter(ArrayList<MerchantDetailInfoModel> list, OnNotItemClickListener listener) {
        mNotItemClickListener = listener;
        mModelList = new ArrayList<>();
        mModelList.addAll(list);
    }

    public void updateList(ArrayList<MerchantDetailInfoModel> list) {
        mModelList.clear();
        mModelList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateEditState(boolean isEdit) {
        if (isEdit != mIsEditState) {
            mIsEditState = isEdit;
            mClickPos = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the highlighted position without a bounds check; a position past the end simply
     * matches no row.
     */
    public void updateClickState(int pos) {
        mClickPos = pos;
        notifyDataSetChanged();
    }

    /**
     * Keeps the highlight with its row. Deleting a row below the highlighted one shifts the
     * highlight down by one, deleting the highlighted row resets it to -1, and negative positions
     * are ignored.
     */
    public void deleteItem(int pos) {
        if (pos < 0) return;

        mModelList.remove(pos);
        if (mClickPos == pos) {
            mClickPos = -1;
        } else if (mClickPos > pos) {
            mClickPos--;
        }
        notifyDataSetChanged();
    }

    @Override
    public NotCommitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_view,
                parent, false);

        return new NotCommitHolder(view);
    }

    @Override
    public void onBindViewHolder(NotCommitHolder holder, int position) {
        if (mIsEditState) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
        }

        if (mClickPos != -1 && mClickPos == position) {
            holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
        } else {
            holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        MerchantDetailInfoModel model = mModelList.get(position);
        String merchantName = model.getMerchantName();
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
        // mobile number.
        if (TextUtils.isEmpty(merchantName)) {
            merchantName = model.getMchtMobile();
        }

        holder.nameTv.setText(merchantName);
        holder.descTv.setText(model.getLastModifiedTime());
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public interface OnNotItemClickListener {
        void onItemClick(int pos, MerchantDetailInfoModel model);

        void onRemoveItemClick(int pos, MerchantDetailInfoModel model);
    }

    class NotCommitHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        NotCommitHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is the row's place as last drawn, so the index passed to
                    // the listener and to updateClickState matches the row the user tapped on
                    // screen.
                    int pos = getLayoutPosition();

                    mNotItemClickListener.onRemoveItemClick(pos, mModelList.get(pos));
                    updateClickState(pos);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    MerchantDetailInfoModel model = mModelList.get(pos);

                    mNotItemClickListener.onItemClick(pos, model);
                }
            });
        }
    }
}
