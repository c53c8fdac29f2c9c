/*
 * Lifecycle status of an operation, with helpers that group RUNNING, SUCCESS and the two failure
 * values FAILED and NO_NET.
 */
package com.dratavan.selnerex.utils;

/**
 * @Description 状态的定义
 */
public enum Status {
    /**
     * 运行中
     */
    RUNNING,

    /**
     * 执行成功
     */
    SUCCESS,

    /**
     * 执行失败
     */
    FAILED,

    /**
     * 没网络
     */
    NO_NET;

    /**
     * 是否执行中或成功
     */
    public boolean isRunningOrSuccess() {
        return this == RUNNING || this.isSuccess();
    }

    /**
     * 是否执行成功
     */
    public boolean isSuccess() {
        return this == SUCCESS;
    }

    /**
     * 是否执行失败
     */
    public boolean isError() {
        return this == FAILED || this == NO_NET;
    }

    /**
     * 是否执行结束
     */
    public boolean isCompleted() {
        // Completed means SUCCESS, FAILED or NO_NET; only RUNNING is not completed.
        return isSuccess() || isError();
    }
}
