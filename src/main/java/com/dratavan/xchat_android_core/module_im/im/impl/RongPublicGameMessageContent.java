/*
 * Game message type under the tag DC:PublicChatRoomGameMessage (flag 3). It only supplies
 * constructors and a Parcelable creator. The bytes, Parcel or CustomAttachment each go unchanged
 * to RongCustomMessageContent, and create() wraps the attachment constructor for senders.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:PublicChatRoomGameMessage", flag = 3)
public class RongPublicGameMessageContent extends RongCustomMessageContent{

	/**
	 * Builds this subclass rather than the base class, so a game message passed through a Parcel
	 * comes back as the same type.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongPublicGameMessageContent createFromParcel(Parcel source) {
			return new RongPublicGameMessageContent(source);
		}

		@Override
		public RongPublicGameMessageContent[] newArray(int size) {
			return new RongPublicGameMessageContent[size];
		}
	};

	public RongPublicGameMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongPublicGameMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongPublicGameMessageContent create(CustomAttachment attachment) {
		return new RongPublicGameMessageContent(attachment);
	}

	public RongPublicGameMessageContent(CustomAttachment attachment) {
		super(attachment);
	}

}
