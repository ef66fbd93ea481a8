/*
 * Drives one ListView through province, city and district lists by swapping adapters as the level
 * changes. load reads the province list and installs the click listener. Each click records the
 * chosen code and name in the shared mAreaModel, clears the lower levels, and either shows the
 * next list or reports the pick through Host. showLevel is the only place that sets mLevel and the
 * adapter, and it tells Host each time; back moves one level up without changing mAreaModel.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torderel.openmerchantsdk.adapter.AreaAdapter;
import com.torderel.openmerchantsdk.adapter.CityAdapter;
import com.torderel.openmerchantsdk.adapter.ProvinceAdapter;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;
import com.torderel.platform.model.DetailAreaModel;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 省、市、区逐级选择的列表部分（数据来自 assets 的 area.json）：点击进入下一级，没有下一级时选定。
 * 选上一级时清空其下各级。标题和结果的返回由页面处理。
 */
public class AreaLevelPicker {
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_DISTRICT = 2;

    public interface Host {
        /**
         * 显示了某一级列表；title 为上一级的名称，省份列表时为“选择省份”
         */
        void onLevelShown(int level, String title);

        /**
         * 没有下一级时选定
         */
        void onAreaPicked(DetailAreaModel areaModel);
    }

    private final Context mContext;
    private final ListView mAreaLv;
    private final Host mHost;
    /**
     * When true, a province click reports the pick at once, so the city and district lists are
     * never shown.
     */
    private final boolean mProvinceOnly;
    private final ProvinceAdapter mProvinceAdapter;
    private final CityAdapter mCityAdapter;
    /**
     * A separate instance from mCityAdapter, so going back to the city list still shows its data.
     */
    private final CityAdapter mDistrictAdapter;
    /**
     * One model is reused for every pick, so Host receives the same instance each time and later
     * clicks change what it was given.
     */
    private final DetailAreaModel mAreaModel = new DetailAreaModel();
    private int mLevel = LEVEL_PROVINCE;

    /**
     * @param provinceOnly 选到省即选定
     */
    public AreaLevelPicker(Context context, ListView areaLv, boolean provinceOnly, Host host) {
        mContext = context;
        mAreaLv = areaLv;
        mHost = host;
        mProvinceOnly = provinceOnly;
        mProvinceAdapter = new ProvinceAdapter(context);
        mCityAdapter = new CityAdapter(context);
        mDistrictAdapter = new CityAdapter(context);
    }

    /**
     * 读取省份列表并显示；读取失败时显示空列表并返回 false
     */
    public boolean load() {
        ArrayList<BiggerAreaModel> provinceList = null;
        try {
            provinceList = AddressHelper.getWholeAreaList(mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a failed read an empty list is shown, so the ListView still gets an adapter.
        mProvinceAdapter.setData(provinceList == null ? new ArrayList<BiggerAreaModel>() : provinceList);
        showLevel(LEVEL_PROVINCE);
        mAreaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(position);
            }
        });
        // null here means getWholeAreaList threw or returned null.
        return provinceList != null;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * 返回上一级地区；已在省份列表时返回 false
     */
    public boolean back() {
        if (LEVEL_PROVINCE == mLevel) {
            return false;
        }
        // From district this shows the city list again with its old data; the codes in mAreaModel
        // stay until the next click overwrites or clears them.
        showLevel(mLevel - 1);
        return true;
    }

    private void onAreaClick(int position) {
        // The row is read through whichever adapter is set, so this depends on showLevel having
        // set the adapter that matches mLevel.
        AreaAdapter adapter = (AreaAdapter) mAreaLv.getAdapter();
        String id = adapter.getAreaId(position);
        String name = adapter.getAreaName(position);
        // Each row's item is taken as its list of sub-areas; a null or empty list means no lower
        // level.
        ArrayList<BiggerAreaModel> regionList = (ArrayList<BiggerAreaModel>) adapter.getItem(position);
        switch (mLevel) {
            case LEVEL_PROVINCE:
                mAreaModel.setProvCode(id);
                mAreaModel.setProvName(name);
                // Lower levels are cleared so a new province never keeps an old city or district.
                mAreaModel.setCityCode(null);
                mAreaModel.setCityName(null);
                mAreaModel.setDistrictCode(null);
                mAreaModel.setDistrictName(null);
                // For example, a province whose item list is empty goes straight to onAreaPicked
                // with city and district null.
                if (!mProvinceOnly && regionList != null && !regionList.isEmpty()) {
                    mCityAdapter.setData(regionList);
                    showLevel(LEVEL_CITY);
                    return;
                }
                break;
            case LEVEL_CITY:
                mAreaModel.setCityCode(id);
                mAreaModel.setCityName(name);
                mAreaModel.setDistrictCode(null);
                mAreaModel.setDistrictName(null);
                if (regionList != null && !regionList.isEmpty()) {
                    mDistrictAdapter.setData(regionList);
                    showLevel(LEVEL_DISTRICT);
                    return;
                }
                break;
            // Reached at LEVEL_DISTRICT; the pick always follows because districts have no lower
            // list.
            default:
                mAreaModel.setDistrictCode(id);
                mAreaModel.setDistrictName(name);
                break;
        }
        // 没有下一级时即选定
        mHost.onAreaPicked(mAreaModel);
    }

    private void showLevel(int level) {
        mLevel = level;
        switch (level) {
            case LEVEL_CITY:
                mAreaLv.setAdapter(mCityAdapter);
                // Each list's title is the name picked one level up.
                mHost.onLevelShown(level, mAreaModel.getProvName());
                break;
            case LEVEL_DISTRICT:
                mAreaLv.setAdapter(mDistrictAdapter);
                mHost.onLevelShown(level, mAreaModel.getCityName());
                break;
            default:
                mAreaLv.setAdapter(mProvinceAdapter);
                mHost.onLevelShown(level, "选择省份");
                break;
        }
    }
}
