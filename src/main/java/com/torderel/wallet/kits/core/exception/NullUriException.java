package com.torderel.wallet.kits.core.exception;

/**
 * Thrown when a request is built from an empty uri.
 */
public class NullUriException extends RuntimeException {

    public NullUriException() {
        super("uri is empty");
    }
}
