/*
 * Renders merchant product types as a list with at most one selected row, tracked by index. A tap
 * highlights the row at once, asks the previously selected index to rebind, stores the new index
 * and reports the product name. selectByProductCode and clearSelection set the index from outside
 * and redraw all rows, and the getters read the selected code and name back by index.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torderel.platform.model.HqkMerchantTypeModel;
import com.imipay.hqk.R;

import java.util.List;

/**
 * 商户类型列表适配器.
 *
 */
public class MerchantTypeAdapter extends RecyclerView.Adapter<MerchantTypeAdapter.TypeViewHolder> {

    /**
     * -1 means nothing is selected; both getters and onBindViewHolder compare against this index.
     */
    private int selectedPosition = -1;
    private List<HqkMerchantTypeModel> types;
    private OnTypeSelectListener listener;

    public interface OnTypeSelectListener {
        void onTypeSelected(String name);
    }

    public MerchantTypeAdapter(List<HqkMerchantTypeModel> data) {
        this.types = data;
    }

    public String getSelectedProductCode() {
        // An index out of range, either -1 or one left over after the list shrank, yields null
        // instead of an exception.
        if (selectedPosition < 0 || selectedPosition >= types.size()) {
            return null;
        }
        HqkMerchantTypeModel model = types.get(selectedPosition);
        return model.getProductCode();
    }

    public String getSelectedProductName() {
        if (selectedPosition < 0 || selectedPosition >= types.size()) {
            return null;
        }
        HqkMerchantTypeModel model = types.get(selectedPosition);
        return model.getProductName();
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_merchant_type_hqk, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        // A position past the end, such as 3 with a 3-item list, binds nothing.
        if (types == null || types.size() - 1 < position) {
            return;
        }
        final HqkMerchantTypeModel item = types.get(position);
        holder.nameText.setText(item.getProductName());
        holder.setSelectedState(position == selectedPosition);
        // The lambda captures this bind's position and holder; the stored index comes from the
        // holder's layout position at click time.
        holder.itemView.setOnClickListener(view -> onTypeClicked(position, holder, item, view));
    }

    /**
     * 清空已选择项
     *
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    private void onTypeClicked(int position, TypeViewHolder holder, HqkMerchantTypeModel model, View view) {
        if (position != selectedPosition) {
            holder.setSelectedState(true);
        }
        // The old index is notified before it is overwritten, so that row rebinds after
        // selectedPosition has changed and repaints as unselected.
        notifyItemChanged(selectedPosition);
        selectedPosition = holder.getLayoutPosition();
        if (listener != null) {
            listener.onTypeSelected(model.getProductName());
        }
    }

    public void selectByProductCode(String productCode) {
        if (types == null || types.size() == 0) {
            return;
        }
        for (int i = 0; i < types.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null code matches the first type
            // with a null product code; the first match wins.
            if (TextUtils.equals(productCode, types.get(i).getProductCode())) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
        // If nothing matches, any earlier selection is cleared; an empty or null list returns
        // early and leaves the selection unchanged.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    protected static class TypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;

        private final FrameLayout background;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_type);
            background= (FrameLayout) itemView.findViewById(R.id.fl_bg);
        }

        private int getTextColor(boolean selected) {
            // The text color and the background come from the same flag, so setSelectedState keeps
            // both in step.
            return Color.parseColor(selected ? "#4479F0" : "#282828");
        }

        private int getBackgroundRes(boolean selected) {
            return selected ? R.drawable.shape_type_selected : R.drawable.shape_type_default;
        }

        /**
         * 设置选中状态.
         *
         * @param selected 是否选中
         */
        public void setSelectedState(boolean selected) {
            nameText.setTextColor(getTextColor(selected));
            background.setBackgroundResource(getBackgroundRes(selected));
        }
    }
}
