/*
 * Hosts the service-opening step of merchant onboarding: a launch extra picks a cashbox or haoda
 * strategy, which handles data setup, saved state and other activity results. The merchant model
 * comes from the application object. It is read on start to show signature state, updated when the
 * signing page returns a key, and saved back to the application and to a cache keyed by the
 * merchant mobile on each pause. Preview runs a signature check (skipped for H_POS channels), then
 * a sensitive-word check on the short name, then a pre-entry request whose success opens the
 * preview screen.
 */
package com.torderel.openmerchantsdk.activity.productservice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity;
import com.torderel.openmerchantsdk.activity.productservice.strategy.CashboxProductServiceStrategyImpl;
import com.torderel.openmerchantsdk.activity.productservice.strategy.HaodaProductServiceStrategyImpl;
import com.torderel.openmerchantsdk.activity.productservice.strategy.IProductServiceStrategy;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.TokenUtil;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import app.util.StringUtils;

import logging.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

/**
 * 开通服务界面
 */
public class ProductServiceActivity extends OpenMerchantBaseActivity {

    /**
     * Extra key whose value chooses the strategy and the progress layout. Only
     * NAVIGATE_INDEX_CASHBOX is tested, so any other value, or none, gives the haoda path.
     */
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    private static final String NAVIGATE_INDEX_CASHBOX = "navigate_index_cashbox";
    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";

    /**
     * Request code whose result onActivityResult reads as a signature key instead of passing it to
     * the strategy.
     */
    private static final int REQUEST_CODE_SIGN = 10001;

    ActivityProductServiceBinding mBinding;


    /**
     * Taken from the application object and fetched again in several methods, so changes stored
     * there by other screens are seen; onPause writes it back.
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    private MerchantSDKRepository mRepository;


    /**
     * Holds both request subscriptions so that onDestroy can dispose them and their callbacks stop
     * reaching the activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Chosen in initData. Lifecycle and result calls are forwarded to it, so it must be set before
     * they arrive.
     */
    private IProductServiceStrategy mServiceStrategyImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the three init calls, which all write through it. initData
        // comes last because it creates the repository and strategy and hands the binding to the
        // strategy.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_service);
        mBinding.setAct(this);

        initToolbar();
        initView();
        initData();
    }


    private void checkIsShowSign() {
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String signPicture = mMerchantDetailInfoModel.getSignPicture();
        String channelKind = mMerchantDetailInfoModel.getChannelKind();
        // Channels in H_POS_CHANNELS do not sign, so both signature rows are hidden for them;
        // toPreview skips the signature check for the same channels.
        if (MerchantDetailInfoModel.H_POS_CHANNELS.contains(channelKind)) {
            mBinding.merchatSignOpen.setVisibility(View.GONE);
            mBinding.tvSign.setVisibility(View.GONE);
        } else {
            mBinding.merchatSignOpen.setVisibility(View.VISIBLE);
            mBinding.tvSign.setVisibility(View.VISIBLE);
        }
        // When there is no picture, both the picture and its source are reset to empty strings, so
        // no source is left without a picture.
        if (StringUtils.isEmpty(signPicture)) {
            mBinding.merchatSignOpen.setTvRightText("未签名");
            mMerchantDetailInfoModel.setSignPicture("");
            mMerchantDetailInfoModel.setSignPictureSource("");
        } else {
            mBinding.merchatSignOpen.setTvRightText("已签名");
        }
    }

    private void checkSensWord(String mchtSimpleName) {
        // Runs the sensitive-word request on the io scheduler and handles the reply on the main
        // thread, where showCheckSensWordResult may go on to toPreview(). A failed request only
        // shows the network error toast.
        Disposable disposable = mRepository.sensitive(mchtSimpleName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                       @Override
                       public void accept(ApiResponse<SensitiveModel> response) throws Exception {
                           showCheckSensWordResult(response);
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                displayToastByNetworkError();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * True when the model holds a non-empty signature picture, such as the key stored by
     * onActivityResult after signing.
     */
    private boolean checkSign() {
        String signPicture = mMerchantDetailInfoModel.getSignPicture();
        if (StringUtils.isEmpty(signPicture)) {
            return false;
        } else {
            return true;
        }

    }


    private void initData() {
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        // Same rule as initView: the cashbox flag selects the cashbox strategy, and anything else
        // selects the haoda one.
        String navigateIndexFlag = getIntent().getStringExtra(KEY_NAVIGATE_INDEX);
        if (NAVIGATE_INDEX_CASHBOX.equalsIgnoreCase(navigateIndexFlag)) {
            mServiceStrategyImpl = new CashboxProductServiceStrategyImpl();
        } else {
            mServiceStrategyImpl = new HaodaProductServiceStrategyImpl();
        }
        mServiceStrategyImpl.initData(mBinding, this);
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_product_service);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }


    private void initView() {
        // Both layouts are looked up, and only the one matching the launch flag is made visible;
        // the other keeps the visibility set in the layout.
        LinearLayout cashboxLayout = (LinearLayout) findViewById(R.id.open_progress_layout);
        LinearLayout haodaLayout = (LinearLayout) findViewById(R.id.open_business_progress_layout);
        String navigateIndexFlag = getIntent().getStringExtra(KEY_NAVIGATE_INDEX);
        if (NAVIGATE_INDEX_CASHBOX.equalsIgnoreCase(navigateIndexFlag)) {
            cashboxLayout.setVisibility(View.VISIBLE);
        } else {
            haodaLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 进入开通服务说明页面
     */
    public static void navigateByCashbox(Context context) {
        // Starts the screen with the cashbox flag, which selects the cashbox layout and strategy.
        Intent intent = new Intent(context, ProductServiceActivity.class);
        intent.putExtra(ProductServiceActivity.KEY_NAVIGATE_INDEX, ProductServiceActivity.NAVIGATE_INDEX_CASHBOX);
        context.startActivity(intent);
    }

    /**
     * 进入开通服务说明页面
     */
    public static void navigateByHaoda(Context context) {
        // Starts the screen with the haoda flag; the haoda layout and strategy would also be used
        // with no flag at all.
        Intent intent = new Intent(context, ProductServiceActivity.class);
        intent.putExtra(ProductServiceActivity.KEY_NAVIGATE_INDEX, ProductServiceActivity.NAVIGATE_INDEX_HAODA);
        context.startActivity(intent);
    }


    /**
     * 敏感词请求结果
     *
     * @param response item:1-敏感性，不允许使用此简称，简称没有任何变化，0-可以使用此简称
     */
    private void showCheckSensWordResult(ApiResponse<SensitiveModel> response) {
        // Only "PN-0000" counts as success. Other codes show the message followed by the code in
        // brackets, as in "message[code]".
        if ("PN-0000".equalsIgnoreCase(response.returnCode)) {
            SensitiveModel data = response.data;
            // A successful reply without data does nothing.
            if (data != null) {
                if ("1".equalsIgnoreCase(data.getStatus())) {
                    displayToast(R.string.open_merchant_error_simple_name_sensitive_word);
                } else {
                    toPreview();
                }
            }
        } else {
            displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sign result with a non-empty toNativeSignKey stores the key as the signature picture
        // with source "2" and is not forwarded to the strategy. An empty key also returns without
        // forwarding. Results with no data go to the strategy, even for this request code.
        if (requestCode == REQUEST_CODE_SIGN && data != null) {
            String key = data.getStringExtra("toNativeSignKey");
            if(StringUtils.isEmpty(key)){
                return;
            }
            // The model is fetched fresh and written back to the application so that the shared
            // model carries the new signature.
            mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
            mMerchantDetailInfoModel.setSignPictureSource("2");
            mMerchantDetailInfoModel.setSignPicture(key);
            ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
            return;
        }
        mServiceStrategyImpl.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // Finishes this screen when the onboarding-success broadcast arrives; the same action
        // string is listed in registerLocalReceiverAction.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-read on each start so the signature row reflects a signature captured while this
        // screen was hidden.
        checkIsShowSign();

    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves on every pause, keyed by the merchant mobile, and also pushes the model to the
        // application so other screens read the same values.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, ProductServiceActivity.this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }


    @Override
    protected void onDestroy() {
        // Disposing pending requests here keeps their callbacks from showing toasts or navigating
        // from a destroyed activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Strategy state is saved after the base call and restored the same way in
        // onRestoreInstanceState.
        mServiceStrategyImpl.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mServiceStrategyImpl.onRestoreInstanceState(savedInstanceState);
    }

    public void toPreview(View view) {
        // H_POS channels go straight to the sensitive-word check. Others must be signed first, or
        // a toast stops the flow.
        if (MerchantDetailInfoModel.H_POS_CHANNELS.contains(mMerchantDetailInfoModel.getChannelKind())) {
            checkSensWord(mMerchantDetailInfoModel.getMchtSimpleName());
        } else {
            if (checkSign()) {
                checkSensWord(mMerchantDetailInfoModel.getMchtSimpleName());
            } else {
                displayToast(R.string.merchat_unsign);
            }

        }
    }

    public void toUnLinePayProtocol(View view) {
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String signPicture = mMerchantDetailInfoModel.getSignPicture();
        // Once a signature exists, the signing page is not opened again.
        if (!StringUtils.isEmpty(signPicture)) {
            return;
        }
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String channelKind = mMerchantDetailInfoModel.getChannelKind();
        String url = "";
        try {
            // The token is URL-encoded so its characters survive as the sign query value. If
            // encoding failed, url would stay empty and that empty value would still be
            // dispatched.
            url = Consts.API_HOST_SIGN_H5 +
                    "/sign/index.html?channelKind=" +
                    channelKind + "&systype=hqk&sign=" +
                    URLEncoder
                            .encode(TokenUtil.getToken(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Opens the signing page through the inner web view route, with the built URL as its url
        // parameter.
        UriRequest request = UriRequest.create("torderel://openMerchant.innerwebview", this);
        request.appendQueryParameter2("url", url);
        UriDispatcher.dispatch(request);
    }

    public void toPreview() {
        // The strategy's checkPosRate runs before the model is sent to beforeEnterMcht.
        mServiceStrategyImpl.checkPosRate();
        AppLogger.log("预览 toCommit");
        Disposable disposable = mRepository.beforeEnterMcht(mMerchantDetailInfoModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<String>>() {
                       @Override
                       public void accept(ApiResponse<String> response) throws Exception {
                           // Only "PN-0000" opens the preview screen; otherwise data carries a
                           // conflict type.
                           if ("PN-0000".equalsIgnoreCase(response.returnCode)) {
                               MerchantInfoPreviewActivity.navigate(mContext);
                               return;
                           }
                           // Type "1" or "3" shows the ID-card duplicate toast, and "2" shows the
                           // merchant-name duplicate toast. Any other non-empty value shows the
                           // generic error plus the value, and an empty one shows the returned
                           // message with its code.
                           String type = response.data;
                           if (TextUtils.isEmpty(type)) {
                               displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
                           } else if ("1".equalsIgnoreCase(type)) {
                               OpenMerchantAlerUtil.showToast(mContext, R.string.id_card_repeat);
                           } else if ("2".equalsIgnoreCase(type)) {
                               OpenMerchantAlerUtil.showToast(mContext, R.string.merchant_name_repeat);
                           } else if ("3".equalsIgnoreCase(type)) {
                               OpenMerchantAlerUtil.showToast(mContext, R.string.id_card_repeat);
                           } else {
                               OpenMerchantAlerUtil.showToast(mContext, getString(R.string.other_error) + response.data);
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A network failure only shows a toast; the user stays on this
                                // screen and can tap preview again.
                                displayToastByNetworkError();
                            }
                        });
        mCompositeDisposable.add(disposable);

    }

}
