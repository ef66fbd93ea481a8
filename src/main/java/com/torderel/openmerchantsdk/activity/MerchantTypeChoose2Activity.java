/*
 * Lets the user pick a channel kind within a merchant category and returns the choice to the
 * caller. onCreate reads merchant_type from the intent, sets up the title and buttons, then
 * fetches operator info off the main thread. When the data arrives, the matching group's entries
 * fill the list. Tapping an entry records its kind, name and style, and the next button returns
 * them as an OK result.
 */
package com.torderel.openmerchantsdk.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.ChannelKindAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.FirstDataModel;
import com.torderel.openmerchantsdk.model.SecondDataModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.PackageUtils;

import java.util.LinkedList;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MerchantTypeChoose2Activity extends OpenMerchantBaseActivity {

    private RecyclerView recyclerView;
    LinkedList<SecondDataModel> linkedList;
    /**
     * Compared by name with each group from the server to choose which entries to show; it also
     * picks the toolbar title.
     */
    String merchantType;//传过来的商户种类

    /**
     * The adapter's item callback sets these three together; they stay null until an item is
     * tapped.
     */
    String channelKind;//渠道种类
    String selectName;
    String selectStyle;

    private MerchantSDKRepository mMerchantSDKRepository;
    private Disposable mOprInfoDisposable;
    TextView mTvNext;
    Toolbar toolbar;
    TextView toolbarTitle;
    ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_type_choose2);
        getWindow().setBackgroundDrawable(null);
        recyclerView = findViewById(R.id.rv_merchant_type);
        toolbarTitle = findViewById(R.id.open_merchant_title_center_text);
        mTvNext = findViewById(R.id.open_merchant_title_right_text);
        mIvBack = findViewById(R.id.open_merchant_back);

        toolbar = findViewById(R.id.toolbar);

        merchantType = getIntent().getStringExtra("merchant_type");

        initToolbar();

        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mMerchantSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        requestOprInfo();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChannelKindAdapter channelKindAdapter = new ChannelKindAdapter(this, linkedList);

        channelKindAdapter.setRecyclerItemListener((kind,name,style) -> {
            channelKind = kind;
            selectName = name;
            selectStyle = style;
        });
        recyclerView.setAdapter(channelKindAdapter);

    }

    private void initToolbar(){

        // Any value other than "小微商户" gives the "企业商户" title, and a missing extra falls back to
        // the "小微商户" title.
        if (merchantType != null&&!merchantType.equals("小微商户")){
            toolbarTitle.setText("企业商户");
        }else {
            toolbarTitle.setText("小微商户");
        }

        mTvNext.setOnClickListener((view) -> {
            // Blocks leaving until an item has been tapped, because only the list callback sets
            // channelKind.
            if (TextUtils.isEmpty(channelKind)){
                displayToast(R.string.error_channel_kind_unselect);
            }else {
                nextStep();
            }
        });

        mIvBack.setOnClickListener(view -> MerchantTypeChoose2Activity.this.finish());

        setSupportActionBar(toolbar);
        dismissActionBarTitle();

    }

    /**
     * The caller reads channel_kind_code, select_name and select_style from the result intent.
     */
    private void nextStep(){
        Log.d("-->","nextStep");
        Intent intent = new Intent();
        intent.putExtra("channel_kind_code",channelKind);
        intent.putExtra("select_name",selectName);
        intent.putExtra("select_style",selectStyle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void requestOprInfo() {

        // Network work runs on the io scheduler and the callback runs on the main thread, where
        // the RecyclerView is built; the disposable is kept so onDestroy can cancel a pending
        // request.
        mOprInfoDisposable = mMerchantSDKRepository.getOprInfo(PackageUtils.getAppVersionName(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                                    // A response without data leaves the list unset and attaches
                                    // no adapter.
                                    if (data.data == null) {
                                        return;
                                    }
                                    linkedList = new LinkedList<>();
                                    // With two or more groups, only the group whose name equals
                                    // merchantType is used; for example, merchantType "小微商户" takes
                                    // that group's entries, and if no group matches the list stays
                                    // empty. With fewer groups, the first group is used whatever
                                    // its name.
                                    if (data.data.mchtDisplay.size()>=2){
                                        for (FirstDataModel mchtDisplay:data.data.mchtDisplay){
                                            if (mchtDisplay.getName().equals(merchantType)){
                                                linkedList.addAll(mchtDisplay.getData());
                                                break;
                                            }
                                        }
                                    }else {
                                        linkedList.addAll(data.data.mchtDisplay.get(0).getData());
                                    }
                                    initRecyclerView();
                                },
                        error -> {
                            displayToastByNetworkError();
                        });
    }


    @Override
    protected void onDestroy() {
        // Disposing here stops the subscriber from touching views after the activity is gone.
        if (mOprInfoDisposable != null) {
            mOprInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void displayToastByNetworkError() {
        displayToast("网络访问异常");
    }
}
