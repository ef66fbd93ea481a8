package com.torderel.platform.base;

import java.io.File;
import java.security.Security;

/**
 * The app's Application as Robolectric runs it (found by its name): a phone gives the app a folder
 * for native libraries, which Fresco's loader reads at start; the host gives none, so one is set.
 * Nor has the host a phone's keystore, so the in-memory one stands in.
 */
public class TestIApplication extends IApplication {
    @Override
    public void onCreate() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getPath();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestAndroidKeyStore());
        super.onCreate();
    }
}
