/*
 * Shows a searchable bank list with a letter side bar and returns the picked BankModel to the
 * caller. onCreate binds the views and listeners first. loadBanks then fills the list from the
 * local cache or, when the cache is empty, from MarketApi, and the network reply is cached for
 * later opens. Typing in the search box filters the adapter. The side bar is linked to the list
 * and to an overlay that shows the current letter. Choosing a row finishes with RESULT_OK and the
 * model under "extraBankModel".
 */
package com.torderel.platform.activity.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.ui.SelectionOverlay;
import com.torderel.platform.ui.SideBarView;

import bank.BankIndexAdapter;
import app.market.MarketApi;
import app.cardbin.CardBinDefaults;
import callback.ApiCallback;
import callback.JsonCallback;
import app.api.ErrorMessages;
import com.torderel.platform.ui.ToastUtils2;

import java.util.ArrayList;

/**
 * 银行选择页面
 */
public class BankListActivity extends BaseActivity {
    private TextView letterTextView;
    private ListView listView;
    private EditText searchEdit;
    private BankIndexAdapter adapter;
    private ArrayList<BankModel> bankList;

    private String fromActivity;
    private String level;
    private boolean haodaFlag;

    /**
     * The side bar's 27 entries: '#' followed by A to Z.
     */
    private char[] letters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F',
            'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
            'V', 'W', 'X', 'Y', 'Z'};


    private ApiCallback<ArrayList<BankModel>> loadCallback = new ApiCallback<ArrayList<BankModel>>() {
        @Override
        public void onNetworkError(VolleyError error) {
            progressDialogBoxDismiss();
            String errorMsg = ErrorMessages.getErrorMessage(error, BankListActivity.this);
            ToastUtils2.show(BankListActivity.this, errorMsg);
        }

        @Override
        public void onFailure(String code, String errMsg) {
            progressDialogBoxDismiss();
            errMsg = errMsg + "[" + code + "]";
            ToastUtils2.show(BankListActivity.this, errMsg);
        }

        @Override
        public void onSuccess(ArrayList<BankModel> bankModels) {
            progressDialogBoxDismiss();
            if (bankModels != null && bankModels.size() > 0) {
                bankList = bankModels;
                adapter = new BankIndexAdapter(BankListActivity.this, bankList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if ("IndividualToPublicInfoActivity".equals(fromActivity)) {
                }
            }
        }
    };

    /**
     * Handles the network load in loadBanks. onFinish dismisses the progress dialog that loadBanks
     * shows before the request.
     */
    ApiCallback<ArrayList<BankModel>> remoteCallback = new JsonCallback<ArrayList<BankModel>>() {
        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        @Override
        public void onSuccess(ArrayList<BankModel> bankModels) {
            super.onSuccess(bankModels);
            // A null or empty reply leaves the current list as it is and writes nothing to the
            // cache, so the next load tries the network again.
            if (bankModels != null && bankModels.size() > 0) {
                bankList = bankModels;

                // An adapter is created only when none exists yet.
                if (adapter == null) {
                    adapter = new BankIndexAdapter(BankListActivity.this, bankList);
                }
                listView.setAdapter(adapter);

                //缓存 银行卡列表
                CardBinDefaults.saveObject(BankListActivity.this, bankList, "BankList", "cacheBankList");
            }
        }

        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }
    };


    private void findViewById() {
        listView = (ListView) findViewById(R.id.listview);
        searchEdit = (EditText) findViewById(R.id.edittext);
    }

    /**
     * Reads the cached list under "BankList"/"cacheBankList" first. A non-empty cache is shown at
     * once and no request is sent, so the server is asked only while the cache is empty. Otherwise
     * a progress dialog appears and banks are requested with "1" through remoteCallback.
     */
    private void loadBanks() {
        bankList = CardBinDefaults.readObject(this, "BankList", "cacheBankList");

        if (bankList != null && bankList.size() > 0) {
            if (adapter == null) {
                adapter = new BankIndexAdapter(BankListActivity.this, bankList);
            }
            listView.setAdapter(adapter);
            return;
        }

        progressDialogBoxShow(getString(R.string.loading), true);
        MarketApi.getInstance().queryBankList("1", remoteCallback);
    }

    private void initView() {
        setTitle(R.string.choose_bank);
        searchEdit.setHint(R.string.choose_bank_hint);
    }

    private void loadData() {
        loadBanks();
    }

    /**
     * Runs before loadData, so the click listener and text watcher are in place before any adapter
     * is set.
     */
    private void setListener() {
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
                // The item is read from the adapter at the tapped position and returned with
                // RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("extraBankModel", (BankModel) adapter.getItem(pos)));
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the banks are loaded does nothing, because adapter is still null.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a child screen calls loadBanks again, which checks the cache
        // before the network.
        if (resultCode == 1) {
            loadBanks();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlist_layout);
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        level = intent.getStringExtra("level");
        haodaFlag = intent.getBooleanExtra("EXTRA_HAODA_FLAG", false);
        findViewById();
        initView();
        setListener();
        loadData();
        SideBarView sideBar = (SideBarView) findViewById(R.id.letter_bar);
        sideBar.setmLetter(letters);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The letter overlay is created through the window manager and starts invisible. The side
        // bar then gets both the list and this overlay.
        letterTextView = (TextView) SelectionOverlay.createSelectionOverlay(inflater, windowManager);
        letterTextView.setVisibility(View.INVISIBLE);

        // 设置SideBar中的ListView和当前字符
        sideBar.setListView(listView);
        sideBar.setTextView(letterTextView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only the home button, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

}
