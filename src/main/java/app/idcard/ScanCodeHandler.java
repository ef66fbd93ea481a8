/*
 * Opens SNScanActivity to scan a code and returns the text to the web page. handle saves the
 * callback name and starts the scan with request code 1995. onActivityResult reads the "sncode"
 * extra, and sendScanResult replies with it.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.util.JsonUtils;
import com.torderel.platform.activity.other.SNScanActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码
 */
class ScanCodeHandler extends BaseHandler {

    public ScanCodeHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity=activity;
    }

    @Override
    public JSONObject handle(JSONObject param) {
        callbackName = JsonUtils.optString(param, "callbackName");

        Intent intent=new Intent(activity,SNScanActivity.class);
        startForResult(intent, 1995);
        return null;
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        String scanResult = null;
        // Any other request code, a cancelled scan or missing data leaves the result null, which
        // is reported as status "0".
        if (requestCode == 1995 && resultCode == Activity.RESULT_OK&&data!=null) {
            scanResult = data.getStringExtra("sncode");
        }

        sendScanResult(scanResult,callbackName);
    }

    private void sendScanResult(String  scanResult,String callbackName) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("result",scanResult);
            // Status is "1" when a code was read. With org.json, putting null removes the key, so
            // "data" and a null "result" do not appear in the reply.
            jsonObject.put("status",scanResult != null ? "1" : "0");
            jsonObject.put("data",null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        sendResult(callbackName,jsonObject);
    }
}
