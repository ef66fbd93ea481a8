/*
 * Checklist presenter for a new registration. It starts with an empty model, shows progress and
 * sets imageTypeFlag to true for the child pages. Each child page returns its copy of the model,
 * which replaces the current one, and the matching item is set to pass or nopass from the model's
 * flag. The liveness page is followed by a result page before the face item changes. The submit
 * button is re-evaluated after every result, and submitting uploads every stored picture in
 * sequence.
 */
package app.regist.presenter;

import android.app.Activity;
import android.content.Intent;

import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.regist.LivenessR2ReslutActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;
import com.imipay.hqk.R;

import java.util.HashMap;

import mvp.InfoListView;

public class RegistFlowPresenter extends BaseRegistPresenter {

    public RegistFlowPresenter(BaseActivity activity, InfoListView view) {
        super(activity, view);
        // The base constructor has already set view and activity, so they can be used here.
        this.view.showTitle(this.activity.getString(R.string.r2_add_info));
        initNewRegist();
        imageTypeFlag = true;
    }

    private void initNewRegist() {
        registModel = new RegisetV2Model();
        //展示进度
        view.showProgress();
    }

    /**
     * With null data, the current model is kept. Otherwise the returned copy replaces it, so later
     * reads see the child page's changes.
     */
    private void loadRegistFromResult(Intent data) {
        if (data != null) {
            registModel = (RegisetV2Model) data.getSerializableExtra(REGISTER_BACK_V2_MODEL);
        }

    }

    /**
     * 发起提交请求
     */
    @Override
    public void submit() {
        view.showProgress(false);

        HashMap<String, String> pictures = this.registModel.getPictures();
        uploadAll(pictures);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip the switch and leave the item states as they were, but
        // the submit button is still re-evaluated.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BANK_REQUEST:
                    loadRegistFromResult(data);
                    updateBankItem(registModel.isbBankFlag());
                    break;
                case IDCARD_REQUEST:
                    if (data != null) {
                        loadRegistFromResult(data);
                        updateIdCardItem(registModel.isIdCardItemFlag());
                    }
                    break;
                // A successful liveness run does not set the face item itself; it opens the result
                // page with the model, and that page's answer, under LIVENESS_RESULT_REQUEST,
                // decides it.
                case LIVENESS_REQUEST: {
                    Intent liveness = new Intent(activity, LivenessR2ReslutActivity.class);
                    liveness.putExtra(REGIST_V2_MODEL, registModel);
                    activity.startActivityForResult(liveness, LIVENESS_RESULT_REQUEST);
                }
                break;
                case LIVENESS_RESULT_REQUEST:
                    loadRegistFromResult(data);
                    updateFaceItem(registModel.isLiveItemFlag());
                    break;
            }
        }
        updateSubmitButton();
    }

    @Override
    protected void updateBankItem(boolean isSuccess) {
        view.upBankItemState(
                isSuccess ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.nopass);
    }

    @Override
    protected void updateIdCardItem(boolean isSuccess) {
        view.upIdCardItemState(
                isSuccess ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.nopass);
    }

    @Override
    protected void updateFaceItem(boolean isSuccess) {
        view.upFaceItemState(
                isSuccess ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.nopass);
    }


    @Override
    public void onBack() {

    }
}
