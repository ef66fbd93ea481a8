/*
 * Receives page calls as a handler name and the parsed JSON arguments.
 */
package app.jsbridge;

import org.json.JSONObject;

/**
 * js回调接口
 */
public interface JsCallback {

    void onMessage(String method, JSONObject paramObj);

}
