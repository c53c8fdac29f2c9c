/*
 * Serializable base holding the default badge picture that BadgeWear inherits and parcels.
 */
package com.dratavan.xchat_android_core.badge.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class BadgeWearPic implements Serializable {

    protected String badgeDefPic;// 徽章默认图标

}
