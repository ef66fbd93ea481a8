/*
 * Lists merchant drafts kept in the local auto-save cache, not fetched from the network, and lets
 * the user reopen or delete them. initData must run first, because it stores the activity, the
 * menu view and the RecyclerView and builds the adapter. setListener, onLocalReceive and the
 * nested state and click classes all use those fields. The toolbar menu text switches between two
 * state objects, which set the label and the adapter's edit mode. Tapping an item hands its model
 * to the application object and opens one of two info screens, and removing an item asks for
 * confirmation first.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.activity.merchantlist.adapter.NotCommitAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.ui.PositiveNegativeDialog;

import java.util.ArrayList;

public class NotCommitStrategyImpl implements IMerchantListStrategy {

    private Activity mActivity;
    private TextView mToolbarMenuTv;
    private RecyclerView mMerchantRv;
    /**
     * Current toggle state. Its class names the label on screen, so EditStateImpl means edit mode
     * is off and FinishStateImpl means it is on.
     */
    private INotCommitState mNotCommitStateImpl;
    private NotCommitAdapter mAdapter;


    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView toolbarMenuTv, RecyclerView merchantRv) {
        this.mActivity = activity;
        this.mToolbarMenuTv = toolbarMenuTv;
        this.mMerchantRv = merchantRv;

        // The title is set directly on the passed view; only the menu view is kept for later use.
        toolbarTitleTv.setText(R.string.not_commit);
        mToolbarMenuTv.setVisibility(View.VISIBLE);

        // Starts in EditStateImpl and sets only the label, so the adapter keeps its own default
        // edit mode until the first tap. updateMenuText needs mToolbarMenuTv, which is assigned
        // above.
        mNotCommitStateImpl = new EditStateImpl();
        mNotCommitStateImpl.updateMenuText();
        // Builds mAdapter. onLocalReceive and both state classes dereference it, so they must not
        // run before initData.
        loadMerchantModelListFromCache();
    }

    @Override
    public void setListener() {
        mToolbarMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuTextClick();
            }
        });
    }


    /**
     * Any local broadcast reloads the whole list from the cache. The intent's contents are
     * ignored, and the existing adapter is refilled rather than replaced.
     */
    @Override
    public void onLocalReceive(Intent intent) {
        ArrayList<MerchantDetailInfoModel> merchantDetailInfoModels = MerchantInfoAutoSaveHelper.getAllMerchantDetailInfoModelFromCache(mActivity);
        mAdapter.updateList(merchantDetailInfoModels);
    }

    /**
     * Returning false adds no options menu; the toolbar text view acts as the menu instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }


    /**
     * The state is swapped before delegating, so the new state applies its own label and edit
     * flag. From EditStateImpl a tap gives FinishStateImpl, label "finish" and edit mode true; the
     * next tap reverses both.
     */
    @Override
    public void onMenuTextClick() {
        if (mNotCommitStateImpl instanceof EditStateImpl)
            mNotCommitStateImpl = new FinishStateImpl();
        else
            mNotCommitStateImpl = new EditStateImpl();
        mNotCommitStateImpl.onMenuTextClick();
    }


    private void loadMerchantModelListFromCache() {
        ArrayList<MerchantDetailInfoModel> merchantDetailInfoModels = MerchantInfoAutoSaveHelper.getAllMerchantDetailInfoModelFromCache(mActivity);
        mAdapter = new NotCommitAdapter(merchantDetailInfoModels, new OnAdapterClickListener());
        mMerchantRv.setAdapter(mAdapter);
    }

    /**
     * Each state's onMenuTextClick sets the label and the adapter edit flag together, which keeps
     * the two in step.
     */
    private interface INotCommitState {

        void onMenuTextClick();

        void updateMenuText();
    }

    private class EditStateImpl implements INotCommitState {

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

    private class FinishStateImpl implements INotCommitState {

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

    private class OnAdapterClickListener implements NotCommitAdapter.OnNotItemClickListener {
        @Override
        public void onItemClick(int pos, MerchantDetailInfoModel detailInfoModel) {
            ((IGetOpenMerchantSdkApplication) mActivity.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(detailInfoModel);
            // The literal is the receiver, so a null level does not throw; it falls through to the
            // business-info branch. The comparison ignores case.
            if ("1".equalsIgnoreCase(detailInfoModel.getLevel())) {
                OpenMerchantPersonInfoActivity.navigate(mActivity, "0");
            } else {
                OpenMerchantBusinessInfoHaodaActivity.navigate(mActivity, "1");
            }
        }


        @Override
        public void onRemoveItemClick(final int position, final MerchantDetailInfoModel detailInfoModel) {
            final PositiveNegativeDialog dialog = new PositiveNegativeDialog(mActivity);
            Resources resources = mActivity.getResources();
            dialog.setTitle(resources.getString(R.string.open_merchant_delete_merchant_or_not));
            dialog.setPositiveButton(resources.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cache entries are keyed by the merchant's mobile number. The cache
                            // entry is cleared before the row at the tapped position is removed
                            // from the adapter.
                            MerchantInfoAutoSaveHelper.deleteCache(detailInfoModel.getMchtMobile(), mActivity);
                            mAdapter.deleteItem(position);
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
    }
}
