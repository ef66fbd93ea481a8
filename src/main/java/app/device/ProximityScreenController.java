/*
 * Switches the torch from ambient light readings. start registers for the default light sensor
 * only when the checker reports enabled, and each reading beyond either threshold posts a torch
 * state through the handler. stop unregisters. The sensor field also serves as the registration
 * flag.
 */
package app.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.camera.ChargeStateChecker;
import app.camera.ProximityCallback;

/**
 * 光线传感器相关逻辑
 */
public final class ProximityScreenController implements SensorEventListener {

    private ProximityCallback screenCallback;
    private ChargeStateChecker stateChecker;
    private Context context;
    private Sensor sensor;
    private Handler handler;

    public ProximityScreenController(Context context, ProximityCallback callback,
                                     ChargeStateChecker checker) {
        this.context = context;
        screenCallback = callback;
        stateChecker = checker;
        // Bound to the constructing thread's Looper, so setTorch runs on that thread whatever
        // thread delivers sensor events.
        handler = new Handler();
    }

    private void dispatchState(boolean on) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                screenCallback.setTorch(on);
            }
        });
    }

    /**
     * 注册光线传感器
     */
    public void start() {
        if (stateChecker.isEnabled()) {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // A device without a light sensor returns null, so nothing is registered and a later
            // stop does nothing.
            if (sensor != null) {
                manager.registerListener(this,
                        sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * 注销光线传感器
     */
    public void stop() {
        if (sensor != null) {
            SensorManager sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            // Clearing the field makes a second stop a no-op.
            sensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
        // For the TYPE_LIGHT sensor registered in start, values[0] is the illuminance in lux.
        float distance = se.values[0];
        if (screenCallback != null) {
            // 光线过暗时开启，足够亮时关闭
            if (distance <= 45.0F) {
                dispatchState(true);
            } else if (distance >= 450.0F) {
                // Readings strictly between 45 and 450, such as 200, post nothing, so the torch
                // keeps its last state rather than toggling around a single threshold.
                dispatchState(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

}
