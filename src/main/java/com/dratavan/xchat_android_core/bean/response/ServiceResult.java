/*
 * isSuccess only compares code with CODE_SUCCESS, so a 200 with null data still counts as success;
 * getMessage, getError and getErrorMessage all return the single message field.
 */
package com.dratavan.xchat_android_core.bean.response;

/**
 * The backend's JSON envelope: {"code":200,"message":"...","data":...}. A code of 200 is success.
 */
public class ServiceResult<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // A missing code leaves the int at 0, which reads as failure.
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getError() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }
}
