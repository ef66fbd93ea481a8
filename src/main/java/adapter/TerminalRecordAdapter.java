package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TerminalRecordModel;

import java.util.List;

/**
 * 调配记录列表：一行一次调配（SN 段、类型、代理商或费率、时间、结果）。
 */
public class TerminalRecordAdapter extends RecyclerView.Adapter<TerminalRecordAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TerminalRecordModel item);
    }

    private Context context;
    private List<TerminalRecordModel> list;
    private OnItemClickListener listener;

    public TerminalRecordAdapter(Context context, List<TerminalRecordModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TerminalRecordModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_terminal_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TerminalRecordModel item = list.get(position);
        holder.sn.setText(item.getBeginSn() + " - " + item.getEndSn());
        // 类型 "4" 为调配代理商，"5" 为调整费率
        if ("4".equals(item.getAllocateType())) {
            holder.type.setText("调配代理商");
            holder.target.setText(item.getAllocateBrhName());
        } else {
            holder.type.setText("调整费率");
            holder.target.setText(item.getRate());
        }
        holder.time.setText(item.getAllocateTime());
        String status;
        if ("1".equals(item.getAllocateStatus())) {
            status = "全部成功";
        } else if ("2".equals(item.getAllocateStatus())) {
            status = "全部失败";
        } else if ("3".equals(item.getAllocateStatus())) {
            status = "部分成功";
        } else {
            status = "";
        }
        holder.status.setText(status);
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
        TextView type;
        TextView target;
        TextView time;
        TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            sn = (TextView) itemView.findViewById(R.id.item_record_sn);
            type = (TextView) itemView.findViewById(R.id.item_record_type);
            target = (TextView) itemView.findViewById(R.id.item_record_target);
            time = (TextView) itemView.findViewById(R.id.item_record_time);
            status = (TextView) itemView.findViewById(R.id.item_record_status);
        }
    }
}
