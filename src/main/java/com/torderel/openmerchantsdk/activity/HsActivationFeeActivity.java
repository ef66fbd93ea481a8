/*
 * Loads a list of activation fee options, lets the user pick one and submits the choice for the
 * merchant number passed in the launching intent. onCreate builds the repository, then initView
 * binds the views and list adapter before initData starts the load, because the load callback
 * writes into those views and the adapter. The chosen fee's raw string and its reach flag are kept
 * in activeFee and reachFlag; both the load callback and a list tap overwrite them, and
 * submitActivationFee sends whatever they hold when the commit button is pressed. Every network
 * subscription is added to one CompositeDisposable, which is disposed in onDestroy.
 */
package com.torderel.openmerchantsdk.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.HsActivationModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;

import java.util.ArrayList;
import java.util.List;

public class HsActivationFeeActivity extends OpenMerchantBaseActivity {
    LinearLayout submitMessageLayout;
    LinearLayout chooseLayout;
    Button backToHome;
    TextView money;
    TextView tvDescribe1;
    LinearLayout describeLayout;
    LinearLayout frameLvLayout;
    ListView frameLv;
    View bottomView;
    /**
     * Backing list for FrameLvAdapter; starts empty in initView and is replaced by the loaded
     * response list.
     */
    List<HsActivationModel.Data> frameLvList;
    FrameLvAdapter frameAdapter;

    /**
     * Merchant number read from the intent extra "MchtNo"; stays "" when the extra is absent.
     */
    String MchtNo = "";
    /**
     * Raw fee string as received, in the server's unit; the on-screen value is this divided by
     * 100.
     */
    String activeFee = "";
    String reachFlag = "";

    MerchantSDKRepository mMerchantSDKRepository;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Requests the fee options with argument "0" on the IO scheduler and handles the result on the
     * main thread, so the callback can touch views directly.
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().getStringExtra("MchtNo") != null) {
                MchtNo = getIntent().getStringExtra("MchtNo");
            }
        }
        mDisposables.add(mMerchantSDKRepository.getRingBrushList("0").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    HsActivationModel bean = response.data;
                    if (bean == null) return;
                    if (bean.getContent() != null) {
                        tvDescribe1.setText(bean.getContent());
                    }
                    // A default selection is made from the first entry, then overridden by the
                    // loop below, so a later displayFlag "0" entry wins over earlier ones.
                    if (bean.getData() != null) {

                        String s = bean.getData().get(0).getActivationFee();
                        int money = 0;
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                // Integer division drops the remainder: "9950" shows as 99, and an
                                // empty or non-numeric string shows as 0 while activeFee still
                                // keeps the raw string.
                                money = Integer.valueOf(s) / 100;
                            } catch (NumberFormatException e) {
                            }
                        }
                        HsActivationFeeActivity.this.money.setText(String.valueOf(money));
                        activeFee = bean.getData().get(0).getActivationFee();
                        reachFlag = bean.getData().get(0).getReachFlag();

                        // the last entry with display flag "0" becomes the preselected fee
                        for (int i = 0; i < bean.getData().size(); i++) {
                            String d = bean.getData().get(i).getDisplayFlag();
                            if ("0".equals(d)) {
                                s = bean.getData().get(i).getActivationFee();
                                money = 0;
                                if (!TextUtils.isEmpty(s)) {
                                    try {
                                        money = Integer.valueOf(s) / 100;
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                HsActivationFeeActivity.this.money.setText(String.valueOf(money));
                                activeFee = bean.getData().get(i).getActivationFee();
                                reachFlag = bean.getData().get(i).getReachFlag();
                            }
                        }
                        // The adapter reads frameLvList on every call, so swapping the reference
                        // and notifying is enough to redraw the rows.
                        frameLvList = bean.getData();
                        frameAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On a load failure the panel list stays empty, so chooseLayout will not open
                    // it.
                    displayToastByNetworkError();
                }));
    }

    private void initFrameRecycler() {
        frameAdapter = new FrameLvAdapter();
        frameLv.setAdapter(frameAdapter);
        // Tapping a row makes it the submitted choice, shows its fee divided by 100 in the summary
        // field and closes the panel.
        frameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = frameLvList.get(position).getActivationFee();
                int money = 0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        money = Integer.valueOf(s) / 100;
                    } catch (NumberFormatException e) {
                    }
                }
                HsActivationFeeActivity.this.money.setText(String.valueOf(money));
                activeFee = frameLvList.get(position).getActivationFee();
                reachFlag = frameLvList.get(position).getReachFlag();
                frameLvLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows one row per fee option, with the fee divided by 100 the same way as the summary field;
     * rows are recycled through ViewHolder tags, so the view is inflated only once per recycled
     * row.
     */
    public class FrameLvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return frameLvList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activation_frame_recycler, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String s = frameLvList.get(position).getActivationFee();
            int money = 0;
            if (!TextUtils.isEmpty(s)) {
                try {
                    money = Integer.valueOf(s) / 100;
                } catch (NumberFormatException e) {
                }
            }
            holder.textView.setText(String.valueOf(money));
            holder.textView.setTextColor(getResources().getColor(R.color.black));
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView textView;
    }

    /**
     * Every findViewById must come before initFrameRecycler, which attaches the adapter to
     * frameLv.
     */
    private void initView() {
        submitMessageLayout = findViewById(R.id.submitMessage_layout);
        chooseLayout = findViewById(R.id.choose_layout);
        money = findViewById(R.id.money);
        tvDescribe1 = findViewById(R.id.tv_describe1);
        describeLayout = findViewById(R.id.describe_layout);
        frameLvLayout = findViewById(R.id.frame_lv_layout);
        frameLv = findViewById(R.id.frame_lv);
        bottomView = findViewById(R.id.bottom_view);
        backToHome = findViewById(R.id.btn_commit);
        frameLvList = new ArrayList<>();
        initFrameRecycler();

        submitMessageLayout.setVisibility(View.VISIBLE);
        backToHome.setText("回到首页");
        // The option panel toggles only when there is at least one option loaded.
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frameLvList.size() > 0) {
                    if (frameLvLayout.getVisibility() == View.VISIBLE) {
                        frameLvLayout.setVisibility(View.GONE);
                    } else {
                        frameLvLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Tapping the area below the list closes the panel without changing the selection.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLvLayout.setVisibility(View.GONE);
            }
        });

        backToHome.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The button is made non-clickable and drawn as disabled before the request to
                // block repeat submissions; it is re-enabled in both outcomes of
                // submitActivationFee.
                backToHome.setClickable(false);
                backToHome.setBackground(getResources().getDrawable(R.drawable.shape_btn_common_disable));
                submitActivationFee();
            }
        });
    }

    @SuppressLint("NewApi")
    private void submitActivationFee() {
        // Sends the current activeFee, MchtNo and reachFlag; on success shows a toast and calls
        // finishAll, on failure shows the network error toast and leaves the screen open for
        // another try.
        mDisposables.add(mMerchantSDKRepository.saveRingBrush(activeFee, MchtNo, reachFlag).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    displayToast("激活费提交成功");
                    backToHome.setClickable(true);
                    backToHome.setBackground(getResources().getDrawable(R.drawable.shape_btn_common_selected));
                    finishAll();
                }, throwable -> {
                    displayToastByNetworkError();
                    backToHome.setClickable(true);
                    backToHome.setBackground(getResources().getDrawable(R.drawable.shape_btn_common_selected));
                }));
    }

    @Override
    public void onBackPressed() {
        if (frameLvLayout != null) {
            if (frameLvLayout.getVisibility() == View.VISIBLE) {
                frameLvLayout.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_activation_fee);
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mMerchantSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any load or submit still in flight so their callbacks do not run
        // against a destroyed screen.
        mDisposables.dispose();
        super.onDestroy();
    }
}
