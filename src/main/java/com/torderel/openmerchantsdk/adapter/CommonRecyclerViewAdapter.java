/*
 * Generic RecyclerView adapter base: subclasses supply one layout id and a convert method. The
 * base inflates holders with that layout and passes each position's item to convert. Data can be
 * appended or replaced, and each change is followed by a full refresh.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected int mLayoutId;
    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;

    public CommonRecyclerViewAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // layout() is called from the constructor, so subclass implementations must not rely on
        // their own fields being set yet.
        mLayoutId = layout();
        mData = data;
    }

    public abstract int layout();

    /**
     * Both the held list and data must be ArrayList instances, or the casts throw
     * ClassCastException.
     */
    public void addData(List<T> data) {
        ((ArrayList<T>) mData).addAll((ArrayList<T>) data);
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    public void changeData(List<T> data) {
        mData = data;
        // Null is replaced with an empty list so getItemCount can still call size.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

}
