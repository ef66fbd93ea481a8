/*
 * Picks an area through AreaLevelPicker, which steps through the province, city and district
 * levels in one ListView. It reports the shown level and the final pick through its Host
 * callbacks. With auto-locate on, the location manager first gets coordinates and then turns them
 * into an address through the repository. That result becomes a DetailAreaModel shown in a
 * tappable line above the list. The picked area and the located one both leave through
 * finishWithArea. Back steps up one level before closing the screen, and onDestroy releases the
 * location manager only if locating was started.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.helper.AreaLevelPicker;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.platform.model.DetailAreaModel;

/**
 * 省、市、区逐级选择（数据来自 assets 的 area.json），选完以 extraAreaModel 返回 DetailAreaModel。
 * 带 EXTRA_AUTO_LOCATE 时顶部显示当前定位地区，点击即选用。
 */
public class OpenMerchantProvinceActivity extends OpenMerchantBaseActivity {
    private TextView mTitleTv;
    private TextView mLocationTv;
    private AreaLevelPicker mPicker;
    /**
     * Null until address lookup succeeds. The location line shows only while this is set and the
     * province level is on screen.
     */
    private DetailAreaModel mLocationAreaModel;
    private OpenMerchantLocationManager mLocationManager;

    /**
     * Opens the picker with auto-locate off.
     */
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
        ListView areaLv = findViewById(R.id.province_area_lv);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();

        mPicker = new AreaLevelPicker(mContext, areaLv, false, new AreaLevelPicker.Host() {
            @Override
            public void onLevelShown(int level, String title) {
                mTitleTv.setText(title);
                // The location line shows only on the province level once an address is known; at
                // the city level it is hidden even after a successful locate.
                mLocationTv.setVisibility(AreaLevelPicker.LEVEL_PROVINCE == level && mLocationAreaModel != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAreaPicked(DetailAreaModel areaModel) {
                finishWithArea(areaModel);
            }
        });
        // When the area data fails to load, the screen still opens and shows only the toast.
        if (!mPicker.load()) {
            displayToast("地区数据读取失败");
        }

        if (getIntent().getBooleanExtra(Consts.EXTRA_AUTO_LOCATE, false)) {
            startLocate();
        }
    }

    private void startLocate() {
        // This repository is used only to turn the coordinates into an address.
        final MerchantSDKRepository repository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationManager.requestLocation(this, new OpenMerchantLocationManager.ILocationCallback() {
            @Override
            public void showLatitudeAndLongtitude(String latitude, String longtitude) {
                // Passes this same callback on, so the address result arrives in
                // showAddressByLatitudeAndLongtitude below.
                mLocationManager.requestAddressByLatitudeAndLongtitude(repository, latitude, longtitude, this);
            }

            @Override
            public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String errorMessage) {
                // A failed lookup leaves the location line hidden; errorMessage is ignored.
                if (locationModel == null) {
                    return;
                }
                mLocationAreaModel = new DetailAreaModel();
                mLocationAreaModel.setProvName(locationModel.getProvName());
                mLocationAreaModel.setCityName(locationModel.getCityName());
                mLocationAreaModel.setDistrictName(locationModel.getDistrictName());
                mLocationAreaModel.setDistrictCode(locationModel.getDistrictCode());
                // The coordinates come from the manager, not from locationModel.
                mLocationAreaModel.setLatitude(mLocationManager.getLatitude());
                mLocationAreaModel.setLongitude(mLocationManager.getLongtitude());
                mLocationTv.setText("当前定位：" + mLocationAreaModel.getFullName());
                mLocationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithArea(mLocationAreaModel);
                    }
                });
                // The address can arrive after the user has moved down a level, so visibility is
                // checked against the current level.
                mLocationTv.setVisibility(AreaLevelPicker.LEVEL_PROVINCE == mPicker.getLevel() ? View.VISIBLE : View.GONE);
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
        if (!mPicker.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is only set when startLocate ran.
        if (mLocationManager != null) {
            mLocationManager.onDestory();
        }
        super.onDestroy();
    }
}
