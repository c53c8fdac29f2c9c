/*
 * Tip message type under the tag DC:TipMessageContent (flag 1) built on the library's TextMessage,
 * which handles the text, byte decoding and parcelling. The class supplies its own tag and
 * constructors for a String, received bytes and a Parcel.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

@MessageTag(value = "DC:TipMessageContent", flag = 1)
public class TipMessageContent extends TextMessage implements Parcelable {
	/**
	 * Declaring CREATOR here makes a parcel round trip yield a TipMessageContent rather than a
	 * plain TextMessage.
	 */
	public static final Parcelable.Creator<TipMessageContent> CREATOR = new Parcelable.Creator<TipMessageContent>() {

		@Override
		public TipMessageContent createFromParcel(Parcel source) {
			return new TipMessageContent(source);
		}

		@Override
		public TipMessageContent[] newArray(int size) {
			return new TipMessageContent[size];
		}
	};

	public TipMessageContent(byte[] data) {
		super(data);
	}

	public TipMessageContent(Parcel in) {
		super(in);

	}

	public TipMessageContent(String content) {
		super(content);
	}
}
