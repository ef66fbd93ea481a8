/*
 * Uploads the liveness images found in the motion liveness activity's storage folder one at a
 * time, writes their URLs into the registration model, and hands the model back to the caller. The
 * constructor reads the model from the launching intent and lists the images. startUpload begins
 * at index 0, and each success starts the next index. A shared counter limits attempts on one
 * image, and release detaches the view so late upload callbacks return early.
 */
package app.regist.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.event.LivenessAgainEvent;
import com.imipay.hqk.R;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import app.market.ApiConfig;
import app.market.MarketApi;
import callback.ProgressCallback;
import org.greenrobot.eventbus.EventBus;
import app.liveness.ImageFileFinder;
import app.imageutil.ActivityResultListener;
import contract.LivenessView;

import java.io.File;
import java.util.ArrayList;

public class LivenessPresenter implements ActivityResultListener {
    private final RegisetV2Model registerModel;
    private String folderPath;
    private ArrayList<String> imagePaths;
    /**
     * Attempts on the current image; reset by startUpload and by each successful upload.
     */
    private int uploadRetries;
    private LivenessView view;
    private BaseActivity activity;
    private String resultType;

    public LivenessPresenter(BaseActivity baseActivity, LivenessView livenessView) {
        this.activity = baseActivity;
        view = livenessView;
        imagePaths = new ArrayList<String>();
        view.showTitle(activity.getString(R.string.r2_liveness_result));
        registerModel = (RegisetV2Model) view.getExtraIntent().getSerializableExtra(
                "register_v2_model");
        loadImagePaths();
    }

    /**
     * Index 0 fills the first action image and every other index writes the second slot, so a
     * third image would overwrite the second.
     */
    private void setActionImage(int idx, String imageUrl) {
        if (idx == 0) {
            registerModel.setActionImg(imageUrl);
        } else {
            registerModel.setActionImg2(imageUrl);
        }
    }

    /**
     * Paths are built by plain concatenation, so the folder string must end with a separator.
     */
    private void loadImagePaths() {
        folderPath = MotionLivenessActivity.storageFolder;
        for (String file : ImageFileFinder.findImageFiles(folderPath)) {
            imagePaths.add(folderPath + file);
        }
    }

    /**
     * Counts the attempt before sending. On success it resets the counter, stores IMAGE_BASE_URL
     * plus the returned name, then chains to the next index or completes after the last one.
     */
    private void uploadImage(final int idx) {
        String path = imagePaths.get(idx);
        uploadRetries++;
        File imageFile = new File(path);
        MarketApi.getInstance().uploadImage(imageFile, new ProgressCallback<String>() {

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(VolleyError error) {
                onUploadFailed(idx);
            }

            @Override
            public void onFailure(String code, String message) {
                onUploadFailed(idx);
            }

            @Override
            public void onSuccess(String result) {
                uploadRetries=0;
                setActionImage(idx, ApiConfig.IMAGE_BASE_URL + result);
                if (idx == imagePaths.size() - 1) {
                    onUploadComplete();
                } else {
                    uploadImage(idx + 1);
                }
            }
        });

    }

    /**
     * Retries the same image until three attempts have failed: the counter reads 1, 2 and 3 on the
     * three tries, and at 3 the progress hides and the failing index is reported. After release it
     * stops without retrying.
     */
    private void onUploadFailed(final int idx) {
        if (view == null) {
            return;
        }
        if (uploadRetries >= 3) {
            view.hideProgress();
            view.showUploadImageError(idx);
            return;
        }
        uploadImage(idx);
    }

    /**
     * Only hides progress, because each URL was already written into the model as its upload
     * succeeded.
     */
    public void onUploadComplete() {
        if (view == null) {
            return;
        }
        view.hideProgress();

    }

    @Override
    public void release() {
        activity = null;
        view = null;
    }

    /**
     * Restarts from the first image with a fresh counter; progress stays up until completion or a
     * final failure.
     */
    public void startUpload() {
        view.showProgress();
        uploadRetries = 0;
        uploadImage(0);
    }

    /**
     * A resultType of "0" returns the model with RESULT_OK. Any other value, null included, posts
     * a LivenessAgainEvent and closes without setting a result.
     */
    public void finishFlow() {
        if ("0".equals(resultType)) {
            Intent intent = new Intent();
            intent.putExtra("register_v2_model_back", registerModel);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            EventBus.getDefault().post(new LivenessAgainEvent(true));
            activity.finish();
        }
    }

    /**
     * Marks the liveness item done on the model before returning it with RESULT_OK.
     */
    public void confirmLiveness() {
        Intent intent = new Intent();
        registerModel.setLiveItemFlag(true);
        intent.putExtra("register_v2_model_back", registerModel);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
