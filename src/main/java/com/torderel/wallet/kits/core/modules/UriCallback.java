package com.torderel.wallet.kits.core.modules;

/**
 * The callback a dispatcher caller passes; it is handed to the handler as it is.
 */
public interface UriCallback extends UriResponseCallback {
}
