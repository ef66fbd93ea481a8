/*
 * Shared base for the registration checklist presenters: it holds the model, launches the ID card
 * and bank pages with the model attached, and starts liveness detection. Pictures upload strictly
 * one at a time through a single iterator: uploadAll starts it, each success stores the returned
 * URL on the model through saveUploadedImage, and that method calls uploadNext for the next entry.
 * A failed upload does not advance the chain. onError reports the network error, and onUpfileError
 * hands the type, path and iterator to the view's dialog. updateSubmitButton enables submit only
 * when the bank, ID card and face items all show pass.
 */
package app.regist.presenter;

import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.mvpview.regist.Regist2BankinfoActivity;
import com.torderel.platform.mvpview.regist.Regist2IdCardInfoActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.market.ApiConfig;
import app.market.MarketApi;
import app.util.CacheManager;
import app.util.StorageUtils;
import callback.ProgressCallback;
import mvp.InfoListView;
import mvp.RegistInfoPresenter;

/**
 * 完善信息基类
 */
public abstract class BaseRegistPresenter implements RegistInfoPresenter {
    //请求码
    public static final int BANK_REQUEST = 10001;
    /**
     * Request codes that the subclass's onActivityResult switches on. Each child page launched
     * here uses one of them.
     */
    public static final int IDCARD_REQUEST = 10002;
    public static final int LIVENESS_REQUEST = 10003;
    public static final int LIVENESS_RESULT_REQUEST = 10004;

    /**
     * Not created here; the subclass assigns it before any page opens.
     */
    public RegisetV2Model registModel;

    //注册过程中需要的常量
    public static final String REGIST_V2_MODEL = "register_v2_model";
    public static final String REGISTER_V2_IMAGTYPE = "register_v2_imag_type";
    public static final String REGISTER_BACK_V2_MODEL = "register_v2_model_back";

    /**
     * Passed unchanged to the ID card and bank pages under REGISTER_V2_IMAGTYPE.
     */
    public boolean imageTypeFlag;


    public BaseActivity activity;
    public InfoListView view;

    private String livenessFolder;

    public BaseRegistPresenter(BaseActivity activity, InfoListView infoview) {
        this.activity = activity;
        view = infoview;
    }

    @Override
    public void openIdCardPage() {
        Intent intent = new Intent(activity, Regist2IdCardInfoActivity.class);
        intent.putExtra(REGIST_V2_MODEL, registModel);
        intent.putExtra(REGISTER_V2_IMAGTYPE, imageTypeFlag);
        activity.startActivityForResult(intent, IDCARD_REQUEST);
    }

    @Override
    public void release() {
        view = null;
        activity = null;
    }

    @Override
    public void openBankInfoPage() {
        Intent intent = new Intent(activity, Regist2BankinfoActivity.class);
        intent.putExtra(REGIST_V2_MODEL, registModel);
        intent.putExtra("register_v2_type", true);
        intent.putExtra(REGISTER_V2_IMAGTYPE, imageTypeFlag);
        activity.startActivityForResult(intent, BANK_REQUEST);
    }

    @Override
    public int getAuthType() {
        return this.registModel.getAuthType();
    }

    @Override
    public void uploadPicture(String imgType, String path, Iterator<Map.Entry<String, String>> piciter) {
        File imageFile = new File(path);
        MarketApi.getInstance().uploadImage(imageFile, new ProgressCallback<String>() {

            @Override
            public void onError(VolleyError error) {
                if (view == null) {
                    return;
                }
                view.showNetError(error);
                view.hideProgress();
            }

            @Override
            public void onSuccess(String response) {
                //保存图片名
                saveUploadedImage(imgType, ApiConfig.IMAGE_BASE_URL + response, piciter);
            }

            @Override
            public void onUpfileError(String upfileErrorcode, String upfileErrorMessage) {
                //上传照片失败处理
                if (view == null) {
                    return;
                }
                view.upfileErrorDialog(upfileErrorMessage, imgType, path, piciter);
            }

            @Override
            public void onProgress(int progress) {
                //进度回调
            }
        });

    }


    /**
     * 重新开始活体检测
     */
    @Override
    public void retry() {
        startLiveness();
    }

    /**
     * An unknown type stores nothing but still advances the chain, so one stray key does not stop
     * later uploads.
     */
    protected void saveUploadedImage(String imgType, String response, Iterator<Map.Entry<String, String>> piciter) {
        switch (imgType) {
            case "IDCARDPRE":
                registModel.setLegalIdPositiveImg(response);
                break;
            case "IDCARDBAK":
                registModel.setLegalIdNegativeImg(response);
                break;
            case "IDCARDHAND":
                registModel.setCardwhithManImg(response);
                break;
            case "bankCardImg":
                registModel.setBankCardImg(response);
                break;
        }
        uploadNext(piciter);
    }


    /**
     * 获取已经缓存用户信息
     */
    protected RegisetV2Model loadCachedRegist(String cacheKey) {
        RegisetV2Model registModel = null;
        try {
            registModel = (RegisetV2Model) CacheManager.getCache(activity, "ache_regiset2").get(cacheKey);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return registModel;
    }

    /**
     * 缓存数据
     *
     * @param registModel 添加商户信息
     */
    protected void cacheRegist(RegistModel registModel) {
        if (registModel == null) {
            return;
        }
        // 缓存键为 UserName+CardId+userid
        try {
            String key = registModel.getUserName() + registModel.getCardId() + IApplication
                    .getApplication().getUserInfo().getId();
            CacheManager.getCache(activity, "ache_regiset2").put(key, registModel);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * The storage folder is captured before the liveness page starts. That page answers under
     * LIVENESS_REQUEST.
     */
    public void startLiveness() {
        livenessFolder = MotionLivenessActivity.storageFolder;
        Intent intent = MotionLivenessActivity.startLivenessActivity(activity);
        activity.startActivityForResult(intent, LIVENESS_REQUEST);
    }


    /**
     * 检查是否应该能够点击提交按钮
     */
    protected void updateSubmitButton() {
        boolean finish = ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getBankItemState() &&
                ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getIdCardItemState() &&
                ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getFaceItemState();
        view.upButtonStatue(finish);
    }

    protected void updateBankItem(boolean isSuccess) {
        view.upBankItemState(
                isSuccess ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }

    /**
     * Pass requires isSuccess and valid paths for the front, back and hand-held ID photos. A
     * missing photo also clears the model's ID card flag, but this method never sets the flag to
     * true.
     */
    protected void updateIdCardItem(boolean isSuccess) {
        if (registModel == null) {
            return;
        }
        //有可能相机失败
        HashMap<String, String> pictures = registModel.getPictures();
        String idcardFront = pictures.get("IDCARDPRE");
        String idcardBack = pictures.get("IDCARDBAK");
        String idcardHand = pictures.get("IDCARDHAND");
        boolean flag = true;
        if (!StorageUtils.isPathValid(idcardFront) || !StorageUtils.isPathValid(idcardBack)
                || !StorageUtils.isPathValid(idcardHand)) {
            flag = false;
            registModel.setIdCardItemFlag(flag);
        }

        view.upIdCardItemState(
                (isSuccess && flag) ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }

    protected void updateFaceItem(boolean isSuccess) {
        view.upFaceItemState(
                isSuccess ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }


    /**
     * 依次上传图片
     *
     * @param piciter
     */
    protected void uploadNext(Iterator<Map.Entry<String, String>> piciter) {
        if (piciter == null) {
            return;
        }
        if (piciter.hasNext()) {
            Map.Entry<String, String> entry = piciter.next();
            String path = entry.getValue();
            uploadPicture(entry.getKey(), path, piciter);
        }
    }

    /**
     * Upload order follows HashMap iteration order, not the order the pictures were added.
     */
    protected void uploadAll(HashMap<String, String> pics) {
        Iterator<Map.Entry<String, String>> piciter = pics.entrySet().iterator();
        uploadNext(piciter);
    }
}
