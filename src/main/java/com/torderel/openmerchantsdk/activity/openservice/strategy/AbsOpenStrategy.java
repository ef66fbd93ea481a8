/*
 * Shared base for the strategies behind the product-service detail screen, holding the binding,
 * activity, serial-number adapter and the merchant model taken from the application. initView must
 * run before initData, which uses them to build the list, create the repository, apply edit state
 * and request the pay list. Requests run on the io scheduler and deliver on the main thread, then
 * pass data to abstract show methods or toast the server message and code. Serials from the input
 * dialog are checked remotely and accepted ones join the adapter.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.SnAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ClearEditText;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class AbsOpenStrategy implements IOpenStrategy, IHandleMessage {

    /**
     * This is the delay in milliseconds between showing the input dialog and requesting the soft
     * keyboard for its field.
     */
    private static final int DELAY_TIME_SHOW_SOFT_KEYBOARD = 600;

    /**
     * These are the check types sent with a serial check. Only the second one triggers the
     * scan-only prefix rule in requestCheckSn.
     */
    protected static final String SN_REQUEST_TYPE_POS = "0";
    protected static final String SN_REQUEST_TYPE_HAODA = "1";

    /**
     * The repository is set in initData, and every request method here uses it.
     */
    private MerchantSDKRepository mMerchantSDKRepository;

    Activity mActivity;
    int mRateChoosePos;
    SnAdapter mSnAdapter;
    /**
     * Holds the rate list from the last rate response that carried data, replaced each time.
     */
    List<PayRateBySnModel> mSnModelList;

    /**
     * B1或B2类商户
     */
    int mLevel;


    protected ActivityOpenProductServiceDetailBinding mBinding;
    /**
     * This is the shared merchant model read from the application in initData. onPause writes it
     * to the cache and back to the application.
     */
    protected MerchantDetailInfoModel mDetailInfoModel;

    /**
     * Edit mode is toggled by onChangeEditClick and always starts false, whatever isEditState is
     * passed to initData.
     */
    private boolean mIsEditState;

    /**
     * Collects the subscription of every request made by this class.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The handler is created at the end of initData, so showInputSnDialog depends on initData
     * having run.
     */
    private WeakHandler<AbsOpenStrategy> mWeakHandler;

    /**
     * This intent is returned as the activity result by onOpenClick.
     */
    Intent intent = new Intent();

    @Override
    public void initData(int level, boolean isEditState) {
        mLevel = level;
        // The model is fetched before the adapter and requests are set up, because
        // initViewByEditState and requestPayList both read its channel kind.
        mDetailInfoModel = ((IGetOpenMerchantSdkApplication) mActivity.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mBinding.snRv.setLayoutManager(layoutManager);
        mBinding.snRv.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        mSnAdapter = new SnAdapter(new ArrayList<CheckSnModel>());
        mBinding.snRv.setAdapter(mSnAdapter);

        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mMerchantSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        // This call must come after the adapter is created, since initViewByEditState may call
        // updateBigPos on it.
        initViewByEditState(isEditState);
        requestPayList(mDetailInfoModel.getChannelKind());

        mWeakHandler = new WeakHandler<>(this);
    }

    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        mBinding = binding;
        mActivity = activity;
    }

    /**
     * @param isEditState 是否可编辑
     */
    protected void initViewByEditState(boolean isEditState) {
        // Controls are hidden only when the screen is not editable; a true value leaves them as
        // the layout defines them.
        if (!isEditState) {
            mBinding.teiAddSn.setImgVisible(View.GONE);
            mBinding.editTv.setVisibility(View.GONE);
            mBinding.openBt.setVisibility(View.GONE);
        }

        // For this one channel kind code, the adapter's big-POS flag is switched on.
        if ("002121".equals(mDetailInfoModel.getChannelKind())) {
            mSnAdapter.updateBigPos(true);
        }
    }

    @Override
    public void onChangeEditClick() {
        // The label reads finish while editing and edit otherwise, and the adapter shows delete
        // icons only in edit mode.
        mIsEditState = !mIsEditState;
        if (mIsEditState) {
            mBinding.editTv.setText(R.string.finish);
        } else {
            mBinding.editTv.setText(R.string.edit);
        }
        mSnAdapter.updateEditState(mIsEditState);
    }

    @Override
    public void onOpenClick() {
        // Returns OK with the shared intent and closes the screen.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void onPause() {
        // The merchant mobile number is passed along with the model when saving to the cache.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mDetailInfoModel.getMchtMobile(), mDetailInfoModel, mActivity);
        ((IGetOpenMerchantSdkApplication) mActivity.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mDetailInfoModel);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    protected void requestCheckSn(String sn, String checkType, String channelKind, boolean isScan) {
        // A null or empty serial returns without a request or a message.
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        // The prefix rule applies only to the second check type and only to typed input; the same
        // prefix arriving from a scan passes through.
        if (SN_REQUEST_TYPE_HAODA.equalsIgnoreCase(checkType)) {
            // 0199开头的码不支持手动输入，只能扫码
            if (!isScan) {
                if (sn.startsWith("0199")) {
                    ToastUtils.toastShort(mActivity, mActivity.getString(R.string.open_merchant_haoda_code_only_support_scan));
                    return;
                }
            }
        }
        String level;
        // A level of 1 maps to "B1". Any other value, including 0 before initData runs, maps to
        // "B2".
        if (mLevel == 1) {
            level = "B1";
        } else {
            level = "B2";
        }
        Disposable disposable = mMerchantSDKRepository.checkSn(sn, checkType, channelKind, level)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<CheckSnModel>>() {
                    @Override
                    public void accept(ApiResponse<CheckSnModel> checkSnModelApiResponse) throws Exception {
                        // Both accepted and refused responses arrive here, and showCheckSnData
                        // decides between them by payload and return code.
                        showCheckSnData(checkSnModelApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport failure shows a generic network toast and leaves the adapter
                        // unchanged.
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void requestPayList(String channelKind) {
        Disposable disposable = mMerchantSDKRepository.payList(channelKind)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayListModel>> listApiResponse) throws Exception {
                        showPayListResult(listApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    void requestPayRateBySn(int payCycleType) {
        String channelKind = mDetailInfoModel.getChannelKind();
        Disposable disposable = mMerchantSDKRepository.getPayRateBySn(payCycleType, channelKind)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayRateBySnModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayRateBySnModel>> listApiResponse) throws Exception {
                        showPayRateBySn(listApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void showPayListResult(ApiResponse<List<PayListModel>> listApiResponse) {
        // A null payload is treated as a refusal, and the message and code are toasted.
        if (listApiResponse.data == null) {
            // For example, returnMsg "fail" with returnCode "E01" gives the toast text
            // "fail[E01]".
            String tips = String.format(Locale.CHINA, "%s[%s]", listApiResponse.returnMsg, listApiResponse.returnCode);
            ToastUtils.toastShort(mActivity, tips);
        } else {
            showPayListResult(listApiResponse.data);
        }
    }

    private void showPayRateBySn(ApiResponse<List<PayRateBySnModel>> listApiResponse) {
        if (listApiResponse.data == null) {
            String tips = String.format(Locale.CHINA, "%s[%s]", listApiResponse.returnMsg, listApiResponse.returnCode);
            ToastUtils.toastShort(mActivity, tips);
        } else {
            // The list is stored for subclasses and then passed to their display method.
            mSnModelList = listApiResponse.data;
            showPayRateBySn(mSnModelList);
        }

        // This runs after both payload and refusal responses, so cached serials appear even
        // without a rate list. Network errors take the throwable consumer instead and skip it.
        showSnCache();
    }

    private void showCheckSnData(ApiResponse<CheckSnModel> checkSnModelApiResponse) {
        // A response is accepted only when data is present and the return code equals "PN-0000"
        // ignoring case. Otherwise the message-and-code toast is shown, even if data exists.
        if (checkSnModelApiResponse.data != null && "PN-0000".equalsIgnoreCase(checkSnModelApiResponse.returnCode)) {
            showCheckSnData(checkSnModelApiResponse.data);
        } else {
            String tips = String.format(Locale.CHINA, "%s[%s]", checkSnModelApiResponse.returnMsg, checkSnModelApiResponse.returnCode);
            ToastUtils.toastShort(mActivity, tips);
        }
    }

    private void showCheckSnData(CheckSnModel checkSnModel) {
        // Entries already in the list with the same type and serial are dropped by the adapter.
        mSnAdapter.addSnModel(checkSnModel);
    }

    @Override
    public void showInputSnDialog(View dialogLayout, WindowManager windowManager) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.open_merchant_fragment_dialog_input_sn, null);

        final Dialog dialog = new Dialog(mActivity, R.style.custom_dialog);
        dialog.setContentView(view);

        final ClearEditText snEt = view.findViewById(R.id.et_sn);
        Button okBtn = view.findViewById(R.id.btn_ok);

        // The field is prefilled only when the add-serial item's text is numeric, so placeholder
        // text such as the empty-scan message is not copied in.
        if (CustomUtil.isNumeric(mBinding.teiAddSn.getTvContentText())) {
            snEt.setText(mBinding.teiAddSn.getTvContentText());
        } else {
            snEt.setText("");
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sn = snEt.getText().toString().trim();
                CustomUtil.hideSoftKeyBoard(snEt);
                dialog.dismiss();

                // The channel kind is sent empty for typed serials, and isScan false applies the
                // scan-only prefix rule.
                String checkSnType = getCheckSnRequestType();
                requestCheckSn(sn, checkSnType, "", false);
            }
        });

        Window window = dialog.getWindow();
        // The dialog is sized and shown only when it has a window: full display width, placed at
        // the bottom start edge.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            lp.width = windowManager.getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            // 触摸外部不能关闭Dialog
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The delay lets the dialog finish appearing before the keyboard is requested for the
            // field.
            mWeakHandler.postRunnableDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomUtil.showSoftKeyBoard(snEt);
                }
            }, DELAY_TIME_SHOW_SOFT_KEYBOARD);
        }
    }

    @Override
    public void showScanCode(String message) {
        // 扫描结果为空时提示
        if (TextUtils.isEmpty(message)) {
            // Only an empty result is handled here; a non-empty message leaves the field unchanged
            // at this level.
            mBinding.teiAddSn.setTvContentText("数据为空");
        }
    }

    /**
     * Called only with the non-null pay list payload.
     */
    abstract void showPayListResult(List<PayListModel> payListModelList);

    /**
     * Called with the rate list after it has been stored in mSnModelList.
     */
    abstract void showPayRateBySn(List<PayRateBySnModel> payRateBySnModelList);

    /**
     * Supplies the check type used for serials typed in the input dialog.
     */
    abstract String getCheckSnRequestType();

    /**
     * Called after every rate response, whether or not it carried data.
     */
    abstract void showSnCache();
}
