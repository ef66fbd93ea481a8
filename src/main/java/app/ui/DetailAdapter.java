/*
 * Binds transaction detail rows, each showing a type label and its content text. Only the row
 * whose type equals the fixed merchant-rate label gets tip and edit icons. These icons are shown
 * when the editable flag is "1", and their taps go to an optional listener.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;
import com.imipay.hqk.R;

import java.util.List;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

public class DetailAdapter extends BaseDetailAdapter<TransactionDetailModel.ListDetail> {

    /**
     * Taken from the constructor's method argument and compared against "1" in bindDetail; any
     * other value, including null, hides the icons.
     */
    private String editable;//当前商户是否可编辑
    private OnDetailActionListener listener;

    public DetailAdapter(Context context, List<TransactionDetailModel.ListDetail> list, String method) {
        super(context, list);
        this.editable = method;
    }

    @Override
    public void bindDetail(BaseViewHolder holder, final TransactionDetailModel.ListDetail item, int position) {
        TextView type = (TextView) holder.getView(R.id.type);
        type.setText(item.getType());

        TextView detail = (TextView) holder.getView(R.id.detail);
        detail.setText(item.getContent());

        // Equals is called on the constant, so a null type takes the else branch and hides both
        // icons.
        if ("商户费率".equals(item.getType())) {
            final ImageView tipTv = (ImageView) holder.getView(R.id.iv_tips);
            final ImageView editIv = (ImageView) holder.getView(R.id.iv_edit);
            // The icons are shown only when the merchant is editable and hidden otherwise, so a
            // recycled view does not keep a previous row's state.
            if ("1".equals(editable)) {
                tipTv.setVisibility(View.VISIBLE);
                editIv.setVisibility(View.VISIBLE);
            } else {
                tipTv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
            }
            // Click handlers are attached on every bind and read the listener field at click time,
            // so setListener may come after rows are shown; with no listener set, taps do nothing.
            tipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTipsClick(v);
                    }
                }
            });
            editIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditClick();
                    }
                }
            });
        } else {
            // Other rows hide both icons as well, so a view recycled from the rate row does not
            // keep them.
            holder.getView(R.id.iv_tips).setVisibility(View.GONE);
            holder.getView(R.id.iv_edit).setVisibility(View.GONE);
        }
    }

    @Override
    public int layout() {
        return R.layout.item_search_detail_special_recycler;
    }

    public interface OnDetailActionListener {

        public void onTipsClick(View v);
        public void onEditClick();
    }

    public void setListener(OnDetailActionListener listener) {
        this.listener = listener;
    }
}
