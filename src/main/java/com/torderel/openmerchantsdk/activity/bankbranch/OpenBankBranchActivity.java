/*
 * Lets the user search bank branches for a region and bank given by the caller, and returns the
 * chosen branch as the activity result. Text typed into inputCet goes through InputTextCallBack,
 * which posts a delayed message on mWeakHandler. handleMessage then runs requestZBankInfoList with
 * the stored region and bank codes. The response is shown either as a list in mBankRv, inflated
 * from a ViewStub on first use, or as a not-found layout inflated from another ViewStub. Tapping a
 * list row sets RESULT_OK with that BankBranchModel and finishes.
 */
package com.torderel.openmerchantsdk.activity.bankbranch;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.bankbranch.adapter.BankAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenBankBranchBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ClearEditText;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询支行信息页面
 */
public class OpenBankBranchActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    private static final String TAG = "BankBranchActivity";
    /**
     * Key under which OnBankItemClickListener puts the picked BankBranchModel in the result
     * intent.
     */
    public static final String RESULT_KEY_BANK_MODEL = "bank_model";
    private static final String EXTRA_REDIONCODE = "extra_region_code";
    private static final String EXTRA_BANKCODE = "extra_bank_code";

    /**
     * Built in initData by parsing the bank_branch_sample string resource as HTML, then shown in
     * tvSample.
     */
    public Spanned mSampleTxt;

    /**
     * Delay in milliseconds between the last text change and the search request.
     */
    private static final int DELAY_TIME_SEARCH = 800;
    /**
     * The one what-code used to post, cancel and recognise the delayed search message.
     */
    private static final int MESSAGE_CODE_SEARCH = 1;
    private ActivityOpenBankBranchBinding mBinding;
    private LinearLayout mNotFoundLy;
    private RecyclerView mSuggestRv;
    private RecyclerView mBankRv;
    private BankAdapter mSuggestAdapter;
    private BankAdapter mBankAdapter;
    private CompositeDisposable mCompositeDisposable;
    private WeakHandler<OpenBankBranchActivity> mWeakHandler;
    private String mBankCodeStr;
    private String mRegionCodeStr;
    private MerchantSDKRepository mSDKRepository;

    /**
     * Starts this screen for a result. regionStr and bankStr are read back in initData and sent
     * with every search, so a null here reaches the request as null.
     */
    public static void navigateForResult(Activity activity, int requestCode, String regionStr, String bankStr) {
        Intent intent = new Intent(activity, OpenBankBranchActivity.class);
        intent.putExtra(EXTRA_REDIONCODE, regionStr);
        intent.putExtra(EXTRA_BANKCODE, bankStr);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = R.layout.activity_open_bank_branch;
        setContentView(layoutResID);
        // Every later view access goes through the binding returned by this call.
        mBinding = DataBindingUtil.setContentView(this, layoutResID);
        initToolbar();

        initData();

        setListener();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_bank_branch);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removing any pending search and disposing running requests keeps callbacks from touching
        // views after the activity is gone.
        mWeakHandler.removeMessage(MESSAGE_CODE_SEARCH);
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void initData() {
        // These must exist before any text change arrives, because InputTextCallBack and onDestroy
        // both use mWeakHandler and mCompositeDisposable.
        mWeakHandler = new WeakHandler<>(this);
        mCompositeDisposable = new CompositeDisposable();
        MerchantSdkTorderel model = MerchantSdkTorderel.getInstance();
        mSDKRepository = new MerchantSDKRepository(model.getMerchantListService());
        mSampleTxt = Html.fromHtml(getString(R.string.bank_branch_sample));
        mBinding.tvSample.setText(mSampleTxt);
        Intent intent = getIntent();
        mRegionCodeStr = intent.getStringExtra(EXTRA_REDIONCODE);
        mBankCodeStr = intent.getStringExtra(EXTRA_BANKCODE);
    }

    /**
     * Runs only when bank_vs is first inflated. Later results reuse this adapter, so the divider
     * decoration is added once.
     */
    private void initBankRv(List<BankBranchModel> modelList) {
        mBankRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBankRv.addItemDecoration(
                new DividerItemDecoration(mContext, 1));
        mBankAdapter = new BankAdapter(modelList);
        mBankAdapter.setItemClickListener(new OnBankItemClickListener());
        mBankRv.setAdapter(mBankAdapter);
    }

    private void setListener() {
        mBinding.inputCet.setTextChangeCallBack(new InputTextCallBack());
    }

    private void requestZBankInfoList(String regionCode, String bankCode, String branchName) {
        // Only the latest search may update the screen, so any earlier one still running is dropped.
        mCompositeDisposable.clear();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // views are updated. A failure only logs and shows a network toast, leaving the current
        // list or prompt as it was.
        Disposable disposable = mSDKRepository.getBankBranchList(regionCode, bankCode,
                branchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BankBranchModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BankBranchModel>> response)
                            throws Exception {
                        showRequestZBankInfoList(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "accept: " + throwable.getMessage());
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void showRequestZBankInfoList(ApiResponse<List<BankBranchModel>> response) {
        // The prompt is hidden on every successful response, whether or not rows came back.
        mBinding.promptRl.setVisibility(View.GONE);
        // Only a null data switches to the not-found view. An empty list goes to showBankList and
        // shows an empty list.
        if (response.data == null) {
            showNotFoundBankData(response);
        } else {
            showBankList(response.data);
        }
    }

    private void showNotFoundBankData(ApiResponse<List<BankBranchModel>> response) {
        Log.d(TAG, "showNotFoundBankData: " + GsonUtils.toJson(response.returnMsg));
        // mBankRv is still null if no list has been shown yet.
        if (mBankRv != null) {
            mBankRv.setVisibility(View.GONE);
        }
        ViewStub viewStub = findViewById(R.id.not_found_vs);
        //第一次执行时viewstub尚未加载，不为null；加载之后就找不到了，为null
        if (viewStub != null) {
            View view = viewStub.inflate();
            mNotFoundLy = (LinearLayout) view;
            mSuggestRv = view.findViewById(R.id.suggest_rv);
            initSuggestRv();
            // The suggestion list is created with an empty list.
            mSuggestAdapter = new BankAdapter(new ArrayList<>());
            mSuggestRv.setAdapter(mSuggestAdapter);
        } else {
            mNotFoundLy.setVisibility(View.VISIBLE);
        }
    }

    private void showBankList(List<BankBranchModel> modleList) {
        // Hides the not-found view left by an earlier empty search, if one was inflated.
        if (mNotFoundLy != null) {
            mNotFoundLy.setVisibility(View.GONE);
        }
        Log.d(TAG, "showBankList: " + GsonUtils.toJson(modleList));
        // After the first inflate the stub is no longer in the hierarchy, so findViewById returns
        // null and the else branch reuses mBankRv and mBankAdapter.
        ViewStub viewStub = findViewById(R.id.bank_vs);
        if (viewStub != null) {
            View view = viewStub.inflate();
            mBankRv = view.findViewById(R.id.common_rv);
            initBankRv(modleList);
        } else {
            mBankRv.setVisibility(View.VISIBLE);
            mBankAdapter.updateNewModelList(modleList);
        }
    }

    private void initSuggestRv() {
        mSuggestRv.setLayoutManager(new LinearLayoutManager(mContext));
        mSuggestRv.addItemDecoration(
                new DividerItemDecoration(mContext, 1));
    }

    /**
     * Receives messages from mWeakHandler, which was given this activity as its IHandleMessage.
     * msg.obj holds the text as it was when the message was posted.
     */
    @Override
    public void handleMessage(Message msg) {
        if (MESSAGE_CODE_SEARCH == msg.what) {
            String keyword = (String) msg.obj;
            requestZBankInfoList(mRegionCodeStr, mBankCodeStr, keyword);
        }
    }

    private class InputTextCallBack implements ClearEditText.OnTextChangeCallBack {
        @Override
        public void onAfterTextChange(String input) {
            //输入停止一段时间后再搜索，之前未发出的搜索取消
            mWeakHandler.removeMessage(MESSAGE_CODE_SEARCH);
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_SEARCH;
            message.obj = input;
            // Example: typing "a" and then "ab" 300 ms later removes the first message. Only one
            // search, for "ab", then runs about 800 ms after the second keystroke.
            mWeakHandler.sendMessageDelay(message, DELAY_TIME_SEARCH);
        }
    }

    private class OnBankItemClickListener implements BankAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BankBranchModel model) {
            Intent intent = new Intent();
            // This putExtra overload only accepts Parcelable or Serializable values, so
            // BankBranchModel is one of these.
            intent.putExtra(RESULT_KEY_BANK_MODEL, model);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
