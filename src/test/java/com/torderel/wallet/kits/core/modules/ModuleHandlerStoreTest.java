/*
 * Registers a store that serves one echo handler, then sends URI requests through UriDispatcher
 * and checks what comes back to the caller. EchoStore hands the dispatcher EchoHandler.
 * EchoHandler copies the "msg" parameter into a JSON answer, and Recorder keeps whichever callback
 * fires. The tests expect a request with "msg" to arrive at onSuccess and one without it to arrive
 * at onFailed. They also expect an unknown authority to throw out of dispatchWithCallback instead
 * of reaching either callback.
 */
package com.torderel.wallet.kits.core.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The app's own Application class is not in the build yet: a plain one hosts the bus.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleHandlerStoreTest {

    /**
     * The store that setUp registers; its registHandlers result lists which handler classes the
     * dispatcher can reach.
     */
    public static class EchoStore extends ModuleHandlerStore {
        public EchoStore(Application application) {
            super(application);
        }

        @Override
        protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
            // A null entry, as AbsSupportModuleStore may hand back, is skipped.
            return new Class[]{EchoHandler.class, null};
        }
    }

    /**
     * Registered as "_echo", like the web view handlers; answers with its "msg" parameter.
     */
    public static class EchoHandler extends UriDispatcherHandler {
        public EchoHandler(Application application) {
            super(application);
        }

        @Override
        protected String initModuleName() {
            // Both "echo" and "_echo" authorities are expected to land here, as the first test
            // sends one of each.
            return "_echo";
        }

        @Override
        public void onReceiveUri(UriRequest uriRequest, UriResponseCallback callback) {
            JSONObject json = new JSONObject();
            try {
                // A request without "msg" is expected, per the second test, to end in onFailed
                // with code "wallet-00" instead of reaching onSuccess below.
                json.put("msg", getNotNullParameter(uriRequest, "msg"));
            } catch (JSONException e) {
                // With a String value, put only throws on a null key, so this turns an unexpected
                // failure into a test failure instead of a silent empty answer.
                throw new AssertionError(e);
            }
            callback.onSuccess(json);
        }

        @Override
        public void onResponsed() {
        }
    }

    /**
     * Both fields stay null until their callback runs, so a null result means onSuccess was never
     * called.
     */
    static class Recorder implements UriCallback {
        JSONObject result;
        BaseException failure;

        @Override
        public void onSuccess(JSONObject result) {
            this.result = result;
        }

        @Override
        public void onFailed(BaseException exception) {
            this.failure = exception;
        }
    }

    @Before
    public void register() {
        // Runs before each test so the dispatcher knows the "_echo" module when the requests are
        // sent.
        ModuleHandlerStore.addModule(RuntimeEnvironment.getApplication(), EchoStore.class);
    }

    @Test
    public void requestReachesTheHandlerOfItsModuleAndItsAnswerTheCaller() {
        Recorder plain = new Recorder();
        // The result is read right after this call, so the test expects the callback to run within
        // dispatchWithCallback.
        UriDispatcher.dispatchWithCallback(UriRequest.parse("torderel://echo?msg=hi"), plain);
        assertEquals("hi", plain.result.optString("msg"));

        Recorder underscored = new Recorder();
        UriDispatcher.dispatchWithCallback(UriRequest.parse("wallet://_echo?msg=yo"), underscored);
        assertEquals("yo", underscored.result.optString("msg"));
    }

    @Test
    public void handlerErrorGoesToOnFailedAndAnUnknownModuleThrows() {
        Recorder recorder = new Recorder();
        UriDispatcher.dispatchWithCallback(UriRequest.parse("torderel://echo"), recorder);
        assertNull(recorder.result);
        // The missing "msg" surfaces as a BaseException with code "wallet-00" and leaves result
        // null.
        assertEquals("wallet-00", recorder.failure.getCode());

        try {
            // No callback is involved here: an authority with no registered module must throw
            // NotSupportedAuthorityException.
            UriDispatcher.dispatchWithCallback(UriRequest.parse("torderel://noSuchModule"), new Recorder());
            fail("an unregistered module must throw");
        } catch (NotSupportedAuthorityException expected) {
            // JsCallHandler answers the page with status -1 here
        }
    }
}
