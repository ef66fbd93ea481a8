/*
 * Flattens grouped data into one RecyclerView list, where each header row is followed by that
 * group's content rows. Subclasses supply the group and row counts and create and bind both holder
 * kinds. Every position is mapped by locate, which getItemViewType and onBindViewHolder both call.
 * The subclass counts must therefore stay the same between getItemCount and those calls.
 */
package com.torderel.openmerchantsdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表: 每组一个 header, 其后是该组的 content 行
 */
public abstract class ChannelKindBaseAdapter<H extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types passed to the create methods: 0 for header rows, 1 for content rows.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;

    public abstract int getHeadersCount();

    public abstract int getContentCountForHeader(int headerIndex);

    public abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract C onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(H holder, int headerIndex);

    public abstract void onBindContentViewHolder(C holder, int headerIndex, int contentIndex);

    @Override
    public int getItemCount() {
        // Each group adds one header row plus its content rows; with content counts 2, 0 and 3
        // this gives (1+2)+(1+0)+(1+3) = 8.
        int count = 0;
        for (int i = 0; i < getHeadersCount(); i++) {
            count += 1 + getContentCountForHeader(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateContentViewHolder(parent, viewType);
    }

    /**
     * The casts rely on onCreateViewHolder having built this holder for the same view type that
     * locate gives here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        if (index[1] < 0) {
            onBindHeaderViewHolder((H) holder, index[0]);
        } else {
            onBindContentViewHolder((C) holder, index[0], index[1]);
        }
    }

    /**
     * 列表位置换算成 {header 下标, content 下标}; header 行的 content 下标为 -1
     */
    private int[] locate(int position) {
        // A linear walk over the groups. With counts 2, 0 and 3, position 4 becomes 3, then 1,
        // then 0 at group 2's header, returning {2, -1}.
        for (int header = 0; header < getHeadersCount(); header++) {
            if (position == 0) {
                return new int[]{header, -1};
            }
            position--;
            int contents = getContentCountForHeader(header);
            if (position < contents) {
                return new int[]{header, position};
            }
            position -= contents;
        }
        // Reached only for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException();
    }
}
