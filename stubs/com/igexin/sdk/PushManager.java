// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (vendor jar, not served).
// No push server is reachable here: initialize and registerPushIntentService only record their
// input, and no client id is ever issued, so getClientid returns null as the real one does
// before registration with the Getui server has completed.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        this.pushServiceClass = userPushService;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        this.intentServiceClass = userIntentService;
    }

    /** The client id from the Getui server; null, as no registration can happen here. */
    public String getClientid(Context context) {
        return null;
    }
}
