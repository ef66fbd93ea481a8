/*
 * Copies the "isH5Control" string from the request into the application object through
 * setIsH5Control and logs it; the value is passed on as it stands and no reply is sent.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;

import app.log.LogUtil2;
import app.util.JsonUtils;
import com.torderel.platform.base.IApplication;

import org.json.JSONObject;

public class SetH5ControlHandler extends BaseHandler{
    private Context context;

    public SetH5ControlHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.context=activity;
    }

    @Override
    public JSONObject handle(JSONObject param) {
        String isH5Control = JsonUtils.optString(param, "isH5Control");
        LogUtil2.logText(isH5Control+"");

        IApplication.getApplication().setIsH5Control(isH5Control);

        return null;
    }
}
