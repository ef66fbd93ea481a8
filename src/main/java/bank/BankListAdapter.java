/*
 * Adapts a bank list to checkable text rows that show each bank's union name, plus one extra last
 * row that shows a fixed cannot-find-branch message.
 */
package bank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.platform.model.BankModel;
import com.imipay.hqk.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<BankModel> banks;

    public BankListAdapter(Activity activity, List<BankModel> banks) {
        super();
        this.banks = banks;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // 银行项 + 末尾一项“找不到支行”
        return banks.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is reused as passed in. Both branches below reset the text, color and check
            // mark, so a recycled view of either row kind is fully overwritten.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_type, null);
        }
        CheckedTextView checkedTextView = (CheckedTextView) convertView.findViewById(R.id.service_type_tv);
        // Position banks.size() is the extra last row, e.g. with 3 banks, positions 0–2 are banks
        // and 3 is the message row.
        if (position != banks.size()) {
            checkedTextView.setTextColor(activity.getResources().getColor(R.color.buy_box_checked_text_color));
            checkedTextView.setCheckMarkDrawable(activity.getResources().getDrawable(R.drawable.radio_btn_orange_selector));
            checkedTextView.setText(banks.get(position).unionName);
        } else {
            checkedTextView.setText(R.string.cannot_find_branch);
            //服务引导项无选中状态
            checkedTextView.setTextColor(activity.getResources().getColor(R.color.common_orange_text_color_selector));
            checkedTextView.setCheckMarkDrawable(null);
        }

        return convertView;
    }
}
