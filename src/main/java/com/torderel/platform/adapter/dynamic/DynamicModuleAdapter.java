/*
 * Lists message modules, one row per DynamicModuleListModel, with an icon, a name, the latest
 * message text, the push time and an unread-count badge. setItems copies the given models into the
 * adapter's own list and redraws it. onBindViewHolder reads each row's fields from that list by
 * position, and a tap on the row passes the model at that position to the listener set by
 * setItemClickListener.
 */
package com.torderel.platform.adapter.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.DynamicModuleListModel;

import java.util.ArrayList;

public class DynamicModuleAdapter extends RecyclerView.Adapter<DynamicModuleAdapter.ViewHolder> {

    public interface DynamicModuleItemClickListener {
        void onItemClick(DynamicModuleListModel model);
    }

    private DynamicModuleItemClickListener listener;

    private ArrayList<DynamicModuleListModel> models = new ArrayList<>();

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // setImageURI on the Fresco drawee view loads the icon from the module's URL string.
        holder.sdType.setImageURI(models.get(position).getModuleIconUrl());
        // The badge shows only for a positive count; at 0 or below it is hidden, though its text
        // is still set.
        holder.tvNewMsgNum.setVisibility(models.get(position).getNewMsgCount() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows "99", while 42 shows "42" through string
        // concatenation.
        holder.tvNewMsgNum.setText(models.get(position).getNewMsgCount() > 99 ? "99" : models.get(position).getNewMsgCount() + "");
        holder.tvTypeName.setText(models.get(position).getModuleName());
        // The latest message text comes from the model's nested message record, not from the
        // module itself.
        holder.tvLatestMsg.setText(models.get(position).getMsgRecord().getContent());
        holder.tvTime.setText(models.get(position).getPushTime());
        holder.rlDynamicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the list is read again only when the
                // tap happens, so the listener gets whatever model is stored there at that moment.
                listener.onItemClick(models.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView can attach the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_item_dynamic, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(DynamicModuleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter keeps its own list and copies into it, so later changes to the caller's list
     * have no effect until setItems is called again.
     */
    public void setItems(ArrayList<DynamicModuleListModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sd_type)
        SimpleDraweeView sdType;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_latest_msg)
        TextView tvLatestMsg;
        @BindView(R.id.tv_new_msg_num)
        TextView tvNewMsgNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_dynamic_item)
        RelativeLayout rlDynamicItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
