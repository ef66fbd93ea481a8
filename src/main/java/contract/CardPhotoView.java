/*
 * Defines the display calls for the ID/bank card photo page: tip text, delete button, the taken
 * image, a sample image, and an enlarged image shown from either a bitmap or a URL.
 */
package contract;

import android.graphics.Bitmap;

import mvp.ActivityView;

/**
 * 证件/银行卡拍照页面
 */
public interface CardPhotoView extends ActivityView {

    void setTipInfo(String info);

    void setDeleteShow(boolean isShow);

    void setCameraImage(Bitmap bitmap);

    /**
     * 已上传的图片地址
     */
    void setCameraImage(String url);

    void setSampleImage(Bitmap bitmap);

    void setBigImageShow(boolean isShow);

    void setBigImage(Bitmap bitmap);

    void setBigImage(String url);
}
