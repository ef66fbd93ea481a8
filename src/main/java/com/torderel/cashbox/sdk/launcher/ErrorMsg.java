/*
 * Holds an error code and its message, set only through a constructor since there are no setters;
 * the no-argument form fills both with empty strings instead of nulls, and toString prints the
 * pair.
 */
package com.torderel.cashbox.sdk.launcher;

/**
 * 插件返回的错误信息：错误码与说明。
 */
public class ErrorMsg {

    private String errorCode;
    private String errorMsg;

    public ErrorMsg() {
        this("", "");
    }

    public ErrorMsg(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorMsg{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
