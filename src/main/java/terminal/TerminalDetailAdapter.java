/*
 * Binds each ListDetail to one row of item_search_detail_recycler, with its type in the type view
 * and its content in the detail view. The base adapter inflates the layout from layout() and calls
 * convert() once for each row it binds.
 */
package terminal;

import android.content.Context;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;

import java.util.List;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

/**
 * 终端详情：每行一个名称和内容。
 */
public class TerminalDetailAdapter extends BaseDetailAdapter<TransactionDetailModel.ListDetail> {

    public TerminalDetailAdapter(Context context, List<TransactionDetailModel.ListDetail> list) {
        super(context, list);
    }

    @Override
    public int layout() {
        return R.layout.item_search_detail_recycler;
    }

    @Override
    public void convert(BaseViewHolder holder, TransactionDetailModel.ListDetail item, int position) {
        TextView type = holder.getView(R.id.type);
        type.setText(item.getType());
        TextView detail = holder.getView(R.id.detail);
        detail.setText(item.getContent());
    }
}
