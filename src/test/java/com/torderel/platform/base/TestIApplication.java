package com.torderel.platform.base;

import java.io.File;

/**
 * The app's Application as Robolectric runs it (found by its name): a phone gives the app a folder
 * for native libraries, which Fresco's loader reads at start; the host gives none, so one is set.
 */
public class TestIApplication extends IApplication {
    @Override
    public void onCreate() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getPath();
        super.onCreate();
    }
}
