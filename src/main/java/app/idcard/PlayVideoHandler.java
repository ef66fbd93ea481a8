/*
 * Reads the video details from the request, URL-decodes the play and image URLs as UTF-8, and
 * posts a VideoEvent on the default EventBus for whatever part of the app subscribes to it. The
 * fields hold the values from the last request, and nothing is returned to the page.
 */
package app.idcard;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.model.event.VideoEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;

public class PlayVideoHandler extends BaseHandler {
    String callbackName4;
    private String title2;
    private String playUrl;
    private String seriesId;
    private String imageUrl;
    private String shareUrl;



    public PlayVideoHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName4 = JsonUtils.optString(request, "callbackName");

            title2 = JsonUtils.optString(request, "title");
            String playUrl2 = JsonUtils.optString(request, "playUrl");
            seriesId = JsonUtils.optString(request, "seriesId");
            String imageUrl2 = JsonUtils.optString(request,"imageUrl");
            shareUrl = JsonUtils.optString(request, "shareUrl");
            try {
                playUrl = URLDecoder.decode(playUrl2, "utf-8");
                imageUrl = URLDecoder.decode(imageUrl2,"utf-8");
                LogUtil2.logUrl(playUrl);
            } catch (UnsupportedEncodingException e) {
                Log.e("Exception", "error", e);
            } catch (IllegalArgumentException e) {
                Log.e("Exception", "error", e);
                return null;
            }
            // No event is posted when there is no playable URL, so subscribers always receive a
            // non-empty playUrl.
            if (TextUtils.isEmpty(playUrl)) {
                return null;
            }
            // The title, seriesId and shareUrl fields are passed as read, without decoding.
            VideoEvent videoEvent = new VideoEvent(title2, playUrl, seriesId, imageUrl, shareUrl);
            org.greenrobot.eventbus.EventBus.getDefault().post(videoEvent);
        }
        return null;
    }
}
