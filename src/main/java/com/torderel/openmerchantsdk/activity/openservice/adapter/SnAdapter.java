/*
 * Holds the list of checked terminal devices, each row showing the machine type and the serial
 * number. addSnModel and addSnModelList append entries but skip any whose type and serial both
 * match an existing entry, ignoring case. Each row's delete icon removes its own entry directly.
 * updateEditState shows or hides the delete icons, and updateBigPos stores a flag. Both rebind
 * only when the value actually changes. getSnModelList exposes the live internal list.
 */
package com.torderel.openmerchantsdk.activity.openservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.CheckSnModel;

import java.util.ArrayList;
import java.util.List;

public class SnAdapter extends RecyclerView.Adapter<SnAdapter.SnHolder> {

    /**
     * The constructor copies the caller's items into this list, so later changes to the caller's
     * list do not appear here.
     */
    private List<CheckSnModel> mSnModelList = new ArrayList<>();

    private boolean mIsEditState;

    private boolean mIsBigPos;

    public SnAdapter(List<CheckSnModel> modelList) {
        mSnModelList.addAll(modelList);
    }

    public void addSnModel(CheckSnModel checkSnModel) {
        boolean isAdded = false;
        for (CheckSnModel snModel : mSnModelList) {
            // A duplicate is an entry with the same machine type and serial, compared ignoring
            // case. For example, type "X" with serial "ab12" matches type "x" with serial "AB12",
            // so the second is not added. The getters are called on the stored entry, so a stored
            // null type or serial throws.
            if (snModel.getTermMachType().equalsIgnoreCase(checkSnModel.getTermMachType())
                    && snModel.getSn().equalsIgnoreCase(checkSnModel.getSn())) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            mSnModelList.add(checkSnModel);
            // Every accepted item triggers a full rebind. addSnModelList goes through this method,
            // so it notifies once for each new item.
            notifyDataSetChanged();
        }
    }


    public void addSnModelList(List<CheckSnModel> snModelList) {
        for (CheckSnModel snModel : snModelList) {
            addSnModel(snModel);
        }
    }

    @Override
    public int getItemCount() {
        return mSnModelList.size();
    }

    /**
     * The internal list itself is returned. Callers therefore see deletions made from rows, and
     * any change they make alters what is shown without a notify.
     */
    public List<CheckSnModel> getSnModelList() {
        return mSnModelList;
    }

    public void updateBigPos(boolean isBigPos) {
        // A different value rebinds all rows; passing the same value does nothing.
        if (this.mIsBigPos != isBigPos) {
            this.mIsBigPos = isBigPos;
            notifyDataSetChanged();
        }
    }

    public void updateEditState(boolean isEditState) {
        if (this.mIsEditState != isEditState) {
            this.mIsEditState = isEditState;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SnHolder holder, int position) {
        CheckSnModel model = mSnModelList.get(position);
        // Both branches set the visibility, so recycled rows always match the current mode.
        if (mIsEditState) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(model.getTermMachType());
        holder.descTv.setText(model.getSn());
    }

    @Override
    public SnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sn_model_view, parent, false);
        return new SnHolder(v);
    }

    class SnHolder extends RecyclerView.ViewHolder {

        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        TextView rateTitleTv;
        LinearLayout rateLy;
        TextView rateTv;

        SnHolder(View itemView) {
            super(itemView);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);

            rateLy = (LinearLayout) itemView.findViewById(R.id.rate_ly);
            rateTv = (TextView) itemView.findViewById(R.id.rate_tv);
            rateTitleTv = (TextView) itemView.findViewById(R.id.rate_title_tv);

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current layout position picks the entry to remove, followed by a
                    // full rebind of the list.
                    int pos = getLayoutPosition();
                    mSnModelList.remove(pos);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
