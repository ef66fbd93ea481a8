/*
 * Lists the activities a merchant can claim after onboarding and submits the one the user picks.
 * On create it reads the merchant number from the intent, then loads the list using the channel
 * kind and first POS SN of the merchant detail model held by the application. The list feeds a
 * single-choice ListView through the inner adapter. The commit button stays disabled until a row
 * is tapped. Submitting sends the merchant number with the chosen activity id, and success calls
 * finishAll. Every request goes into one CompositeDisposable that onDestroy clears.
 */
package com.torderel.openmerchantsdk.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.ActivationSelectModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 进件成功后选择申领的活动：按通道类型列出活动（getXyfActive），提交所选活动（addActive）。
 */
public class ActivationSelectActivity extends OpenMerchantBaseActivity {
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Shared by the adapter and the commit handler: a ListView position indexes straight into this
     * list, so it must change only together with notifyDataSetChanged.
     */
    private List<ActivationSelectModel> mActivationList = new ArrayList<>();
    private ActivationAdapter mAdapter;
    private ListView mActivationLv;
    private Button mCommitBtn;
    private String mMerchantNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_select);
        Toolbar toolbar = findViewById(R.id.activation_select_toolbar);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();

        mMerchantNo = getIntent().getStringExtra("merchant_no");
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());

        mActivationLv = findViewById(R.id.activation_select_lv);
        // Single choice mode makes the ListView remember the tapped row, which the commit handler
        // reads back through getCheckedItemPosition.
        mActivationLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ActivationAdapter();
        mActivationLv.setAdapter(mAdapter);
        mActivationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row is the only thing that enables the button, since it starts
                // disabled below; the button is assigned after this listener is set, but clicks
                // only arrive once onCreate has finished.
                mCommitBtn.setEnabled(true);
            }
        });
        mCommitBtn = findViewById(R.id.activation_select_commit_btn);
        mCommitBtn.setEnabled(false);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row checked this is INVALID_POSITION (-1), and the guard keeps get(-1)
                // from throwing.
                int position = mActivationLv.getCheckedItemPosition();
                if (position != ListView.INVALID_POSITION) {
                    submitActivation(mActivationList.get(position));
                }
            }
        });

        requestActivationList();
    }

    private void requestActivationList() {
        // 进件时的商户信息仍在内存中：取其通道类型和第一个机具 SN
        MerchantDetailInfoModel infoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String[] snArr = infoModel.getPosArr();
        // An empty POS array sends an empty SN instead of failing on index 0.
        String sn = snArr.length > 0 ? snArr[0] : "";
        mCompositeDisposable.add(mRepository.getXyfActive(infoModel.getChannelKind(), sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // "PN-0000" is the only code treated as success; any other code shows message
                    // and code together, e.g. returnMsg "X" with returnCode "Y" displays as
                    // "X[Y]".
                    if ("PN-0000".equals(response.returnCode)) {
                        // Clearing first makes a repeated request replace the rows instead of
                        // appending; a null data field leaves the list empty.
                        mActivationList.clear();
                        if (response.data != null) {
                            mActivationList.addAll(response.data);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
                    }
                }, throwable -> displayToastByNetworkError()));
    }

    private void submitActivation(ActivationSelectModel model) {
        // 请求期间禁止重复提交
        mCommitBtn.setEnabled(false);
        mCompositeDisposable.add(mRepository.addActive(mMerchantNo, model.getActiveId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("PN-0000".equals(response.returnCode)) {
                        displayToast("活动申领成功");
                        finishAll();
                    } else {
                        // On a business failure or a network error the button is enabled again so
                        // the user can retry; the ListView still holds the checked row.
                        mCommitBtn.setEnabled(true);
                        displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
                    }
                }, throwable -> {
                    mCommitBtn.setEnabled(true);
                    displayToastByNetworkError();
                }));
    }

    @Override
    protected void onDestroy() {
        // clear() disposes pending requests so their callbacks never touch views after
        // destruction, while the container stays usable, unlike dispose().
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private class ActivationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mActivationList.size();
        }

        @Override
        public Object getItem(int position) {
            return mActivationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated only when no recycled view is given; both texts are set on
                // every call because a recycled row still shows the previous item.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activation_select, parent, false);
            }
            ActivationSelectModel model = mActivationList.get(position);
            ((TextView) convertView.findViewById(R.id.activation_select_title_tv)).setText(model.getActivityTitle());
            ((TextView) convertView.findViewById(R.id.activation_select_desc_tv)).setText(model.getActivityDesc());
            return convertView;
        }
    }
}
