/*
 * Binds HistoryModel.ModelList rows into item_search_history and hands the tapped record to the
 * listener given at construction. convert replaces the base chain, so bindDetail and bindMerchant
 * are not reached.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.escrow.searchModel.HistoryModel;

import java.util.List;

/**
 * 搜索框下的历史/联想记录，点击一行回调选中的记录。
 */
public class HistoryAdapter extends BaseDetailAdapter<HistoryModel.ModelList> {

    public interface OnHistoryClickListener {
        void onHistoryClick(HistoryModel.ModelList item);
    }

    private OnHistoryClickListener listener;

    public HistoryAdapter(Context context, List<HistoryModel.ModelList> list, OnHistoryClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(BaseViewHolder holder, final HistoryModel.ModelList item, int position) {
        TextView name = holder.getView(R.id.history_name);
        // Value and name are joined by an underscore: value "12" and name "A" show as "12_A", and
        // a null part prints as "null".
        name.setText(item.getValue() + "_" + item.getName());
        // Set on every bind, replacing the recycled view's previous handler so taps report this
        // row's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHistoryClick(item);
                }
            }
        });
    }
}
