/*
 * Shows status "5" merchants from the shared server-backed list and adds an edit mode for deleting
 * them. The toolbar menu text switches between two state objects that set the label and the
 * adapter's edit flag. While editing, item taps are ignored. The remove button asks for
 * confirmation, then calls the server, and drops the row only on success. initData must run before
 * setListener, which uses the menu view stored there.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.activity.merchantlist.adapter.MerchantListAdapter;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.ui.PositiveNegativeDialog;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class WaitModifyStrategyImpl extends AbsMerchantListStrategy {

    /**
     * Current toggle state. FinishStateImpl shows the "finish" label and means edit mode is on.
     */
    private IMenuEditState mNotCommitStateImpl;
    private TextView mToolbarMenuTv;

    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView toolbarMenuTv, RecyclerView merchantRv) {
        super.initData(activity, toolbarTitleTv, toolbarMenuTv, merchantRv);
        mToolbarTitleTv.setText(R.string.wait_to_be_modified);
        this.mToolbarMenuTv = toolbarMenuTv;
        mToolbarMenuTv.setVisibility(View.VISIBLE);

        // Only the label is set at start; the adapter's edit flag stays at its default until the
        // first tap.
        mNotCommitStateImpl = new EditStateImpl();
        mNotCommitStateImpl.updateMenuText();
    }

    /**
     * From EditStateImpl a tap switches to FinishStateImpl, sets the label to "finish" and turns
     * edit mode on. The next tap reverses both.
     */
    @Override
    public void onMenuTextClick() {
        if (mNotCommitStateImpl instanceof EditStateImpl) {
            mNotCommitStateImpl = new FinishStateImpl();
        } else {
            mNotCommitStateImpl = new EditStateImpl();
        }
        mNotCommitStateImpl.onMenuTextClick();
    }

    @Override
    public void setListener() {
        // Keeps the parent's listeners and adds the menu toggle and the remove handler on top of
        // them.
        super.setListener();
        mToolbarMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuTextClick();
            }
        });
        mAdapter.setOnRemoveItemClickListener(new MerchantListAdapter.OnRemoveItemClickListener() {
            @Override
            public void onRemoveItemClick(final int pos, final MerchantSimpleInfoModel merchantSimpleInfoModel) {
                final PositiveNegativeDialog dialog = new PositiveNegativeDialog(mActivity);
                Resources resources = mActivity.getResources();
                dialog.setTitle(resources.getString(R.string.open_merchant_delete_merchant_or_not));
                dialog.setPositiveButton(resources.getString(R.string.ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position and model are captured when the remove button is
                                // tapped and are used only after the user confirms.
                                deleteMcht(pos, String.valueOf(merchantSimpleInfoModel.getId()));
                                dialog.dismiss();
                            }
                        });
                dialog.setNegativeButton(resources.getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
    }

    @Override
    public void onItemClick(MerchantSimpleInfoModel merchantSimpleInfoModel) {
        // While edit mode is on, tapping a row does not open its detail screen.
        if (mNotCommitStateImpl instanceof FinishStateImpl) {
            return;
        }
        String id = String.valueOf(merchantSimpleInfoModel.getId());
        // The "key_brh" extra is passed on from the launching intent; getStringExtra returns null
        // when it is absent.
        MerchantDetailActivity.navigateByWaitModify(mActivity, id, mActivity.getIntent().getStringExtra("key_brh"));
    }

    @Override
    String getRequestSummaryListStatus() {
        return "5";
    }


    /**
     * The row is removed only after the server confirms. A failure, whether a network error or a
     * bad return code, leaves the list unchanged and shows a toast.
     */
    private void deleteMcht(final int pos, String mchtId) {
        Disposable disposable = mMerchantSDKRepository.deleteMcht(mchtId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // "PN-0000" is the only return code treated as success. Any other code
                        // shows the server message followed by the code in brackets, for example
                        // "msg[code]".
                        if ("PN-0000".equals(apiResponse.returnCode)) {
                            deleteItem(pos);
                        } else {
                            String errorMsg = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                            ToastUtils.toastShort(mActivity, errorMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        // Tracking the request in mCompositeDisposable lets it be disposed together with the
        // strategy's other requests.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Each state sets the label and the adapter edit flag together, so they cannot drift apart.
     */
    private interface IMenuEditState {

        void onMenuTextClick();

        void updateMenuText();
    }

    private class EditStateImpl implements IMenuEditState {

        @Override
        public void onMenuTextClick() {
            updateMenuText();
            mAdapter.updateEditState(false);
        }

        @Override
        public void updateMenuText() {
            mToolbarMenuTv.setText(R.string.edit);
        }
    }

    private class FinishStateImpl implements IMenuEditState {

        @Override
        public void onMenuTextClick() {
            updateMenuText();
            mAdapter.updateEditState(true);
        }

        @Override
        public void updateMenuText() {
            mToolbarMenuTv.setText(R.string.finish);
        }
    }

}
