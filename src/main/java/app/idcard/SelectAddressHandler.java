/*
 * Opens the province/city/district picker and returns the chosen area to the page as
 * comma-separated codes and names. handle saves the callback name and launches the picker with
 * request code 1103. onActivityResult builds and sends the answer only when the result is
 * RESULT_OK and the request code matches.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torderel.platform.activity.address.ProvinceActivity;
import com.torderel.platform.model.DetailAreaModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.StringUtils;
import app.log.LogUtil2;

public class SelectAddressHandler extends BaseHandler {

    String callbackName5;


    public SelectAddressHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }


    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            // The picker opens even for a null request, and the answer then goes to whatever
            // callbackName5 held before.
            callbackName5 = JsonUtils.optString(request, "callbackName");
        }

        startForResult(new Intent(activity, ProvinceActivity.class), 1103);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick sends nothing, so the page callback is not called.
        if (Activity.RESULT_OK == resultCode && 1103 == requestCode) {
            // A RESULT_OK result is expected to carry this extra, because both data and model are
            // dereferenced without checks.
            DetailAreaModel model = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
            String districtCode = model.getDistrictCode();
            String addressCode = "";
            // Only a 6-character code is split into pairs, for example "110105" becomes
            // "11,01,05". Any other length, or an empty code, leaves addressCode as an empty
            // string.
            if (StringUtils.isNotEmpty(districtCode) && districtCode.length() == 6) {
                StringBuffer sb = new StringBuffer();
                sb.append(districtCode.substring(0, 2));
                sb.append(",");
                sb.append(districtCode.substring(2, 4));
                sb.append(",");
                sb.append(districtCode.substring(4, 6));
                addressCode = sb.toString();
            }
            // The names are joined with commas in province, city, district order. A null part
            // appears as the text "null".
            String addressName = model.getProvName() + "," + model.getCityName() + "," + model.getDistrictName();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("addressCode", addressCode);
                jsonObject.put("addressName", addressName);
                LogUtil2.logTagged("openAddressWindow", jsonObject.toString());
                sendResult(callbackName5, jsonObject);
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }

        }
    }

}
