package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An in-app share card of a room.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingRoomInfo extends InAppSharingInfo<RoomInfo> {
}
