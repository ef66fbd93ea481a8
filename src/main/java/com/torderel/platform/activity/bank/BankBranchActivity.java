/*
 * Lets the user search for a bank branch by keyword and returns the picked branch to the caller.
 * In onCreate the bank code and the bankPcc value are read from the launch intent. Each search
 * then starts from the button or the keyboard's enter or search key, and sends the trimmed keyword
 * with those two values to MarketApi. The returned list replaces branches and is shown through a
 * fresh adapter. Tapping a row finishes with RESULT_OK and that BankModel under "extraBankModel".
 * The branches field is shared by the network callback and the click listener.
 */
package com.torderel.platform.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.SpanModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.ui.ClearTextEditView;

import bank.BankListAdapter;
import app.market.MarketApi;
import callback.JsonCallback;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class BankBranchActivity extends BaseStuffActivity {
    @BindView(R.id.et_search)
    ClearTextEditView mSearchEt;
    @BindView(R.id.btn_search)
    Button mSearchBtn;
    @BindView(R.id.tv_result)
    TextView mResultTv;
    @BindView(R.id.tv_search_branch_tips)
    TextView mSearchBranchTipsTv;
    @BindView(R.id.lv_bank_branch)
    ListView mBankBranchLv;
    private String fromActivity;
    /**
     * Both values are read once from the launching intent and sent unchanged with every branch
     * query.
     */
    private String bankPcc;
    private String bankCode;
    /**
     * Holds the last list the server returned. It stays null until the first search succeeds, and
     * every row click is resolved against it.
     */
    private List<BankModel> branches;

    /**
     * Acts only on key release, so one press of enter or the search key runs one search instead of
     * two. Returning false leaves the event unconsumed, so the view still handles it.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                    && event.getAction() == KeyEvent.ACTION_UP) {
                StringUtils.hideKeyboard(mSearchEt);
                search();
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_branch);
        ButterKnife.bind(this);
        // Extras must be read before any search can run, because searchBranches sends bankPcc and
        // bankCode with the keyword.
        getExtras();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a child screen reruns the search with whatever keyword the field
        // still holds.
        if (resultCode == 1) {
            search();
        }
    }

    /**
     * Shows the loading text, then queries branches for the keyword within the given bankPcc and
     * bankCode. On success the reply replaces branches, and showBranches hides the loading text
     * again. A login timeout goes to loginTimeout.
     */
    private void searchBranches(String keyword) {
        JsonCallback<List<BankModel>> callback = new JsonCallback<List<BankModel>>() {
            @Override
            public void onSuccess(List<BankModel> bankModels) {
                super.onSuccess(bankModels);
                branches = bankModels;
                showBranches();
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
            }
        };
        mResultTv.setText(R.string.loading);
        mResultTv.setVisibility(View.VISIBLE);
        UserModel userModel = IApplication.getApplication().getUserInfo();
        MarketApi.getInstance().queryBankBranches(userModel.getAccessToken(), keyword, bankPcc, bankCode,
                callback);
    }

    /**
     * The tips line is hidden even when no request follows, so a blank search just removes the
     * hint. Trimming comes first, so a keyword of only spaces also counts as empty.
     */
    private void search() {
        mSearchBranchTipsTv.setVisibility(View.GONE);
        String keyword = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) return;
        searchBranches(keyword);
    }

    /**
     * Builds a new adapter for each response rather than updating the old one. The click listener
     * is attached here, so taps can only happen once branches holds a list.
     */
    private void showBranches() {
        BankListAdapter adapter = new BankListAdapter(this, branches);
        mBankBranchLv.setAdapter(adapter);
        mBankBranchLv.setVisibility(View.VISIBLE);
        mBankBranchLv.setOnItemClickListener(itemClickListener);
        mResultTv.setVisibility(View.GONE);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position equal to branches.size() lies one past the last entry (for example 3 when
            // there are three branches). Such a click is ignored instead of reading out of range.
            if (position != branches.size()) {
                // -1 is Activity.RESULT_OK. The chosen model is put on this activity's own launch
                // intent, which becomes the result data.
                setResult(-1, getIntent().putExtra("extraBankModel", (Serializable) branches.get(position)));
                finish();
            }
        }
    };

    private void getExtras() {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        bankPcc = intent.getStringExtra("extraBankPcc");
        bankCode = intent.getStringExtra("extraBankCode");
    }

    private void initView() {
        setTitle(R.string.registed_bank_branch);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setSingleLine();
        mSearchBtn.setVisibility(View.VISIBLE);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.hideKeyboard(mSearchEt);
                search();
            }
        });
        mSearchEt.setOnKeyListener(searchKeyListener);
        // Rebuilds the tips text so that two string resources inside it are drawn in the normal
        // text colour by buildSpanText.
        mSearchBranchTipsTv.setText(StringUtils.buildSpanText(mSearchBranchTipsTv.getText().toString(),
                new SpanModel(getString(R.string.shenzhen_icbc_branch), getResources().getColor(R.color.text_common_color_normal)),
                new SpanModel(getString(R.string.high_tech_zone), getResources().getColor(R.color.text_common_color_normal))));
    }
}
