package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.AreaAdapter;
import com.torderel.openmerchantsdk.adapter.CityAdapter;
import com.torderel.openmerchantsdk.adapter.ProvinceAdapter;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.helper.AddressHelper;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.platform.model.DetailAreaModel;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 省、市、区逐级选择（数据来自 assets 的 area.json），选完以 extraAreaModel 返回 DetailAreaModel。
 * 带 EXTRA_AUTO_LOCATE 时顶部显示当前定位地区，点击即选用。
 */
public class OpenMerchantProvinceActivity extends OpenMerchantBaseActivity {
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private ListView mAreaLv;
    private TextView mTitleTv;
    private TextView mLocationTv;
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private CityAdapter mDistrictAdapter;
    private int mLevel = LEVEL_PROVINCE;
    private DetailAreaModel mAreaModel = new DetailAreaModel();
    private DetailAreaModel mLocationAreaModel;
    private OpenMerchantLocationManager mLocationManager;

    public static void showForResult(Activity activity, int requestCode) {
        showForResult(activity, requestCode, false);
    }

    public static void showForResult(Activity activity, int requestCode, boolean autoLocate) {
        Intent intent = new Intent(activity, OpenMerchantProvinceActivity.class);
        intent.putExtra(Consts.EXTRA_AUTO_LOCATE, autoLocate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_province);
        Toolbar toolbar = findViewById(R.id.province_toolbar);
        mTitleTv = findViewById(R.id.province_title_tv);
        mLocationTv = findViewById(R.id.province_location_tv);
        mAreaLv = findViewById(R.id.province_area_lv);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();

        mProvinceAdapter = new ProvinceAdapter(mContext);
        mCityAdapter = new CityAdapter(mContext);
        mDistrictAdapter = new CityAdapter(mContext);
        ArrayList<BiggerAreaModel> provinceList = null;
        try {
            provinceList = AddressHelper.getWholeAreaList(mContext);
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

        if (getIntent().getBooleanExtra(Consts.EXTRA_AUTO_LOCATE, false)) {
            startLocate();
        }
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
                mAreaModel.setCityCode(null);
                mAreaModel.setCityName(null);
                mAreaModel.setDistrictCode(null);
                mAreaModel.setDistrictName(null);
                if (regionList != null && !regionList.isEmpty()) {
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
            default:
                mAreaModel.setDistrictCode(id);
                mAreaModel.setDistrictName(name);
                break;
        }
        // 没有下一级时即选定
        finishWithArea(mAreaModel);
    }

    private void showLevel(int level) {
        mLevel = level;
        switch (level) {
            case LEVEL_CITY:
                mTitleTv.setText(mAreaModel.getProvName());
                mAreaLv.setAdapter(mCityAdapter);
                break;
            case LEVEL_DISTRICT:
                mTitleTv.setText(mAreaModel.getCityName());
                mAreaLv.setAdapter(mDistrictAdapter);
                break;
            default:
                mTitleTv.setText("选择省份");
                mAreaLv.setAdapter(mProvinceAdapter);
                break;
        }
        mLocationTv.setVisibility(LEVEL_PROVINCE == level && mLocationAreaModel != null ? View.VISIBLE : View.GONE);
    }

    private void startLocate() {
        final MerchantSDKRepository repository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationManager.requestLocation(this, new OpenMerchantLocationManager.ILocationCallback() {
            @Override
            public void showLatitudeAndLongtitude(String latitude, String longtitude) {
                mLocationManager.requestAddressByLatitudeAndLongtitude(repository, latitude, longtitude, this);
            }

            @Override
            public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String errorMessage) {
                if (locationModel == null) {
                    return;
                }
                mLocationAreaModel = new DetailAreaModel();
                mLocationAreaModel.setProvName(locationModel.getProvName());
                mLocationAreaModel.setCityName(locationModel.getCityName());
                mLocationAreaModel.setDistrictName(locationModel.getDistrictName());
                mLocationAreaModel.setDistrictCode(locationModel.getDistrictCode());
                mLocationAreaModel.setLatitude(mLocationManager.getLatitude());
                mLocationAreaModel.setLongitude(mLocationManager.getLongtitude());
                mLocationTv.setText("当前定位：" + mLocationAreaModel.getFullName());
                mLocationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithArea(mLocationAreaModel);
                    }
                });
                mLocationTv.setVisibility(LEVEL_PROVINCE == mLevel ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void finishWithArea(DetailAreaModel areaModel) {
        Intent intent = new Intent();
        intent.putExtra(Consts.EXTRA_AREAMODEL, areaModel);
        setResult(RESULT_OK, intent);
        finish();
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

    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.onDestory();
        }
        super.onDestroy();
    }
}
