/*
 * Shows or hides the in-page title bar when the host is an InnerBrowserActivity, using the
 * "isShowTitleBar" value; other hosts are left unchanged and no reply is sent.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;

import app.log.LogUtil2;
import app.util.JsonUtils;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONObject;

/**
 * 设置H5内标题栏
 */
public class TitleBarHandler extends BaseHandler{
    private Context context;

    public TitleBarHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.context=activity;
    }

    @Override
    public JSONObject handle(JSONObject param) {
        String isShowTitleBar = JsonUtils.optString(param, "isShowTitleBar");//0不显示H5内标题栏，1显示H5内标题栏
        LogUtil2.logText(isShowTitleBar+"");

        if(context instanceof InnerBrowserActivity){
            // Only "0" hides the bar; "1", an empty string or any other value shows it.
            if("0".equals(isShowTitleBar)){
                ((InnerBrowserActivity)context).controlActionBarHide();
            }else{
                ((InnerBrowserActivity)context).controlActionBarShow();
            }
        }

        return null;
    }
}
