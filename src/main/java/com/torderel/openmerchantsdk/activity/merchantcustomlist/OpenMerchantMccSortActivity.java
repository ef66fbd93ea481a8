/*
 * Lets the user pick a business category in two steps and returns it to the caller. When the
 * screen opens, the first-level groups load into the left list. Tapping a group requests that
 * group's second-level entries for the right list. Tapping an entry copies both levels' ids, names
 * and license rules into the merchant info model the application shares, then finishes with that
 * model as the result. onSecondLevelSelected reads mSelectFirstLevel, which only a successful
 * second-level response sets. The right list only fills after that response, so a tap there always
 * has it. Pending requests live in one CompositeDisposable that onDestroy clears.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.MccSmallSortAdapter;
import com.torderel.openmerchantsdk.adapter.MccSortAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;

import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 经营范围选择：左侧大行业（group/list），右侧小行业（group/getBusinessList）。
 * 选中小行业后写入商户信息并以 extra_mcc_info 返回。
 */
public class OpenMerchantMccSortActivity extends OpenMerchantBaseActivity {
    /**
     * Key of the result intent; the shared merchant info object is put under it.
     */
    private static final String EXTRA_MCC_INFO = "extra_mcc_info";

    private MerchantSDKRepository mRepository;
    /**
     * Holds every request subscription so onDestroy can stop callbacks from reaching a finished
     * activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MerchantDetailInfoModel mInfoModel;
    /**
     * Null until the first-level request succeeds. Left-list clicks index into it by position,
     * which matches because the adapter gets this same list.
     */
    private List<BusinessFirstLevelModel> mFirstLevelList;
    /**
     * Replaced by each successful second-level response, so right-list positions always refer to
     * the group loaded last.
     */
    private List<BusinessSecondLevelModel> mSecondLevelList;
    /**
     * Set when a second-level response arrives, by finding the requested group id in
     * mFirstLevelList; it keeps its old value if no id matches.
     */
    private BusinessFirstLevelModel mSelectFirstLevel;
    private MccSortAdapter mMccSortAdapter;
    private MccSmallSortAdapter mMccSmallSortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_mcc_sort);
        Toolbar toolbar = findViewById(R.id.mcc_sort_toolbar);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();

        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        // 与经营信息界面共用同一个商户信息对象，返回后 onResume 重新读取时仍是本次选择
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        ListView sortLv = findViewById(R.id.mcc_sort_lv);
        ListView smallSortLv = findViewById(R.id.mcc_small_sort_lv);
        sortLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        smallSortLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Both adapters start with no data and are filled by setMccSortInfoList when the responses
        // arrive.
        mMccSortAdapter = new MccSortAdapter(null, mContext);
        mMccSmallSortAdapter = new MccSmallSortAdapter(null, mContext, mInfoModel);
        sortLv.setAdapter(mMccSortAdapter);
        smallSortLv.setAdapter(mMccSmallSortAdapter);
        sortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the group id rather than the position; the response callback finds the
                // group again by that id.
                requestSecondLevel(mFirstLevelList.get(position).getId());
            }
        });
        smallSortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSecondLevelSelected(mSecondLevelList.get(position));
            }
        });

        requestFirstLevel();
    }

    private void requestFirstLevel() {
        mCompositeDisposable.add(mRepository.getBusinessFirstLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BusinessFirstLevelModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BusinessFirstLevelModel>> response) throws Exception {
                        // Only "PN-0000" counts as success; any other code toasts message and
                        // code, e.g. returnMsg "busy" with returnCode "E01" shows "busy[E01]".
                        if ("PN-0000".equals(response.returnCode)) {
                            mFirstLevelList = response.data;
                            mMccSortAdapter.setMccSortInfoList(mFirstLevelList);
                        } else {
                            displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error, such as a failed connection, shows the generic network
                        // toast and leaves the left list as it was.
                        displayToastByNetworkError();
                    }
                }));
    }

    private void requestSecondLevel(final int groupId) {
        // The dialog is dismissed in both the success and the error callback.
        showProgressDialog("加载中...", true);
        mCompositeDisposable.add(mRepository.getBussinessSecondLevel(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BusinessSecondLevelModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BusinessSecondLevelModel>> response) throws Exception {
                        dismissProgressDialog();
                        if ("PN-0000".equals(response.returnCode)) {
                            // A linear search by id. The first match wins and the loop stops
                            // there.
                            for (BusinessFirstLevelModel firstLevel : mFirstLevelList) {
                                if (groupId == firstLevel.getId()) {
                                    mSelectFirstLevel = firstLevel;
                                    break;
                                }
                            }
                            mSecondLevelList = response.data;
                            mMccSmallSortAdapter.setMccSortInfoList(mSecondLevelList);
                        } else {
                            displayToast(String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        displayToastByNetworkError();
                    }
                }));
    }

    private void onSecondLevelSelected(BusinessSecondLevelModel model) {
        // The group is stored as the decimal string of the first-level id, e.g. id 12 becomes
        // "12".
        mInfoModel.setMccGroup(String.valueOf(mSelectFirstLevel.getId()));
        mInfoModel.setMccId(model.getId());
        mInfoModel.setBusinessFirstLevelDes(mSelectFirstLevel.getGrpBusName());
        mInfoModel.setBusinessSecondLevelDes(model.getBusinessName());
        // 行业资质要求（描述、最少/最多张数）随所选行业变化
        mInfoModel.setIndustryLicenseDesc(model.getDesc());
        mInfoModel.setIndustryMinCount(model.getMinCount());
        mInfoModel.setIndustryMaxCount(model.getMaxCount());

        // The extra carries the same object the application holds, so the caller's copy and the
        // shared one hold the same choice.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_MCC_INFO, mInfoModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the live subscriptions, so a response arriving later touches no views.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
