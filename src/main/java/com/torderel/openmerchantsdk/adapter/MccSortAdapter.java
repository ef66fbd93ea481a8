/*
 * ListView adapter for first-level industry models, showing each group business name in a
 * checkable text row built from the same layout as the second-level list. A null list counts as
 * empty, getItem yields the model's id, getItemId is always 0, and setMccSortInfoList swaps the
 * list and redraws it.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;

import java.util.List;

/**
 * 大行业列表适配器
 */
public class MccSortAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<BusinessFirstLevelModel> mMccSortInfoList;

    public MccSortAdapter(List<BusinessFirstLevelModel> mccSortInfoList, Context context) {
        mContext = context;
        mMccSortInfoList = mccSortInfoList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mMccSortInfoList == null ? 0 : mMccSortInfoList.size();
    }


    @Override
    public Object getItem(int position) {

        if (mMccSortInfoList == null) return null;
        return mMccSortInfoList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // convertView is reused when the ListView offers one; otherwise a fresh row is inflated.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_open_merchant_mcc_sort, null);
        }
        holder.mccSortName = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);


        // Rows show the group business name, where the second-level list shows the business name.
        String grpBusName = mMccSortInfoList.get(position).getGrpBusName();
        holder.mccSortName.setText(grpBusName);
        return convertView;
    }

    public void setMccSortInfoList(List<BusinessFirstLevelModel> mccSortInfoList) {
        mMccSortInfoList = mccSortInfoList;
        // Makes the ListView ask again for the count and rows of the new list, which may be null.
        notifyDataSetChanged();
    }

    public class ViewHolder {
        CheckedTextView mccSortName;
    }
}
