/*
 * Wraps a code and text into an IOException message; 406 and "json" become "406: json".
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * Accept 头不支持 (406)
 */
public class OmegaInvalidAcceptHeaderException extends IOException {

    public OmegaInvalidAcceptHeaderException(int code, String message) {
        super(code + ": " + message);
    }
}
