/*
 * Contract that the room-list presenter drives. isRefresh tells each callback whether the result
 * belongs to a first-page reload or to a further page.
 */
package com.dratavan.selnerex.home.view

import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_library.base.IMvpBaseView

interface HomeRoomView : IMvpBaseView {

    fun showRoomsError(isRefresh: Boolean, message: String?)

    fun showRooms(isRefresh: Boolean, rooms: List<HomeRoom>)

    fun finishRefresh(isRefresh: Boolean)

}
