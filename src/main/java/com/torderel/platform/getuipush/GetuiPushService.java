/*
 * Extends Getui's PushService; onCreate only calls through to it.
 */
package com.torderel.platform.getuipush;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
