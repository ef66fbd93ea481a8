/*
 * Runs the entry screen of the merchant-opening flow. navigate() passes a system id and a member
 * id, which onCreate stores in shared Consts fields before two background requests run: one for
 * the count of merchants awaiting modification and one for operator info. The operator info
 * decides whether the toolbar search item shows, supplies the branch code, and supplies the
 * merchant type names handed to the next screens. All subscriptions share one CompositeDisposable
 * that is disposed in onDestroy, and an ACTION_OPEN_MERCHANT_SUCCESS local broadcast triggers a
 * new count request.
 */
package com.torderel.openmerchantsdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import io.reactivex.disposables.CompositeDisposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenMerchantBinding;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.FirstDataModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.PackageUtils;
import com.torderel.openmerchantsdk.util.TokenUtil;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class OpenMerchantActivity extends OpenMerchantBaseActivity {

    /**
     * Extra key shared by navigate() and saveUserInfo(), so both sides read and write the same
     * member id slot.
     */
    private static final String KEY_MEMBER_ID = "member_id";
    /**
     * Holds the modify count as text and starts at "0". requestData() compares against "0" to hide
     * or show tvModifyNum.
     */
    public ObservableField<String> mModifyNum = new ObservableField<>("0");
    ActivityOpenMerchantBinding mActivityOpenMerchantBinding;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private ImageButton mOpenMerchantIb;
    private OprInfoModel mOprInfoModel;
    private MerchantSDKRepository mMerchantSDKRepository;
    /**
     * Collects both request subscriptions so onDestroy can cancel them all with one dispose()
     * call.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Asks the CardBinHelper singleton to download "open_merchant_card.json", passing in the card
     * bin version it currently reports.
     */
    private void downloadCardbin() {
        CardBinHelper helper = CardBinHelper.getInstance();
        String version = helper.getCardBinVersion(mContext);
        helper.downloadCardbin(mContext, "open_merchant_card.json", version);
    }

    /**
     * The logger is set up only when Consts.DEVELOP is true, so Logger calls elsewhere rely on
     * this flag.
     */
    private void initLogger() {
        if (Consts.DEVELOP) {
            Logger.init();
        }
    }

    private void initToolbar() {
        mActivityOpenMerchantBinding.tb.toolbarTitle.setText(R.string.title_open_merchant);
        setSupportActionBar(mActivityOpenMerchantBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Puts the ids under "system_id" and KEY_MEMBER_ID. saveUserInfo() reads them back under the
     * same keys.
     */
    public static void navigate(Context context, String systemId, String memberId) {
        Intent intent = new Intent(context, OpenMerchantActivity.class);
        intent.putExtra("system_id", systemId);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        context.startActivity(intent);
    }

    /**
     * Logs the branch code and each merchant display name. It reads mOprInfoModel, so it is called
     * only after that field is assigned.
     */
    private void print(List<FirstDataModel> l) {
        Log.d("result", "机构号-->" + mOprInfoModel.brh);
        for (FirstDataModel item : l) {
            Log.d("result", "-->" + item.getName());
        }
    }

    /**
     * Work runs on the io scheduler and results come back on the main thread, so the view and
     * observable updates are safe to make there.
     */
    private void requestData() {
        mDisposable.add(mMerchantSDKRepository.getNeedModifyCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // "PN-0000" is the success code. With data 3 the count becomes "3", and with
                    // null data it falls back to "0".
                    if ("PN-0000".equals(response.returnCode)) {
                        mModifyNum.set(response.data != null ? response.data.toString() : "0");
                    } else {
                        // On failure the toast reads returnMsg followed by the code in brackets,
                        // for example "busy[PN-1]". mModifyNum keeps its previous value.
                        String msg = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                        displayToast(msg);
                    }
                    // This runs for success and failure alike: a count of "0" hides the badge and
                    // any other value shows it.
                    mActivityOpenMerchantBinding.tvModifyNum.setVisibility(
                            "0".equals(mModifyNum.get()) ? View.GONE : View.VISIBLE);
                }, e -> Logger.e(e.getMessage())));

        // The card bin download starts right after subscribing, without waiting for the count
        // response.
        downloadCardbin();
    }

    @SuppressLint("CheckResult")
    private void requestOprInfo() {
        mDisposable.add(mMerchantSDKRepository.getOprInfo(PackageUtils.getAppVersionName(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // With no data mOprInfoModel stays as it was. If no info has arrived yet, the
                    // search item stays hidden and openMerchant() only resets the detail model.
                    if (response.data == null) {
                        return;
                    }
                    mOprInfoModel = (OprInfoModel) response.data;
                    print(mOprInfoModel.mchtDisplay);
                    // Invalidating the menu makes onCreateOptionsMenu run again, so the search
                    // item's visibility follows the newly loaded system value.
                    supportInvalidateOptionsMenu();
                }, e -> {
                    displayToastByNetworkError();
                }));

    }

    private void saveUserInfo(Intent intent) {
        // A null intent closes the screen. Otherwise each id is checked on its own, and a missing
        // id clears its Consts field and finishes the activity.
        if (null == intent) {
            finish();
        } else {
            String systemId = intent.getStringExtra("system_id");
            String memberId = intent.getStringExtra(KEY_MEMBER_ID);

            // 检查数据是否为空
            if (CustomUtil.checkString(systemId)) {
                Consts.USER_SYSTEM_ID = systemId;

                // A failed token save finishes the activity, even though Consts.USER_SYSTEM_ID has
                // already been set.
                final boolean saveSuccess = TokenUtil.saveToken(systemId);
                if (!saveSuccess) {
                    finish();
                }
            } else {
                Consts.USER_SYSTEM_ID = null;
                finish();
            }

            if (CustomUtil.checkString(memberId)) {
                Consts.MEMBER_ID = memberId;
            } else {
                Consts.MEMBER_ID = null;
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finish() inside saveUserInfo() only schedules the close, so the setup below still runs
        // in every case.
        super.onCreate(savedInstanceState);
        saveUserInfo(getIntent());
        mMerchantSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mActivityOpenMerchantBinding = (ActivityOpenMerchantBinding) DataBindingUtil.setContentView(this, R.layout.activity_open_merchant);

        getWindow().setBackgroundDrawable(null);
        // Exposes this activity to the layout as its act variable. That includes the public
        // mModifyNum and the View-taking handlers.
        mActivityOpenMerchantBinding.setAct(this);
        mOpenMerchantIb = (ImageButton) findViewById(R.id.open_merchant_ib);
        // Starts from the detail model the application holds. openMerchant() later replaces it
        // with a fresh one.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        initLogger();
        initToolbar();
        requestData();
        requestOprInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        final MenuItem item = menu.getItem(0);
        // The search item shows only when system is present and is not "1.0", compared without
        // case.
        if (mOprInfoModel != null && !TextUtils.isEmpty(mOprInfoModel.system) && !"1.0".equalsIgnoreCase(mOprInfoModel.system)) {
            item.setVisible(true);
            item.setTitle(R.string.box_search);
        } else {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            requestData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.next) {
            // Sends the box-query URI request. On success, the "key.uri" value from the result
            // opens in the inner browser, with both flags set to true.
            final UriRequest request = UriRequest.create("torderel://openMerchant.boxquery",
                    OpenMerchantActivity.this);
            UriDispatcher.dispatchWithCallback(request, new UriCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        final String boxQueryUrl = result.getString("key.uri");
                        OpenMerchantInnerBrowserActivity.show(mContext,
                                boxQueryUrl,
                                true,
                                true);
                    } catch (JSONException e) {
                        // A result missing "key.uri" is only printed. A failed dispatch is
                        // ignored, so neither case shows anything to the user.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(BaseException e) {
                }
            });
            return true;
        }

        // Every item counts as handled, whatever its id.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Re-enables the open button that openMerchant() disables. Taps between the click and this
        // pause are ignored, which blocks double launches.
        mOpenMerchantIb.setEnabled(true);
    }

    // 待审核
    public void openCheckingMerchantList(View view) {
        MerchantTypeListActivity.navigateForChecking(mContext);
    }


    public void openCheckPassMerchantList(View view) {
        MerchantTypeListActivity.navigateForPass(mContext);
    }

    // 开通商户
    public void openMerchant(View view) {
        // Ignores taps while a previous launch is still in flight.
        if (!mOpenMerchantIb.isEnabled()) return;

        // Each open starts from a new model with source flags "1". The branch code is left empty
        // if operator info has not loaded.
        mMerchantDetailInfoModel = new MerchantDetailInfoModel();
        mMerchantDetailInfoModel.setBrh(mOprInfoModel != null ? mOprInfoModel.brh : "");
        mMerchantDetailInfoModel.setMerchantSource("1");
        mMerchantDetailInfoModel.setSource("1");
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
        if (mOprInfoModel != null && mOprInfoModel.mchtDisplay != null) {
            mOpenMerchantIb.setEnabled(false);
            // Copies display names into merchantTypeDatas by index, so that array needs at least
            // mchtDisplay.size() slots. With names A and B, slots 0 and 1 become "A" and "B", and
            // later slots keep their old values.
            for (int i = 0; i < mOprInfoModel.mchtDisplay.size(); i++) {
                mOprInfoModel.merchantTypeDatas[i] = mOprInfoModel.mchtDisplay.get(i).getName();
            }
            MerchantTypeChooseActivity.navigate(mContext, mOprInfoModel.merchantTypeDatas);
        }
    }


    // 未提交
    public void openNotCommitMerchantList(View view) {
        MerchantTypeListActivity.navigateForNotCommit(mContext);
    }

    // 待修改,待更改
    public void openWaitModifyMerchantList(View view) {
        // Falls back to an empty branch code while operator info is missing.
        MerchantTypeListActivity.navigateForWaitChange(mContext, mOprInfoModel != null ? mOprInfoModel.brh : "");
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Names the single local action this screen listens for. onLocalReceive() answers it by
        // calling requestData() again.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }
}
