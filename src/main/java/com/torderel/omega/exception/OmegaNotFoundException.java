/*
 * No code field is kept; 404 with "gone" survives only as the message "404: gone".
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 资源不存在 (404)
 */
public class OmegaNotFoundException extends IOException {

    public OmegaNotFoundException(int code, String message) {
        super(code + ": " + message);
    }
}
