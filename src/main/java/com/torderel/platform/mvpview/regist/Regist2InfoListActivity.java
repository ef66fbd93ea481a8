/*
 * Shows the registration checklist of bank card, ID card and face items with a submit button.
 * Every click, activity result, back press and the destruction of the screen is passed to
 * RegistFlowPresenter. The presenter drives the screen back through the InfoListView methods: it
 * sets each item's icon status, reads it back and enables the submit button. When a picture upload
 * fails, the presenter asks this screen for a dialog that either retries that picture or stops.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.regist.presenter.RegistFlowPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;
import com.torderel.platform.ui.ThreeButtonDialog;

import java.util.Iterator;
import java.util.Map;

import mvp.InfoListView;

/**
 * 完善信息：银行卡、身份证、活体三项，三项通过后提交（依次上传图片）。
 */
public class Regist2InfoListActivity extends MvpBaseActivity implements InfoListView, View.OnClickListener {

    /**
     * Built in onCreate with this activity as both its context and its view; all user actions on
     * this screen reach it.
     */
    private RegistFlowPresenter presenter;
    @BindView(R.id.item_bank)
    ItemTrueOrNotIconRelativeLayout itemBank;
    @BindView(R.id.item_idcard)
    ItemTrueOrNotIconRelativeLayout itemIdCard;
    @BindView(R.id.item_face)
    ItemTrueOrNotIconRelativeLayout itemFace;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist2_info_list);
        // Binding must run before the listeners are set, because the four view fields stay null
        // until this call fills them.
        ButterKnife.bind(this);
        presenter = new RegistFlowPresenter(this, this);
        itemBank.setOnClickListener(this);
        itemIdCard.setOnClickListener(this);
        itemFace.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Submit starts disabled; on this screen only upButtonStatue can enable it.
        btnSubmit.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_bank:
                presenter.openBankInfoPage();
                break;
            case R.id.item_idcard:
                presenter.openIdCardPage();
                break;
            case R.id.item_face:
                presenter.startLiveness();
                break;
            case R.id.btn_submit:
                presenter.submit();
                break;
            default:
                break;
        }
    }

    /**
     * Retrying hands the same iterator back to the presenter, so uploading continues with the
     * pictures that follow this one instead of starting over.
     */
    @Override
    public void upfileErrorDialog(String msg, final String imgType, final String path, final Iterator<Map.Entry<String, String>> piciter) {
        // The cancel-labelled button uploads the same picture again; the sure button gives up.
        final ThreeButtonDialog dialog = new ThreeButtonDialog(this, getString(R.string.upload_img_fail), getString(R.string.upfile_try_again), getString(R.string.btn_sure));
        dialog.setCancelListener(new ThreeButtonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                presenter.uploadPicture(imgType, path, piciter);
            }
        });
        dialog.setSureListener(new ThreeButtonDialog.OnSureListener() {
            @Override
            public void onSure() {
                dialog.dismiss();
                hideProgress();
            }
        });
        // The dialog cannot be dismissed by back or an outside touch. Only its two buttons close
        // it, and only the stop button calls hideProgress.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void upBankItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        itemBank.setIconStatus(status);
    }

    @Override
    public void upIdCardItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        itemIdCard.setIconStatus(status);
    }

    @Override
    public void upFaceItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        itemFace.setIconStatus(status);
    }

    /**
     * The three getters return the status each item view currently shows, so the presenter can
     * read the checklist state from the screen.
     */
    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getBankItemState() {
        return itemBank.getEnumStatus();
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getIdCardItemState() {
        return itemIdCard.getEnumStatus();
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getFaceItemState() {
        return itemFace.getEnumStatus();
    }

    @Override
    public void upButtonStatue(boolean enable) {
        btnSubmit.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from pages the presenter opened are forwarded to it after the base class handles
        // them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super.onBackPressed finishes the activity.
        presenter.onBack();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.release();
        super.onDestroy();
    }
}
