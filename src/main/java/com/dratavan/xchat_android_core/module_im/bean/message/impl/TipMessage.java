/*
 * Builds notice-style messages: a text message whose type the factory sets to TIP and whose
 * conversation-list preview is a fixed localized string instead of its text. Parcelling reuses the
 * parent text message's format with nothing added.
 */
package com.dratavan.xchat_android_core.module_im.bean.message.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 功能描述：系统消息
 *
 **/
public class TipMessage extends TextMessage {

    public TipMessage() {
    }

    public static IMMessage create(String text) {
        TipMessage imMessage = new TipMessage();
        // The factory sets the TIP type; instances built with the constructors directly do not get
        // that type from this class.
        imMessage.setMessageType(IMMessage.MessageType.TIP);
        imMessage.setContent(text);
        return imMessage;
    }

    @Override
    public String getRecentContent() {
        return BasicConfig.INSTANCE.getString(R.string.msg_type_notice_a);
    }

    public TipMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TipMessage> CREATOR = new Parcelable.Creator<TipMessage>() {
        @Override
        public TipMessage createFromParcel(Parcel in) {
            return new TipMessage(in);
        }

        @Override
        public TipMessage[] newArray(int size) {
            return new TipMessage[size];
        }
    };
}
