/*
 * Runs a callback once the device has stayed unplugged for five minutes with no newer battery
 * broadcast. start registers the receiver and schedules. The receiver posts each plug state to the
 * handler, where setOnBattery stores it and reschedules while registered. stop clears pending work
 * and unregisters.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

/**
 * 由电池管理电量变更触发的逻辑
 */
public final class BatteryChargeMonitor {

    private final Context context;
    private final BroadcastReceiver batteryReceiver;

    private Runnable callback;
    private Handler handler;
    private boolean onBattery;
    private boolean registered = false;

    public BatteryChargeMonitor(Context context, Runnable runnable) {
        this.context = context;
        this.callback = runnable;
        batteryReceiver = new BatteryReceiver();
        // Handler() uses the constructing thread's Looper, so the monitor must be built on a
        // thread that has one; state updates and the callback run there.
        handler = new Handler();
    }

    private void cancelPending() {
        // A null token removes every pending callback and message, including queued setOnBattery
        // posts, so each reschedule restarts the countdown and plugging in cancels it.
        handler.removeCallbacksAndMessages(null);
    }

    private void setOnBattery(boolean onBattery) {
        this.onBattery = onBattery;
        if (registered) {
            schedulePending();
        }
    }

    private void register() {
        if (!registered) {
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    private void unregister() {
        if (registered) {
            context.unregisterReceiver(batteryReceiver);
            registered = false;
        }
    }

    /**
     * Run the callback after five minutes while the device is running on battery.
     */
    public void schedulePending() {
        cancelPending();
        if (onBattery) {
            // 5 * 60 * 1000 = 300000 ms; onBattery starts false, so a start before the first
            // broadcast schedules nothing.
            handler.postDelayed(callback, 5 * 60 * 1000L);
        }
    }

    /**
     * Stop detecting the plugged status of the power.
     */
    public void stop() {
        cancelPending();
        unregister();
    }

    /**
     * Start detecting battery plugged status.
     */
    public void start() {
        register();
        schedulePending();
    }

    private final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // EXTRA_PLUGGED is 0 on battery, and the -1 default covers a missing extra; both
                // count as unplugged, while any positive plug type counts as charging.
                final boolean unplugged = plugged <= 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setOnBattery(unplugged);
                    }
                });

            }

        }

    }

}
