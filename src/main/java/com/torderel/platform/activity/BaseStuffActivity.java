/*
 * Base for activities that collect identity, licence and shop photos. deleteImage removes the
 * cached photo files named after a business sequence. getServiceTypeListFromCache reads the
 * service type list from a named cache. onActivityResult handles only request code 1091 with
 * RESULT_OK. When pickWay is 11, it turns the returned image URI into a file path through the
 * media store. In every accepted case it passes the photoFile field to the CameraResultListener,
 * if one is set.
 */
package com.torderel.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.torderel.platform.R;
import com.torderel.platform.model.ServiceTypeModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.util.CacheManager;
import app.util.StorageUtils;
import app.log.LogUtil2;
import com.torderel.platform.ui.ToastUtils2;

/**
 * 可以上传材料的Activity的基类
 */
public class BaseStuffActivity extends BaseActivity {

    protected boolean useCache = true;
    /**
     * Filled by getServiceTypeListFromCache whenever the cache holds an entry.
     */
    protected ArrayList<ServiceTypeModel> serviceTypeList;
    protected CameraResultListener cameraResultListener;

    /**
     * Only the value 11 is checked; it makes onActivityResult resolve the path from the returned
     * URI.
     */
    private int pickWay;
    /**
     * Set from the resolved path, then passed unchanged to the listener.
     */
    private File photoFile;

    /**
     * 删除本地的图片缓存 bizSeq
     */
    public void deleteImage(String bizSeq) {
        // Each suffix names one photo kind. The file name is bizSeq, an underscore, the suffix and
        // ".jpg", inside the pictureCache directory.
        ArrayList<String> stringArrayList = new ArrayList<String>() {
            {
                add("IDCARDPRE");
                add("IDCARDBAK");
                add("IDCARDHAND");
                add("BUSINESSBANKCARD");
                add("BUSINESSLICENSE");
                add("RENTAL");

                add("GROUPPHOTO");
                add("GROUPPHOTO2");
                add("GROUPPHOTO3");
                add("PHOTOMERCHATGROUP");

                add("ATDOORPHOTO");
                add("PHOTOCASHER");
                add("STOREPHOTO");
                add("GOODSPHOTO");

            }
        };

        StringBuilder path = new StringBuilder();
        for (int i = 0; i < stringArrayList.size(); i++) {
            path.append(File.separator);
            path.append(bizSeq);
            path.append('_');
            path.append(stringArrayList.get(i));
            // Example: bizSeq "A1" with the first suffix builds "/A1_IDCARDPRE.jpg".
            path.append(".jpg");
            try {
                File dir = StorageUtils.getDir(this,"pictureCache/");
                File file = new File(dir.getPath(), path.toString());
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
                // A directory failure is logged, and the loop goes on to the next name.
                Log.e("BaseActivity", "deleteImage: ",e);
            }

            // The builder is cleared so that each name starts empty.
            path.setLength(0);
        }

    }

    /**
     * Returns null when the cache can't be opened or has no "cacheServiceType" entry. On a hit,
     * the list is also stored in serviceTypeList.
     */
    public ArrayList<ServiceTypeModel> getServiceTypeListFromCache() {
        CacheManager cacheManager = null;
        try {
            cacheManager = CacheManager.getInstance(this, "ServiceType");
        } catch (Exception e) {
            Log.e("BaseActivity", "getServiceTypeListFromCache: ",e);
        }

        ArrayList<ServiceTypeModel> _list = null;
        if (cacheManager != null) {
            if (cacheManager.get("cacheServiceType") != null) {
                // The cast is unchecked; an entry of another type only fails when the list's
                // elements are used.
                _list = (ArrayList<ServiceTypeModel>) cacheManager.get("cacheServiceType");
                serviceTypeList = _list;
            }
        }
        return _list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.i("requestCode:" + requestCode + " resultCode: " + resultCode + " whitchWay: " + pickWay
                + " intent: " + data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1091) {
            if (pickWay == 11) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Uri selectedImgUri = data.getData();

                // managedQuery gives a cursor whose lifecycle the activity manages, so it isn't
                // closed here.
                Cursor cursor = managedQuery(selectedImgUri, filePathColumn, null, null, null);

                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                // The DATA column gives the image's file path on the device.
                String picturePath = cursor.getString(columnIndex);
                // When the path is null, a failure toast is shown and the listener is not called.
                if (picturePath != null) {
                    photoFile = new File(picturePath);
                } else {
                    ToastUtils2.showToast(this, R.string.get_photo_failure);
                    return;
                }
                LogUtil2.i(
                        BaseStuffActivity.class.getSimpleName()
                                + " get photograph finished true");
            }
            LogUtil2.i("CameraResultListener:" + cameraResultListener);
            // For results other than pickWay 11, the listener gets whatever photoFile already
            // holds, which may be null.
            if (cameraResultListener != null) {
                cameraResultListener.onPhotoResult(requestCode, resultCode, photoFile);
            }
        }

    }

    /**
     * Possible outcomes of checking an input field; OK means the value passed.
     */
    public enum CheckResult {
        /**
         * 为空
         */
        EMPTY,
        /**
         * 格式错误
         */
        WRONG_FORMAT,
        /**
         * 长度错误
         */
        WRONG_LENGTH,
        /**
         * 语言环境错误
         */
        WRONG_LANGUAGE,
        /**
         * 只能输入数字
         */
        DIGITAL_ONLY,
        /**
         * 长度错误
         */
        LENGTH_ERROR,
        /**
         * 正确
         */
        OK
    }

    /**
     * 拍照或从相册获得照片的回调接口
     */
    public interface CameraResultListener {
        /**
         * file is the photoFile field at the time of the result; it can be null if nothing has set
         * it.
         */
        void onPhotoResult(int requestCode, int resultCode, File file);
    }
}
