/*
 * ListView adapter that shows the business name of each second-level industry model in a checkable
 * text row. setMccSortInfoList swaps the list and redraws it, and getCount treats a null list as
 * empty. getItem hands back the model's id rather than the model, and getItemId always returns 0,
 * so callers identify a row by position or by that id.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

import java.util.List;

/**
 *  小行业列表适配器
 */
public class MccSmallSortAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<BusinessSecondLevelModel> mMccSortInfoList;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    public MccSmallSortAdapter(List<BusinessSecondLevelModel> mccSortInfoList, Context context, MerchantDetailInfoModel merchantDetailInfoModel) {
        mContext = context;
        mMccSortInfoList = mccSortInfoList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMerchantDetailInfoModel = merchantDetailInfoModel;
    }

    @Override
    public int getCount() {
        return mMccSortInfoList == null ? 0 : mMccSortInfoList.size();
    }

    @Override
    public Object getItem(int position) {

        if (mMccSortInfoList == null) return null;
        // Returns the id of the model at this position, not the model itself; null only when there
        // is no list.
        return mMccSortInfoList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A row recycled by the ListView is reused and only a missing row is inflated, while the
        // text view is looked up again on every call.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_open_merchant_mcc_sort, null);
        }
        holder.mccSortName = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);
        String busName = mMccSortInfoList.get(position).getBusinessName();
        holder.mccSortName.setText(busName);
        return convertView;
    }

    public void setMccSortInfoList(List<BusinessSecondLevelModel> mccSortInfoList) {
        mMccSortInfoList = mccSortInfoList;
        // Makes the ListView ask again for the count and every visible row, so a null list shows
        // as empty.
        notifyDataSetChanged();
    }

    public class ViewHolder {
        CheckedTextView mccSortName;
    }
}
