/*
 * Renders a list of pushed messages, each row showing time, title, content, an optional status
 * line, a jump label chosen by page type and a new-messages marker. onBindViewHolder fills the
 * text fields and then calls four helpers in turn. Taps on a row's message area go to the listener
 * set by setItemClickListener. setNewMsgIndex does not redraw anything, so a new index shows only
 * on rows bound after it is set.
 */
package com.torderel.platform.adapter.dynamic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.model.DynamicMsgModel;

import java.util.ArrayList;

public class DynamicMessageAdapter extends RecyclerView.Adapter<DynamicMessageAdapter.ViewHolder> {
    /**
     * -1 means no marker: the badge test compares position with newMsgIndex - 1, which is -2 here
     * and matches no row.
     */
    private int newMsgIndex = -1;

    public void setNewMsgIndex(int newMsgIndex) {
        this.newMsgIndex = newMsgIndex;
    }

    public interface DynamicMessageItemClickListener {
        void onItemClick(DynamicMsgModel model);
    }

    private DynamicMessageItemClickListener listener;

    /**
     * The adapter owns this list; setItems replaces its contents but never the reference.
     */
    private ArrayList<DynamicMsgModel> models = new ArrayList<>();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (models == null) return;
        final DynamicMsgModel model = models.get(position);
        holder.mTvTime.setText(model.getPushTime());
        holder.mTvTitle.setText(model.getTitle());
        holder.mTvMsg.setText(model.getContent());
        bindAttachMsg(holder, model);
        // Each helper sets visibility in both directions, since a recycled holder still carries
        // the state of the row it showed before.
        bindPageType(holder, model);

        bindNewMsgBadge(holder, position);

        bindClickListener(holder, model);

    }

    // The "new messages" marker is shown only on the item just before newMsgIndex
    private void bindNewMsgBadge(ViewHolder holder, int position) {
        // Example: with newMsgIndex 5 the marker shows on position 4 only; every other row is set
        // to GONE so a recycled holder cannot keep an old marker.
        holder.mLlNewMsg.setVisibility(position == newMsgIndex - 1 ? View.VISIBLE : View.GONE);
    }

    private void bindAttachMsg(ViewHolder holder, DynamicMsgModel model) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the status
        // view.
        if (TextUtils.isEmpty(model.getAttachMsg())) {
            holder.mTvStatus.setVisibility(View.GONE);
        } else {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setText(model.getAttachMsg());
        }
    }

    // Other page types leave the current visibility unchanged
    private void bindPageType(ViewHolder holder, DynamicMsgModel model) {
        // Types 1 and 2 both show the divider and the jump label, while type 0 hides both.
        switch (model.getPageType()) {
            case 0:
                holder.mVLine.setVisibility(View.GONE);
                holder.mTvJump.setVisibility(View.GONE);
                break;
            case 1:
                holder.mVLine.setVisibility(View.VISIBLE);
                holder.mTvJump.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mVLine.setVisibility(View.VISIBLE);
                holder.mTvJump.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindClickListener(ViewHolder holder, final DynamicMsgModel model) {
        // A new listener is set on every bind so that a tap reports the model for the row's
        // current position, even after the holder is recycled.
        holder.mRlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(model);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_dynamic_msg_custom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public void setItemClickListener(DynamicMessageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is copied, so later changes to the caller's list reach the adapter only
     * through another setItems call.
     */
    public void setItems(ArrayList<DynamicMsgModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;
        @BindView(R.id.tv_jump)
        TextView mTvJump;
        @BindView(R.id.rl_msg)
        RelativeLayout mRlMsg;
        @BindView(R.id.v_line)
        View mVLine;
        @BindView(R.id.ll_new_msg)
        LinearLayout mLlNewMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
