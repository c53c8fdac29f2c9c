package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * One permission in a hall: its code, its name, status 1 when a manager holds it (0 when not),
 * and ownAuth when the user asking holds it.
 */
@Data
public class AuthInfo implements Serializable {
    /** leave the hall */
    public static final String HALL_EXIT = "hall_exit";
    /** let members join */
    public static final String MEMBER_JOIN_MANAGER = "member_join_manager";
    /** remove members */
    public static final String MEMBER_EXIT_MANAGER = "member_exit_manager";
    /** appoint managers */
    public static final String HALL_MANAGER_SET = "hall_manager_set";

    private String code;
    private String name;
    private int status;
    private boolean ownAuth;

    /**
     * The codes this version of the app acts on (the member list's menu).
     */
    public static List<String> canHandleAuth() {
        return Arrays.asList(HALL_EXIT, MEMBER_JOIN_MANAGER, MEMBER_EXIT_MANAGER, HALL_MANAGER_SET);
    }
}
