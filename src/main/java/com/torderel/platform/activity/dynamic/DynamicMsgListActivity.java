/*
 * Shows a paged list of messages for one module passed in the launching intent. Pages of pageSize
 * items are loaded from MarketApi, and the growing list is passed to a DynamicMessageAdapter. Each
 * load first reads this module's last update time from a per-user cache keyed by mobile number and
 * sends it with the request. A successful first page writes the server's new time back to that
 * cache. Pull-down restarts at page 0 and replaces the list, pull-up appends the next page,
 * tapping an item may open the in-app browser, and the menu opens the module's management screen.
 */
package com.torderel.platform.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.adapter.dynamic.DynamicMessageAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DynamicModuleListModel;
import com.torderel.platform.model.DynamicMsgListModel;
import com.torderel.platform.model.DynamicMsgModel;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

import app.market.MarketApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ModelCallback;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.util.CacheManager;
import app.util.UrlUtils;

public class DynamicMsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        DynamicMessageAdapter.DynamicMessageItemClickListener {
    @BindView(R.id.rv_msg_list)
    RecyclerView mRvMsgList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CacheManager updateTimeCache;
    private DynamicModuleListModel moduleListModel;
    private DynamicMessageAdapter adapter;

    /**
     * Holds every item loaded so far across pages; after each append the adapter is handed this
     * same list.
     */
    private ArrayList<DynamicMsgModel> messages = new ArrayList<>();
    /**
     * Maps module type, as text, to the server time of that module's last first-page load; one
     * object per user holds all modules. Null until it is read from the cache or created on the
     * first success.
     */
    private JSONObject updateTimes;
    /**
     * Stays null when there is no cache entry, the mobile is empty or the storage permission is
     * not held.
     */
    private String lastUpdateTime;
    /**
     * Zero-based page number. It is raised before a pull-up load and lowered again when that load
     * fails or returns nothing, so the same page is asked for next time.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private String mobile;
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_msg_list);
        ButterKnife.bind(this);
        getIntentData();
        initActionBar();
        initView();
        initData();
        loadMessages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * Only page type 2 opens a browser; a null item opens nothing.
     */
    @Override
    public void onItemClick(DynamicMsgModel msgModel) {
        if (msgModel == null) {
            return;
        }

        switch (msgModel.getPageType()) {
            case 1:
                String type = msgModel.getUrl();

                if (!TextUtils.isEmpty(msgModel.getExtMsg())) {
                    try {
                        JSONObject jsonObject = new JSONObject(msgModel.getExtMsg());
                    } catch (JSONException e) {
                        Log.e("BaseActivity", "onItemClick: ", e);
                    }
                }

                switch (type) {
                }
                break;
            case 2:
                // The ext text is a JSON object of string pairs; when it parses to null or an
                // empty map, the url is used unchanged.
                Map<String, String> exts = parseExtMap(msgModel.getExtMsg());
                String url = msgModel.getUrl();

                if (!TextUtils.isEmpty(url)) {
                    if (exts != null && !exts.isEmpty()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(url);
                        if (url.contains("?")) {
                            String[] split = url.split("\\?");
                            if (split.length == 2) {
                                stringBuilder.append('&');
                            }
                        } else {
                            stringBuilder.append('?');
                        }

                        Iterator<Map.Entry<String, String>> iterator = exts.entrySet().iterator();
                        // The counter puts '&' between pairs but not after the last one; keys are
                        // appended unchanged and only values are URL-encoded.
                        int i = 0;
                        while (iterator.hasNext()) {
                            i++;
                            Map.Entry<String, String> next = iterator.next();
                            stringBuilder.append(next.getKey());
                            stringBuilder.append('=');
                            stringBuilder.append(Uri.encode(next.getValue()));

                            if (i < exts.size()) {
                                stringBuilder.append('&');
                            }
                        }
                        url = stringBuilder.toString();
                    }
                    InnerBrowserActivity.openWebByNativeBar(this, UrlUtils.appendAccessToken(url, IApplication.getApplication().getUserInfo().getAccessToken()));
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                DynamicManageActivity.nagtive(this, moduleListModel.getModuleType() + "", moduleListModel.getModuleDesc(),
                        moduleListModel.getModuleName(), moduleListModel.getModuleIconUrl(), moduleListModel.getAllowClose());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_next).setTitle(R.string.manage);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // The swipe spinner stops at once because loadMessages shows its own progress dialog. TOP
        // restarts at page 0 so the next success replaces the list, and BOTTOM asks for the
        // following page to append.
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex = 0;
                loadMessages();
                break;
            case BOTTOM:
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex++;
                loadMessages();
                break;
        }
    }

    /**
     * Closes the screen when there is no intent, or no module model under the extra_msg_type key
     * that navigate writes.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        moduleListModel = (DynamicModuleListModel) intent.getSerializableExtra("extra_msg_type");

        if (moduleListModel == null) {
            finish();
        }
    }

    /**
     * The cache is read first so lastUpdateTime is current for this request. Without the
     * permission, the permission is requested and the request still goes out with the last time
     * read. Every outcome dismisses the progress dialog.
     */
    private void loadMessages() {
        readExternalStoragePermission();
        progressDialogBoxShow(getResources().getString(R.string.loading), true);
        MarketApi.getInstance().getDynamicMsgList(moduleListModel.getModuleType() + "", lastUpdateTime, pageIndex, pageSize, new ModelCallback<DynamicMsgListModel>() {
            @Override
            public void onError(VolleyError volleyError) {
                progressDialogBoxDismiss();
                // Example: a pull-up moved pageIndex from 1 to 2, and the error puts it back to 1
                // so the next pull-up asks for page 2 again. Page 0 is never moved below zero.
                if (pageIndex != 0) {
                    pageIndex--;
                }
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onFailure(String code, String message) {
                progressDialogBoxDismiss();
                if (pageIndex != 0) {
                    pageIndex--;
                }
                displayToast(message + "[" + code + "]");
            }

            @Override
            public void onSuccess(DynamicMsgListModel model) {
                progressDialogBoxDismiss();

                // A null or empty page changes nothing on screen, even on page 0, so the old list
                // stays.
                if (model == null || model.getList() == null || model.getList().size() == 0) {
                    if (pageIndex != 0) {
                        pageIndex--;
                    }
                    return;
                }

                // Only a first-page result records the server time and replaces the list; later
                // pages are appended.
                if (pageIndex == 0) {
                    if (updateTimes == null) {
                        updateTimes = new JSONObject();
                    }
                    try {
                        // Overwrites only this module's entry; the whole object, including other
                        // modules' times, is stored under the user's mobile number.
                        updateTimes.put(moduleListModel.getModuleType() + "", model.getTime());
                        writeExternalStoragePermission(updateTimes);
                    } catch (JSONException e) {
                        Log.e("BaseActivity", "onSuccess: ", e);
                    }
                    messages.clear();
                    appendMessages(model);
                } else {
                    appendMessages(model);
                }
            }
        });
    }

    private void initData() {
        mobile = IApplication.getApplication().getUserInfo().getMobile();
    }

    private void initView() {
        adapter = new DynamicMessageAdapter();
        adapter.setItemClickListener(this);

        mRvMsgList.setLayoutManager(new LinearLayoutManager(this));
        mRvMsgList.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initActionBar() {
        showActionBarWithTitle(moduleListModel.getModuleName());
    }

    /**
     * The model travels in the intent as a Serializable and is read back in getIntentData.
     */
    public static void navigate(Activity activity, DynamicModuleListModel model) {
        Intent intent = new Intent(activity, DynamicMsgListActivity.class);
        intent.putExtra("extra_msg_type", model);
        activity.startActivity(intent);
    }

    /**
     * Gson turns the JSON object into a string map; malformed JSON makes fromJson throw.
     */
    private Map<String, String> parseExtMap(String content) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return new Gson().fromJson(content, type);
    }

    /**
     * Opens updateTimeCache, which saveUpdateTimes needs. If the loaded map has a key equal to
     * this module's type, that value becomes lastUpdateTime. Any exception is logged and leaves
     * the fields as far as they got.
     */
    private void readUpdateTimeCache() {
        if (TextUtils.isEmpty(mobile))
            return;
        try {
            updateTimeCache = CacheManager.get(this, "dynamic_update_time");
            updateTimes = updateTimeCache.getAsJSONObject(mobile);
            if (updateTimes == null) {
                return;
            }

            Iterator<String> iterator = updateTimes.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (TextUtils.equals(moduleListModel.getModuleType() + "", next)) {
                    lastUpdateTime = updateTimes.getString(next);
                }
            }
        } catch (Exception e) {
            Log.e("BaseActivity", "readCache: ", e);
        }
    }

    /**
     * The new-message index comes from the latest page's count alone, while the adapter gets the
     * full accumulated list.
     */
    private void appendMessages(DynamicMsgListModel listModel) {
        messages.addAll(listModel.getList());
        adapter.setNewMsgIndex(listModel.getNewMsgCount());
        adapter.setItems(messages);
    }

    private void saveUpdateTimes(JSONObject jsonObject) {
        if (!TextUtils.isEmpty(mobile) && updateTimeCache != null) {
            updateTimeCache.put(mobile, jsonObject);
        }
    }

    /**
     * EasyPermissions calls this again once request 328 is granted, so the cache is read after the
     * user allows storage access.
     */
    @AfterPermissionGranted(328)
    private void readExternalStoragePermission() {
        String[] permissions = storagePermissions;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            readUpdateTimeCache();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    328, permissions);
        }
    }

    /**
     * Without the permission it only asks for it under the same request code, and nothing is saved
     * on this call.
     */
    private void writeExternalStoragePermission(JSONObject jsonObject) {
        String[] permissions = storagePermissions;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            saveUpdateTimes(jsonObject);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    328, permissions);
        }
    }
}
