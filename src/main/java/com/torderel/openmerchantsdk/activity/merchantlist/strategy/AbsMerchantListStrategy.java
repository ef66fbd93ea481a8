/*
 * Shared base for merchant list screens that page through a server-side summary list, filtered by
 * a status code each subclass supplies. initData must run before setListener, because it creates
 * the adapter, repository and disposable container that the listener wiring and the requests use.
 * Pages of PAGE_SIZE are requested as the user scrolls to the end, and responses are appended to
 * the adapter on the main thread. A local broadcast that a merchant was opened or got back clears
 * the list and starts again from page zero. Click handling is funneled into subclass hooks.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.activity.merchantlist.adapter.MerchantListAdapter;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

abstract class AbsMerchantListStrategy implements IMerchantListStrategy,MerchantListAdapter.OnItemClickListener
        ,MerchantListAdapter.OnItemLongClickListener {

    /**
     * Page size sent with each request; it also turns the adapter's item count into a page number.
     */
    protected static final int PAGE_SIZE = 10;

    Activity mActivity;

    protected RecyclerView mMerchantRv;

    protected MerchantListAdapter mAdapter;

    TextView mToolbarTitleTv;

    protected MerchantSDKRepository mMerchantSDKRepository;

    protected CompositeDisposable mCompositeDisposable;

    /**
     * Last page number requested, or -1 when none is pending. Comparing against it stops the same
     * page from being fetched twice.
     */
    protected int mPageCount = -1;

    static final String STATUS_PASS = "0";
    static final String STATUS_MODIFY = "5";
    static final String STATUS_CHECKING = "2";

    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView extraTv, RecyclerView recyclerView) {
        mActivity = activity;
        mToolbarTitleTv = toolbarTitleTv;
        mMerchantRv = recyclerView;
        mCompositeDisposable = new CompositeDisposable();

        mMerchantSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        if (extraTv != null) {
            extraTv.setVisibility(View.GONE);
        }

        mAdapter = new MerchantListAdapter();
        mMerchantRv.setAdapter(mAdapter);
        // With an empty adapter the page number is 0, which differs from the initial -1, so this
        // call always issues the first request.
        requestSummaryList(getRequestSummaryListStatus());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onMenuTextClick() {
    }

    @Override
    public void onItemClick(int pos, MerchantSimpleInfoModel model) {
        onItemClick(model);
    }

    @Override
    public void onLocalReceive(Intent intent) {
        String action = intent.getAction();
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(action)
                || "ACTION_GETBACK_MERCHANT_SUCCESS".equalsIgnoreCase(action)){

            // Clearing the rows and resetting the page counter together make the next request
            // compute page 0 and pass the duplicate guard.
            mAdapter.clearData();
            mPageCount = -1;
            requestSummaryList(getRequestSummaryListStatus());
        }
    }

    abstract String getRequestSummaryListStatus();

    protected abstract void onItemClick(MerchantSimpleInfoModel model);

    @Override
    public void onItemLongClick(int pos, MerchantSimpleInfoModel model) {
        onItemLongClick(model,pos);
    }

    protected void onItemLongClick(MerchantSimpleInfoModel model, int pos){

    }

    /**
     * The page number comes from how many rows are already shown: 15 rows give 15 / 10 = 1. If
     * page 1 was already requested and no rows have arrived since, the call returns without a
     * request. Otherwise the page is fetched off the main thread and handled on it.
     */
    protected void requestSummaryList(String status) {
        int pageNum = mAdapter.getItemCount() / PAGE_SIZE;
        if (pageNum == mPageCount) return;

        mPageCount = pageNum;

        Disposable disposable = mMerchantSDKRepository.getMchtSummaryList(PAGE_SIZE,
                pageNum, status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<MerchantListModel>>() {
                    @Override
                    public void accept(
                            ApiResponse<MerchantListModel> merchantListModel) throws Exception {
                        showRequestMerchantListModelList(merchantListModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // mPageCount goes back to -1, so the guard lets the same page be retried.
                        mPageCount = -1;
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        // Each subscription is kept in the composite so it can be disposed together with the
        // others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void setListener() {
        // Only the tap listener is attached here. Long presses reach onItemLongClick only if a
        // subclass also registers this object with the adapter.
        mAdapter.setItemClickListener(this);

        MerchantListScrollListener listener = new MerchantListScrollListener();
        mMerchantRv.addOnScrollListener(listener);
    }

    protected void showRequestMerchantListModelList(ApiResponse<MerchantListModel> modelApi) {
        MerchantListModel model = modelApi.data;

        // A response without data is shown as its message followed by its code in brackets, and no
        // rows are added.
        if (model == null) {
            String showText = String.format(Locale.CHINA,"%s[%s]",modelApi.returnMsg,modelApi.returnCode);
            ToastUtils.toastShort(mActivity,showText);
        } else {
            showMerchantListModel(model);
            showExtraMerchantModelList(modelApi);
        }
    }

    protected void showMerchantListModel(MerchantListModel model) {
        if (model == null) {
            return;
        }

        List<MerchantSimpleInfoModel> list = model.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        // The first oldSize % PAGE_SIZE entries of the response are treated as already shown. With
        // 15 rows and a 10-entry response for page 1, start is 5, so entries 5 to 9 are appended,
        // giving 20 rows. A response of 5 or fewer entries adds nothing.
        int oldSize = mAdapter.getItemCount();
        int start = oldSize % PAGE_SIZE;
        if (start >= list.size()) {
            return;
        }
        List<MerchantSimpleInfoModel> subModelList = list.subList(start, list.size());
        mAdapter.updatePartModelData(subModelList);

    }

    protected void showExtraMerchantModelList(ApiResponse<MerchantListModel> modelApi) {

    }

    protected void deleteItem(int pos) {
        mAdapter.deleteItem(pos);
    }

    private class MerchantListScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast assumes the RecyclerView was given a LinearLayoutManager. A null manager,
            // as before one is set, skips loading.
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) mMerchantRv.getLayoutManager();

            if (layoutManager == null) return;

            // load the next page once scrolling stops at the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {

                // Repeated idle events at the bottom are absorbed by the guard in
                // requestSummaryList: page 1 is requested once, until more rows arrive or a
                // failure resets the counter.
                String status = getRequestSummaryListStatus();
                requestSummaryList(status);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
