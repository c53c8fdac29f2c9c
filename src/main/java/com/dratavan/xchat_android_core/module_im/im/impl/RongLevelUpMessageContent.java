/*
 * Level-up message type under the tag DC:UserUpGardeLevelMessage (flag 3). It carries its payload
 * entirely through RongCustomMessageContent: create() and the attachment constructor build
 * outgoing messages, and the byte and Parcel constructors rebuild received or parcelled ones.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:UserUpGardeLevelMessage", flag = 3)
public class RongLevelUpMessageContent extends RongCustomMessageContent {
	/**
	 * Android reads this field by name when unparcelling, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongLevelUpMessageContent createFromParcel(Parcel source) {
			return new RongLevelUpMessageContent(source);
		}

		@Override
		public RongLevelUpMessageContent[] newArray(int size) {
			return new RongLevelUpMessageContent[size];
		}
	};

	public RongLevelUpMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongLevelUpMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongLevelUpMessageContent create(CustomAttachment attachment) {
		return new RongLevelUpMessageContent(attachment);
	}

	public RongLevelUpMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
