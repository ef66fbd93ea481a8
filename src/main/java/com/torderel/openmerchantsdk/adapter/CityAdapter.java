/*
 * Specializes the area list for cities, adding a setData entry point, a null-tolerant count and
 * item lookup, a search by id and a lazily built name filter. setData keeps two copies of its
 * input: original for filtering and fitems for display. getView repeats the parent's
 * letter-heading rule with its own holder and previous-letter field.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;

public class CityAdapter extends AreaAdapter {

    private Context mContext;
    private char mFirstSpell;

    private ArrayList<BiggerAreaModel> original;
    private Filter filter;
    public CityAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getAreaId(int position) {
        return fitems.get(position).id;
    }

    @Override
    public String getAreaName(int position) {
        return fitems.get(position).name;
    }

    /**
     * Searches only the rows currently shown, so after filtering, a city outside the result
     * returns null; null is also returned when no id matches.
     */
    public BiggerAreaModel getCity(String cityId) {
        for (BiggerAreaModel cityModel : fitems){
            if (cityModel.id.equals(cityId)) {
                return cityModel;
            }
        }
        return null;
    }

    /**
     * Returns 0 before setData has run, while fitems is still null.
     */
    @Override
    public int getCount() {
        if (fitems == null) {
            return 0;
        }
        return fitems.size();
    }

    /**
     * Built once on first use with the lists held at that moment; later calls return the same
     * filter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new AreaNameFilter(original, fitems);
        }
        return filter;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (fitems == null) {
            return null;
        }
        return fitems.get(arg0).regionList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final String data = getAreaName(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_open_merchant_area,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.catalogTextView = (TextView) convertView
                    .findViewById(R.id.contactitem_catalog);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same heading rule as the parent: a heading appears only where the first letter changes
        // from the row above.
        char firstSpell = getFirstSpell(position);
        if (position == 0) {
            viewHolder.catalogTextView.setVisibility(View.VISIBLE);
            viewHolder.catalogTextView.setText(String.valueOf(firstSpell));
        } else {
            mFirstSpell = getFirstSpell(position - 1);
            if (firstSpell == mFirstSpell) {
                viewHolder.catalogTextView.setVisibility(View.GONE);
            } else {
                viewHolder.catalogTextView.setVisibility(View.VISIBLE);
                viewHolder.catalogTextView.setText(String.valueOf(firstSpell));
            }
        }

        viewHolder.nameTextView.setText(data);

        return convertView;
    }


    /**
     * Null input is ignored and the current lists stay. Both lists are copies of data, so
     * filtering fitems leaves original complete and the caller's list untouched.
     */
    public void setData(ArrayList<BiggerAreaModel> data) {
        if (data == null) {
            return;
        }
        original = new ArrayList<>(data);
        fitems = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView catalogTextView;
        TextView nameTextView;
    }
}
