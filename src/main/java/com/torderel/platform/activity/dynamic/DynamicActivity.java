/*
 * Lists the dynamic modules in a RecyclerView and swaps to an empty view when there are none.
 * onCreate binds the views, builds the adapter, reads the user's mobile number and wires the back
 * button. Each onResume calls loadDynamicModules. That method first runs the storage permission
 * check, which loads the cached per-module update times for this mobile into updateTimes when the
 * permission is already held. It then queries the module list, passing updateTimes. An item click
 * opens DynamicMsgListActivity for that module.
 */
package com.torderel.platform.activity.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.adapter.dynamic.DynamicModuleAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DynamicModuleListModel;
import com.torderel.platform.model.DynamicMoudleAllModel;

import app.market.MarketApi;
import app.util.CacheManager;
import callback.ModelCallback;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DynamicActivity extends BaseActivity implements DynamicModuleAdapter.DynamicModuleItemClickListener {

    @BindView(R.id.rl_dynamic_data)
    RecyclerView mRlDynamicData;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private DynamicModuleAdapter adapter;
    private String mobile;
    private CacheManager cacheUtil;
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Maps module name to cached update time, read from the dynamic_update_time cache under the
     * user's mobile; it stays null until a read runs with a non-empty mobile, and it is sent with
     * every module query.
     */
    private Map<String, String> updateTimes;
    /**
     * Limits the permission request to once per activity instance.
     */
    private boolean permissionRequested;

    private void loadDynamicModules() {
        // The check runs first so that, when the permission is already held, updateTimes is filled
        // before the query is built; otherwise the query goes out with whatever updateTimes holds,
        // possibly null.
        takeExternalStoragePermission();
        MarketApi.getInstance().queryModuleList(updateTimes,new ModelCallback<DynamicMoudleAllModel>() {
            @Override
            public void onSuccess(DynamicMoudleAllModel dynamicMoudleAllModel) {
                // The callback can arrive after the bindings are cleared, which sets these fields
                // to null.
                if(mRlDynamicData == null || mRlEmpty == null) {
                    return;
                }
                // A null model, a null list and an empty list all show the empty state.
                if(dynamicMoudleAllModel == null || dynamicMoudleAllModel.getList() == null || dynamicMoudleAllModel.getList().size() == 0) {
                    showEmptyState();
                } else {
                    showModuleList();
                    adapter.setItems(dynamicMoudleAllModel.getList());
                }
            }
        });
    }

    private void showModuleList() {
        mRlDynamicData.setVisibility(View.VISIBLE);
        mRlEmpty.setVisibility(View.GONE);
    }

    private void loadUpdateTimeCache() {
        // With no mobile there is no cache key, so updateTimes is left as it is.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // The map is created once and reused: cached names overwrite their own keys, but keys
        // missing from the cache are never removed.
        if (updateTimes == null) {
            updateTimes = new HashMap<>();
        }
        try {
            cacheUtil = CacheManager.getInstance(this, "dynamic_update_time");
            JSONObject result = cacheUtil.getJSONObject(mobile);
            if (result == null) {
                return;
            }
            Iterator<String> iterator = result.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                // getString can throw; the catch below logs it, and entries read before the
                // failure stay in the map.
                updateTimes.put(name, result.getString(name));
            }
        } catch (Exception e) {
            Log.e("BaseActivity", "readCache: ", e);
        }
    }

    private void initAdapter() {
        adapter = new DynamicModuleAdapter();
        adapter.setItemClickListener(this);
        mRlDynamicData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlDynamicData.setAdapter(adapter);
    }

    private void showEmptyState() {
        mRlDynamicData.setVisibility(View.GONE);
        mRlEmpty.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Read in onCreate, before the first onResume reads the cache with it.
        mobile = IApplication.getApplication().getUserInfo().getMobile();
    }

    private void initView() {
        initAdapter();
    }

    public static void navigate(Context context){
        context.startActivity(new Intent(context,DynamicActivity.class));
    }

    private void setListener(){
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        getWindow().setBackgroundDrawable(null);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    /**
     * Ties this method to request code 328, the same code passed to requestPermissions below.
     */
    @AfterPermissionGranted(328)
    private void takeExternalStoragePermission() {
        if (context == null) {
            return;
        }
        // Without the permission this only asks for it, once per screen instance. The cache is read
        // only when the permission is already held.
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            if (!permissionRequested) {
                permissionRequested = true;
                EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_permission), 328, permissions);
            }
        } else {
            loadUpdateTimeCache();
        }
    }

    @Override
    public void onItemClick(DynamicModuleListModel dynamicModuleListModel) {
        DynamicMsgListActivity.navigate(this,dynamicModuleListModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes when the user returns from
        // DynamicMsgListActivity.
        loadDynamicModules();
    }
}
