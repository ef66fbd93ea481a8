/*
 * Shows each branch's union name in a RecyclerView row and passes a tapped row's model to an
 * optional listener. It keeps its own copy of the branch list. updateNewModelList replaces that
 * copy and redraws every row.
 */
package com.torderel.openmerchantsdk.activity.bankbranch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BankBranchModel;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {


    /**
     * Lists passed in are copied, so later changes to the caller's list do not show until
     * updateNewModelList is called again.
     */
    private List<BankBranchModel> mModelList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public BankAdapter(List<BankBranchModel> modelList) {
        updateNewModelList(modelList);
    }

    /**
     * Clears and then copies, so the same list instance can be passed again safely. A null list
     * throws from addAll.
     */
    public void updateNewModelList(List<BankBranchModel> modelList) {
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_bank_view, parent, false);
        return new BankHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        BankBranchModel model = mModelList.get(position);
        holder.nameTv.setText(model.getUnionName());
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class BankHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        BankHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (mItemClickListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while a row is being removed or before a pending
                        // layout, when indexing mModelList would be invalid.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        BankBranchModel model = mModelList.get(position);
                        mItemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BankBranchModel model);
    }
}
