/*
 * Reads a PhotoModel's status and path fields to decide which image to show, whether it may be
 * replaced and when an OCR page applies, and runs image compression off the main thread. Status 1
 * and 2 mean the photo comes from networkPath; other statuses use the local bmp path, falling back
 * to a resource id. updatePhotoModelByNewPath returns a model to status 0 so the local path takes
 * over. compressPhotoModel compresses on the io scheduler and reports to its listener on the main
 * thread.
 */
package com.torderel.openmerchantsdk.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.FrescoUtils;

import java.io.File;

import io.reactivex.Observable;

public class PhotoManager {
    public interface ICompressPhotoListener {
        void onCompressSuccess(String path);
        void onCompressFailed();
    }

    private PhotoManager() {
    }

    /**
     * Creates a new instance on each call; the instance holds no state, and each method reads or
     * writes only the PhotoModel passed in.
     */
    public static PhotoManager getInstance() {
        return new PhotoManager();
    }

    /**
     * True when either the local or the network path is non-empty, whatever the status.
     */
    public boolean isContainPhotoPath(PhotoModel photoModel) {
        return !TextUtils.isEmpty(photoModel.getBmpPath()) || !TextUtils.isEmpty(photoModel.networkPath);
    }

    public String getCurrentPhotoPath(PhotoModel photoModel) {
        int status = photoModel.status;
        if (1 == status || 2 == status) {
            return photoModel.networkPath;
        } else {
            return photoModel.getBmpPath();
        }
    }

    /**
     * Only status 2 blocks a reset; status 1 still permits it.
     */
    public boolean isEnableToResetPhoto(PhotoModel photoModel) {
        if (2 != photoModel.status) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when status is neither 1 nor 2, the bmp path is empty and resId is 0. Example:
     * status 0, an empty bmp path and a non-zero resId give a resource URI.
     */
    public Uri getCurrentPhotoFrescoUri(Context context, PhotoModel photoModel) {
        Uri uri = null;
        String path = null;

        path = getCurrentPhotoPath(photoModel);

        int status = photoModel.status;

        if (1 == status || 2 == status) {
            uri = FrescoUtils.getNetUri(path);
        } else {
            // Read again directly; for these statuses getCurrentPhotoPath has already returned
            // this same bmp path.
            path = photoModel.getBmpPath();

            if (!TextUtils.isEmpty(path)) {
                uri =FrescoUtils.getFileUri(path);
            } else {
                if (photoModel.resId != 0) {
                    uri = FrescoUtils.getResUri(context, photoModel.resId);
                }
            }
        }

        return uri;
    }

    /**
     * Setting status 0 makes getCurrentPhotoPath and getCurrentPhotoFrescoUri switch to the new
     * local path; a model that was at status 2 also becomes resettable again.
     */
    public void updatePhotoModelByNewPath(PhotoModel photoModel, String path, String source) {
        if (null == photoModel) {
            return;
        }

        photoModel.setPicSource(source);
        photoModel.isPathFromNet = false;
        photoModel.status = 0;
        photoModel.setBmpPath(path);
    }

    public void compressPhotoModel(final Context context, String path, final ICompressPhotoListener listener) {
    	// The application context is used so the background work keeps no reference to an
    	// Activity.
    	final Context appContext = context.getApplicationContext();
        Observable.just(path)
        .map(new Function<String, String>() {
            @Override
            public String apply(String path) throws Exception {
                File compressFilePath = ImageCompressUtils.compressImageFileInSync(appContext, path);

                // A null result from compression falls back to the original path, which is still
                // reported through onCompressSuccess; only a thrown exception reaches
                // onCompressFailed.
                if (null != compressFilePath) {
                    path = compressFilePath.getAbsolutePath();
                }

                return path;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                listener.onCompressSuccess(path);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.onCompressFailed();
            }
        });
    }


    /**
     * Broader than isContainPhotoPath: status 1 or 2 alone returns true even when both paths are
     * empty.
     */
    public boolean checkNeedShowPrevPhoto(PhotoModel photoModel) {
        int status = photoModel.status;
        if (2 == status
                || 1 == status
                || !TextUtils.isEmpty(photoModel.getBmpPath())
                || !TextUtils.isEmpty(photoModel.networkPath)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive match against four picture types; null or any other value gives false.
     */
    public boolean isNeedNavigateToOcrIdCardPage(String picType) {
        boolean isNeed;

        if ("IDCARDPRE".equalsIgnoreCase(picType)
                || "IDCARDBAK".equalsIgnoreCase(picType)
                || "PHOTOAGENTCARDPRE".equalsIgnoreCase(picType)
                || "PHOTOAGENTCARDBAK".equalsIgnoreCase(picType)) {
            isNeed = true;
        } else {
            isNeed = false;
        }

        return isNeed;
    }

    /**
     * Only BUSINESSBANKCARD, in any letter case, returns true.
     */
    public boolean isNeedNavigateToOcrBankPage(String picType) {
        boolean isNeed;

        if ("BUSINESSBANKCARD".equalsIgnoreCase(picType)) {
            isNeed = true;
        } else {
            isNeed = false;
        }

        return isNeed;
    }
}
