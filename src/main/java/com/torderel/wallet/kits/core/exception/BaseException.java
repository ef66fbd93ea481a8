/*
 * Unchecked error that carries a kind, a code and a message; the superclass text joins code and
 * message, while getMessage returns only the bare message.
 */
package com.torderel.wallet.kits.core.exception;

public class BaseException extends RuntimeException {

    public enum Kind {
        NETWORK, CONVERSION, HTTP, UNEXPECTED, BUSINESS
    }

    private String message;
    private String code;

    private Kind kind;

    public BaseException(Kind kind, String errorCode, String errorMessage) {
        super("errorCode:" + errorCode + ", errorMessage:" + errorMessage);
        this.kind = kind;
        this.code = errorCode;
        this.message = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public Kind getKind() {
        return kind;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
