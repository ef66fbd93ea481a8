package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter. Subclasses give the layout id and bind each row in one of the
 * hooks convert, bindDetail or bindMerchant; each hook hands on to the next by default.
 */
public abstract class BaseDetailAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> data;
    private int layoutId;

    public BaseDetailAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        // layout() runs before subclass fields are set, so it must return a constant.
        layoutId = layout();
    }

    public abstract int layout();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(context, parent, layoutId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    public void convert(BaseViewHolder holder, T item, int position) {
        bindDetail(holder, item, position);
    }

    public void bindDetail(BaseViewHolder holder, T item, int position) {
        bindMerchant(holder, item, position);
    }

    public void bindMerchant(BaseViewHolder holder, T item, int position) {
    }

    public void changeData(List<T> data) {
        this.data = data;
        // A null list becomes empty, so getItemCount never reads null.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
