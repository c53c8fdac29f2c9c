/*
 * Single-method callback that hands one KeyInfo result to a listener.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import com.dratavan.xchat_android_core.room.bean.KeyInfo;

interface KeyInfoCallback {

    void onKeyInfo(KeyInfo keyInfo);
}
