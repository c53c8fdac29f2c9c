package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a hall. roleType: 1 the hall's owner, 2 a manager, 3 a member. Serializable, as
 * the screens hand members on in intents.
 */
@Data
public class MemberInfo implements Serializable {
    private long uid;
    private long selnerexNo;
    private String nick;
    private String avatar;
    private int gender;
    private int roleType;
    /** checked on the select-members screen; Lombok names these isSelect() and setSelect() */
    private boolean isSelect;
}
