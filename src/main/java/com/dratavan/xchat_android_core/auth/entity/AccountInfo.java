package com.dratavan.xchat_android_core.auth.entity;

import lombok.Data;

/**
 * The logged-in account as /oauth/token returns it: uid, the OAuth access token that buys
 * tickets, and the IM token.
 */
@Data
public class AccountInfo {
    private long uid;
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;
    private String netEaseToken;
}
