/*
 * Copies AVRoomActivity's two string arguments from its launch intent. inject looks up ARouter's
 * SerializationService into a field, casts the target, and copies the "roomUid" and "isNewUser"
 * string extras into roomUidArg and isNewUserArg. A target of any other type makes the cast throw.
 */
package com.dratavan.selnerex.avroom.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AVRoomActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService?=null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as AVRoomActivity

        substitute.roomUidArg = substitute.intent.getStringExtra("roomUid")

        substitute.isNewUserArg = substitute.intent.getStringExtra("isNewUser")
    }
}
