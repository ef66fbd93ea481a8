// Stand-in for the Baidu push SDK's debug switch (vendor jar, not served), under the minified name
// com.baidu.android.pushservice.e_2 that the jar gives it and that app/push/PushClientDatabase calls.
// d() reports the SDK's debug log level; no vendor SDK runs here, so debug logging is off (0).
package com.baidu.android.pushservice;

public class e_2 {

    public static int d() {
        return 0;
    }
}
