/*
 * Maps a failed request's error object to a localized message string. getErrorMessage tests the
 * error in a fixed order: timeout, then server or auth failure, then connection failure, and falls
 * back to a general message. Server and auth failures go through getServerErrorMessage, which
 * picks a message from the HTTP status of the attached response.
 */
package app.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.imipay.hqk.R;

public class ErrorMessages {

    public static String getErrorMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.timeout_error);
        }
        if (isServerError(error)) {
            // Strings on this path come from the application context, not from the context the
            // caller passed in.
            return getServerErrorMessage(error, IApplication.getApplication().getApplicationContext());
        }
        else if (isNetworkError(error)) {
            return context.getResources().getString(R.string.network_error);
        }
        // A null error, or any object outside the checked Volley types, ends up with the general
        // message.
        return context.getResources().getString(R.string.general_error);
    }

    private static String getServerErrorMessage(Object error, Context context) {
        // Only reached after isServerError, so the error is a ServerError or AuthFailureError,
        // both VolleyErrors.
        VolleyError e = (VolleyError) error;

        NetworkResponse response = e.networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                // For these codes the exception's own message is shown when it has one.
                case 404:
                case 422:
                case 401:
                    return e.getMessage() != null ? e.getMessage()
                            : context.getResources().getString(R.string.general_error);
            }
            // Any other status, such as 500, gives the server-down message; a missing response
            // gives the general one.
            return context.getResources().getString(R.string.general_server_down);
        }
        return context.getResources().getString(R.string.general_error);
    }

    // NetworkError: problem reading bytes from open socket
    // NoConnectionError: connection problems such as DNS errors and firewalls.
    private static boolean isNetworkError(Object error) {
        return (error instanceof NoConnectionError) || (error instanceof NetworkError);
    }

    private static boolean isServerError(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
}
