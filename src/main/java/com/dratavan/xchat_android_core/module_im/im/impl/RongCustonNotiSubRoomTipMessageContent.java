/*
 * Declares a message type under the tag DC:RoomTipNoticeMessage (flag 16) that is rebuilt from raw
 * message bytes or from a Parcel. Both paths pass straight to RongCustomMessageContent, so the
 * payload format is defined there.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:RoomTipNoticeMessage", flag = 16)
public class RongCustonNotiSubRoomTipMessageContent extends RongCustomMessageContent implements Parcelable {

	/**
	 * Android looks up this public static CREATOR by name when unparcelling, and it routes back
	 * through the Parcel constructor.
	 */
	public static final Creator<RongCustonNotiSubRoomTipMessageContent> CREATOR
			= new Creator<RongCustonNotiSubRoomTipMessageContent>() {
		@Override
		public RongCustonNotiSubRoomTipMessageContent createFromParcel(Parcel parcel) {
			return new RongCustonNotiSubRoomTipMessageContent(parcel);
		}

		@Override
		public RongCustonNotiSubRoomTipMessageContent[] newArray(int i) {
			return new RongCustonNotiSubRoomTipMessageContent[i];
		}
	};

	public RongCustonNotiSubRoomTipMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongCustonNotiSubRoomTipMessageContent(Parcel parcel) {
		super(parcel);
	}
}
