/*
 * Null-tolerant helpers for org.json that return null or a caller default instead of throwing when
 * the input is null, a key is missing or a value has the wrong type.
 */
package app.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 * Malformed text is logged and yields null, the same result as a null input.
	 */
	public static final JSONObject parseObject(String jsonStr){
		 if(jsonStr==null)
			 return null;
		 
		 JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e) {
			Log.e("Exception", "error", e);
		}
		 return jsonObject;
	}
	
	public static final int optInt(JSONObject jsonObject, String key,
			int default_value) {
		if (jsonObject == null) {
			return default_value;
		}
		try {
			// A missing key or a value that is not a number lands in the catch and returns the
			// default.
			return jsonObject.getInt(key);
		} catch (JSONException e) {
			return default_value;
		}
	}

	public static final JSONArray optJSONArray(JSONObject jsonObject, String key) {
		JSONArray result = null;
		// Checking has() first means a missing key returns null without logging; only a present
		// value that is not an array gets logged.
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getJSONArray(key);
			} catch (JSONException e) {
				Log.e("Exception", "error", e);
			}
		}
		return result;
	}

	public static final JSONObject optJSONObject(JSONObject jsonObject,
			String key) {
		if (jsonObject == null)
			return null;
		JSONObject result = null;
		try {
			// Here a missing key is logged, unlike in optJSONArray.
			result = jsonObject.getJSONObject(key);
		} catch (JSONException e) {
			Log.e("Exception", "error", e);
		}
		return result;
	}

	public static final JSONObject getJSONObjectAt(JSONArray jsonArray, int pos) {
		if (jsonArray == null)
			return null;
		JSONObject result = null;
		try {
			// An out-of-range index or an element that is not an object is logged and gives null.
			result = jsonArray.getJSONObject(pos);
		} catch (JSONException e) {
			Log.e("Exception", "error", e);
		}
		return result;
	}

	public static final String optString(JSONObject jsonObject, String key) {
		// Returns null when the key is missing or the object is null.
		return optStringOrDefault(jsonObject, key, null);
	}

	public static final String optStringOrDefault(JSONObject jsonObject,
			String key, String defString) {
		String result = defString;
		if (jsonObject != null) {
			try {
				// A null object keeps the default, and a missing key returns it too.
				result = jsonObject.getString(key);
			} catch (JSONException e) {
				return defString;
			}
		}
		return result;
	}

}
