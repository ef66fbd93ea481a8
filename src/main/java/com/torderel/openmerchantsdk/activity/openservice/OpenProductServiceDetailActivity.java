/*
 * Hosts the product-opening screen and hands almost all of its behaviour to an IOpenStrategy
 * chosen from the launch intent: the POS strategy, or the Haoda one by default. Callers start it
 * through one of the two static navigate methods. Each one packs a navigate index, a level and an
 * edit flag into the intent. onCreate reads these values, picks the strategy, sets up the toolbar
 * and lets the strategy set up its views before it passes the data on. The View-taking public
 * handlers, the activity results and onPause are all forwarded to the same strategy. The rate
 * handler and the serial-number input handler do nothing when editing is disabled. The scan
 * handler sends a URI request and gives the returned code to the strategy.
 */
package com.torderel.openmerchantsdk.activity.openservice;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.strategy.HaodaOpenStrategyImpl;
import com.torderel.openmerchantsdk.activity.openservice.strategy.IOpenStrategy;
import com.torderel.openmerchantsdk.activity.openservice.strategy.PosOpenStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品开通主界面，
 *
 * 提供两个启动方法
 *
 * <ul> 启动Activity
 *   <li> navigateForResultByHaoda
 *   <li> navigateForResultByPos
 * </ul>
 */
public class OpenProductServiceDetailActivity extends OpenMerchantBaseActivity {

    private ActivityOpenProductServiceDetailBinding mBinding;

    private IOpenStrategy mOpenStrategy;

    private static final String KEY_NAVIGATE_INDEX = "navigate_index";

    private static final String KEY_LEVEL = "level";

    private static final String KEY_ENABLE_EDIT = "enable_edit";

    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";

    private static final String NAVIGATE_INDEX_POS = "navigate_index_pos";

    public static int waitCount = 0;

    /**
     * Comes from the launch intent and defaults to true. It gates only onRateClick and
     * showInputSnDialog, not onOpenClick or onScanCodeClick.
     */
    private boolean mIsEnableEdit;

    /**
     * Needs mOpenStrategy to be set, so it is only valid after onCreate has chosen the strategy.
     */
    private void initData(int level, boolean isEnableEdit) {
        this.mOpenStrategy.initData(level, isEnableEdit);
    }

    private void initView() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        // The strategy gets both the binding and this activity, so it fills in the layout's views
        // itself.
        mOpenStrategy.initView(mBinding, this);
    }

    /**
     * The caller's own onActivityResult receives the request code. The level and the edit flag
     * reach the strategy through onCreate.
     */
    public static void navigateForResultByHaoda(Activity context, int request, int level, boolean isEnableEdit) {
        Intent intent = new Intent(context, OpenProductServiceDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_HAODA);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEnableEdit);
        context.startActivityForResult(intent, request);
    }

    public static void navigateForResultByPos(Activity context, int request, int level, boolean isEnableEdit) {
        Intent intent = new Intent(context, OpenProductServiceDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_POS);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEnableEdit);
        context.startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super, whatever its request code, so the strategy has to
        // filter results from the screens it launches.
        mOpenStrategy.onActivityResult(requestCode, resultCode, data);
    }

    public void onChangeEditClick(View view) {
        mOpenStrategy.onChangeEditClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_product_service_detail);
        mBinding.setAct(this);

        Intent intent = getIntent();
        String navigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        // Without the extras, the level defaults to 1 and editing defaults to enabled.
        int level = intent.getIntExtra(KEY_LEVEL, 1);
        mIsEnableEdit = intent.getBooleanExtra(KEY_ENABLE_EDIT, true);

        // Calling equalsIgnoreCase on the constant handles a null index. Any value other than the
        // POS index, including a launch that did not use the static helpers, selects the Haoda
        // strategy.
        if (NAVIGATE_INDEX_POS.equalsIgnoreCase(navigateIndex)) {
            mOpenStrategy = new PosOpenStrategyImpl();
        } else {
            mOpenStrategy = new HaodaOpenStrategyImpl();
        }
        initView();
        initData(level, mIsEnableEdit);
    }

    public void onOpenClick(View view) {
        mOpenStrategy.onOpenClick();
    }

    @Override
    protected void onPause() {
        // The strategy is paused before the base class's onPause runs.
        mOpenStrategy.onPause();
        super.onPause();
    }

    public void onRateClick(View view) {
        if (mIsEnableEdit) {
            mOpenStrategy.onRateClick();
        }
    }

    public void onScanCodeClick(View view) {
        UriRequest request = UriRequest.create("torderel://openMerchant.zxing", this);
        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onFailed(BaseException exception) {
                // Shows the exception's own message when it has one, and otherwise falls back to
                // the generic request-failed string.
                if (exception != null && exception.getMessage() != null) {
                    displayToast(exception.getMessage());
                } else {
                    displayToast(R.string.open_merchant_request_data_failed);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // getString throws JSONException when "code" is absent. In that case the
                    // failure toast is shown and the strategy is never called.
                    String code = data.getString("code");
                    mOpenStrategy.showScanCode(code);
                } catch (JSONException e) {
                    displayToast(R.string.open_merchant_request_data_failed);
                }
            }
        });
    }

    public void showInputSnDialog(View view) {
        if (mIsEnableEdit) {
            WindowManager windowManager = getWindowManager();
            // Passes the tapped view and the window manager through to the strategy, which handles
            // the input dialog.
            mOpenStrategy.showInputSnDialog(view, windowManager);
        }
    }
}
