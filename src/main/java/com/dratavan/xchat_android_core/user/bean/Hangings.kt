/*
 * Holds a nullable expiry time and photo URL, defaulting to 0 and an empty string.
 */
package com.dratavan.xchat_android_core.user.bean

data class Hangings(
        var expireTime:Long? = 0,
        var photoUrl:String? = ""
)
