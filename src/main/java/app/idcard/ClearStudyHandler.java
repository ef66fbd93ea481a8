/*
 * Posts a ClearStudyEvent on the default EventBus and then finishes the hosting activity, both on
 * the UI thread, so subscribers get the event before the page closes. The param is ignored and no
 * reply is sent.
 */
package app.idcard;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import com.torderel.platform.model.event.ClearStudyEvent;

import org.json.JSONObject;

/**
 * 发送清除事件并关闭当前页面
 */
public class ClearStudyHandler extends BaseHandler {
    public ClearStudyHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ClearStudyEvent());
                activity.finish();
            }
        });

        return null;
    }
}
