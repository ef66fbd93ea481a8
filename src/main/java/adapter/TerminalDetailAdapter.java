package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TerminalDetailRecordModel;

import java.util.List;

/**
 * 调配失败记录：一行一台终端（SN 与失败原因）。
 */
public class TerminalDetailAdapter extends RecyclerView.Adapter<TerminalDetailAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TerminalDetailRecordModel item);
    }

    private Context context;
    private List<TerminalDetailRecordModel> list;
    private OnItemClickListener listener;

    public TerminalDetailAdapter(Context context, List<TerminalDetailRecordModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TerminalDetailRecordModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_terminal_record_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TerminalDetailRecordModel item = list.get(position);
        holder.sn.setText(item.getSn());
        // 失败类型 "1" 终端不存在，"2" 终端无权限，其余为其他原因
        if ("1".equals(item.getFailType())) {
            holder.reason.setText("终端不存在");
        } else if ("2".equals(item.getFailType())) {
            holder.reason.setText("终端无权限");
        } else {
            holder.reason.setText("调配失败");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sn;
        TextView reason;

        ViewHolder(View itemView) {
            super(itemView);
            sn = (TextView) itemView.findViewById(R.id.item_record_detail_sn);
            reason = (TextView) itemView.findViewById(R.id.item_record_detail_reason);
        }
    }
}
