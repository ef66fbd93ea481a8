/*
 * RecyclerView adapter that inflates item_new_add rows and fills each with a NewAddModel's image
 * resource, type text and amount. Row clicks are reported to the listener by position. The list is
 * held by reference, so a caller that changes it must notify the adapter; a null list shows no
 * rows.
 */
package c4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.NewAddModel;

import java.util.List;

/**
 * 查询页的统计入口列表（交易统计、商户统计），每行显示图标、名称和今日新增数量。
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<NewAddModel> list;
    private OnItemClickListener listener;

    public SearchAdapter(Context context, List<NewAddModel> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewAddModel model = list.get(position);
        holder.icon.setImageResource(model.getImgResource());
        holder.type.setText(model.getAddType());
        holder.amount.setText(model.getAmount());
        // The captured position is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView type;
        TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            icon = (ImageView) itemView.findViewById(R.id.new_add_img);
            type = (TextView) itemView.findViewById(R.id.new_add_type);
            amount = (TextView) itemView.findViewById(R.id.new_add_amount);
        }
    }
}
