/*
 * Shows fee tiers by model name, each with a selected or unselected icon and black or gray text.
 * Selection is keyed by model name, not by position. Tapping a row whose flag is "1" and whose
 * getNowModelId differs from its getModelNm reports the model to the listener, marks its name
 * selected and redraws all rows. replaceItems refills the caller's own list in place.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.model.MerchantFeeModel;
import com.imipay.hqk.R;

import java.util.LinkedList;
import java.util.List;

public class MerchantFeeAdapter extends RecyclerView.Adapter {
    private final String tag = getClass().getName();
    private OnFeeSelectListener listener;
    Context context;
    List<MerchantFeeModel> items;
    /**
     * Holds a model name that is compared with getModelNm in onBindViewHolder; it starts as the id
     * passed to the constructor.
     */
    String selectedModelId;
    String selectedModelName;

    public MerchantFeeAdapter(Context context, List<MerchantFeeModel> items, String nowModelId) {
        this.context = context;
        this.items = items;
        selectedModelId = nowModelId;
        selectedModelName = nowModelId;
    }

    public void refresh() {
        List<MerchantFeeModel> tempItems = new LinkedList<>();
        items.addAll(tempItems);
        notifyDataSetChanged();
    }

    public void replaceItems(List<MerchantFeeModel> changedItems, String changedModelName) {
        selectedModelName = changedModelName;
        // Clears and refills the same list object the adapter reads, and makes no notify call
        // itself, so the redraw comes from a later notify such as setSelectedModelId.
        items.clear();
        items.addAll(changedItems);
    }

    public void setSelectedModelId(String tempSelectedId) {
        selectedModelId = tempSelectedId;
        notifyDataSetChanged();
    }

    public void setOnFeeSelectListener(OnFeeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFeeSelectListener {
        void onFeeSelected(MerchantFeeModel model);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so one holder class and one layout serve all
        // positions.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FeeViewHolder feeViewHolder = (FeeViewHolder) holder;
        // position is fixed when the row is bound, and the click reads items at that index, which
        // matches the row only while the list is unchanged since that bind.
        feeViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先判断是否点击了原档位，原档位不可点击
                if (!items.get(position).getNowModelId().equals(items.get(position).getModelNm())) {
                    //其次判断是否是可修改档位
                    if ("1".equals(items.get(position).getChkFlag())) {
                        // The listener is called without a null check, so it must be set before
                        // any eligible row can be tapped; setSelectedModelId then redraws all
                        // rows.
                        listener.onFeeSelected(items.get(position));
                        setSelectedModelId(items.get(position).getModelNm());
                    }
                }
            }
        });
        feeViewHolder.numberText.setText(items.get(position).getModelNm());
        // Example: with selectedModelId "B", the row named "B" gets the select drawable and every
        // other row gets the unselect one.
        if (items.get(position).getModelNm().equals(selectedModelId)) {
            feeViewHolder.selectIcon.setImageResource(R.drawable.mer_detail_item_select);
        } else {
            feeViewHolder.selectIcon.setImageResource(R.drawable.mer_detail_item_unselect);
        }
        //最后判断是否是可修改档位
        if ("1".equals(items.get(position).getChkFlag())) {
            // Rows whose flag is not "1", including a null flag, get gray text; these are the same
            // rows the click handler ignores.
            feeViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            feeViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_mrch_fee_select_item, parent, false);
        return new FeeViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    class FeeViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        ImageView selectIcon;
        LinearLayout rowLayout;

        public FeeViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tv_bottom_mrch_fee_item_number);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_bottom_mrch_fee_item_select);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.bottom_select_view_item);
        }
    }
}
