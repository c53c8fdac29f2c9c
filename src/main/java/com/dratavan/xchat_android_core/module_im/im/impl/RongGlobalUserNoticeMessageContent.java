/*
 * Global user notice type under the tag DC:GlobalUserNoticeMessage (flag 16). Its constructors
 * only forward to RongCustomMessageContent: the byte constructor for incoming payloads, the Parcel
 * constructor for in-process transfer, and the CustomAttachment constructor, wrapped by create(),
 * for outgoing notices.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:GlobalUserNoticeMessage", flag = 16)
public class RongGlobalUserNoticeMessageContent extends RongCustomMessageContent {
	/**
	 * The element type is the base class, yet createFromParcel and newArray build
	 * RongGlobalUserNoticeMessageContent, so a parcel round trip does not lose the subtype.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongGlobalUserNoticeMessageContent createFromParcel(Parcel source) {
			return new RongGlobalUserNoticeMessageContent(source);
		}

		@Override
		public RongGlobalUserNoticeMessageContent[] newArray(int size) {
			return new RongGlobalUserNoticeMessageContent[size];
		}
	};

	public RongGlobalUserNoticeMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongGlobalUserNoticeMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongGlobalUserNoticeMessageContent create(CustomAttachment attachment) {
		return new RongGlobalUserNoticeMessageContent(attachment);
	}

	public RongGlobalUserNoticeMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
