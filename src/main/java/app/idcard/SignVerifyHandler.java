/*
 * Takes a signKey from the page; if StringValidator accepts it, returns it to the calling activity
 * as an RESULT_OK extra and finishes that activity, and otherwise shows an invalid-signature
 * toast.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.StringValidator;

public class SignVerifyHandler extends BaseHandler {

    private Activity activity2;

    public SignVerifyHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
        this.activity2 = activity;
    }

    @Override
    public JSONObject handle(JSONObject request) {
        JSONObject jsonObject = null;
        if (request != null) {
            String toNativeSignKey = request.optString("signKey");
            if (activity2 != null && StringValidator.isMeaningful(toNativeSignKey)) {
                Intent intent = new Intent();
                intent.putExtra("toNativeSignKey", toNativeSignKey);
                // The key goes back under "toNativeSignKey" to whichever activity started this one
                // for a result.
                activity2.setResult(Activity.RESULT_OK, intent);
                activity2.finish();
                // An empty object is returned to the page on success. On failure the method falls
                // through and returns null.
                return new JSONObject();
            }
        }
        // Reached for a null request, an activity2 of null, or a key that
        // isStringValidator.isMeaningful rejects.
        Toast.makeText(activity2,"签名无效",Toast.LENGTH_LONG).show();
        return jsonObject;
    }
}
