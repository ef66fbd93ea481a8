/*
 * Manage screen for one dynamic module: it shows the module's icon, name and description from the
 * launch extras set by nagtive, and lists its message types with push switches. onCreate binds the
 * views, sets the title, reads the extras, builds the adapter and then loads the message types.
 * The load is skipped, and the list hidden, when allowClose is 2. Tapping an item sends the
 * model's current enable value to setPushEnable, and on failure the value is flipped back and the
 * adapter is reset from msgTypes.
 */
package com.torderel.platform.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.adapter.dynamic.DynamicManageAdapter;
import com.torderel.platform.model.DynamicMsgTypeModel;

import app.market.MarketApi;
import com.torderel.platform.ui.ToastUtils2;
import callback.ApiCallback;

import java.util.ArrayList;

public class DynamicManageActivity extends BaseActivity implements DynamicManageAdapter.DynamicManageItemClickListener {

    @BindView(R.id.sd_icon)
    SimpleDraweeView mSdIcon;
    @BindView(R.id.tv_module_tyoe)
    TextView mTvModuleTyoe;
    @BindView(R.id.tv_module_des)
    TextView mTvModuleDes;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.rl_switch_push)
    RecyclerView mRlSwitchPush;

    /**
     * Holds the same model objects last handed to the adapter, so it is used to restore the list
     * after a failed toggle.
     */
    private ArrayList<DynamicMsgTypeModel> msgTypes = new ArrayList<>();
    private DynamicManageAdapter adapter;

    private String moduleType;
    private String moduleDesc;
    private String moduleName;
    private String iconUrl;
    /**
     * -1 when the extra is missing; 2 hides the push list and skips the request.
     */
    private int allowClose = -1;

    private void loadMsgTypes() {
        // For example, with allowClose 2 the list is GONE and no progress dialog or request is
        // made.
        if(allowClose == 2) {
            mRlSwitchPush.setVisibility(View.GONE);
            return;
        }
        this.progressDialogBoxShow(getResources().getString(R.string.loading), true);
        MarketApi.getInstance().queryMsgTypeList(moduleType, new ApiCallback<ArrayList<DynamicMsgTypeModel>>() {
            @Override
            public void onNetworkError(VolleyError e) {
                progressDialogBoxDismiss();
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onServerError(String errorCode, String msg) {
                progressDialogBoxDismiss();
                displayToast(msg+"["+errorCode+"]");
            }

            @Override
            public void onSuccess(ArrayList<DynamicMsgTypeModel> dynamicMsgModels) {
                progressDialogBoxDismiss();
                // A null or empty response leaves both msgTypes and the adapter as they were.
                if (dynamicMsgModels == null || dynamicMsgModels.size() == 0) {
                    return;
                } else {
                    // msgTypes is refilled with the same references the adapter gets, so a change
                    // to a model shows in both.
                    msgTypes.clear();
                    msgTypes.addAll(dynamicMsgModels);
                    adapter.setItems(dynamicMsgModels);
                }
            }
        });
    }

    private void initActionBar() {
        showActionBarWithTitle(R.string.manage);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, every field keeps its default, including allowClose at -1.
        if (intent == null) return;
        allowClose = intent.getIntExtra("extra_allowClose",-1);
        moduleType = intent.getStringExtra("extra_module_type");
        moduleDesc = intent.getStringExtra("extra_module_desc");
        moduleName = intent.getStringExtra("extra_module_name");
        iconUrl = intent.getStringExtra("extra_icn_url");
        if (TextUtils.isEmpty(moduleType)) {
            ToastUtils2.showToast(this,getString(R.string.error_unkown_dynamic_type));
            finish();
        }
    }

    private void initView() {
        mSdIcon.setImageURI(iconUrl);
        mTvModuleTyoe.setText(moduleName);
        mTvModuleDes.setText(moduleDesc);
        adapter = new DynamicManageAdapter();
        adapter.setItemClickListener(this);
        mRlSwitchPush.setLayoutManager(new LinearLayoutManager(this));
        mRlSwitchPush.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_manage);
        ButterKnife.bind(this);
        initActionBar();
        // Extras must be read before initView and loadMsgTypes, which use iconUrl, moduleName,
        // moduleDesc, moduleType and allowClose.
        getIntentData();
        initView();
        loadMsgTypes();
    }

    @Override
    public void onItemClick(DynamicMsgTypeModel msgTypeModel) {
        progressDialogBoxShow(getResources().getString(R.string.loading_change_push_status), false);
        // The numeric message type is sent as a string; the model's enable value is sent as it is
        // at the time of the tap.
        MarketApi.getInstance().setPushEnable(msgTypeModel.getMsgType() + "", msgTypeModel.getEnable(), new ApiCallback<String>() {
            @Override
            public void onNetworkError(VolleyError e) {
                // On failure the toggled model, which msgTypes shares, is set back before the
                // adapter is reset to the last loaded list.
                msgTypeModel.setEnable(msgTypeModel.getEnable() == 1 ? 0 : 1);
                adapter.setItems(msgTypes);
                progressDialogBoxDismiss();
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onServerError(String errorCode, String msg) {
                // Same roll-back as the network-error path.
                msgTypeModel.setEnable(msgTypeModel.getEnable() == 1 ? 0 : 1);
                adapter.setItems(msgTypes);
                progressDialogBoxDismiss();
                displayToast(msg+"["+errorCode+"]");
            }

            @Override
            public void onSuccess(String s) {
                // On success the model keeps its new value, so the dialog is only dismissed.
                progressDialogBoxDismiss();
            }
        });
    }

    /**
     * The extra keys here must match the ones read in getIntentData.
     */
    public static void nagtive(Activity activity, String moduleType, String moduleDesc, String moduleName, String iconUrl,int allowClose) {
        Intent intent = new Intent(activity, DynamicManageActivity.class);
        intent.putExtra("extra_module_type", moduleType);
        intent.putExtra("extra_allowClose", allowClose);
        intent.putExtra("extra_module_desc", moduleDesc);
        intent.putExtra("extra_module_name", moduleName);
        intent.putExtra("extra_icn_url",iconUrl);
        activity.startActivity(intent);
    }
}
