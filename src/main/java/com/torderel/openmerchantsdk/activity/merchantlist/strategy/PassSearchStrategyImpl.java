/*
 * Reuses the approved-merchant list to page through search results for a typed key. searchMerchant
 * cancels any search still running, empties the adapter, resets the page marker and requests page
 * 0. Later pages come through requestSummaryList, and each response goes to
 * showRequestMerchantListModelList. That method shows the host's empty view when the first page
 * holds nothing. The host must be PassMerchantSearchActivity, because that method casts mActivity
 * to it.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.activity.merchantlist.PassMerchantSearchActivity;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class PassSearchStrategyImpl extends PassStrategyImpl {

    private String mKey;

    /**
     * Holds only the latest search request, so that a new search can drop it from
     * mCompositeDisposable.
     */
    private Disposable mSearchDisposable;

    /**
     * The search key takes the place of the fixed status that the parent supplies.
     */
    @Override
    String getRequestSummaryListStatus() {
        return mKey;
    }

    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView toolbarMenuTv, RecyclerView merchantRv) {
        super.initData(activity, toolbarTitleTv, toolbarMenuTv, merchantRv);
    }

    @Override
    protected void requestSummaryList(String key) {
        // A null or empty key sends no request.
        if (TextUtils.isEmpty(key)) return;
        // next page index follows from the items already loaded, 10 per page
        int pageIndex = mAdapter.getItemCount() / 10;
        // Skips a page already requested. With 25 items the index is 2; if page 2 came back short,
        // the count stays below 30 and no more requests go out. mPageCount is set before the
        // response arrives; a failed page resets it to -1 so the same page can be retried.
        if (pageIndex == mPageCount) return;
        mPageCount = pageIndex;
        Disposable disposable = mMerchantSDKRepository.queryMchtList(key, 10, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<MerchantListModel>>() {
                    @Override
                    public void accept(ApiResponse<MerchantListModel> merchantListApiResponse) throws Exception {
                        showRequestMerchantListModelList(merchantListApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPageCount = -1;
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mSearchDisposable = disposable;
        mCompositeDisposable.add(disposable);
    }

    /**
     * Removing a disposable from a CompositeDisposable also disposes it, so a late reply for the
     * old key cannot add rows to the new list.
     */
    public void searchMerchant(String key) {
        if (mSearchDisposable != null) {
            mCompositeDisposable.remove(mSearchDisposable);
            mSearchDisposable = null;
        }
        mAdapter.clearData();
        // An empty adapter gives page index 0. Resetting the marker to -1 lets that first request
        // pass the duplicate-page guard.
        mPageCount = -1;
        mKey = key;
        requestSummaryList(mKey);
    }

    @Override
    protected void showRequestMerchantListModelList(ApiResponse<MerchantListModel> apiResponse) {
        MerchantListModel merchantListModel = apiResponse.data;
        // The empty view appears only when page 0 comes back with no items. An empty later page
        // still goes to showMerchantListModel, so the rows already loaded stay visible.
        if ((merchantListModel == null || CustomUtil.isEmpty(merchantListModel.getList()))
                && mPageCount == 0) {
            mMerchantRv.setVisibility(View.GONE);
            ((PassMerchantSearchActivity)mActivity).getEmptyView().setVisibility(View.VISIBLE);
        } else {
            mMerchantRv.setVisibility(View.VISIBLE);
            ((PassMerchantSearchActivity) mActivity).getEmptyView().setVisibility(View.GONE);
            showMerchantListModel(apiResponse.data);
        }
    }
}
