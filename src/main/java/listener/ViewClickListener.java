/*
 * Debounces plain view clicks the same way, 500 ms apart; onClick is final, so subclasses
 * implement onViewClick.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击的点击监听：距上次生效的点击不足 500 毫秒的点击被忽略。
 */
public abstract class ViewClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // Only a forwarded click restarts the window.
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
