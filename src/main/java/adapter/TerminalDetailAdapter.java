/*
 * Binds TerminalDetailRecordModel rows into item_terminal_record_detail, showing the SN and a
 * reason text picked from the fail type. Row taps come from ClickableDetailAdapter, which sets the
 * click handler around this convert.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TerminalDetailRecordModel;

import java.util.List;

/**
 * 调配失败记录：一行一台终端（SN 与失败原因）。
 */
public class TerminalDetailAdapter extends ClickableDetailAdapter<TerminalDetailRecordModel> {

    public TerminalDetailAdapter(Context context, List<TerminalDetailRecordModel> list) {
        super(context, list);
    }

    @Override
    public int layout() {
        return R.layout.item_terminal_record_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, TerminalDetailRecordModel item, int position) {
        TextView sn = holder.getView(R.id.item_record_detail_sn);
        TextView reason = holder.getView(R.id.item_record_detail_reason);
        sn.setText(item.getSn());
        // 失败类型 "1" 终端不存在，"2" 终端无权限，其余为其他原因
        if ("1".equals(item.getFailType())) {
            reason.setText("终端不存在");
        } else if ("2".equals(item.getFailType())) {
            reason.setText("终端无权限");
        } else {
            reason.setText("调配失败");
        }
    }
}
