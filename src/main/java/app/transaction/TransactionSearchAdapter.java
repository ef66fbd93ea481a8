/*
 * Binds one transaction per row: a payment-method tag, a name from getIbox43, the amount, and
 * prefixed date and merchant-number lines, the latter from getIbox42. Tapping a row passes its
 * position and data to the listener given at construction.
 */
package app.transaction;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.model.escrow.searchModel.TransactionSearchModel;
import com.imipay.hqk.R;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

import java.util.List;

/**
 *
 * description:  交易查询
 */
public class TransactionSearchAdapter extends BaseDetailAdapter<TransactionSearchModel.Content> {

    RelativeLayout itemLayout;


    public interface ItemClickListener {
        void onItemClick(int position, TransactionSearchModel.Content content);
    }

    private ItemClickListener listener;

    public TransactionSearchAdapter(Context mContext, List<TransactionSearchModel.Content> datas, ItemClickListener listener) {
        super(mContext, datas);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_search_transaction_recycler;
    }

    @Override
    public void convert(BaseViewHolder holder, TransactionSearchModel.Content data, int position) {
        // A new click listener is set on every bind, so a recycled row reports its current
        // position and data.
        itemLayout = holder.getView(R.id.item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, data);
            }
        });
        TextView tvType = holder.getView(R.id.type);
        /**
         * 有的时候type为空,不为空的话，取出type再和key比对
         */
        if (null != data.getPaymentMethod() && !data.getPaymentMethod().equals("")) {
            String type = data.getPaymentMethod() + "";
            // Four known method names get their own background and text color; other non-empty
            // names match no case and change neither.
            switch (type) {
                case "微信支付":
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_round_shareprofit));
                    tvType.setTextColor(context.getResources().getColor(R.color.bg_color_share_profit));
                    break;
                case "支付宝支付":
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_round_orange));
                    tvType.setTextColor(context.getResources().getColor(R.color.section_text_color));
                    break;
                case "银联二维码":
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_round_red));
                    tvType.setTextColor(context.getResources().getColor(R.color.red_f55440));
                    break;
                case "刷卡消费":
                    tvType.setBackground(context.getResources().getDrawable(R.drawable.bg_green_round_shareprofit));
                    tvType.setTextColor(context.getResources().getColor(R.color.color_18B497));

                    break;
            }
            tvType.setText(data.getPaymentMethod() + "");
            tvType.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so rows without a method stay
            // aligned.
            tvType.setVisibility(View.INVISIBLE);
        }
        TextView tvName = holder.getView(R.id.name);
        tvName.setText(data.getIbox43());
        TextView tvMonet = holder.getView(R.id.money);
        tvMonet.setText(data.getAmt() + "");
        TextView tvDate = holder.getView(R.id.date);
        tvDate.setText("交易时间" + data.getDate());
        TextView tvCode = holder.getView(R.id.code);
        tvCode.setText("商户编号" + data.getIbox42());
    }
}
