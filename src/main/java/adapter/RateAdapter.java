/*
 * Lists PayRateBySnModel choices in item_terminal_rate with name and cycle, marks the one whose
 * rate id equals selectedRateId, and passes a tapped rate to the listener. Selection lives only in
 * selectedRateId and a tap does not change it, so the listener calls setSelectedRateId, which
 * rebinds all rows. setData replaces the list without notifying.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.platform.R;

import java.util.List;

/**
 * 终端调配：可选费率列表，选中的费率（rateId 相同）打勾。
 */
public class RateAdapter extends RecyclerView.Adapter<RateAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PayRateBySnModel rate);
    }

    private Context context;
    private List<PayRateBySnModel> list;
    /**
     * Compared by string equality against each row's getRateId; null or empty means no row is
     * checked.
     */
    private String selectedRateId;
    private OnItemClickListener listener;

    public RateAdapter(Context context, List<PayRateBySnModel> list, String selectedRateId) {
        this.context = context;
        this.list = list;
        this.selectedRateId = selectedRateId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PayRateBySnModel> list) {
        this.list = list;
    }

    public void setSelectedRateId(String selectedRateId) {
        this.selectedRateId = selectedRateId;
        // Every row is rebound because the previously checked row is not tracked and must be
        // cleared too.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_terminal_rate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PayRateBySnModel rate = list.get(position);
        holder.name.setText(rate.getRateName());
        holder.cycle.setText(rate.getCycleName());
        // TextUtils.isEmpty rules out a null id before equals is called. With selectedRateId "R2"
        // and rows R1 and R2, only the second row is checked; a row with a null rate id is never
        // checked.
        boolean selected = !TextUtils.isEmpty(selectedRateId) && selectedRateId.equals(rate.getRateId());
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether checked or
        // not.
        holder.select.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(rate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView cycle;
        ImageView select;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_rate_name);
            cycle = (TextView) itemView.findViewById(R.id.item_rate_cycle);
            select = (ImageView) itemView.findViewById(R.id.item_rate_select);
        }
    }
}
