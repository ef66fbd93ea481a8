/*
 * Receives a broadcast that carries latitude and longitude extras and passes them to a listener,
 * which the constructor always sets to the inner forwarder. The forwarder sends the coordinates to
 * MarketApi.queryNearbyArea. When the reply holds a non-null area model, it is logged and stored
 * on the application object. Failures, network errors and the finish callback do nothing.
 */
package com.torderel.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DetailAreaModel;

import app.market.MarketApi;
import callback.JsonCallback;
import app.log.LogUtil2;

public class LocationReceiver extends BroadcastReceiver {

    private LocationListener locationListener;

    public LocationReceiver() {
        locationListener = new LocationForwarder();
    }

    /**
     * Coordinates go out as their Double.toString text, so 31.5 is sent as "31.5".
     */
    private void translateLocation(double latitude, double longitude) {
        JsonCallback jsonCallback = new JsonCallback<DetailAreaModel>() {

            @Override
            public void onSuccess(DetailAreaModel detailAreaModel) {
                super.onSuccess(detailAreaModel);

                // A null model is dropped, so the area model stored earlier on the application
                // stays in place.
                if (detailAreaModel != null) {
                    LogUtil2.log("translate location model", detailAreaModel.toString());
                    IApplication.getApplication().setDetailAreaModel(detailAreaModel);
                }
            }

            @Override
            public void onFailure(String code, String message) {


            }

            @Override
            public void onNetworkError(VolleyError volleyError) {
            }

            @Override
            public void onFinish() {

            }

        };

        MarketApi.getInstance().queryNearbyArea("" + latitude, "" + longitude, jsonCallback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // Missing extras default to 0, so an intent without coordinates still starts a query for
        // 0,0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);

        locationListener.onLocationReceived(latitude, longitude);

    }

    /**
     * Declared as an inner, non-static class so it can call the outer translateLocation.
     */
    private class LocationForwarder implements LocationListener {

        @Override
        public void onLocationReceived(double latitude, double longitude) {
            translateLocation(latitude, longitude);
        }

    }

    public interface LocationListener {

        void onLocationReceived(double latitude, double longitude);

    }

}
