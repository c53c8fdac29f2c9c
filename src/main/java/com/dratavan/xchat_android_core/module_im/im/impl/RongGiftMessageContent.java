/*
 * Gift message type under the tag DC:PublicChatRoomGiftMessage (flag 3) that adds no fields of its
 * own. Bytes, Parcels and CustomAttachments all go to RongCustomMessageContent, which does the
 * encoding. Senders build one with create(attachment), and received payloads come in through the
 * byte constructor.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:PublicChatRoomGiftMessage", flag = 3)
public class RongGiftMessageContent extends RongCustomMessageContent{
	/**
	 * The creator is typed as the base class, but each method returns this subclass, so an
	 * unparcelled message keeps its concrete gift type.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongGiftMessageContent createFromParcel(Parcel source) {
			return new RongGiftMessageContent(source);
		}

		@Override
		public RongGiftMessageContent[] newArray(int size) {
			return new RongGiftMessageContent[size];
		}
	};

	public RongGiftMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongGiftMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongGiftMessageContent create(CustomAttachment attachment) {
		return new RongGiftMessageContent(attachment);
	}

	public RongGiftMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
