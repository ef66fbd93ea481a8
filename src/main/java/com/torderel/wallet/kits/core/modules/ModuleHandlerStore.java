package com.torderel.wallet.kits.core.modules;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of module handlers. Subclasses name their handler classes; addModule creates each store
 * and each handler through its (Application) constructor.
 */
public abstract class ModuleHandlerStore {

    /**
     * Module name without a leading "_" to its handler. A later store replaces a handler of the
     * same name, so the host app's store, added last, wins.
     */
    private static final Map<String, UriDispatcherHandler> modules = new HashMap<>();

    private Application application;

    public ModuleHandlerStore(Application application) {
        this.application = application;
    }

    protected abstract <T extends UriDispatcherHandler> Class<T>[] registHandlers();

    @SafeVarargs
    public static void addModule(Application application, Class<? extends ModuleHandlerStore>... stores) {
        for (Class<? extends ModuleHandlerStore> storeClass : stores) {
            ModuleHandlerStore store = newInstance(storeClass, application);
            store.registerHandlers();
        }
    }

    /**
     * Only the host is matched, so wallet:// and torderel:// reach the same handler.
     */
    static void dispatch2Module(UriRequest uriRequest, UriCallback callback) throws NotSupportedAuthorityException {
        String host = uriRequest.getHost();
        UriDispatcherHandler handler = modules.get(moduleKey(host));
        if (handler == null) {
            throw new NotSupportedAuthorityException(host);
        }

        try {
            handler.onReceiveUri(uriRequest, callback);
        } catch (BaseException e) {
            callback.onFailed(e);
        }
    }

    private void registerHandlers() {
        for (Class<? extends UriDispatcherHandler> handlerClass : this.<UriDispatcherHandler>registHandlers()) {
            // AbsSupportModuleStore passes on null entries: they are skipped
            if (handlerClass != null) {
                UriDispatcherHandler handler = newInstance(handlerClass, application);
                modules.put(moduleKey(handler.initModuleName()), handler);
            }
        }
    }

    /**
     * "_createWebView" and "createWebView" name the same module.
     */
    private static String moduleKey(String name) {
        if (name != null && name.startsWith("_")) {
            return name.substring(1);
        }
        return name;
    }

    private static <T> T newInstance(Class<T> cls, Application application) {
        try {
            return cls.getConstructor(Application.class).newInstance(application);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
