/*
 * Generic RecyclerView adapter that inflates one data-binding layout per row and fills it from a
 * list it shares with the caller. onCreateViewHolder inflates the layout and stores the binding in
 * the holder. onBindViewHolder sets the row item and the activity into the binding, then flushes
 * it. Each holder listens for clicks on its own root view and forwards the layout position to the
 * registered OnItemClickLister. addItem and removeItem change the shared list and send the
 * matching notice, so that list must be mutable.
 */
package com.torderel.openmerchantsdk.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;

import java.util.List;

/**
 * RecyclerView 简单封装
 */

public class CustomAdapter<T> extends RecyclerView.Adapter<CustomAdapter.WithItemClickViewHolder> {

    private List<T> mDatas;
    private OpenMerchantBaseActivity mContext;
    private int layoutId;
    private int brId;
    private int act;
    private OnItemClickLister mItemClickLister;


    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        mItemClickLister = itemClickLister;
    }


    public CustomAdapter(List<T> datas, int layoutId, int brId, OpenMerchantBaseActivity context, int act) {
        mDatas = datas;
        this.layoutId = layoutId;
        this.brId = brId;
        this.act = act;
        mContext = context;
    }

    @Override
    public CustomAdapter<T>.WithItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        View v = binding.getRoot();
        WithItemClickViewHolder w = new WithItemClickViewHolder(v);
        w.setBinding(binding);
        return w;
    }

    @Override
    public void onBindViewHolder(CustomAdapter.WithItemClickViewHolder holder, int position) {
        // The item at this position goes to variable brId and the activity to variable act, both
        // ids given to the constructor.
        holder.getBinding().setVariable(brId, mDatas.get(position));
        holder.getBinding().setVariable(act, mContext);
        // Runs the bindings now instead of on the next frame, so a recycled row never shows the
        // previous item's values while it is laid out.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class WithItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View itemView;
        private ViewDataBinding binding;

        public WithItemClickViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            if (mItemClickLister != null) {
                // getLayoutPosition is the position as currently drawn; with no listener set,
                // clicks do nothing.
                mItemClickLister.onItemClick(getLayoutPosition());
            }

        }


        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }


    /**
     * 添加一个元素
     *
     * @param position
     * @param data
     */
    public void addItem(int position, T data) {
        // The list is changed before the notice so that the adapter reports the new size when
        // RecyclerView asks for it.
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 删除一个元素
     *
     * @param postion
     */
    public void removeItem(int postion) {
        mDatas.remove(postion);
        notifyItemRemoved(postion);
    }


    public interface OnItemClickLister {
        void onItemClick(int position);
    }
}
