package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;

/**
 * Calls the product service detail screen forwards to its strategy (POS or Haoda). initView runs
 * before initData, which sets up the state the other calls use.
 */
public interface IOpenStrategy {

    void initData(int level, boolean isEditState);

    void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onChangeEditClick();

    void onOpenClick();

    void onPause();

    void onRateClick();

    void showInputSnDialog(View dialogLayout, WindowManager windowManager);

    void showScanCode(String message);
}
