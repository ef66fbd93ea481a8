/*
 * Lets the user choose a business region and submit it. Tapping the row opens ProvinceActivity for
 * a result. The returned province name and code are shown and written into a RegistModel. The next
 * button then sends the region code to MarketApi.queryRegionInfo. The button is disabled while the
 * query runs and enabled again on either error path. A successful reply just closes the screen.
 * The RegistModel comes from the launching intent or starts empty.
 */
package com.torderel.platform.liveneess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.activity.address.ProvinceActivity;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RegistModel;

import app.market.MarketApi;

import callback.ApiCallback;

public class NewBusinessAreaActivity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.rl_item)
    RelativeLayout mRlMyAccountInfo;
    @BindView(R.id.tv_business_area)
    TextView mBusinessAreaTv;

    @BindView(R.id.btn_next)
    Button mBtnNext;
    private RegistModel registModel;

    /**
     * Passed to ProvinceActivity as its page type; the request code below marks its result in
     * onActivityResult.
     */
    public static final int PAGE_TYPE_BUSINESS_AREA = 0x1B1;
    public static final int REQUEST_CODE_SELECT_BUSINESS_AREA = 0xAA99;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_business_area);
        // Binding must follow setContentView so the annotated fields are found in this layout, and
        // setListener relies on those fields.
        ButterKnife.bind(this);

        setTitle(getString(R.string.bussiness_area)); // 业务地区
        getExtras();
        setListener();
    }

    private void getExtras() {
        // If the intent carries no "regist_model", a new RegistModel is used so later
        // setRegionCode calls have a target.
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    private void setListener() {
        mRlMyAccountInfo.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK, such as a cancelled province pick, goes straight to the
        // superclass and leaves the current selection and button state unchanged.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_BUSINESS_AREA:
                applySelectedArea(data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_item: // 选择业务地区
                ProvinceActivity.showForResult(NewBusinessAreaActivity.this,
                        PAGE_TYPE_BUSINESS_AREA, REQUEST_CODE_SELECT_BUSINESS_AREA);
                break;

            case R.id.btn_next: // 下一步
                submitRegion();
                break;
        }
    }

    /**
     * 应用所选区域代码
     */
    private void applySelectedArea(Intent data) {
        // A missing result intent keeps the previous selection.
        if (data == null) {
            return;
        }
        DetailAreaModel selectedArea = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");

        // Only the province level of the returned area is used: its name is shown, and its name
        // and code are stored in the model.
        mBusinessAreaTv.setText(selectedArea.getProvName());
        registModel.setRegionCode(selectedArea.getProvCode());
        registModel.setRegionName(selectedArea.getProvName());

        // The next button is enabled once a region has been applied.
        mBtnNext.setEnabled(true);
    }

    private void submitRegion() {
        // Disabling first stops a second submit while the query is running; only the error
        // callbacks enable the button again.
        mBtnNext.setEnabled(false);
        MarketApi.getInstance().queryRegionInfo(registModel.getRegionCode(), new ApiCallback<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // A network error shows a fixed text, not the error's details.
                Toast.makeText(NewBusinessAreaActivity.this, "volleyError", Toast.LENGTH_SHORT).show();
                mBtnNext.setEnabled(true);
            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {
                Toast.makeText(NewBusinessAreaActivity.this, msg, Toast.LENGTH_SHORT).show();
                mBtnNext.setEnabled(true);
            }

            @Override
            public void onSuccess(String dataDesc) {
                // The returned dataDesc is not read, and the screen closes without setting a
                // result.
                finish();
            }
        });
    }


}
