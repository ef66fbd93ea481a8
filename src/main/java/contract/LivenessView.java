package contract;

import mvp.ActivityView;
import mvp.BaseView;
import mvp.ErrorView;

/**
 * 活体检测结果页面
 */
public interface LivenessView extends BaseView, ErrorView, ActivityView {

    /**
     * 第 errorCode 张活体图片多次上传失败
     */
    void showUploadImageError(int errorCode);
}
