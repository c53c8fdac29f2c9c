/*
 * Fills the activity's actId field from the launching intent's "actId" string extra when ARouter's
 * inject runs, and looks up ARouter's SerializationService.
 */
package com.dratavan.selnerex.ui.race

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CamelRaceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(activity: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = activity as CamelRaceActivity
        // A missing extra sets actId to null, replacing its "0" default.
        substitute.actId = substitute.intent.getStringExtra("actId")
    }
}
