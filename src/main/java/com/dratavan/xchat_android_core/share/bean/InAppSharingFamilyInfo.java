package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An in-app share card of a family.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingFamilyInfo extends InAppSharingInfo<FamilyInfo> {
}
