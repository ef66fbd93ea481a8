/*
 * Lets the user search group merchants by the text in inputEt and pick one to join. onCreate binds
 * the layout, then initData builds the adapter over the mModels list and creates the repository,
 * then initToolbar sets the title. search relies on initData having already set mRepository,
 * mCompositeDisposable and the adapter. Each search runs the request on the io scheduler and
 * handles the reply on the main thread. A matching return code refills mModels in place, so the
 * adapter, which holds that same list, shows the new rows. Tapping a row opens
 * MerchantGroupDetailInfoActivity with that row's model and closes this screen.
 */
package com.torderel.openmerchantsdk.activity.merchantgroup;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.CustomAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityJoinMerchantGroupBinding;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JoinMerchantGroupActivity extends OpenMerchantBaseActivity {

    private ActivityJoinMerchantGroupBinding mBinding;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;
    private CustomAdapter<GroupMerchantModel> mCustomAdapter;
    /**
     * The list is cleared and refilled, never reassigned, so it stays the instance the adapter was
     * built on and notifyDataSetChanged shows the new contents.
     */
    private List<GroupMerchantModel> mModels;
    public LinearLayoutManager mManager;

    /**
     * Becomes true once a row is tapped and is never reset here. It is public because this
     * activity is handed to the bindings.
     */
    public ObservableField<Boolean> isSelect = new ObservableField<>(false);

    private void initData() {
        mManager = new LinearLayoutManager(this);
        mModels = new ArrayList<>();
        // The cast only holds because mModels was just created as an ArrayList. The adapter
        // receives that instance rather than a copy of it.
        mCustomAdapter = new CustomAdapter<GroupMerchantModel>((ArrayList<GroupMerchantModel>) mModels, R.layout.item_join_merchant_group, BR.model, this, BR.act);
        mCustomAdapter.setOnItemClickLister(new CustomAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(int index) {
                isSelect.set(true);
                // The simple class name passed as the source is what
                // MerchantGroupDetailInfoActivity compares against to decide whether to read the
                // model extra. finish() then removes this search screen from the back stack.
                MerchantGroupDetailInfoActivity.navigate(JoinMerchantGroupActivity.this, "JoinMerchantGroupActivity", mModels.get(index));
                finish();
            }
        });
        mBinding.setAdapter(mCustomAdapter);

        // The repository wraps the merchant list service taken from the SDK singleton.
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        // Every search request is added here so that onDestroy can cancel them all together.
        mCompositeDisposable = new CompositeDisposable();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.join_group_merchant);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public static void navigate(Context context) {
        final Intent intent = new Intent(context, JoinMerchantGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initData and initToolbar, because both of them read mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_join_merchant_group);
        mBinding.setAct(this);
        initData();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any pending search from delivering its callbacks to a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The View parameter lets this method serve as a click handler, and the view itself is
     * ignored. The query is the current text of inputEt, sent as is, even when it is empty.
     */
    public void search(View view) {
        mCompositeDisposable.add(
                mRepository.getBrandMchtInfo(mBinding.inputEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ApiResponse<List<GroupMerchantModel>>>() {
                            @Override
                            public void accept(ApiResponse<List<GroupMerchantModel>> listApiResponse) throws Exception {
                                // Only this return code replaces the list. With any other code the
                                // list is left as it was and the message is shown instead.
                                if ("PN-0000".equals(listApiResponse.returnCode)) {
                                    if (mModels != null) {
                                        mModels.clear();
                                        mModels.addAll(listApiResponse.data);
                                    }
                                    mCustomAdapter.notifyDataSetChanged();
                                } else {
                                    // The message is followed by the code in brackets. For
                                    // example, returnMsg "fail" with returnCode "E1" gives
                                    // "fail[E1]".
                                    String errorMsg = String.format(Locale.CHINA, "%s[%s]",
                                            listApiResponse.returnMsg,
                                            listApiResponse.returnCode
                                    );
                                    displayToast(errorMsg);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request leaves the list unchanged. It logs the
                                // throwable's message and shows the network toast.
                                AppLogger.log("accept: " + throwable.getMessage());
                                ToastUtils.toastByNetWork(mContext);
                            }
                        }
                )
        );
    }
}
