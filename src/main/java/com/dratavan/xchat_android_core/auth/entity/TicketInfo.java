package com.dratavan.xchat_android_core.auth.entity;

import java.util.List;

import lombok.Data;

/**
 * The API tickets /oauth/ticket issues for an access token; the first one signs the calls.
 */
@Data
public class TicketInfo {
    private String issue_type;
    private boolean newRegisterUser;
    private List<Ticket> tickets;

    @Data
    public static class Ticket {
        private long uid;
        private String ticket;
        private long expires_in;
    }
}
