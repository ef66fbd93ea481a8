/*
 * Holds an Android Uri and an optional Activity used for module communication. Factories build it
 * from a string, and the append methods rebuild the immutable Uri through Uri.Builder and replace
 * the field. Readers expose the host, raw or typed query values, the decoded parameter names, and
 * a JSON view of the parameters.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.net.Uri;

import com.torderel.wallet.kits.core.exception.NullUriException;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class UriRequest {
    private Activity activity;

    private Uri uri;

    private UriRequest(Uri uri) {
        this.uri = uri;
    }

    /**
     * Start parser uri
     *
     * @param uri a uri that you set up for module communication
     * @return uri request object
     */
    public static UriRequest parse(String uri) {
        // Trims first, so a null string throws NullPointerException here; the request has no
        // activity.
        return UriRequest.create(uri.trim(), null);
    }

    public static UriRequest create(String uri, Activity context) {
        // Throws when StringUtils.isEmpty reports the string empty, before any parsing.
        if (StringUtils.isEmpty(uri)) {
            throw new NullUriException();
        }

        Uri parsedUri = Uri.parse(uri);
        UriRequest uriRequest = new UriRequest(parsedUri);
        uriRequest.setActivity(context);
        return uriRequest;
    }


    public static UriRequest withAuthority(String authority, UriRequest request) {
        // Changes the passed request in place and returns that same object.
        request.uri = request.uri.buildUpon().authority(authority).build();
        return request;
    }

    public void appendIntQueryParameter(String key, int code) {
        appendQueryParameter2(key, String.valueOf(code));
    }

    public void appendQueryParameter2(String key, String value) {
        // Repeating a key adds another pair; getQueryParameter still returns the first value for
        // that key.
        uri = uri.buildUpon().appendQueryParameter(key, value).build();
    }

    /**
     * Each value is converted with optString, so nested objects and arrays become their string
     * form. The builder is built once, after all keys are added.
     */
    void appendJsonParams(JSONObject params) {
        Iterator iterator = params.keys();
        Uri.Builder builder = uri.buildUpon();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = params.optString(key);
            builder.appendQueryParameter(key, value);
        }

        uri = builder.build();
    }

    public String getHost() {
        return uri.getHost();
    }

    /**
     * The parse is chosen from the runtime class of defaultValue: Float, Integer or Boolean are
     * parsed, and anything else, including a null default, returns the raw string. For example,
     * count=12 with default 0 gives 12, while count=x fails the parse and returns 0.
     * Boolean.parseBoolean does not throw, and any text other than true (ignoring case) gives
     * false.
     */
    public <T> T getQueryParameterOrDefault(String key, T defaultValue) {
        String parameter = uri.getQueryParameter(key);
        if (parameter == null) {
            return defaultValue;
        }

        Class defaultValueClass = null;
        if (defaultValue != null) {
            defaultValueClass = defaultValue.getClass();
        }

        try {
            if (Float.class.equals(defaultValueClass)) {
                return (T) Float.valueOf(Float.parseFloat(parameter));
            }

            if (Integer.class.equals(defaultValueClass)) {
                return (T) Integer.valueOf(Integer.parseInt(parameter));
            }

            if (Boolean.class.equals(defaultValueClass)) {
                return (T) Boolean.valueOf(Boolean.parseBoolean(parameter));
            }

            return (T) parameter;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return defaultValue;
        }
    }

    public String getQueryParameter(String key) {
        return uri.getQueryParameter(key);
    }

    /**
     * Each name maps to its first value, so repeated keys collapse to one entry.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        Set<String> queryParameterNames = getQueryParameterNames();
        for (String name : queryParameterNames) {
            try {
                object.put(name, getQueryParameter(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return object;
    }

    /**
     * Names are decoded and kept in first-seen order without duplicates. For example, the query
     * a=1&b&a=2 yields {a, b}: "a" ends at '=' (index 1), "b" at '&' (index 5), and the second "a"
     * is dropped as a duplicate.
     */
    public Set<String> getQueryParameterNames() {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' found after this parameter's end belongs to a later parameter, so this one
            // has no value and its name runs to the end.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            // Move start past the '&' to the next parameter.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    public Activity getActivity() {
        return activity;
    }

    public Uri getUri() {
        return uri;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
