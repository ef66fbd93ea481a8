/*
 * An IOException carrying a code and text, e.g. 401 and "denied" give "401: denied".
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 鉴权失败 (401)
 */
public class OmegaAuthenticationFailedException extends IOException {

    public OmegaAuthenticationFailedException(int code, String message) {
        super(code + ": " + message);
    }
}
