/*
 * Shows one group merchant's details and lets the user either confirm joining it or remove an
 * existing link. When the screen is opened from JoinMerchantGroupActivity, the model comes from
 * the intent extra. Otherwise it comes from the shared MerchantDetailInfoModel held by the
 * application. onCreate calls getIntentData before initData so that an intent model takes
 * precedence, and calls initData before initView, which copies the model into the view model. The
 * menu action either stores the model on the shared MerchantDetailInfoModel or, in change mode and
 * after confirmation, clears it. onPause writes the shared model to cache.
 */
package com.torderel.openmerchantsdk.activity.merchantgroup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantGroupDetailInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.ui.PositiveNegativeDialog;
import com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel;

public class MerchantGroupDetailInfoActivity extends OpenMerchantBaseActivity {

    /**
     * The model is stored under this key by the three-argument navigate and read back with
     * getSerializableExtra.
     */
    public static final String EXTRA_GROUP_MERCHANT = "extra_group_merchant";

    private ActivityMerchantGroupDetailInfoBinding mBinding;

    private GroupMerchantModel mGroupMerchantModel;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    /**
     * 是否有更改已选择的加入集团商户
     */
    public ObservableField<Boolean> mIsChange = new ObservableField<>(false);

    private MerchantGroupDetailInfoViewModel mViewModel;
    /**
     * Holds the simple class name of the opening screen. It decides both where the model comes
     * from and whether change mode is on.
     */
    private String mFromActivity;

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // With no from_activity extra, mIsChange stays false and initData falls back to the shared
        // model.
        mFromActivity = intent.getStringExtra("from_activity");
        if (mFromActivity == null) {
            return;
        }

        // Only the search screen passes a model. Other callers use the two-argument navigate,
        // which sends none.
        if (JoinMerchantGroupActivity.class.getSimpleName().equals(mFromActivity)) {
            mGroupMerchantModel = (GroupMerchantModel) intent.getSerializableExtra(EXTRA_GROUP_MERCHANT);
        }

        // Change mode is on only when the screen is opened from a screen named
        // MerchantExtraInfoActivity. It sets the menu title and turns the menu action into
        // removing the link.
        mIsChange.set("MerchantExtraInfoActivity".equals(mFromActivity));
    }

    private void initData() {
        // This cast requires the application class to implement IGetOpenMerchantSdkApplication.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        // A model taken from the intent is kept. Otherwise the model already saved on the shared
        // object is used, which may be null.
        if (mGroupMerchantModel != null) return;
        mGroupMerchantModel = mMerchantDetailInfoModel.getGroupMerchantModel();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.group_merchant_detail);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initView() {
        // Without a model, every view model field keeps its initial value.
        if (mGroupMerchantModel == null) return;
        mViewModel.name.set(mGroupMerchantModel.getUserName());
        mViewModel.telNum.set(mGroupMerchantModel.getMobile());
        // The three parts are joined with no separator, in the order region, address, merchant
        // name.
        mViewModel.merchantName.set(mGroupMerchantModel.getBusinessRegionName() + mGroupMerchantModel.getBusinessAddress() + mGroupMerchantModel.getMerchantName());
        mViewModel.contactTel.set(mGroupMerchantModel.getContPhone());
        mViewModel.merchantBusinessInfo.set(mGroupMerchantModel.getBusScope());
        mViewModel.accounType.set(mGroupMerchantModel.getSettleCycles());
        mViewModel.commitTime.set(mGroupMerchantModel.getRegDate());
    }

    public static void navigate(Context context, String from) {
        final Intent intent = new Intent(context, MerchantGroupDetailInfoActivity.class);
        intent.putExtra("from_activity", from);
        context.startActivity(intent);
    }

    public static void navigate(Context context, String from, GroupMerchantModel model) {
        final Intent intent = new Intent(context, MerchantGroupDetailInfoActivity.class);
        intent.putExtra("from_activity", from);
        intent.putExtra(EXTRA_GROUP_MERCHANT, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_group_detail_info);
        mBinding.setAct(this);
        // The view model is bound before initView writes to it, so the values it sets reach the
        // layout.
        mViewModel = new MerchantGroupDetailInfoViewModel();
        mBinding.setModel(mViewModel);
        getIntentData();
        initToolbar();
        initData();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.next, menu);
        final MenuItem menuItem = menu.findItem(R.id.next);
        if (menuItem != null) {
            // In change mode the item reads as delete, otherwise as finish. mIsChange is already
            // set by the time the menu is created.
            menuItem.setTitle(mIsChange.get() ? R.string.delete_contact : R.string.finish);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored, and every item is reported as handled.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.next) {

            if (mIsChange.get()) {
                final PositiveNegativeDialog dialog = new PositiveNegativeDialog(mContext);
                final Resources resources = getResources();
                dialog.setTitle(resources.getString(R.string.dialog_cancle_contact));
                dialog.setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button clears the link and closes the screen. Cancel
                        // just dismisses the dialog and leaves the screen open.
                        mMerchantDetailInfoModel.setGroupMerchantModel(null);
                        finish();
                    }
                });
                dialog.setNegativeButton(resources.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            } else {
                // The shown model, which may be null when no model was found, is stored on the
                // shared object before the screen closes.
                mMerchantDetailInfoModel.setGroupMerchantModel(mGroupMerchantModel);
                finish();
            }
        }
        return true;
    }

    /**
     * Reopens the search screen and closes this one, so picking a row there starts a fresh detail
     * screen.
     */
    public void modify(View view) {
        JoinMerchantGroupActivity.navigate(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // finish() also leads to onPause, so changes made by the menu actions are written to the
        // cache here.
        saveMerchantDetailModelToCache();
    }

    private void saveMerchantDetailModelToCache() {
        // Passes the shared model's mobile, the whole shared model and this activity to the
        // helper.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }
}
