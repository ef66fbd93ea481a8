/*
 * Binds merchant search results. Each row shows the channel kind, the getDiscName text, the
 * merchant name and the registration date, and maps the status code to a colored label. Taps on
 * the row layout pass the bound position and item to the listener given at construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.model.escrow.searchModel.MerchantSearchModel;
import com.imipay.hqk.R;

import java.util.List;

import app.util.StringUtils2;
import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

public class MerchantSearchAdapter extends BaseDetailAdapter<MerchantSearchModel.MerContent> {
    private Context context;
    private OnMerchantClickListener listener;

    /**
     * Reassigned on every bind, so it only refers to the most recently bound row's layout.
     */
    RelativeLayout itemLayout;

    public interface OnMerchantClickListener {
        /**
         * 商户项点击回调
         *
         * @param position 当前位置
         * @param item     当前项
         */
        public void onMerchantClick(int position, MerchantSearchModel.MerContent item);
    }

    public MerchantSearchAdapter(Context context, List<MerchantSearchModel.MerContent> dataList, OnMerchantClickListener listener) {
        super(context, dataList);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindMerchant(BaseViewHolder holder, final MerchantSearchModel.MerContent item, final int position) {

        itemLayout = (RelativeLayout) holder.getView(R.id.item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and item are captured at bind time, so a tap reports the row as it was
                // last bound.
                listener.onMerchantClick(position, item);
            }
        });

        TextView type = (TextView) holder.getView(R.id.type);
        String t = item.getChannelKind();

        if (t == null) {
            // INVISIBLE rather than GONE, so the badge keeps its space in the layout when a
            // merchant has no channel kind.
            type.setVisibility(View.INVISIBLE);
        } else {
            type.setVisibility(View.VISIBLE);
        }
        // The color and background are reset on every bind, whether or not the badge is visible.
        type.setTextColor(context.getResources().getColor(R.color.color_18B497));
        type.setBackground(context.getResources().getDrawable(R.drawable.bg_green_round_shareprofit));
        type.setText(StringUtils2.nullToEmpty(item.getChannelKind()));


        TextView descName = (TextView) holder.getView(R.id.discName);
        descName.setText(item.getDiscName());

        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(item.getMchtName());

        TextView date = (TextView) holder.getView(R.id.date);
        // The date is appended directly after the fixed label, with no separator.
        date.setText("开户时间" + item.getRegisteDate());

        TextView code = (TextView) holder.getView(R.id.code);
        code.setVisibility(View.GONE);

        TextView stateType = (TextView) holder.getView(R.id.state_type);
        // With a null status the label text is cleared.
        if (item.getStatus() == null) {
            stateType.setText("");
        } else {
            // A switch on a null String throws NullPointerException, which is why the null check
            // comes first.
            switch (item.getStatus()) {
                case "0":
                    // Code "0" uses bg_color_share_profit, "2" uses section_text_color, and codes
                    // "1" and "3" through "6" use red_ff3030.
                    stateType.setText("正常");
                    stateType.setTextColor(context.getResources().getColor(R.color.bg_color_share_profit));
                    break;
                case "1":
                    stateType.setText("商户新增保存");
                    stateType.setTextColor(context.getResources().getColor(R.color.red_ff3030));
                    break;
                case "2":
                    stateType.setText("提交待审核");
                    stateType.setTextColor(context.getResources().getColor(R.color.section_text_color));
                    break;
                case "3":
                    stateType.setText("商户停用");
                    stateType.setTextColor(context.getResources().getColor(R.color.red_ff3030));
                    break;
                case "4":
                    stateType.setText("商户注销");
                    stateType.setTextColor(context.getResources().getColor(R.color.red_ff3030));
                    break;
                case "5":
                    stateType.setText("拒绝待修改");
                    stateType.setTextColor(context.getResources().getColor(R.color.red_ff3030));
                    break;
                case "6":
                    stateType.setText("商户保存");
                    stateType.setTextColor(context.getResources().getColor(R.color.red_ff3030));
                    break;
                default:
                    // An unknown code clears the text but leaves the text color from the row's
                    // previous bind.
                    stateType.setText("");
                    break;
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.item_merchant_seach_recycler;
    }


}
