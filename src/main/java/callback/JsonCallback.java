package callback;

import com.android.volley.VolleyError;

/**
 * Callback with a default for every outcome. onFinish runs once after each outcome (success,
 * failure, network error, expired token), so a progress dialog can be closed in one place.
 * Subclasses that override an outcome call super to keep that.
 */
public class JsonCallback<T> extends ApiCallback<T> {

    @Override
    public void onSuccess(T t) {
        onFinish();
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        onFinish();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        onFinish();
    }

    public void onFinish() {
    }

    /**
     * The server said the token expired (returnCode 1, errorNo "1006"): the request is over.
     * The request layer calls onRelogin right after this.
     */
    public void onTokenExpired() {
        onFinish();
    }

    public void onRelogin() {
        onLoginTimeout();
    }

    public void onLoginTimeout() {
        onTimeout();
    }

    /**
     * The user must sign in again; screens send the user to the login page here.
     */
    public void onTimeout() {
    }
}
