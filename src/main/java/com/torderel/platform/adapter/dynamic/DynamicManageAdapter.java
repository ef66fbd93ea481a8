/*
 * Shows a list of message types as switches, one per row, and reports each switch flip to a
 * listener set by the caller. setItems copies the given list into the adapter's own list and
 * redraws. onCreateViewHolder records the parent's Context, which onBindViewHolder then needs for
 * the label text. Flipping a switch toggles the model's enable flag between 1 and 0 before the
 * listener receives that model.
 */
package com.torderel.platform.adapter.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.model.DynamicMsgTypeModel;

import java.util.ArrayList;

public class DynamicManageAdapter extends RecyclerView.Adapter<DynamicManageAdapter.ViewHolder> {

    private DynamicManageItemClickListener listener;

    public interface DynamicManageItemClickListener {
        void onItemClick(DynamicMsgTypeModel model);
    }

    /**
     * The adapter owns this list; setItems replaces its contents but never the reference.
     */
    private ArrayList<DynamicMsgTypeModel> models = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (models != null && models.get(position) != null) {
            final DynamicMsgTypeModel msgType = models.get(position);
            // context is set only in onCreateViewHolder, so a bind that runs before any holder has
            // been created leaves the row blank.
            if (context == null) return;
            holder.mSt.setText(context.getString(R.string.dynamic_push_desc, msgType.getMsgTypeName()));
            // The old listener is removed first so that setChecked on a recycled holder does not
            // fire it and flip the model of the row it showed before.
            holder.mSt.setOnCheckedChangeListener(null);
            holder.mSt.setChecked(msgType.getEnable() == 1);
            holder.mSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example: a model with enable 1 becomes 0 before the listener sees it;
                    // isChecked itself is not read, so the flag is toggled whatever the switch
                    // reports.
                    msgType.setEnable(msgType.getEnable() == 1 ? 0 : 1);
                    listener.onItemClick(msgType);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_dynamic_manage, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(DynamicManageItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<DynamicMsgTypeModel> models) {
        this.models.clear();
        // ArrayList.addAll throws NullPointerException on a null argument, so callers must pass a
        // list, though it may be empty.
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.st)
        SwitchCompat mSt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
