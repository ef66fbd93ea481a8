// Stand-in for the debug switch of the Baidu push SDK (vendor jar, not served), referenced by its
// minified name com.baidu.android.pushservice.e_2 in app/push/PushClientDatabase (NAMES.md 1e).
// d() reports the SDK's debug log level; no vendor SDK runs here, so debug logging is off (0).
package com.baidu.android.pushservice;

public class e_2 {

    public static int d() {
        return 0;
    }
}
