/*
 * Binds TerminalRecordModel rows into item_terminal_record: SN range, type, target, time and a
 * status text, with taps handled by ClickableDetailAdapter. Every branch writes each TextView, so
 * recycled rows keep no stale text.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TerminalRecordModel;

import java.util.List;

/**
 * 调配记录列表：一行一次调配（SN 段、类型、代理商或费率、时间、结果）。
 */
public class TerminalRecordAdapter extends ClickableDetailAdapter<TerminalRecordModel> {

    public TerminalRecordAdapter(Context context, List<TerminalRecordModel> list) {
        super(context, list);
    }

    @Override
    public int layout() {
        return R.layout.item_terminal_record;
    }

    @Override
    public void convert(BaseViewHolder holder, TerminalRecordModel item, int position) {
        TextView sn = holder.getView(R.id.item_record_sn);
        TextView type = holder.getView(R.id.item_record_type);
        TextView target = holder.getView(R.id.item_record_target);
        TextView time = holder.getView(R.id.item_record_time);
        TextView status = holder.getView(R.id.item_record_status);
        // For begin "A1" and end "A9" the row reads "A1 - A9".
        sn.setText(item.getBeginSn() + " - " + item.getEndSn());
        // 类型 "4" 为调配代理商，"5" 为调整费率
        if ("4".equals(item.getAllocateType())) {
            type.setText("调配代理商");
            target.setText(item.getAllocateBrhName());
        } else {
            type.setText("调整费率");
            target.setText(item.getRate());
        }
        time.setText(item.getAllocateTime());
        // Statuses "1", "2" and "3" map to all success, all failure and partial success; any other
        // value leaves the field blank.
        if ("1".equals(item.getAllocateStatus())) {
            status.setText("全部成功");
        } else if ("2".equals(item.getAllocateStatus())) {
            status.setText("全部失败");
        } else if ("3".equals(item.getAllocateStatus())) {
            status.setText("部分成功");
        } else {
            status.setText("");
        }
    }
}
