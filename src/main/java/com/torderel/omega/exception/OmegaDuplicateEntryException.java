/*
 * IOException subclass whose message joins code and text, so 403 with "dup" reads "403: dup".
 */
package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 重复提交 (403)
 */
public class OmegaDuplicateEntryException extends IOException {

    public OmegaDuplicateEntryException(int code, String message) {
        super(code + ": " + message);
    }
}
