/*
 * Maps a module number to the name of a generated protobuf outer class, so callers can append "$"
 * and a method name to reach a nested message class.
 */
package com.dratavan.xchat_android_core.pb

import android.util.SparseArray
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbPush

class HttpPbModuleMapping {
    companion object {
        private fun getRespModuleMapping(): SparseArray<String> {
            val map = SparseArray<String>()
            map.put(10001, PbHttpResp::class.java.name)
            map.put(10002, PbPush::class.java.name)
            return map
        }

        /**
         * Only 10001 and 10002 are known. Any other number gives an empty string.
         */
        fun getMethodName(type: Int): String {
            return getRespModuleMapping().get(type) ?: ""
        }
    }
}
