package adapter;

import android.content.Context;

import java.util.List;

/**
 * BaseDetailAdapter whose rows report clicks with their item. setData only swaps the list (the
 * caller notifies), and a null list counts as empty.
 */
public abstract class ClickableDetailAdapter<T> extends BaseDetailAdapter<T> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private OnItemClickListener<T> listener;

    public ClickableDetailAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final T item = data.get(position);
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
