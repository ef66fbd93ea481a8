/*
 * Binds each terminal search result to a row of item_merchant_seach_recycler and passes row taps
 * to the OnTerminalClickListener given at construction. convert() fills in the usage name, model
 * name, branch name, bind date, SN and a status label mapped from a code. It hides or blanks the
 * fields whose values are null.
 */
package terminal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.escrow.searchModel.TerminalSearchModel;

import java.util.List;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

/**
 * 终端查询结果：终端用途、费率模式、挂属代理商、绑定时间、SN 和终端状态。
 */
public class TerminalSearchAdapter extends BaseDetailAdapter<TerminalSearchModel.ContentList> {

    public interface OnTerminalClickListener {
        void onTerminalClick(int position, TerminalSearchModel.ContentList item);
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnTerminalClickListener listener;

    public TerminalSearchAdapter(Activity activity, List<TerminalSearchModel.ContentList> list, OnTerminalClickListener listener) {
        super(activity, list);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_merchant_seach_recycler;
    }

    @Override
    public void convert(BaseViewHolder holder, final TerminalSearchModel.ContentList item, final int position) {
        // A new click listener is set on each bind, so a reused row reports the position and item
        // it was last bound to.
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTerminalClick(position, item);
                }
            }
        });

        TextView type = holder.getView(R.id.type);
        String used = item.getTermUsedName();
        if (used == null) {
            // INVISIBLE rather than GONE keeps the row's layout space.
            type.setVisibility(View.INVISIBLE);
        } else {
            type.setVisibility(View.VISIBLE);
            // 只保留括号前的名称
            if (used.indexOf("(") > 0) {
                // Cuts at the first '(' only when it is past index 0, e.g. "abc(x)" becomes "abc";
                // a leading '(' leaves the text whole.
                used = used.substring(0, used.indexOf("("));
            }
            type.setText(used);
        }

        TextView discName = holder.getView(R.id.discName);
        discName.setText(item.getModelName());

        TextView name = holder.getView(R.id.name);
        name.setText(item.getBranchName());

        TextView date = holder.getView(R.id.date);
        date.setText("绑定时间" + (item.getBindDate() == null ? "" : item.getBindDate()));

        TextView code = holder.getView(R.id.code);
        // Visibility is set on every bind rather than left to whatever a reused view had.
        code.setVisibility(View.VISIBLE);
        code.setText("SN:" + (item.getSnNo() == null ? "" : item.getSnNo()));

        TextView stateType = holder.getView(R.id.state_type);
        // Codes "0" to "5" map to labels; any other code, or a null status, leaves the label
        // empty.
        String status = "";
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case "0":
                    status = "正常使用";
                    break;
                case "1":
                    status = "未绑定";
                    break;
                case "2":
                    status = "停用";
                    break;
                case "3":
                    status = "注销";
                    break;
                case "4":
                    status = "未激活";
                    break;
                case "5":
                    status = "押金待激活";
                    break;
            }
        }
        stateType.setText(status);
    }
}
