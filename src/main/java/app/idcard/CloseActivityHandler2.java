/*
 * Closes the hosting page on the UI thread unless it is MainActivity, which stays open; the param
 * is ignored and no reply is sent.
 */
package app.idcard;

import android.app.Activity;

import com.torderel.platform.activity.MainActivity;

import org.json.JSONObject;

/** 关闭当前页面 */
public class CloseActivityHandler2 extends BaseHandler {

    public CloseActivityHandler2(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A call made from MainActivity does nothing.
                if(!(activity instanceof MainActivity)){
                    activity.finish();
                }

            }
        });

        return null;
    }
}
