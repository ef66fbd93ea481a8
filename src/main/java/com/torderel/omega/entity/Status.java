/*
 * Public fields named after the response keys hold a numeric status code and its message.
 */
package com.torderel.omega.entity;

/**
 * 错误响应体 {status_code, status_message}
 */
public class Status {

    public int status_code;

    public String status_message;
}
