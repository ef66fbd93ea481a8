package app.idcard;

/**
 * Creates the handler for a function name called from the web page (see BridgeHandlerFactory).
 */
public interface HandlerRegistry {

    JsBridge.JsHandler createHandler(String name);
}
