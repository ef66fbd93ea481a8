/*
 * A screen for choosing and confirming a business scope. Clicks on the scope item open a selector,
 * and the confirm button submits, both through a BusinessScopePresenter. That presenter calls back
 * into setCurrentScope and setBusinessScope. Which presenter implementation is used depends on a
 * boolean extra read in onCreate. Results from launched activities are forwarded to the presenter,
 * and it is released in onDestroy.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import presenters.DefaultBusinessScopePresenter;
import presenters.RegisterV2BusinessScopePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.CommonItemView;

import contract.BusinessScopePresenter;
import contract.BusinessScopeView;

public class BusinessScopeActivity extends MvpBaseActivity implements BusinessScopeView, View.OnClickListener {

    @BindView(R.id.ci_bus_scope)
    CommonItemView cIview;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_current_scope)
    TextView tvCurrentScope;

    private BusinessScopePresenter presenter;

    private boolean registerV2ImageType;

    /**
     * If the extra is missing, or there is no intent, the flag stays false and the default
     * presenter is used.
     */
    private void readExtras() {
        Intent intent = getExtraIntent();
        if (intent != null) {
            registerV2ImageType = intent.getBooleanExtra("register_v2_imag_type", false);
        }
    }

    @Override
    public void initViewEvent() {
        btnSure.setOnClickListener(this);
        cIview.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the presenter after super has handled them, so what the
        // selector returns reaches the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_bus_scope:
                presenter.openScopeSelector();
                break;
            case R.id.btn_sure:
                presenter.submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope);
        ButterKnife.bind(this);
        initViewEvent();
        // The extra must be read before the branch below, because the flag chooses which presenter
        // is built.
        readExtras();
        if (registerV2ImageType) {
            presenter = new RegisterV2BusinessScopePresenter(this, this);
        } else {
            presenter = new DefaultBusinessScopePresenter(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Intentionally empty; this screen shows no licence UI.
     */
    @Override
    public void showLicence(Boolean isMainScope) {
    }

    @Override
    public void setCurrentScope(String mcc) {
        if (tvCurrentScope != null) {
            // Fills the current_scope string resource with the given code. The null check skips
            // the update if views are not bound.
            String my = getResources().getString(R.string.current_scope, mcc);
            tvCurrentScope.setText(my);
        }
    }

    @Override
    public void setBusinessScope(String mcc) {
        if (cIview != null) {
            // The selected scope is shown as the item's left-hand text.
            cIview.setLeftText(mcc);
        }
    }
}
