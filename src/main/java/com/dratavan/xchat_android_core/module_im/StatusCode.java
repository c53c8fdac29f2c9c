/*
 * Maps integer IM connection status codes to enum constants and groups them by the login action
 * they call for. typeOfValue turns a raw number into a constant. The three predicate methods let
 * callers decide between re-fetching credentials and suppressing automatic login.
 */
package com.dratavan.xchat_android_core.module_im;

/**
 * Im连接状态
 *
 */

public enum  StatusCode {

    // 初始化的状态
    INVALID(0),
    // 网络错误
    NET_BROKEN(1),
    // 连接中
    CONNECTING(2),
    // 帐号连接成功
    CONNECTED(3),
    // 未登录的状态
    DISCONNECTED(4),
    // 其他端强制踢出
    KICKOUT(5),
    // 禁止登录
    BLOCKED(6),
    // 服务器错误
    SERVERERROR(7),
    // 连接凭证登录信息过期（需要重新获取凭证重试）
    TOKEN_INCORRECT(8),
    // rc 重定向
    RC_CONN_REDIRECTED(9);

    private int value;

    private StatusCode(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order and returns the first with a matching code; any
     * unmatched number, such as 10 or -1, yields INVALID rather than null.
     */
    public static StatusCode typeOfValue(int value) {
        for (StatusCode type : values()) {
            if(type.getValue() == value) {
                return type;
            }
        }

        return INVALID;
    }

    public int getValue() {
        return this.value;
    }

    // =============================== 登录错误码处理 ===========================

    /**
     * 重新登录
     */
    public boolean shouldReLogin() {
        // True only for TOKEN_INCORRECT, the status whose credentials must be fetched again before
        // retrying.
        return this == TOKEN_INCORRECT;
    }

    /**
     * 禁止登录标准
     */
    public boolean wontAutoLogin() {
        // True for KICKOUT and TOKEN_INCORRECT; every other status, including INVALID, returns
        // false.
        return this == KICKOUT || this == TOKEN_INCORRECT;
    }

    /**
     * 绝对禁止登录
     */
    public boolean wontAutoLoginForever() {
        return this == KICKOUT || this == TOKEN_INCORRECT;
    }

}
