/*
 * Shows the bank list fetched once at startup for the level in the launch intent, filters it by
 * the typed text, and returns the tapped bank as the result. requestBankList feeds showBankList,
 * which builds the ChooseBankAdapter on bankLv. Until that happens, the text watcher does nothing.
 * initView wires letterSbv to bankLv, letterTv and LETTER_ARR. Picking an item sets RESULT_OK with
 * the BankModel under RESULT_KEY_BANK_MODEL and finishes.
 */
package com.torderel.openmerchantsdk.activity.choosebank;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.choosebank.adapter.ChooseBankAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityChooseBankBinding;
import com.torderel.platform.model.BankModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class ChooseBankActivity extends OpenMerchantBaseActivity {

    public static final String RESULT_KEY_BANK_MODEL = "bank_model";
    private static final String TAG = "ChooseBankActivity";
    /**
     * 27 entries, '#' followed by A to Z, handed to letterSbv as its letters.
     */
    private static final char[] LETTER_ARR = {
            '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    /**
     * Extra written by navigateForResult and read in initData. If it is absent, level is null and
     * reaches the request as null.
     */
    private static final String KEY_LEVEL = "level";
    private ActivityChooseBankBinding mBinding;
    private ChooseBankAdapter mBankAdapter;
    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mSDKRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_bank);

        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a request still in flight from calling showBankList after the activity
        // is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private class OnBankItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
            // The row is looked up through the adapter's getItem with the position that ListView
            // reports.
            BankModel model = mBankAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_BANK_MODEL, model);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initView() {
        mBinding.tb.toolbarTitle.setText(R.string.choose_bank);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        // letterTv starts hidden before it is handed to letterSbv together with bankLv.
        mBinding.letterTv.setVisibility(View.INVISIBLE);
        mBinding.letterSbv.setListView(mBinding.bankLv);
        mBinding.letterSbv.setTextView(mBinding.letterTv);
        mBinding.letterSbv.setmLetter(LETTER_ARR);
    }

    private void initData() {
        mCompositeDisposable = new CompositeDisposable();
        MerchantSdkTorderel model = MerchantSdkTorderel.getInstance();
        String level = getIntent().getStringExtra(KEY_LEVEL);
        mSDKRepository = new MerchantSDKRepository(model.getMerchantListService());
        requestBankList(level);
    }

    private void setListener() {
        mBinding.inputEt.addTextChangedListener(new BankTextWatcher());
        mBinding.bankLv.setOnItemClickListener(new OnBankItemClickListener());
    }

    private void requestBankList(String level) {
        // Runs on the io scheduler and reports on the main thread. On failure only a network toast
        // appears, mBankAdapter stays null, the list stays empty and nothing is retried.
        Disposable disposable = mSDKRepository.getBankInfoList(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BankModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BankModel>> listApiResponse)
                            throws Exception {
                        showBankList(listApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private class BankTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //银行列表尚未加载成功时没有可过滤的数据
            if (mBankAdapter == null) {
                return;
            }
            String key = mBinding.inputEt.getText().toString().trim();
            // Android's Filter works asynchronously, so the list updates after this call returns.
            // The key is trimmed, so leading or trailing spaces do not change the match.
            mBankAdapter.getFilter().filter(key);
        }
    }

    private void showBankList(ApiResponse<List<BankModel>> listApiResponse) {
        if (listApiResponse.data == null) {
            // With no data, the server's message and code are shown as message[code]. For example,
            // returnMsg "no bank" and returnCode "1001" give "no bank[1001]".
            displayToast(
                    String.format(Locale.CHINA, "%s[%s]", listApiResponse.returnMsg, listApiResponse
                            .returnCode));
        } else {
            showBankList(listApiResponse.data);
        }
    }

    private void showBankList(List<BankModel> giveList) {
        // A new adapter is made for each successful response. Since the list is requested only
        // once, this happens at most once per activity.
        mBankAdapter = new ChooseBankAdapter(mContext, giveList);
        mBinding.bankLv.setAdapter(mBankAdapter);
    }

    /**
     * level is sent to getBankInfoList unchanged.
     */
    public static void navigateForResult(Activity activity, int requestCode, String level) {
        Intent intent = new Intent(activity, ChooseBankActivity.class);
        intent.putExtra(KEY_LEVEL, level);
        activity.startActivityForResult(intent, requestCode);
    }
}
