/*
 * Message type under the tag DC:AnchorOnlineNotice (flag 3), built from a CustomAttachment when
 * sent and from bytes or a Parcel when received. Every constructor defers to
 * RongCustomMessageContent, which owns the encoding.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:AnchorOnlineNotice", flag = 3)
public class RongOpenRoomMessageContent extends RongCustomMessageContent {

	/**
	 * Creates RongOpenRoomMessageContent even though the creator is typed on the base class, so
	 * parcelled copies keep this tag.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongOpenRoomMessageContent createFromParcel(Parcel source) {
			return new RongOpenRoomMessageContent(source);
		}

		@Override
		public RongOpenRoomMessageContent[] newArray(int size) {
			return new RongOpenRoomMessageContent[size];
		}
	};

	public RongOpenRoomMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongOpenRoomMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongOpenRoomMessageContent create(CustomAttachment attachment) {
		return new RongOpenRoomMessageContent(attachment);
	}

	public RongOpenRoomMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
