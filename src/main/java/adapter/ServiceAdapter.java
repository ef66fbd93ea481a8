/*
 * Fills a grid of home service cells from ServicesModel with the convertView pattern: a cell is
 * inflated once, its views are kept in a ViewHolder stored as the view's tag, and later calls
 * reuse them. Each call sets title, icon and badge from the model at that position.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.ServicesModel;

import java.util.List;

/**
 * 首页服务宫格：图标、标题，有新订单时显示角标图片。
 */
public class ServiceAdapter extends BaseAdapter {

    private Activity activity;
    private List<ServicesModel> list;

    public ServiceAdapter(Activity activity, List<ServicesModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available, so one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_service, parent, false);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.service_icon);
            holder.badge = (SimpleDraweeView) convertView.findViewById(R.id.service_badge);
            holder.title = (TextView) convertView.findViewById(R.id.service_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServicesModel model = list.get(position);
        // 补位用的空白格没有标题和图片
        holder.title.setText(model.getTitle() == null ? "" : model.getTitle());
        // Both branches set visibility because cells are reused; without the VISIBLE branch a cell
        // once hidden would stay blank. INVISIBLE keeps the icon's space so titles stay aligned.
        if (TextUtils.isEmpty(model.getImage())) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(model.getImage());
        }
        if (TextUtils.isEmpty(model.getNewOrderImg())) {
            // GONE lets the badge take no space when there is no new-order image.
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageURI(model.getNewOrderImg());
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView icon;
        SimpleDraweeView badge;
        TextView title;
    }
}
