/*
 * Lombok-generated data holder for a badge, its level-progress numbers and the list of BadgeDetail
 * resources under it.
 */
package com.dratavan.xchat_android_core.badge.model;

import java.util.List;

import lombok.Data;

/**
 * 勋章列表
 */
@Data
public class BadgeList {

    private int badgeId;
    private int badgeCode;
    private String badgeName;
    private String badgeDefPic;
    private int badgeType;
    private int seq;
    private int badgeLevel;
    private List<BadgeDetail> badgeResList;
    private boolean showProgressRate;
    private int currentLevelStart;
    private int nextLevelStart;
    private int currentVal;
}
