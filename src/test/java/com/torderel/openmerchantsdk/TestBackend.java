package com.torderel.openmerchantsdk;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * One replacement backend for the test JVM: the app reads its address once (torderel.server), so
 * every sandbox shares the port chosen first.
 */
public class TestBackend {
    private static Backend backend;

    public static synchronized String url() {
        try {
            String url = System.getProperty("torderel.server");
            if (url == null) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    url = "http://127.0.0.1:" + socket.getLocalPort();
                }
                System.setProperty("torderel.server", url);
            }
            if (backend == null) {
                try {
                    backend = Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
                } catch (Exception alreadyRunning) {
                    // another sandbox's backend serves this port
                }
            }
            return url;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
