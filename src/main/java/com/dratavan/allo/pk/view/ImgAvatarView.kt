/*
 * Shows one PK slot: a mic user's avatar over a red or blue frame, with the slot's number badge.
 * The constructor fixes the side and the number, then initView inflates the layout and starts in
 * the empty state. setAvatar then switches between the empty frame and the loaded avatar. A tap on
 * a filled slot posts an EventBus event carrying a uid, at most one per second.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.value.PkRedSideUid
import app.data.value.PkBlueRoomUid
import com.selnerex.main.proto.PbUser
import com.netease.nim.uikit.common.util.string.StringUtil
import com.dratavan.allo.R
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import org.greenrobot.eventbus.EventBus

/**
 * pk的载体大小连麦用户图片载体
 */
class ImgAvatarView : ConstraintLayout {
    private var avatarView: ImageView? = null
    private var numView: TextView? = null
    private var rootLayout: ConstraintLayout? = null

    private var avatarUrl: String? = null
    private var user: PbUser.PbSimpleUserVo? = null
    /**
     * Time of the last accepted tap, in milliseconds since the epoch, used for the one-second
     * debounce.
     */
    private var lastClickTime: Long = 0

    private var isRed = true

    /**
     * 显示的序号
     */
    private var num = 1

    /**
     * Both fields are set before initView, because initView reads isRed and num while it builds
     * the badge and the backgrounds.
     */
    constructor(context: Context, red: Boolean, num: Int) : super(context) {
        this.isRed = red
        this.num = num
        initView()
    }

    /**
     * 设置序号
     *
     * @param num
     */
    private fun setNum(num: String) {
        if (numView != null) {
            numView!!.text = num
            if (isRed) {
                numView!!.setBackgroundResource(R.drawable.shape_img_red)
            } else {
                numView!!.setBackgroundResource(R.drawable.shape_img_blue)
            }
        }
    }

    /**
     * A null user or an empty avatar URL shows the side's empty frame. Otherwise the badge and
     * avatar are shown over the side's frame and the avatar loads from the URL with default_avatar
     * passed to the loader.
     */
    fun setAvatar(user: PbUser.PbSimpleUserVo?) {
        this.user = user
        avatarUrl = user?.avatar
        if (StringUtil.isEmpty(avatarUrl)) {
            showDefaultAvatar()
            return
        }
        numView?.visibility = VISIBLE
        avatarView?.visibility = VISIBLE
        if (isRed) {
            rootLayout?.setBackgroundResource(R.mipmap.bg_pk_img_red)
            ImageLoadUtils.loadAvatar(avatarUrl, avatarView, R.drawable.default_avatar, 100)
        } else {
            rootLayout?.setBackgroundResource(R.mipmap.bg_pk_img_blue)
            ImageLoadUtils.loadAvatar(avatarUrl, avatarView, R.drawable.default_avatar, 100)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the avatar and badge in the layout's space while the empty
     * frame shows.
     */
    private fun showDefaultAvatar() {
        avatarView?.visibility = INVISIBLE
        numView?.visibility = INVISIBLE
        if (isRed) {
            rootLayout?.setBackgroundResource(R.mipmap.icon_img_default_red)
        } else {
            rootLayout?.setBackgroundResource(R.mipmap.icon_img_default_blue)
        }
    }

    fun initView() {
        // 把布局拿过来
        inflate(context, R.layout.view_pk_img, this)
        avatarView = findViewById(R.id.civ_avatar)
        numView = findViewById(R.id.stv_num)
        rootLayout = findViewById(R.id.cl_root)
        showDefaultAvatar()
        setNum(num.toString())
        // At construction user is still null, so this shows the empty frame again.
        setAvatar(user)
        rootLayout?.setOnClickListener {
            // Taps on an empty slot, or on a user whose uid is 0 or below, are ignored.
            if (user == null || user!!.uid <= 0) {
                return@setOnClickListener
            }
            // A tap within 1000 ms of the last accepted one is dropped. For example, taps at 5000
            // and 5600 post once, and a tap at 6100 posts again.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return@setOnClickListener
            }

            lastClickTime = System.currentTimeMillis()
            val userId: Long
            // The red side sends this slot's user uid as PkRedSideUid. The blue side ignores the slot's
            // user and sends IPkCore.pkBlueRoomUid as PkBlueRoomUid, only when it is positive. This is
            // the same pairing of types that PkProgressProgressView's avatar listeners use.
            if (isRed) {
                userId = user!!.uid
                EventBus.getDefault().post(PkRedSideUid(userId))
            } else {
                val core = CoreManager.get(IPkCore::class.java)
                userId = core.getPkBlueRoomUid()
                if (userId <= 0) {
                    return@setOnClickListener
                }
                EventBus.getDefault().post(PkBlueRoomUid(userId))
            }
        }
    }
}
