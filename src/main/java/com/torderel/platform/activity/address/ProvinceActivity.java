/*
 * Area picker screen. It hands the list and its drill-down to AreaLevelPicker and acts as that
 * picker's host. The picker reports each level shown, used for the title, and the final pick,
 * which is returned as RESULT_OK with the model. Back first climbs one level inside the picker.
 */
package com.torderel.platform.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.torderel.openmerchantsdk.helper.AreaLevelPicker;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.DetailAreaModel;

/**
 * 省、市、区逐级选择地区，选完以 extraAreaModel 返回 DetailAreaModel。
 * 业务地区（PAGE_TYPE_BUSINESS_AREA）只选到省。
 */
public class ProvinceActivity extends BaseActivity implements AreaLevelPicker.Host {
    public static final String EXTRA_PAGE_TYPE = "extraPageType";
    public static final String EXTRA_AREA_MODEL = "extraAreaModel";
    /**
     * 业务地区，只选省份
     */
    public static final int PAGE_TYPE_BUSINESS_AREA = 0x1B1;

    private AreaLevelPicker mPicker;

    /**
     * Without a page type the extra defaults to 0, so the full province, city and district
     * drill-down is used.
     */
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
        int pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0);
        // 业务地区选到省即可
        mPicker = new AreaLevelPicker(this, (ListView) findViewById(R.id.lv_area),
                pageType == PAGE_TYPE_BUSINESS_AREA, this);
        // If loading fails, a toast is shown but the screen stays open.
        if (!mPicker.load()) {
            displayToast("地区数据读取失败");
        }
    }

    @Override
    public void onLevelShown(int level, String title) {
        // Only the title is used; the level number is ignored.
        showActionBarWithTitle(title);
    }

    @Override
    public void onAreaPicked(DetailAreaModel areaModel) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_AREA_MODEL, areaModel);
        // Callers read the chosen area under EXTRA_AREA_MODEL.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 返回上一级地区，省份列表时才关闭
        if (!mPicker.back()) {
            // Reached only when the picker has no upper level left to return to.
            super.onBackPressed();
        }
    }
}
