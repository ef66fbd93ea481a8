/*
 * Answers a route request with the device position. It starts LocationHelper with an inner
 * callback that turns a fix into a JSON reply holding latitude and longitude, or turns a location
 * failure into a failed reply.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.platform.base.IApplication;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.LocationHelper;

public class LocationDispatchHandler extends AbsAmapDispatcherHandler {

    private static final String TAG = "LocationDispatchHandler";
    private UriResponseCallback responseCallback;

    public LocationDispatchHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {

        // Kept in a field that the inner callback reads when it fires, so if another request
        // arrives first, the pending result goes to the newer callback.
        this.responseCallback = tUriResponseCallback;

        // Uses the application from IApplication rather than the request's activity, so this route
        // needs no activity.
        LocationHelper.getInstance().start(IApplication.getApplication(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(double latitude, double longitude) {
                JSONObject json = new JSONObject();
                try {
                    // Coordinates go in as plain doubles, so a fix at 12.5, 45.25 replies
                    // {"latitude":12.5,"longitude":45.25}.
                    json.put("latitude", latitude);
                    json.put("longitude", longitude);
                    responseCallback.onSuccess(json);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }

            @Override
            public void onLocationFailed() {
                // The route's callback is told of the failure; when put fails above it gets no
                // reply.
                Log.d(TAG, "获取位置失败");
                responseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "", "获取位置失败"));
            }
        });

    }

}
