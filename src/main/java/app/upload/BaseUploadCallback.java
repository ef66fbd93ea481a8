package app.upload;

import com.android.volley.Response;

/**
 * 上传请求的响应回调，另带上传进度。
 *
 * @param <T> 响应类型
 */
public abstract class BaseUploadCallback<T> implements Response.Listener<T> {

    /**
     * 上传进度
     *
     * @param bytesUploaded 已写出的字节数
     * @param progress      百分比 0~100
     */
    public abstract void onProgress(long bytesUploaded, int progress);
}
