/*
 * Base for room contribution list fragments. Subclasses must supply loading, user info, action
 * dialog and view-release handling, while the data, message and join callbacks default to doing
 * nothing.
 */
package com.dratavan.selnerex.roommember

import com.dratavan.selnerex.base.BaseFragment
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo

/**
 * 房间贡献榜单
 */
abstract class BaseContributeFragment : BaseFragment() {
    abstract fun showLoading(show: Boolean)
    abstract fun showUserInfo(item: UserInfo?)
    abstract fun showActionDialogs(actionDialogList: List<ActionDialogInfo>)
    open fun showContributeData(roomContributeDataInfo: ArrayList<RoomContributeUserInfo>) {}
    open fun showMessage(message: String?) {}
    open fun setJoinAble(joinAble: Boolean) {}
    abstract fun releaseViews()
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so subclasses drop their view references each time the view is
        // destroyed, even when the fragment itself is kept.
        releaseViews()
    }
}
