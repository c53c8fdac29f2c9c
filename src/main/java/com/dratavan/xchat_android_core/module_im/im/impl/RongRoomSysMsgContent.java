/*
 * Message type under the tag DC:FamilyNoticeMessage (flag 3). It forwards bytes, Parcels and
 * CustomAttachments to RongCustomMessageContent, which holds the payload logic, and create() wraps
 * the attachment constructor.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:FamilyNoticeMessage",
		flag = 3)
public class RongRoomSysMsgContent extends RongCustomMessageContent {
	/**
	 * Android locates this public static field by name, and it returns RongRoomSysMsgContent
	 * instances rather than the base type.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongRoomSysMsgContent createFromParcel(Parcel source) {
			return new RongRoomSysMsgContent(source);
		}

		@Override
		public RongRoomSysMsgContent[] newArray(int size) {
			return new RongRoomSysMsgContent[size];
		}
	};

	public RongRoomSysMsgContent(byte[] bytes) {
		super(bytes);
	}

	public RongRoomSysMsgContent(Parcel parcel) {
		super(parcel);
	}

	public static RongRoomSysMsgContent create(CustomAttachment attachment) {
		return new RongRoomSysMsgContent(attachment);
	}

	public RongRoomSysMsgContent(CustomAttachment attachment) {
		super(attachment);
	}
}
