/*
 * Shows a list of pay-rate options, each row giving a cycle name and a rate name. A selected icon
 * appears on the single row whose index equals the position passed to the constructor. A click is
 * resolved in the holder to its current layout position and forwarded with that row's model to an
 * optional listener set through setItemClickListener. The chosen position has no setter, so the
 * selection drawn here cannot change after construction.
 */
package com.torderel.openmerchantsdk.activity.openservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;

import java.util.List;

public class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.RateListHolder> {

    private List<PayRateBySnModel> mSnModelList;

    private OnItemClickListener mItemClickListener;

    /**
     * This is the index of the row drawn as selected. A value outside 0 to size-1, such as -1,
     * marks no row.
     */
    private int mChoosePos;

    public interface OnItemClickListener {
        void onItemClick(int pos, PayRateBySnModel model);
    }

    public RateListAdapter(List<PayRateBySnModel> modelList, int choosePos) {
        // The list is kept by reference, so changes the caller makes to it appear after the next
        // notify call.
        this.mSnModelList = modelList;
        this.mChoosePos = choosePos;
    }

    @Override
    public int getItemCount() {
        return mSnModelList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RateListHolder holder, int position) {
        PayRateBySnModel model = mSnModelList.get(position);
        holder.tvTitle.setText(model.getCycleName());
        holder.tvContent.setText(model.getRateName());

        // Both branches set the image, so a recycled holder never keeps the icon from its previous
        // row.
        if (mChoosePos == position) {
            holder.ivImg.setImageResource(R.drawable.activation_selected);
        } else {
            holder.ivImg.setImageResource(R.drawable.activation_unselect);
        }
    }

    @Override
    public RateListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_view, parent, false);
        return new RateListHolder(v);
    }

    class RateListHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvContent;
        ImageView ivImg;

        RateListHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivImg = itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until a listener is set, clicks are ignored.
                    if (mItemClickListener != null) {
                        // The model is looked up by the row's position at click time rather than
                        // captured at bind time, so it matches what the row shows now.
                        int pos = getLayoutPosition();
                        PayRateBySnModel model = mSnModelList.get(pos);
                        mItemClickListener.onItemClick(pos, model);
                    }
                }
            });
        }
    }

}
