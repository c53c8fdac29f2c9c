/*
 * Declares a Rong IM text message type tagged with PbPushMessageEvent.KEY_PB_PUSH. Its three
 * constructors only delegate to the matching TextMessage ones.
 */
package com.dratavan.xchat_android_core.pb

import android.os.Parcel
import io.rong.imlib.MessageTag
import io.rong.message.TextMessage

/**
 * <p> PB推流内容 </p>
 */
@MessageTag(value = PbPushMessageEvent.KEY_PB_PUSH)
class PbPushMessageContent: TextMessage {
    constructor(payload: ByteArray) : super(payload)

    constructor(`in`: Parcel) : super(`in`)

    constructor(text: String) : super(text)

}
