/*
 * Hooks for a product service screen strategy: initData binds views and starts loading, and the
 * other methods take the result callback, the saved-state callbacks and a POS rate check.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;

public interface IProductServiceStrategy {

    void checkPosRate();

    void initData(ActivityProductServiceBinding binding, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);
}
