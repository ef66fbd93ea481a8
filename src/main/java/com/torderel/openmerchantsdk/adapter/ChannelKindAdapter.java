/*
 * Shows payment channel groups as expandable headers, each with its own list of channel options,
 * on a header/content base adapter that asks for the header count and each header's content count.
 * Expansion state per header lives in mBooleanMap. A header click opens that header and closes the
 * others. A content click records the chosen header and content indices, reports the option to a
 * listener and redraws. Every state change ends in notifyDataSetChanged, so each bind reads the
 * current selection and expansion state to choose icons and backgrounds.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.ChannelKindModel;
import com.torderel.openmerchantsdk.model.SecondDataModel;

import java.util.List;

/**
 * 支付通道作为 adapter
 */
public class ChannelKindAdapter extends ChannelKindBaseAdapter<ChannelKindAdapter.HeaderHolder, ChannelKindAdapter.ContentHolder> {

    /*****************
     * fields
     **************************/
    private OnRecyclerViewItemClickListener mRecyclerItemClickListener;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Expansion flag per header index. SparseBooleanArray returns false for unset keys, so every
     * header starts collapsed.
     */
    private SparseBooleanArray mBooleanMap;
    /**
     * One entry per header; each entry's getData list holds that header's options, which are cast
     * to ChannelKindModel when bound.
     */
    private List<SecondDataModel> mContentList;

    // 记录当前content
    int currentContentIndex = -1;
    // 记录当前header
    int currentHeaderIndex = -1;

    /**
     * data is held by reference rather than copied, and its entries must be SecondDataModel.
     */
    public ChannelKindAdapter(Context context, List data) {
        this.context = context;
        mContentList = data;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Collapsed headers report zero content rows, which hides their options without removing data:
     * a header with 4 options gives 4 when expanded and 0 otherwise.
     */
    @Override
    public int getContentCountForHeader(int headerIndex) {
        int itemCount = mContentList.get(headerIndex).getData().size();
        return mBooleanMap.get(headerIndex) ? itemCount : 0;
    }

    @Override
    public int getHeadersCount() {
        return mContentList.size();
    }

    /**
     * Optional; clicks still update the selection when no listener is set.
     */
    public void setRecyclerItemListener(OnRecyclerViewItemClickListener mRecyclerItemClickListener) {
        this.mRecyclerItemClickListener = mRecyclerItemClickListener;
    }

    @Override
    public ContentHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_channel_kind_content, parent, false);
        return new ContentHolder(itemView);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_channel_kind_header, parent, false);
        return new HeaderHolder(itemView);
    }

    /**
     * A click stores the option's indices before calling the listener, so the redraw that follows
     * marks it checked. The listener receives the option value, the header name and option name
     * joined by a space, and the option style.
     */
    @Override
    public void onBindContentViewHolder(ContentHolder holder, int headerIndex, int contentIndex) {

        holder.textView.setText(((ChannelKindModel) mContentList.get(headerIndex).getData().get(contentIndex)).getName());

        holder.relativeLayout.setOnClickListener(v -> {
            currentContentIndex = contentIndex;
            currentHeaderIndex = headerIndex;
            if (mRecyclerItemClickListener != null) {
                mRecyclerItemClickListener.onItemClick(((ChannelKindModel) mContentList.get(headerIndex).getData().get(currentContentIndex)).getValue(),
                        mContentList.get(headerIndex).getName() + " " + ((ChannelKindModel) mContentList.get(headerIndex).getData().get(currentContentIndex)).getName(),
                        ((ChannelKindModel) mContentList.get(headerIndex).getData().get(currentContentIndex)).getStyle());

            }
            notifyDataSetChanged();
        });

        // Only the option matching both stored indices gets the selected icon, so an option at the
        // same position in another group stays unchecked.
        if (currentContentIndex == contentIndex && currentHeaderIndex == headerIndex) {
            holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_channel_kind_select, null));
        } else {
            holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_channel_kind_unselect, null));
        }

        // The side background is set first on every row, so a recycled holder that was last in its
        // group loses the bottom background; the group's last option then gets the bottom one.
        holder.relativeLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_channel_kind_all_bg_left_and_right, null));

        if (contentIndex == mContentList.get(headerIndex).getData().size() - 1) {
            holder.relativeLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_channel_kind_all_bg_bottom, null));
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int headerIndex) {
        // 清空之前点击事件 ，返回初始状态
        holder.layout.setOnClickListener(null);
        holder.textView.setText(mContentList.get(headerIndex).getName());
        // The header index is kept in the tag and read back in the click handler.
        holder.layout.setTag(headerIndex);
        holder.layout.setOnClickListener(v -> {
            int position = (int) v.getTag();
            boolean isSelect = mBooleanMap.get(position);
            mBooleanMap.put(position, !isSelect);
            // 只保留当前折叠的选项，其余折叠相反
            if (!isSelect) {
                // Opening a header clears the flag for keys 0 through size()-1 other than the
                // clicked one, treating the map's size as the range of header indices. Closing a
                // header leaves the other flags unchanged.
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (i != position) {
                        mBooleanMap.put(i, false);
                    }
                }
            }
            // Any header click clears the checked option: the content index returns to -1 while
            // the header index records the clicked header.
            currentHeaderIndex = -1;
            currentContentIndex = -1;
            currentHeaderIndex = headerIndex;

            notifyDataSetChanged();
        });

        // Expanded headers get the selected icon, the fold arrow and the selected background;
        // collapsed headers get the opposite set.
        if (mBooleanMap.get(headerIndex)) {

            holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_merchant_type_select, null));
            holder.imageView2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_merchant_fold, null));
            holder.layout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_channel_kind_select_bg, null));
        } else {
            holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_merchant_type_unselect, null));
            holder.imageView2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_merchant_unfold, null));
            holder.layout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_channel_kind_all_bg, null));
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public RelativeLayout layout;
        public ImageView imageView1;
        public ImageView imageView2;

        public HeaderHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_channel_kind_header_text);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_channel_kind_header_rl);
            imageView1 = (ImageView) itemView.findViewById(R.id.item_channel_kind_header_img);
            imageView2 = (ImageView) itemView.findViewById(R.id.item_channel_kind_header_fold);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public TextView textView;
        public ImageView imageView;


        public ContentHolder(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_channel_kind_content);
            textView = (TextView) itemView.findViewById(R.id.item_channel_kind_content_text);
            imageView = (ImageView) itemView.findViewById(R.id.item_channel_kind_content_img);
        }
    }

    /**
     * Receives the chosen option's value, its display label and its style.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String value, String typeName, String style);
    }
}
