/*
 * Immutable holder of a user's ids and name that converts to and from JSON text with keys user_id,
 * citizen_id and user_name. toString writes that JSON and fromString reads it back, so a UserInfo
 * survives a round trip as a Bundle string under BUNDLE_KEY.
 */
package com.zaltevio.face.utilities.datatype;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The person a face session or upload is for; travels in a Bundle as its JSON text.
 */
public class UserInfo {
    public static final String BUNDLE_KEY = "yitu_user_info";
    private final String userId;
    private final String citizenId;
    private final String userName;

    public UserInfo(String userId, String citizenId, String userName) {
        this.userId = userId;
        this.citizenId = citizenId;
        this.userName = userName;
    }

    public static UserInfo fromString(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing key gives a null field instead of failing; only malformed JSON yields a
            // null UserInfo.
            return new UserInfo(json.optString("user_id", null), json.optString("citizen_id", null),
                    json.optString("user_name", null));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so null fields are
            // left out and come back as null from fromString.
            json.put("user_id", userId);
            json.put("citizen_id", citizenId);
            json.put("user_name", userName);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public String getUserId() {
        return userId;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getUserName() {
        return userName;
    }
}
