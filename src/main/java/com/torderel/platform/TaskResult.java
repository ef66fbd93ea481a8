/*
 * Carries a background job's outcome back to its caller as a status plus the exception behind an
 * error status.
 */
package com.torderel.platform;

/**
 * 后台任务（如下载安装包）的结果：状态与出错时的异常。
 */
public class TaskResult {

    public enum Result {
        /** 成功 */
        OK,
        /** 服务器返回错误状态 */
        NETWORK_ERROR,
        /** 读写出错 */
        IO_ERROR
    }

    /** 未被置为出错的任务即为成功 */
    public Result status = Result.OK;

    /**
     * Stays null unless the job stores one.
     */
    public Exception exception;
}
