/*
 * Decodes raw push content into a PbPushMessageEvent. When the event passes isValidate, it is
 * logged and sent on RxBus under IPbPushCore.K_PUSH_MESSAGE. Events that fail validation are
 * dropped without notice.
 */
package com.dratavan.xchat_android_core.pb

import com.dratavan.xchat_android_core.chat.IChatCore
import com.dratavan.xchat_android_core.event.IEventCore
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.racegame.IRaceGameCore
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.utils.log.MLog

/**
 * <p> pb推流管理 </p>
 */
class PbPushCoreImpl : BaseCoreManager(), IPbPushCore {

    companion object {
        const val TAG = "PbPushCoreImpl"
    }

    /**
     * Each listed core is fetched from CoreManager while this one is constructed. The returned
     * instances are discarded, so only the effect of the get calls matters.
     */
    init {
        CoreManager.get(IPkCore::class.java)
        CoreManager.get(IEventCore::class.java)
        CoreManager.get(IGlobalTipCore::class.java)
        CoreManager.get(IChatCore::class.java)
        CoreManager.get(IRaceGameCore::class.java)
    }

    override fun onReceviedPbPush(content: String) {
        // No try wraps this constructor, so malformed Base64 or malformed envelope bytes throw to
        // the caller of this method.
        val pushMessageEvent = PbPushMessageEvent(content)
        if (pushMessageEvent.isValidate()) {
            MLog.info(TAG, "send push->$pushMessageEvent")
            RxBus.getInstance().send(IPbPushCore.K_PUSH_MESSAGE, pushMessageEvent)
        }

    }

}
