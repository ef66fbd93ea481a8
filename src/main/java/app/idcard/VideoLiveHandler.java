/*
 * Opens a URL-encoded address from the page in whichever app handles ACTION_VIEW for it; no reply
 * is sent to the page.
 */
package app.idcard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.LogUtil2;
import app.util.JsonUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class VideoLiveHandler extends BaseHandler {

    public VideoLiveHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    String videoCallbackName;
    @Override
    public JSONObject handle(JSONObject param) {
        if (param != null) {
            LogUtil2.verbose(param.toString());

            videoCallbackName = JsonUtils.optString(param, "callbackName");
            String url = JsonUtils.optString(param, "url");

            try {
                // URLDecoder also turns '+' into a space, so "a+b%2Fc" becomes "a b/c"; a
                // malformed escape such as "%zz" throws, and the request is dropped.
                url = URLDecoder.decode(url);
            } catch (IllegalArgumentException e) {
                LogUtil2.verbose("cannot decode url: " + e.getMessage());
                return null;
            }

            openUrl(url);
        }

        return null;
    }

    private void openUrl(String url) {
        // An empty or missing url opens nothing; when no app can handle the URI, the failure is
        // only logged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil2.verbose("no activity to open url: " + e.getMessage());
        }
    }
}
