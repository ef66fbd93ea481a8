/*
 * Starts a location request through LocationHelper and replies to the web page with the
 * coordinates when they arrive. handle saves "callbackName" before starting, because the location
 * callback reads that field later.
 */
package app.idcard;

import android.app.Activity;
import android.util.Log;

import app.log.LogUtil2;
import app.session.LocationHelper;
import app.util.JsonUtils;
import com.torderel.platform.base.IApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位
 */
public class GeolocationHandler extends BaseHandler{

    public GeolocationHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    String callbackName13;

    @Override
    public JSONObject handle(JSONObject param) {

        if (param != null) {
            LogUtil2.logJson(param.toString());
            callbackName13 = JsonUtils.optString(param, "callbackName");
        }

        // The request starts even when param is null; the callback name then keeps its earlier
        // value or stays null.
        LocationHelper.getInstance().start(IApplication.getApplication(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(double latitude, double longitude) {
                try {
                    JSONObject json=new JSONObject();
                    json.put("latitude",latitude);
                    json.put("longitude",longitude);

                    sendResult(callbackName13,json);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }

            @Override
            public void onLocationFailed() {
                Log.d("Sys.geolocation", "");
            }
        });

        return null;
    }
}
