/*
 * Province adapter built on AreaAdapter that keeps the full province list in original and the
 * shown list in fitems. setData copies a non-empty result into both lists, drops any cached filter
 * and redraws. getFilter then builds an AreaNameFilter over those two lists. getItem returns a
 * province's region list, and getItemId parses the area id as a number.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.widget.Filter;

import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;

public class ProvinceAdapter extends AreaAdapter {

    public static final String ID = "id";
    public static final String NAME = "name";
    private ArrayList<BiggerAreaModel> original;
    private Filter filter;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (fitems == null) {
            return 0;
        }
        return fitems.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built from the lists held when it is requested, and reused until
        // setData replaces them.
        if (filter == null) {
            // 自定义过滤器作为自身字段的缓存, 检测filter被触发就不再重新获得.
            filter = new AreaNameFilter(original, fitems);
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        String areaId = getAreaId(position);
        try {
            // An area id that is not a number, for example "abc", yields 0.
            return Long.parseLong(areaId);
        } catch (Exception e) {
            return 0;
        }
    }

    public BiggerAreaModel getProvince(String id) {
        // Only the shown list is searched, so a province hidden by the filter gives null.
        for (BiggerAreaModel bean : fitems) {
            if (bean.id.equals(id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 接收数据
     */
    public void setData(ArrayList<BiggerAreaModel> result) {
        // Null or empty input is ignored, which leaves the previous lists and filter in place.
        if (result == null || result.size() == 0)
            return;
        original = new ArrayList<>(result);
        fitems = new ArrayList<>(result);
        filter = null;
        // 刷新整个界面的内容
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<BiggerAreaModel> getItem(int position) {
        if (fitems == null) {
            return null;
        }
        // Returns the province's region list rather than the province model.
        return fitems.get(position).regionList;
    }

}
