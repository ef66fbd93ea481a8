/*
 * Binds NewAddModel rows (icon resource, type text, amount) into item_new_add and reports taps by
 * row index to the listener passed in. All binding happens in convert, which overrides the base
 * chain.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.NewAddModel;

import java.util.List;

/**
 * 首页“今日新增”列表：图标、名称和数量，点击回调行号。
 */
public class NewAddAdapter extends BaseDetailAdapter<NewAddModel> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public NewAddAdapter(Context context, List<NewAddModel> list, OnItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_new_add;
    }

    @Override
    public void convert(BaseViewHolder holder, NewAddModel item, final int position) {
        // Views come from the holder's cache, so only the first bind of a holder searches the
        // layout.
        ImageView icon = holder.getView(R.id.new_add_img);
        icon.setImageResource(item.getImgResource());
        TextView type = holder.getView(R.id.new_add_type);
        type.setText(item.getAddType());
        TextView amount = holder.getView(R.id.new_add_amount);
        amount.setText(item.getAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at the last bind, not the item, so the listener
                    // looks the row up in its own list.
                    listener.onItemClick(position);
                }
            }
        });
    }
}
