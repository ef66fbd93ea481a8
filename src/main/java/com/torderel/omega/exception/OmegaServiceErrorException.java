/*
 * One class for several codes; the code lives only in the message, e.g. 503 and "busy" give "503:
 * busy".
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 服务出错 (405/500/501/503/504)
 */
public class OmegaServiceErrorException extends IOException {

    public OmegaServiceErrorException(int code, String message) {
        super(code + ": " + message);
    }
}
