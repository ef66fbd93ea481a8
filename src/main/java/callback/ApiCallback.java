package callback;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Result of one API request. It is an abstract class rather than an interface, because the
 * request layer reads T from the generic superclass of the caller's subclass
 * (StringUtils.getGenericClass(callback, 0)).
 *
 * A server failure arrives as onFailure and is handed down onFail, onServerError and
 * onOtherStatus, so a subclass overrides the one step it cares about. A transport failure arrives
 * as onError and is handed to onNetworkError.
 */
public abstract class ApiCallback<T> {

    private static final String TAG = "ApiCallback";

    public abstract void onSuccess(T t);

    /**
     * Called by the request layer with the envelope's errorNo and errorInfo.
     */
    public void onFailure(String code, String msg) {
        onFail(code, msg);
    }

    public void onFail(String code, String msg) {
        onServerError(code, msg);
    }

    public void onServerError(String code, String msg) {
        onOtherStatus(code, msg);
    }

    /**
     * Last step of the failure chain: nobody handled it, so it is only logged.
     */
    public void onOtherStatus(String code, String msg) {
        Log.w(TAG, "request failed: " + msg + "[" + code + "]");
    }

    /**
     * Called by the request layer when Volley reports a transport error.
     */
    public void onError(VolleyError error) {
        onNetworkError(error);
    }

    public void onNetworkError(VolleyError error) {
        Log.w(TAG, "network error", error);
    }
}
