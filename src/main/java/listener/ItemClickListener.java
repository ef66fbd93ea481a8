/*
 * Debounces list item clicks: onItemClick is final and forwards to onItemClicked only when at
 * least 500 ms have passed since the last forwarded click.
 */
package listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 防止连续点击的列表项点击监听：距上次生效的点击不足 500 毫秒的点击被忽略。
 */
public abstract class ItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks leave lastClickTime as it is, so clicks at 1000, 1300 and 1600 ms forward
        // only the first and the third.
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onItemClicked(parent, view, position, id);
    }

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
