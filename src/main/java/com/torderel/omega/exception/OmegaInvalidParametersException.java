/*
 * Takes any code, 400 or 422 alike, and keeps it only inside the message string.
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 参数错误 (400/422)
 */
public class OmegaInvalidParametersException extends IOException {

    public OmegaInvalidParametersException(int code, String message) {
        super(code + ": " + message);
    }
}
