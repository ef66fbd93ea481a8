/*
 * Drives the merchant-type step of opening a merchant. The user picks a row, which opens
 * MerchantTypeChoose2Activity for a result, and enters a mobile number and verification code. The
 * mobile and code fields and mMerchantTypeSubject feed a combineLatest that turns btnNext on or
 * off. The next action checks the account status first and then the verification code, and only
 * then moves to the person-info or business-info screen. The chosen type, channel, name and style
 * live in fields set by onActivityResult, and saveMerchantDetailInfoModel copies them into the
 * application's shared MerchantDetailInfoModel.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.adapter.MerchantTypeAdapter2;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantTypeChooseBinding;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.AccStatusModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.EditTextMonitor;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel;

import io.reactivex.observers.DisposableObserver;

import java.util.Locale;

public class MerchantTypeChooseActivity extends OpenMerchantBaseActivity {
    ImageView mIvResult;
    MerchantTypeAdapter2 adapter2;
    /**
     * Labels taken from the launching intent. Only the two labels compared in initView make a row
     * visible. This must be non-null by the time initView runs, because its length is read there.
     */
    String[] merchantTypeDatas;
    Button mBtnSelectAgain;
    RelativeLayout mLlPersonal;
    RelativeLayout mLlEnterPrise;
    RelativeLayout mLlResult;
    TextView mTvPersonal;
    TextView mTvEnterPrise;
    TextView mTvResult;
    TextView mTvResultDetail;
    private ActivityMerchantTypeChooseBinding mBinding;
    private MerchantDetailInfoModel mDetailInfoModel;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Third input of the combineLatest in setCombineLatest. It receives true once a type has been
     * chosen and false after "select again". combineLatest emits nothing until all three inputs
     * have emitted at least once.
     */
    private Subject<Boolean> mMerchantTypeSubject;
    private MerchantTypeChooseViewModel mViewModel;
    private MerchantSDKRepository mRepository;
    private static final String EXTRA_DISPLAY_MCHT = "display_haoda";

    private String mMobile;

    /**
     * Both rows launch the second screen with this same code, so userChoose is what tells the two
     * results apart.
     */
    private static final int REQUEST_CODE = 10000;
    private String mChannelKind;
    private String mSelectName;
    private String mMerchantType;
    private String mSelectStyle;
    /**
     * Set to -1 until a row is tapped, then 0 for mLlPersonal or 1 for mLlEnterPrise.
     * onActivityResult treats any value other than 0 as the enterprise row.
     */
    private int userChoose = -1;


    /**
     * @param displayMcht 可显示的商户类型
     */
    public static void navigate(Context context, String[] displayMcht) {
        // The array goes in as a String[] extra. initData reads it back with getStringArrayExtra
        // under the same key.
        Intent intent = new Intent(context, MerchantTypeChooseActivity.class);
        intent.putExtra(EXTRA_DISPLAY_MCHT, displayMcht);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_type_choose);
        getWindow().setBackgroundDrawable(null);
        // Order matters here. initViewModel binds the activity and view model first. initData must
        // run before initView, because initView loops over merchantTypeDatas, which initData
        // fills.
        initViewModel();
        initToolbar();
        initData();
        initView();
    }

    private void initData() {
        IGetOpenMerchantSdkApplication getOpenMerchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        // The same model instance is written later by saveMerchantDetailInfoModel, so values set
        // on this screen stay in the object the application holds.
        mDetailInfoModel = getOpenMerchantSdkApplication.getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // This creates mMerchantTypeSubject, so it has to run before any row result or "select
        // again" pushes a value into that subject.
        setCombineLatest();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
        String[] displayMchts = getIntent().getStringArrayExtra(EXTRA_DISPLAY_MCHT);
        merchantTypeDatas = displayMchts;
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_merchant_type_choose);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initView() {
        ImageView openMerchantBack = (ImageView) findViewById(R.id.open_merchant_back);
        TextView openMerchantNext = (TextView) findViewById(R.id.open_merchant_title_right_text);
        mLlPersonal = (RelativeLayout) findViewById(R.id.ll_personal);
        mLlEnterPrise = (RelativeLayout) findViewById(R.id.ll_enterprise);
        mTvPersonal = (TextView) findViewById(R.id.merchant_type_tv_personal);
        mTvEnterPrise = (TextView) findViewById(R.id.merchant_type_tv_enterprise);
        mLlResult = (RelativeLayout) findViewById(R.id.merchant_type_ll_public_view);
        mBtnSelectAgain = (Button) findViewById(R.id.merchant_type_btn_select_again);
        mTvResult = (TextView) findViewById(R.id.merchant_type_tv_public_view);
        mTvResultDetail = (TextView) findViewById(R.id.merchant_type_tv_detail);
        mIvResult = (ImageView) findViewById(R.id.merchant_type_iv_public_view);


        openMerchantBack.setOnClickListener(v -> {
            finish();
        });

        // Title-bar action. It checks that the trimmed code is non-empty, then that both type and
        // channel are set, and only then saves and starts the account check. Unlike next(), it
        // leaves btnNext enabled.
        openMerchantNext.setOnClickListener(v -> {
                    if (android.text.TextUtils.isEmpty(mBinding.tetcMerchantVerifyCode.getText().trim())) {
                        displayToast(R.string.verify_code_is_empty);
                    } else if (mMerchantType != null && mChannelKind != null) {
                        saveMerchantDetailInfoModel();
                        checkMobile(mMobile);
                    } else {
                        displayToast(R.string.choose_merchant_type);
                    }

                }
        );

        mLlPersonal.setOnClickListener(v -> {
            // The row is recorded before launching, so onActivityResult can style the result and
            // set mMerchantType to match it.
            userChoose = 0;
            Intent intent = new Intent(MerchantTypeChooseActivity.this, MerchantTypeChoose2Activity.class);
            intent.putExtra("merchant_type", "小微商户");
            startActivityForResult(intent, REQUEST_CODE);
        });

        mLlEnterPrise.setOnClickListener(v -> {
                    userChoose = 1;
                    Intent intent = new Intent(MerchantTypeChooseActivity.this, MerchantTypeChoose2Activity.class);
                    intent.putExtra("merchant_type", "企业商户");
                    startActivityForResult(intent, REQUEST_CODE);
                }
        );

        mTvResultDetail.setOnClickListener(v -> {
            // Builds the detail page URL from the chosen style and name, with every space removed.
            // For example, style "2" and name "Foo Bar" give "...index.html?style=2&t=FooBar". It
            // relies on a result having already filled mSelectStyle and mSelectName.
            String url = Consts.API_HOST_H5 + "/datum-list/index.html?style=" + mSelectStyle + "&t=" + mSelectName.replace(" ", "");
            OpenMerchantInnerBrowserActivity.show(mContext, url, true, true);
        });

        // Type and channel are reset to null, and the allowed rows are shown again.
        mBtnSelectAgain.setOnClickListener(v -> {
            mLlResult.setVisibility(View.GONE);
            mBtnSelectAgain.setVisibility(View.GONE);
            showAllowedRows();
            mChannelKind=null;
            mMerchantType=null;
            mMerchantTypeSubject.onNext(false);
        });

        // Only sets rows visible and never hides one, so a row starts in whatever visibility the
        // layout gives it.
        for (int i = 0; i < merchantTypeDatas.length; i++) {
            if ("小微商户".equals(merchantTypeDatas[i])) {
                mLlPersonal.setVisibility(View.VISIBLE);
            } else if ("企业商户".equals(merchantTypeDatas[i])) {
                mLlEnterPrise.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies the same label matching as initView. Callers that need rows hidden, such as
     * onActivityResult, hide them themselves.
     */
    private void showAllowedRows() {
        for (String type : merchantTypeDatas) {
            if ("小微商户".equals(type)) {
                mLlPersonal.setVisibility(View.VISIBLE);
            } else if ("企业商户".equals(type)) {
                mLlEnterPrise.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViewModel() {
        mViewModel = new MerchantTypeChooseViewModel(this);
        Resources resources = getResources();
        // Starting state of the view model: the request-code text and colour, and all three check
        // drawables set to the not-chosen icon.
        mViewModel.getVerifyCode.set(resources.getString(R.string.get_verify_code));
        mViewModel.verifyCodeColor.set(resources.getColorStateList(R.color.orange_custom));
        mViewModel.checkHaodaDrawable.set(resources.getDrawable(R.drawable.icn_not_choose));
        mViewModel.checkCashboxDrawable.set(resources.getDrawable(R.drawable.icn_not_choose));
        mViewModel.checkBigPosDrawable.set(resources.getDrawable(R.drawable.icn_not_choose));
        mBinding.setAct(this);
        mBinding.setViewmodel(mViewModel);
    }


    public void getVerifyCode(View view) {
        //请求验证码
        mMobile = mBinding.tetcMerchantTel.getText();
        if (CustomUtil.checkMobile(mMobile)) {
            getVerifyCodeFromHttp(mMobile);
        } else {
            displayToast(R.string.error_mobile_num);
        }
    }

    private void getVerifyCodeFromHttp(String mobile) {
        // Called with 60 * 1000 = 60000 before the request is sent, so it runs whether or not the
        // request succeeds.
        mViewModel.enableReget(60 * 1000);
        Disposable disposable = mRepository.sendVerifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        apiResponse -> {
                            // Success needs code "PN-0000" and data equal to true. Null or false
                            // data shows the failure toast. Any other code shows "message[code]",
                            // for example "Busy[PN-1001]".
                            if ("PN-0000".equals(apiResponse.returnCode)) {
                                Boolean requestResult = apiResponse.data;
                                if (requestResult != null && requestResult) {
                                    displayToast(R.string.verify_code_send_success);
                                } else {
                                    displayToast(R.string.open_merchant_request_verify_code_failed);
                                }
                            } else {
                                String toastMessage = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                                displayToast(toastMessage);
                            }
                        },
                        throwable -> {
                            displayToastByNetworkError();
                        });
        // Kept so that onDestroy disposes any request still pending.
        mCompositeDisposable.add(disposable);
    }

    /**
     * The button is disabled before the chain starts so it cannot be tapped twice. checkMobile and
     * checkVerifyCode turn it back on in each of their failure paths.
     */
    public void next(View view) {
        saveMerchantDetailInfoModel();
        mBinding.btnNext.setEnabled(false);
        checkMobile(mMobile);
    }

    private void checkMobile(String mobile) {
        // Queries the account status for the mobile and the chosen channel kind. Only the return
        // code is checked; the AccStatusModel data is not read. Note that this comparison ignores
        // case, while the others in this file are case-sensitive.
        Disposable disposable = mRepository.accStatus(mobile, mChannelKind).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AccStatusModel>>() {
                    @Override
                    public void accept(ApiResponse<AccStatusModel> response) throws Exception {
                        if ("PN-0000".equalsIgnoreCase(response.returnCode)) {
                            checkVerifyCode();
                        } else {
                            String toastMessage = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);

                            displayToast(toastMessage);
                            mBinding.btnNext.setEnabled(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                        mBinding.btnNext.setEnabled(true);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void checkVerifyCode() {
        // Reads both fields straight from the binding, not from mMobile, so the number checked is
        // whatever the field holds now.
        Disposable disposable = mRepository.checkVerifyCode(mBinding.tetcMerchantTel.getText(), mBinding.tetcMerchantVerifyCode.getText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                            // Both non-null data and "PN-0000" are required. Data of false means a
                            // wrong code; any other response shows "message[code]". Every branch
                            // except navigation turns btnNext back on.
                            if (apiResponse.data != null && "PN-0000".equals(apiResponse.returnCode)) {
                                if (apiResponse.data) {
                                    navigateToNextPage();
                                } else {
                                    displayToast(R.string.error_verify_code);
                                    mBinding.btnNext.setEnabled(true);
                                }
                            } else {
                                mBinding.btnNext.setEnabled(true);
                                String toastMessage = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                                displayToast(toastMessage);
                            }
                        },
                        throwable -> {
                            displayToastByNetworkError();
                            mBinding.btnNext.setEnabled(true);
                        });
        mCompositeDisposable.add(disposable);
    }

    private void navigateToNextPage() {
        // Saves again just before leaving. A level starting with "1" (the first row) opens the
        // person-info screen with "0". Anything else, null included, opens the business-info
        // screen with "1". finish() then removes this screen from the back stack.
        saveMerchantDetailInfoModel();
        if (mMerchantType != null && mMerchantType.startsWith("1")) {
            OpenMerchantPersonInfoActivity.navigate(this, "0");
        } else {
            OpenMerchantBusinessInfoHaodaActivity.navigate(mContext, "1");
        }
        finish();
    }

    private void saveMerchantDetailInfoModel() {
        // Copies the screen state into the shared model. mSelectName must be non-null, since
        // replace is called on it; a name like "Foo Bar" is stored as "FooBar".
        mMobile = mBinding.tetcMerchantTel.getText();
        mDetailInfoModel.setMchtMobile(mMobile);
        mDetailInfoModel.setLevel(mMerchantType);
        mDetailInfoModel.setChannelKind(mChannelKind);
        mDetailInfoModel.setChannelKindDesc(mSelectName.replace(" ", ""));
    }

    private void setCombineLatest() {
        // Raw subjects, each wrapped by an EditTextMonitor on its field. The combiner below takes
        // their items as Strings.
        PublishSubject subjectMobile = PublishSubject.create();
        PublishSubject subjectVerifyCode = PublishSubject.create();
        mMerchantTypeSubject = PublishSubject.create();

        mBinding.tetcMerchantTel.setTextChangeListener(new EditTextMonitor(subjectMobile));
        mBinding.tetcMerchantVerifyCode.setTextChangeListener(new EditTextMonitor(subjectVerifyCode));

        // After all three inputs have emitted, every new item recomputes the result. A valid
        // mobile with code "12345" gives false; the same mobile with "123456" and check true gives
        // true. The length must be exactly 6.
        Observable<Boolean> observable = Observable.combineLatest(subjectMobile, subjectVerifyCode, mMerchantTypeSubject, new Function3<String, String, Boolean, Boolean>() {
            @Override
            public Boolean apply(String mobile, String verifyCode, Boolean check) {
                return CustomUtil.checkMobile(mobile) && verifyCode.length() == 6 && check;
            }
        });
        DisposableObserver mNext = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean enable) {
                mBinding.btnNext.setEnabled(enable);
            }

            // Errors are dropped, so btnNext keeps whatever state it was last given.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(mNext);
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(mNext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the requests added to mCompositeDisposable by the verify-code, account-status
        // and code-check calls.
        mCompositeDisposable.dispose();
    }


    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        final String action = intent.getAction();
        // The screen closes when it receives the success action, which is the only action listed
        // in registerLocalReceiverAction.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(action)) {
            finish();
        }
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("-->", "requestCode->" + requestCode + ",resultCode->" + resultCode);
        // Runs only for this screen's request code with RESULT_OK. Any other outcome, such as a
        // cancel, hides the result panel and shows the allowed rows again, but leaves the type,
        // channel and name from an earlier choice as they were.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mChannelKind = data.getStringExtra("channel_kind_code");
            mSelectName = data.getStringExtra("select_name");
            mSelectStyle = data.getStringExtra("select_style");

            if (userChoose == 0) {
                // Appends the row label after a space. For example, a returned name "N" with row
                // label "L" becomes "N L"; saveMerchantDetailInfoModel later strips the space.
                mSelectName += " " + mTvPersonal.getText();
                mTvResult.setText(mSelectName);
                mIvResult.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_personal, null));
                mLlResult.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_personal_bg, null));
                mMerchantType = "1";

            } else {
                mSelectName += " " + mTvEnterPrise.getText();
                mTvResult.setText(mSelectName);
                mIvResult.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_enterprise, null));
                mLlResult.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_enterprise_bg, null));
                // The level is "2" here, so navigateToNextPage sends this choice to the
                // business-info screen.
                mMerchantType = "2";
            }
            // Marks the type as chosen, so btnNext turns on as soon as the mobile and a
            // 6-character code are also valid.
            mMerchantTypeSubject.onNext(true);
            mLlResult.setVisibility(View.VISIBLE);
            mBtnSelectAgain.setVisibility(View.VISIBLE);
            // Both rows are hidden while a result is shown. "Select again" or a failed result
            // brings the allowed rows back through showAllowedRows.
            mLlPersonal.setVisibility(View.GONE);
            mLlEnterPrise.setVisibility(View.GONE);
        } else {
            mLlResult.setVisibility(View.GONE);
            mBtnSelectAgain.setVisibility(View.GONE);
            showAllowedRows();
        }
    }
}
