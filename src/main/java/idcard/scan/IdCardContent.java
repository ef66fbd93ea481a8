/*
 * Carries one ID-card scan's result. setSideInfo records which side was read and fills the text
 * fields from a JSON string. generateContentJson adds duration, sdk_ver and side to the base
 * class's common JSON.
 */
package idcard.scan;

import android.content.Context;
import android.graphics.Bitmap;

import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one ID-card scan holds: the side's fields (from the decrypted reply of the online check)
 * and the image sources. IdCardInfo reads these public fields by name.
 */
public class IdCardContent extends AbstractContentType {
    /**
     * Stays -1 until setSideInfo gives a side.
     */
    public int side = -1;
    public String name, number, sex, nation, year, month, day, address, authority, timeLimit;
    public IdCardSource frontSource = IdCardSource.UNKNOWN;
    public IdCardSource backSource = IdCardSource.UNKNOWN;
    public Bitmap frontImage, backImage;

    /**
     * side 1 = front (name, sex, nation, birthday, address, number), 2 = back (authority, validity).
     */
    public void setSideInfo(int side, String json) {
        this.side = side;
        // A null json still records the side but leaves every text field as it was.
        if (json == null) {
            return;
        }
        try {
            // Malformed JSON throws here, before any field is assigned, so every text field keeps
            // its previous value while side is already updated.
            JSONObject info = new JSONObject(json);
            // The null fallback leaves a field null when its key is absent, so a back-side reply
            // without "name" sets name to null.
            name = info.optString("name", null);
            number = info.optString("number", null);
            sex = info.optString("sex", null);
            nation = info.optString("nation", null);
            year = info.optString("year", null);
            month = info.optString("month", null);
            day = info.optString("day", null);
            address = info.optString("address", null);
            authority = info.optString("authority", null);
            // The JSON key is all lowercase, "timelimit", while the field is named timeLimit.
            timeLimit = info.optString("timelimit", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject generateContentJson(Context context, String apiKey, String apiSecret, String folder,
                                          String dataId, String module, long timeConsume, int count,
                                          String sdkVersion) {
        // Builds on the base class's common JSON; of the parameters, only timeConsume and
        // sdkVersion are written here, along with side.
        JSONObject json = generateCommonContentJson();
        try {
            json.put("duration", timeConsume);
            json.put("sdk_ver", sdkVersion);
            json.put("side", side);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
