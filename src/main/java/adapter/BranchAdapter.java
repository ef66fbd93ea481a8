/*
 * Shows TerminalBranchModel rows by branch name in a RecyclerView and passes a tapped row's model
 * to an optional listener. The list is held by reference, and setData swaps it without notifying,
 * so the caller must call a notify method afterwards for the rows to redraw.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TerminalBranchModel;

import java.util.List;

/**
 * 终端调配：按名称查到的代理商列表，点击一行即选中该代理商。
 */
public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TerminalBranchModel branch);
    }

    private Context context;
    private List<TerminalBranchModel> list;
    /**
     * Read at click time, not at bind time, so a listener set after rows were bound still receives
     * taps.
     */
    private OnItemClickListener listener;

    public BranchAdapter(Context context, List<TerminalBranchModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TerminalBranchModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_terminal_branch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TerminalBranchModel branch = list.get(position);
        // Every bind sets the text, so a recycled holder never keeps an older name.
        holder.name.setText(branch.getBrhName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(branch);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_branch_name);
        }
    }
}
