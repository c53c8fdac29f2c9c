/*
 * Holds one captured call for storage: its path, its start time in milliseconds, and the printed
 * request and response text.
 */
package com.dratavan.allo.pb_request

import com.dratavan.xchat_android_library.db.annotation.AssignStrategy
import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType

import java.io.Serializable

class PbRequest : Serializable {

    @AssignStrategy(AssignType.AUTO_INCREMENT)
    var id: Int = 0

    var timestamp: Long = 0

    var url: String = ""

    var reqJson: String = ""

    var respJson: String = ""

}
