/*
 * In-app share message under the tag DC:ApplicationSharementMessage (flag 3). It defines no fields
 * or encoding; each constructor hands its bytes, Parcel or CustomAttachment to
 * RongCustomMessageContent, and create() is a static shorthand for the attachment constructor.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:ApplicationSharementMessage", flag = 3)
public class RongInAppShareMessageContent extends RongCustomMessageContent {

	/**
	 * Declared through the fully qualified Parcelable.Creator, but it is the same interface the
	 * sibling classes use, and it returns RongInAppShareMessageContent instances.
	 */
	public static final Parcelable.Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongInAppShareMessageContent createFromParcel(Parcel source) {
			return new RongInAppShareMessageContent(source);
		}

		@Override
		public RongInAppShareMessageContent[] newArray(int size) {
			return new RongInAppShareMessageContent[size];
		}
	};

	public RongInAppShareMessageContent(byte[] bytes) {
		super(bytes);
	}

	public static RongInAppShareMessageContent create(CustomAttachment attachment) {
		return new RongInAppShareMessageContent(attachment);
	}

	public RongInAppShareMessageContent(CustomAttachment attachment) {
		super(attachment);
	}

	public RongInAppShareMessageContent(Parcel parcel) {
		super(parcel);
	}
}
