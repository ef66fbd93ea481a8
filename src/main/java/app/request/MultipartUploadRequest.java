/*
 * Multipart file upload that keeps AppJsonObjectRequest's headers, gzip-aware JSON parsing and
 * delivery, but replaces the body. The constructor builds one MultipartEntity holding the file
 * part and each param as a text part. getBody serialises that entity, reporting progress through
 * the callback when one is given. getBodyContentType reads the same entity, so the boundary in the
 * header matches the one in the body.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

import app.log.LogUtil2;
import app.upload.BaseUploadCallback;
import app.upload.ProgressOutputStream;

/**
 * multipart 文件上传请求
 */

public class MultipartUploadRequest extends AppJsonObjectRequest {

    public static final String[] codes = new String[]{"0001", "0002", "0003", "0004", "0005", "0006", "0007",
            "0008", "0009", "0010", "0011", "0012", "0013", "9999"};


    private JSONObject params;
    private File file;
    private String fieldName = "image";
    private HttpEntity entity;
    private final BaseUploadCallback<JSONObject> listener2;

    public MultipartUploadRequest(
            int method,
            String url,
            JSONObject params,
            BaseUploadCallback<JSONObject> listener,
            Response.ErrorListener errorListener,
            File file,
            String fileInputName) {
        // The parent gets a null JSON body. The callback serves both as the response listener and
        // as the progress listener.
        super(method, url, null, listener, errorListener);
        this.params = params;
        this.file = file;
        this.fieldName = fileInputName;
        this.listener2 = listener;
        // Built once, so changes to params or the file after construction are not sent.
        this.entity = buildMultipartEntity();
    }

    private HttpEntity buildMultipartEntity() {
        MultipartEntity entity = new MultipartEntity();
        entity.addPart(fieldName, new FileBody(file));

        if (params != null) {
            for (Iterator<String> iterator = params.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // A param whose text part cannot be created is logged and left out, and the
                // remaining keys are still added.
                try {
                    entity.addPart(key, new StringBody(params.optString(key)));
                } catch (UnsupportedEncodingException e) {
                    LogUtil2.d(e);
                    Response.error(new VolleyError(e));
                }
            }
        }

        return entity;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // FilterOutputStream only forwards bytes. ProgressOutputStream is given the file
            // length as its total.
            if (listener2 == null) entity.writeTo(new FilterOutputStream(bos));
            else entity.writeTo(new ProgressOutputStream(bos, listener2, file.length()));
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // getBody may only throw AuthFailureError, so write failures are wrapped in it.
            throw new AuthFailureError("IOException writing multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }
}
