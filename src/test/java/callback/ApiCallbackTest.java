package callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The app's own Application class is not in the build yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallbackTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void failuresReachTheFirstOverriddenStepOfTheChain() {
        new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onServerError(String code, String msg) {
                calls.add("serverError " + code + " " + msg);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                calls.add("otherStatus");
            }

            @Override
            public void onNetworkError(VolleyError error) {
                calls.add("networkError");
            }
        }.onFailure("E1", "bad");

        ProgressCallback<String> upload = new ProgressCallback<String>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onUpfileError(String code, String msg) {
                calls.add("upfileError " + code);
            }
        };
        upload.onFailure("8006", "format");

        JsonCallback<String> json = new JsonCallback<String>() {
            @Override
            public void onNetworkError(VolleyError error) {
                calls.add("networkError");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        json.onError(new VolleyError());

        assertEquals("[serverError E1 bad, upfileError 8006, networkError, finish]", calls.toString());
    }

    @Test
    public void anExpiredTokenFinishesTheRequestThenAsksForLogin() {
        JsonCallback<String> callback = new JsonCallback<String>() {
            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void onTimeout() {
                calls.add("timeout");
            }
        };
        // The request layer's order on returnCode 1 / errorNo "1006".
        callback.onTokenExpired();
        callback.onRelogin();

        assertEquals("[finish, timeout]", calls.toString());
    }
}
