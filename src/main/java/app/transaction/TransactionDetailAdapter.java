/*
 * Binds each detail entry's type and content into two text views of a row, using the layout
 * returned by layout().
 */
package app.transaction;

import android.content.Context;
import android.widget.TextView;

import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;
import com.imipay.hqk.R;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

import java.util.List;

public class TransactionDetailAdapter extends BaseDetailAdapter<TransactionDetailModel.ListDetail> {

    public TransactionDetailAdapter(Context mContext, List<TransactionDetailModel.ListDetail> datas) {
        super(mContext, datas);
    }

    @Override
    public int layout() {
        return R.layout.item_search_detail_recycler;
    }

    @Override
    public void convert(BaseViewHolder holder, TransactionDetailModel.ListDetail data, int position) {

        TextView type = holder.getView(R.id.type);
        type.setText(data.getType());
        TextView detail = holder.getView(R.id.detail);
        detail.setText(data.getContent());
    }
}
