package com.torderel.wallet.kits.core.modules;

/**
 * Thrown when no handler is registered under the module name (the uri's host).
 */
public class NotSupportedAuthorityException extends RuntimeException {

    public NotSupportedAuthorityException(String authority) {
        super("not supported authority: " + authority);
    }
}
