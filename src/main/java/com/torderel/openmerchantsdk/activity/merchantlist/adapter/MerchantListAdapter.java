/*
 * Feeds a RecyclerView with merchant summary rows, each showing a name and creation time. It also
 * keeps two pieces of view state shared by all rows: an edit flag that shows or hides every row's
 * delete icon, and one highlighted position. Callers replace or append data through the update
 * methods, and each of those refreshes the whole list. Row taps, long presses and delete-icon taps
 * go to optional listeners with the current adapter position. A delete tap only reports and
 * highlights the row; removal happens when a caller invokes deleteItem.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.ListHolder> {

    private List<MerchantSimpleInfoModel> mDataList = new ArrayList<MerchantSimpleInfoModel>();

    private Context mContext;

    /**
     * Index of the highlighted row, or -1 when none. deleteItem keeps it in step with removals,
     * and any change of edit mode clears it.
     */
    private int mClickPos = -1;

    private boolean mIsEditState;

    private OnItemClickListener mItemClickListener;

    private OnItemLongClickListener mItemLongClickListener;

    private OnRemoveItemClickListener mRemoveItemClickListener;

    public static interface OnItemClickListener {
        void onItemClick(int pos, MerchantSimpleInfoModel model);
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(int pos, MerchantSimpleInfoModel model);
    }

    public static interface OnRemoveItemClickListener {
        void onRemoveItemClick(int pos, MerchantSimpleInfoModel model);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setOnRemoveItemClickListener(OnRemoveItemClickListener listener) {
        mRemoveItemClickListener = listener;
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears first and then reuses the append path, so the list is swapped with a single full
     * refresh.
     */
    public void updateNewModelData(List<MerchantSimpleInfoModel> list) {
        mDataList.clear();
        updatePartModelData(list);
    }

    public void updatePartModelData(List<MerchantSimpleInfoModel> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise it drops the highlight and redraws, so
     * every row shows or hides its delete icon.
     */
    public void updateEditState(boolean isEdit) {
        if (isEdit != mIsEditState) {
            mIsEditState = isEdit;
            mClickPos = -1;
            notifyDataSetChanged();
        }
    }

    public void updateClickState(int pos) {
        mClickPos = pos;
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. After removal the highlight follows its row: with row 4
     * highlighted, deleting row 2 moves the highlight to 3, and deleting row 4 itself clears it to
     * -1.
     */
    public void deleteItem(int pos) {
        if (pos < 0) return;

        mDataList.remove(pos);
        if (mClickPos == pos) {
            mClickPos = -1;
        } else if (mClickPos > pos) {
            mClickPos--;
        }
        notifyDataSetChanged();
    }

    public MerchantSimpleInfoModel getItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        if (mIsEditState) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
        }

        // The -1 check keeps "no highlight" from ever matching a row. Only the single stored
        // position gets the gray background, and every other row is set back to white because
        // holders are reused.
        if (mClickPos != -1 && mClickPos == position) {
            holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
        } else {
            holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        MerchantSimpleInfoModel model = mDataList.get(position);
        holder.nameTv.setText(model.getName());
        holder.descTv.setText(model.getCreateTime());
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and read in onBindViewHolder, which RecyclerView only calls
        // on holders created through this method.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_view,
                parent, false);
        return new ListHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class ListHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        ListHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemoveItemClickListener != null) {
                        // A holder whose row was just removed or is awaiting layout reports
                        // NO_POSITION (-1). Returning early avoids indexing the list with it.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }

                        mRemoveItemClickListener.onRemoveItemClick(pos, mDataList.get(pos));
                        // Highlights the tapped row only after the listener has been told, using
                        // the position read before the call.
                        updateClickState(pos);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        MerchantSimpleInfoModel model = mDataList.get(pos);

                        mItemClickListener.onItemClick(pos, model);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemLongClickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        MerchantSimpleInfoModel model = mDataList.get(pos);
                        mItemLongClickListener.onItemLongClick(pos, model);
                    }
                    // Every branch returns false, so the long press is never reported as consumed.
                    return false;
                }
            });
        }
    }
}
