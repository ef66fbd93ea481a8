package com.torderel.platform.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torderel.openmerchantsdk.adapter.AreaAdapter;
import com.torderel.openmerchantsdk.adapter.CityAdapter;
import com.torderel.openmerchantsdk.adapter.ProvinceAdapter;
import com.torderel.openmerchantsdk.helper.AddressHelper;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.DetailAreaModel;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 省、市、区逐级选择地区，选完以 extraAreaModel 返回 DetailAreaModel。
 * 业务地区（PAGE_TYPE_BUSINESS_AREA）只选到省。
 */
public class ProvinceActivity extends BaseActivity {
    public static final String EXTRA_PAGE_TYPE = "extraPageType";
    public static final String EXTRA_AREA_MODEL = "extraAreaModel";
    /**
     * 业务地区，只选省份
     */
    public static final int PAGE_TYPE_BUSINESS_AREA = 0x1B1;

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private ListView mAreaLv;
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private CityAdapter mDistrictAdapter;
    private int mLevel = LEVEL_PROVINCE;
    private int mPageType;
    private DetailAreaModel mAreaModel = new DetailAreaModel();

    public static void showForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProvinceActivity.class), requestCode);
    }

    public static void showForResult(Activity activity, int pageType, int requestCode) {
        Intent intent = new Intent(activity, ProvinceActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        mPageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0);
        mAreaLv = (ListView) findViewById(R.id.lv_area);

        mProvinceAdapter = new ProvinceAdapter(this);
        mCityAdapter = new CityAdapter(this);
        mDistrictAdapter = new CityAdapter(this);
        ArrayList<BiggerAreaModel> provinceList = null;
        try {
            provinceList = AddressHelper.getWholeAreaList(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (provinceList == null) {
            displayToast("地区数据读取失败");
            provinceList = new ArrayList<>();
        }
        mProvinceAdapter.setData(provinceList);
        showLevel(LEVEL_PROVINCE);
        mAreaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(position);
            }
        });
    }

    private void onAreaClick(int position) {
        AreaAdapter adapter = (AreaAdapter) mAreaLv.getAdapter();
        String id = adapter.getAreaId(position);
        String name = adapter.getAreaName(position);
        ArrayList<BiggerAreaModel> regionList = (ArrayList<BiggerAreaModel>) adapter.getItem(position);
        switch (mLevel) {
            case LEVEL_PROVINCE:
                mAreaModel.setProvCode(id);
                mAreaModel.setProvName(name);
                // 业务地区选到省即可
                if (mPageType != PAGE_TYPE_BUSINESS_AREA && regionList != null && !regionList.isEmpty()) {
                    mCityAdapter.setData(regionList);
                    showLevel(LEVEL_CITY);
                    return;
                }
                break;
            case LEVEL_CITY:
                mAreaModel.setCityCode(id);
                mAreaModel.setCityName(name);
                if (regionList != null && !regionList.isEmpty()) {
                    mDistrictAdapter.setData(regionList);
                    showLevel(LEVEL_DISTRICT);
                    return;
                }
                break;
            default:
                mAreaModel.setDistrictCode(id);
                mAreaModel.setDistrictName(name);
                break;
        }
        // 没有下一级时即选定
        Intent intent = new Intent();
        intent.putExtra(EXTRA_AREA_MODEL, mAreaModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showLevel(int level) {
        mLevel = level;
        switch (level) {
            case LEVEL_CITY:
                showActionBarWithTitle(mAreaModel.getProvName());
                mAreaLv.setAdapter(mCityAdapter);
                break;
            case LEVEL_DISTRICT:
                showActionBarWithTitle(mAreaModel.getCityName());
                mAreaLv.setAdapter(mDistrictAdapter);
                break;
            default:
                showActionBarWithTitle("选择省份");
                mAreaLv.setAdapter(mProvinceAdapter);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 返回上一级地区，省份列表时才关闭
        if (LEVEL_PROVINCE == mLevel) {
            super.onBackPressed();
        } else {
            showLevel(mLevel - 1);
        }
    }
}
