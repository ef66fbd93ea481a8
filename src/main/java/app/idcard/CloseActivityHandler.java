/*
 * Lets the page close its host activity, except when the host is MainActivity, which is left open;
 * returns null to the page.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.platform.activity.MainActivity;

import org.json.JSONObject;

public class CloseActivityHandler extends BaseHandler {
    public CloseActivityHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        // The check and finish run on the UI thread, which is needed because the bridge calls
        // handle off that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof MainActivity) {
                    return;
                }
                activity.finish();
            }
        });
        return null;
    }
}
