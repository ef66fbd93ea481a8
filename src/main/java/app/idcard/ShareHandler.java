/*
 * Opens a share dialog for the title, link, description and image URL sent by the web page. handle
 * URL-decodes the link and image URL, replies with status "1" and then shows the dialog. It
 * replies with status "0" instead when param is null or decoding throws.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import app.log.LogUtil2;
import app.util.JsonUtils;
import app.util.ShareDialog;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class ShareHandler extends BaseHandler {

    public ShareHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity=activity;

    }

    @Override
    public JSONObject handle(JSONObject param) {

        // Read before the null check, so both failure paths can still reply under this name.
        String callbackName = JsonUtils.optString(param, "callbackName");

        if (param != null) {
            LogUtil2.logJson(param.toString());

            String title=JsonUtils.optString(param, "title");
            String link=JsonUtils.optString(param, "link");
            String desc=JsonUtils.optString(param, "desc");
            String imgUrl=JsonUtils.optString(param, "imgUrl");
            try {
                // Percent-encoded input such as "a%20b" becomes "a b". A malformed escape throws
                // IllegalArgumentException, which ends the call with a failure reply.
                link=URLDecoder.decode(link);
                imgUrl=URLDecoder.decode(imgUrl);
            } catch (IllegalArgumentException e) {
                Log.e("Exception", "error", e);
                sendShareFailure(callbackName);
                return null;
            }

            sendShareSuccess(activity,title,link,desc,imgUrl,callbackName);
        } else {
            sendShareFailure(callbackName);
        }

        return null;
    }

    /**参数不为空，发送成功*/
    private void sendShareSuccess(Activity activity, String title, String link,String desc, String imgUrl,String callbackName) {

        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("status","1");
            jsonObject.put("data",null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        // The success reply goes out before the dialog is shown, so it reports that the request
        // was accepted, not that sharing finished.
        sendResult(callbackName,jsonObject);

        startShare(activity,title,link,desc,imgUrl);
    }

    private void sendShareFailure(String callbackName) {
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("status","0");
            jsonObject.put("data",null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        sendResult(callbackName,jsonObject);
    }

    private void startShare(Activity activity, String title, String link,String desc, String imgUrl) {
        new ShareDialog(activity,title,link,desc,imgUrl).show();
    }
}
