/*
 * Obtains one location fix through the AMap location client and reports it by callback, by local
 * broadcast and through stored latitude and longitude strings. start keeps the application
 * context, builds the client on first use and begins locating. The listener then handles the
 * single result, stops locating and destroys the client, so the next start builds a fresh one. The
 * helper is a lazily loaded singleton, so all callers share the callback and coordinates, and a
 * later start replaces the earlier callback.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.log.LogUtil2;

public class LocationHelper {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    private LocationCallback callback;
    private String latitude;
    private String longitude;
    private Context context;

    /**
     * Only a non-null result with error code 0 counts as a fix. A fix goes to the callback first,
     * then is stored and broadcast, while a null or failed result only reaches the callback. In
     * both cases the client is torn down after this single result.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (callback != null) {
                    callback.onLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                    LogUtil2.log("lat= " + amapLocation.getLatitude()+ "  lng= "+amapLocation.getLongitude());
                }
                LocationHelper.this.latitude = Double.toString(amapLocation.getLatitude());
                LocationHelper.this.longitude = Double.toString(amapLocation.getLongitude());
                broadcastLocation(amapLocation);
            } else if (callback != null) {
                callback.onLocationFailed();
            }
            stopLocating();
            destroyClient();
        }
    };

    private LocationHelper() {
    }

    private void broadcastLocation(AMapLocation amapLocation) {
        // Receivers match on this action string and read latitude and longitude as double extras.
        // The context must already have been set by start.
        Intent intent = new Intent("intent_broadcast_location");
        intent.putExtra("latitude", amapLocation.getLatitude());
        intent.putExtra("longitude", amapLocation.getLongitude());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Clearing both fields makes initClient build a new client and option on the next start.
     */
    private void destroyClient() {
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
            this.clientOption = null;
        }
    }

    /**
     * Once-location is on, so each startLocation yields one result, which fits the listener
     * tearing the client down after it. The protocol setter is static, so its value is not held in
     * mOption.
     */
    private AMapLocationClientOption createClientOption() {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置GPS优先
        mOption.setGpsFirst(true);
        //设置定位请求超时时间,单位毫秒
        mOption.setHttpTimeOut(30000L);
        //设置定位间隔,单位毫秒
        mOption.setInterval(2000L);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置是否只定位一次
        mOption.setOnceLocation(true);
        //关闭OnceLocationLatest
        mOption.setOnceLocationLatest(false);
        //设置通信协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器。
        mOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //关闭定位缓存
        mOption.setLocationCacheEnable(false);

        return mOption;
    }

    public static LocationHelper getInstance() {
        // The holder class loads only on the first call, which gives lazy, thread-safe creation
        // without locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Does nothing while a client exists, so repeated start calls reuse the current client until
     * the listener destroys it.
     */
    private void initClient(Context context) {
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(context);
            this.clientOption = createClientOption();
            this.locationClient.setLocationOption(this.clientOption);
            this.locationClient.setLocationListener(this.locationListener);
        }
    }

    private void startLocating() {
        // Reapplies the stored option before every start.
        this.locationClient.setLocationOption(this.clientOption);
        this.locationClient.startLocation();
    }

    private void stopLocating() {
        this.locationClient.stopLocation();
    }


    public String getLatitude() {
        // Null until the first fix. It holds Double.toString output, so 31.2304 is stored as
        // "31.2304".
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }


    /**
     * Only the first context is kept, and only as its application context, so a passed Activity is
     * not retained. The callback is overwritten on every call.
     */
    public void start(Context context, LocationCallback callback) {
        this.callback = callback;
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        this.initClient(this.context);
        this.startLocating();
    }

    public interface LocationCallback {

        void onLocation(double latitude, double longitude);

        void onLocationFailed();
    }

    private static class InstanceHolder {

        private static LocationHelper INSTANCE = new LocationHelper();
    }

}
