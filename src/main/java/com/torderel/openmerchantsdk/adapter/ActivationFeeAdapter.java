/*
 * Binds activation fee rows to a RecyclerView through CommonRecyclerViewAdapter, which inflates
 * the layout returned by layout() and calls convert for each position.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.ActivationModel;

import java.util.List;

public class ActivationFeeAdapter extends CommonRecyclerViewAdapter<ActivationModel.ResultList> {

    public ActivationFeeAdapter(Context context, List<ActivationModel.ResultList> mData) {
        super(context, mData);
    }


    @Override
    public int layout() {
        return R.layout.item_activation_recycler;
    }

    /**
     * Fills one row by looking up its views through the holder's cached getView, then writing the
     * item's free days and fee into them.
     */
    @Override
    public void convert(CommonViewHolder holder, ActivationModel.ResultList item, int position) {

        holder.getView(R.id.top_view);
        TextView day = holder.getView(R.id.day);
        TextView money = holder.getView(R.id.money);
        day.setText(item.getFreeDays());
        money.setText(item.getActivationFee());
    }
}
