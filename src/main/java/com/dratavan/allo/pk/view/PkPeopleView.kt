/*
 * Shows one ranked entry of a PK side: an avatar, a nick, a formatted gold amount and a rank badge
 * picked by style. Construction inflates the red or blue layout according to start, binds the
 * child views, applies the badge and blanks the row through setData(null). After that, callers
 * fill the row through setData. Tapping the avatar posts an EventBus event, at most one per
 * second.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.value.PkRedSideUid
import app.data.value.PkBlueRoomUid
import com.selnerex.main.proto.PbUser.PbSimpleUserVo
import com.netease.nim.uikit.common.util.string.StringUtil
import com.dratavan.allo.R
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import org.greenrobot.eventbus.EventBus

class PkPeopleView(context: Context,
                   private val start: Boolean, //true:红方， false：蓝方
                   private val style: Int      //角色样式
) : LinearLayout(context) {

    private var avatarLayout: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null
    private var goldView: TextView? = null
    private var listImage: ImageView? = null
    private var rankText: TextView? = null

    /**
     * Last user passed to setData. The avatar click handler reads it, so taps do nothing while it
     * is null or has a uid of zero or less.
     */
    private var user: PbSimpleUserVo? = null
    /**
     * Time in milliseconds of the last accepted avatar tap; taps within 1000 ms of it are dropped.
     */
    private var lastClickTime: Long = 0

    init {
        initView()
    }

    fun setData(user: PbSimpleUserVo?) {
        this.user = user
        // A null user and a user whose uid is zero or less both get the placeholder row: a hidden
        // avatar, the side's default background and "- - -" in both texts.
        user?.let {
            if (it.uid > 0) {
                avatarView?.visibility = View.VISIBLE
                if (!StringUtil.isEmpty(user.nick)) {
                    // The leading U+200E mark keeps the nick laid out left to right, even when it
                    // starts with right-to-left text.
                    nickView?.text = "\u200E"+user.nick
                } else {
                    nickView?.text = "- - -"
                }
                // A gold of zero or less shows the placeholder rather than a formatted zero.
                if (user.gold > 0) {
                    goldView?.text = "\u200E"+PkFormatUtil.formatMinutes(user.gold)
                } else {
                    goldView?.text = "- - -"
                }
                ImageLoadUtils.loadAvatar(user.avatar, avatarView)
            } else {
                avatarView?.visibility = View.GONE
                if (start) {
                    avatarLayout?.setBackgroundResource(R.mipmap.icon_img_default_red)
                } else {
                    avatarLayout?.setBackgroundResource(R.mipmap.icon_img_default_blue)
                }
                goldView?.text = "- - -"
                nickView?.text = "- - -"
            }
        } ?: let {
            avatarView?.visibility = View.GONE
            if (start) {
                avatarLayout?.setBackgroundResource(R.mipmap.icon_img_default_red)
            } else {
                avatarLayout?.setBackgroundResource(R.mipmap.icon_img_default_blue)
            }
            goldView?.text = "- - -"
            nickView?.text = "- - -"
        }
    }

    private fun updateStyleView() {
        // Styles 1 to 3 show an image badge and hide the text badge, and style 4 does the reverse.
        // Any other value leaves both badges as inflated.
        when (style) {
            1 -> {
                rankText?.visibility = View.GONE
                listImage?.visibility = View.VISIBLE
                listImage?.setImageResource(R.mipmap.icon_pk_people_1)
            }
            2 -> {
                rankText?.visibility = View.GONE
                listImage?.visibility = View.VISIBLE
                listImage?.setImageResource(R.mipmap.icon_pk_people_2)
            }
            3 -> {
                rankText?.visibility = View.GONE
                listImage?.visibility = View.VISIBLE
                listImage?.setImageResource(R.mipmap.icon_pk_people_3)
            }
            4 -> {
                listImage?.visibility = View.GONE
                rankText?.visibility = View.VISIBLE
            }
        }
    }

    fun initView() {
        // inflate view
        if (start) {
            View.inflate(context, R.layout.view_pk_people_start, this)
        } else {
            View.inflate(context, R.layout.view_pk_people_end, this)
        }
        // The casts are nullable, so an id missing from the inflated layout leaves that field
        // null, and the safe calls skip it.
        avatarLayout = findViewById(R.id.ll_avatar) as LinearLayout?
        avatarView = findViewById(R.id.iv_avatar) as ImageView?
        nickView = findViewById(R.id.tv_nick) as TextView?
        goldView = findViewById(R.id.tv_num) as TextView?
        listImage = findViewById(R.id.iv_list_img) as ImageView?
        rankText = findViewById(R.id.iv_list_4) as TextView?

        updateStyleView()
        // Runs after the views are bound, so the placeholder state lands on them.
        setData(null)
        avatarLayout?.setOnClickListener {
            val user = user ?: return@setOnClickListener
            if (user.uid > 0) { // 防双击
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = System.currentTimeMillis()
                // The red side sends the tapped user's uid. The blue side ignores that uid and
                // sends the blue room uid from IPkCore, and only when that uid is positive.
                if (start) {
                    EventBus.getDefault().post(PkRedSideUid(user.uid))
                } else {
                    val pkBlueRoomUid = CoreManager.get(IPkCore::class.java).getPkBlueRoomUid()
                    if (pkBlueRoomUid > 0) {
                        EventBus.getDefault().post(PkBlueRoomUid(pkBlueRoomUid))
                    }
                }
            }
        }
    }
}
