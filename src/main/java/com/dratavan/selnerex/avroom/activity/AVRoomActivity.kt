/*
 * Runs a voice room screen. It resolves the room id from the launch intent, enters through
 * AvRoomPresenter, then reacts to chat-room events, EventBus posts and presenter callbacks until
 * the user leaves, is kicked or the room closes. Entry goes from onCreate or onNewIntent through
 * requestRoomEnter or showRoomDetail, which may ask for a password, and completes when event code
 * 1 reaches enterRoomSuccess. Room state is read from and released in the AvRoomDataManager
 * singleton. The companion keeps a RoomInfo parked by openRoom for onCreate and a PK flag that
 * applyRoomBackground uses to choose the background.
 */
package com.dratavan.selnerex.avroom.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.trello.rxlifecycle2.android.ActivityEvent
import com.dratavan.selnerex.R
import com.dratavan.selnerex.application.XChatApplication
import com.dratavan.selnerex.avroom.presenter.AvRoomPresenter
import com.dratavan.selnerex.base.BaseMvpActivity
import com.dratavan.selnerex.common.widget.CircleImageView
import com.dratavan.selnerex.common.widget.GlideImageSpan
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.roommember.BaseContributeFragment
import com.dratavan.selnerex.roommember.AvRoomMainFragment
import com.dratavan.selnerex.roommember.PicLoginDialogFragment
import com.dratavan.selnerex.service.OpenBoxService
import com.dratavan.selnerex.ui.pay.ChargeActivity
import com.dratavan.selnerex.ui.user.UserInfoActivity
import com.dratavan.selnerex.ui.widget.NobleOpenNoticeView
import com.dratavan.selnerex.ui.widget.marqueeview.AvRoomNobleWelcomeView
import com.dratavan.selnerex.ui.widget.marqueeview.AvRoomUserWelcomeView
import com.dratavan.selnerex.ui.widget.BadgeNoticeDialog
import com.dratavan.selnerex.utils.RoomTimeoutReminder
import com.dratavan.selnerex.room.rank.event.RoomRankEventNotice
import com.dratavan.selnerex.room.view.RoomActionView
import com.dratavan.selnerex.avroom.turntable.TurntableModel
import com.dratavan.selnerex.avroom.turntable.TurntablePlaceholder
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil
import com.dratavan.xchat_android_core.auth.IAuthModel
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.badge.BadgeNoticeEvent
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.manager.RtcEngineManager
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage
import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage
import com.dratavan.xchat_android_core.module_im.bean.message.impl.TipMessage
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo
import com.dratavan.xchat_android_core.room.bean.HeartBeatBean
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomResult
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel
import com.dratavan.xchat_android_core.room.pk.event.PKStateEvent
import com.dratavan.xchat_android_core.share.ShareModel
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.ComboMsgWithExpireTime
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.utils.StringUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.svga.SvgaCallback
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.utils.IntUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter
import com.dratavan.xchat_android_library.router.Router
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(AvRoomPresenter::class)
@Route(path = "/Jump/Pager/room/av_room")
class AVRoomActivity : BaseMvpActivity<RoomActionView, AvRoomPresenter>(), View.OnClickListener, RoomActionView {

    /**
     * mBgImage and mSvgaBg are the two background layers that applyRoomBackground and
     * showDefaultBg toggle between; the SVGA callback set in onCreate hides mBgImage once an
     * animation starts.
     */
    private var mBgImage: SimpleDraweeView? = null
    private var mSvgaBg: SvgaView? = null
    /**
     * The offline overlay and its child views stay null until showRoomOffline first inflates
     * vsRoomOffline; refreshUserInfo returns early while avatarBg, avatar or nick are still null.
     */
    private var mOfflineLayout: RelativeLayout? = null
    private var vsRoomOffline: ViewStub? = null

    private var avatarBg: ImageView? = null
    private var nick: TextView? = null
    private var avatar: CircleImageView? = null

    /**
     * Each ViewStub here is inflated at most once, on first need, and the inflated view is kept in
     * the paired field for reuse.
     */
    private var vsNobleOpenNotice: ViewStub? = null
    private var nobleOpenNoticeView: NobleOpenNoticeView? = null

    private var avRoomNobleWelcomeView: AvRoomNobleWelcomeView? = null
    private var vsAvRoomNobleWelcome: ViewStub? = null

    /**
     * Set from the "roomUid" string extra by the generated ISyringe; onCreate parses it into
     * roomUid, onNewIntent may overwrite it and onSaveInstanceState writes it back to the intent.
     */
    @Autowired(name = "roomUid")
    @JvmField var roomUidArg: String? = null
    /**
     * Numeric room id used for entry and comparisons; it stays 0 until onCreate parses roomUidArg
     * or falls back to the long "ROOM_UID" extra.
     */
    private var roomUid: Long = 0

    /**
     * Read from the "SHOW_PWD_DIALOG" extra with a default of true; when false, showRoomDetail
     * enters a password room without asking.
     */
    private var showPwdDialog: Boolean = true

    /**
     * Set in onCreate on a fresh entry so that enterRoomSuccess runs checkNewUserGuide once; the
     * password confirm path clears it and runs the check itself.
     */
    private var checkGuidePending: Boolean = false

    /**
     * Asks the presenter to exit the room before closing the screen; handleKickEvent ends here.
     */
    fun leaveRoom() {

        mvpPresenter?.exitRoom()
        finish()
    }

    /**
     * The room UI fragment. Several calls forward to it and do nothing while it is null, such as
     * setJoinAble, setOnlineNumText, showContributeData and showActionDialogs.
     */
    private var roomFragment: BaseContributeFragment? = null
    private var pwdDialog: PicLoginDialogFragment? = null

    private var userWelcomeView: AvRoomUserWelcomeView? = null
    private var vsAvRoomUserWelcome: ViewStub? = null

    private var roomInfo: RoomInfo? = null

    private var ivHeadWear: SimpleDraweeView? = null
    private var bgView: View? = null

    /**
     * Passed unchanged to every applyRoomBackground call.
     */
    private val svgaKeys = arrayOf("")

    /**
     * Redraws the background from the manager's current room, then attaches the room fragment and
     * reloads admins. Nothing happens when the manager holds no current room.
     */
    private fun refreshRoomView() {
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            applyRoomBackground(this, roomInfo, mBgImage, mSvgaBg, svgaKeys, bgView)
            val roomType = roomInfo.type
            val ft = supportFragmentManager.beginTransaction()
            // Without braces only the assignment is conditional, so the replace below runs for
            // whatever fragment is held. For example, type 3 with roomFragment null creates a new
            // fragment, while type 1 with roomFragment null commits nothing.
            if ((roomType == 3 || roomType == 5) && roomFragment !is AvRoomMainFragment)

                roomFragment = AvRoomMainFragment.newInstance(roomUid)
            roomFragment?.let {
                ft.replace(R.id.main_container, it)
                ft.commit()
            }
            // Admins reload on every refresh that has a current room, whether or not a fragment
            // was committed.
            mvpPresenter?.loadRoomAdmins()
        }
    }

    private var isNewUser: Boolean = false
    @JvmField @Autowired(name = "isNewUser")
    var isNewUserArg: String? = null

    /**
     * Queues at most one local notice. A closed-screen message takes priority and returns early,
     * so the gift-effects tip is added only when the screen is open and the room has animation
     * effects off.
     */
    private fun sendRoomNotices() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null &&
                AvRoomDataManager.get().getCurrentRoomInfo()!!.isCloseScreen) {
            val attachment = RoomInfoAttachment(20, 203)
            attachment.text = getString(R.string.admin_closed_screen)
            val message = CustomMessage.create(attachment)
            // The message targets the chat room by the manager's room uid as a string.
            message.targetId = AvRoomDataManager.get().getRoomUid().toString()
            message.sessionType = IMMessage.SessionType.CHATROOM
            IMNetEaseManager.get().addCloseScreenMessages(message)
            return
        }

        if (AvRoomDataManager.get().getCurrentRoomInfo() != null &&
                !AvRoomDataManager.get().getCurrentRoomInfo()!!.isHasAnimationEffect) {
            val notice = getString(R.string.gift_effects)
            val tipMessage = TipMessage.create(notice)
            IMNetEaseManager.get().addCloseScreenMessages(tipMessage)
        }
    }

    /**
     * Requests audio and storage permissions with an empty grant callback, so nothing here waits
     * on the result; it runs before each enterRoom call on the presenter.
     */
    private fun requestPermissions() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        checkPermission({
        }, R.string.ask_again, *permissions)
    }

    /**
     * Decides whether the RTC engine joins the channel. An empty mic joins with false, and a
     * non-empty mic without the owner on it joins with true. With the owner on mic, joining is
     * enabled only when more than one user is online. For example, an online count of 1 gives
     * false, 2 gives true, and a null count returns without a call.
     */
    private fun updateRtcChannel() {
        if (AvRoomDataManager.get() == null)
            return
        val notEmpty = AvRoomDataManager.get().getNotEmptyOnMic()
        if (!notEmpty) {
            RtcEngineManager.get().checkAndJoinChannel(false)
        } else {
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                MLog.info("RtcEngineManager", " main mic not empty is true", *arrayOfNulls<Any>(0))
                RtcEngineManager.get().checkAndJoinChannel(notEmpty)
                return
            }
            val onlineNumData = AvRoomDataManager.get().getOnlineNumData()
            if (onlineNumData.value == null)
                return
            val size = onlineNumData.value!!

            val enableJoin = size > 1
            RtcEngineManager.get().checkAndJoinChannel(enableJoin)
        }
    }

    /**
     * Closes both the progress dialog and any password dialog; used on success and failure paths
     * of entry alike.
     */
    private fun dismissLoadingDialog() {
        this.dialogManager.dismissDialog()
        pwdDialog?.dismiss()
    }

    // 获取自己所在的房间
    private fun loadUserRoom() {
        // Without a cached login user nothing is requested. The subscription is disposed at
        // DESTROY and is also kept in mCompositeDisposable.
        val userInfo = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo ?: return
        mCompositeDisposable.add(ModelHelper.getModel(IAvRoomModel::class.java)
                .getUserRoom(userInfo.uid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(OnlineNumUpdater))
    }

    /**
     * Stateless singleton callback for getUserRoom results; errors and missing data are ignored.
     */
    private object OnlineNumUpdater : BiConsumer<RoomResult?, Throwable?> {

        override fun accept(result: RoomResult?, throwable: Throwable?) {
            if (throwable == null && result != null && result.data != null) {
                // Counts are written only when both are positive. For example, onlineUserNum 4 and
                // onlineNum 6 set both, while onlineUserNum 0 leaves the manager as it was.
                if (AvRoomDataManager.get() != null &&
                        result.data!!.onlineUserNum > 0 &&
                        result.data!!.onlineNum > 0) {
                    AvRoomDataManager.get().setOnlineNumNoRobot(result.data!!.onlineUserNum)
                    AvRoomDataManager.get().onlineNum = result.data!!.onlineNum.toLong()
                }

            }
        }
    }

    /**
     * Opens the new-user guide when the "isNewUser" argument parses to true, or when the stored
     * per-user counter is between 3 and 7 inclusive.
     */
    private fun checkNewUserGuide() {
        if (!TextUtils.isEmpty(isNewUserArg)) {
            try {
                // parseBoolean ignores case, yields false for any text other than "true", and does
                // not throw for text.
                isNewUser = java.lang.Boolean.parseBoolean(isNewUserArg)
            } catch (e: Exception) {
                MLog.logErrorWithMessage("AVRoomActivity", e, "parseBoolean error")
            }

        }


        // The counter key is "newRegisterUser_" plus the current uid, and the value defaults to
        // "0". For example, a stored " 5 " trims to 5 and opens the guide with step "3", while "0"
        // or "8" does not.
        val localUserCounter = "newRegisterUser_" + ModelHelper.getModel(IAuthModel::class.java).currentUid
        val userCounter = SharedPreferenceUtils.getString(localUserCounter, "0")
        if (isNewUser || Integer.parseInt(userCounter.trim()) in 3..7) {
            //跳入新手引导页
            val params = HashMap<String, Any>();
            params["step"] = "3"
            Router.go("/Jump/Pager/home/new_user_guide", params)
        }
    }

    /**
     * Runs when event code 1 arrives. It caches the current room, closes dialogs and runs the
     * deferred guide check. It then queues notices, announces the join and fetches the user's own
     * room.
     */
    private fun enterRoomSuccess() {
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        MLog.debugDefaultTag("进入房间成功：" + roomInfo?.getRoomId())
        dismissLoadingDialog()
        if (checkGuidePending) {
            checkGuidePending = false
            checkNewUserGuide()
        }
        sendRoomNotices()

        val userInfo = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo

        if (userInfo != null) {
            val nobleInfo = userInfo.nobleInfo

            // && binds tighter than ||, so the join message goes out when the user has no noble
            // info, or when the noble is not hidden and its level is above 0. For example, a
            // nobleInfo with level 0 sends nothing.
            if (nobleInfo == null || !nobleInfo.isNobleEnterHide && nobleInfo.level > 0)
                mCompositeDisposable.add(IMNetEaseManager.get().sendJoinRoomMessage()
                        .compose(bindToLifecycle())
                        .compose(RxHelper.handleSchAndExce())
                        .subscribe(ImMessageSender))
        }

        // Both branches load the user's room and set the owner role; only owners and admins also
        // get the reminder to set a room country when the country id is empty.
        if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin) {
            loadUserRoom()
            setOwnerRole()
            return
        }
        if (roomInfo != null && TextUtils.isEmpty(roomInfo!!.getCountryId())) {
            ToastUtils.show(getString(R.string.pls_set_room_country))
        }
        loadUserRoom()
        setOwnerRole()
    }

    /**
     * Adds the sent join message to the local message list immediately; a failed send is dropped.
     */
    private object ImMessageSender : BiConsumer<IMMessage?, Throwable?> {

        override fun accept(imMessage: IMMessage?, throwable: Throwable?) {
            if (throwable == null) {
                IMNetEaseManager.get().addMessagesImmediately(imMessage)
            }
        }
    }

    private fun showGiftExpired() {
        toast(getString(R.string.gift_expired))
    }

    /**
     * The OK button opens ChargeActivity for this activity.
     */
    private fun showChargeDialog() {
        this.dialogManager.showOkDialog(getString(R.string.balance_insufficient_charge), true, object : DialogManager.OkListener {
            override fun onOk() {
                ChargeActivity.start(this@AVRoomActivity)
            }
        })
    }

    /**
     * With a known roomInfo, shows the offline overlay over the room background and loads the
     * owner's profile into it; without one, the activity finishes. The manager's room data is
     * released after either branch, except when the room uid is null, in which case the method
     * returns at the profile request before reaching release.
     */
    private fun showRoomOffline() {
        if (roomInfo != null) {
            if (mOfflineLayout == null) {
                // The stub is inflated once; later calls reuse mOfflineLayout and the child views
                // looked up here.
                mOfflineLayout = vsRoomOffline?.inflate() as RelativeLayout
                ivHeadWear = mOfflineLayout!!.findViewById(R.id.iv_head_wear)
                avatar = mOfflineLayout!!.findViewById(R.id.avatar)
                avatarBg = mOfflineLayout!!.findViewById(R.id.avatar_bg)
                nick = mOfflineLayout!!.findViewById(R.id.nick)
            }
            // setOnClickListener makes the view clickable even with a null listener, so taps on
            // the overlay do not reach views beneath it.
            mOfflineLayout!!.setOnClickListener(null)

            mOfflineLayout!!.setVisibility(View.VISIBLE)
            mOfflineLayout!!.findViewById<View>(R.id.home_page_btn)?.setOnClickListener(this)
            mOfflineLayout!!.findViewById<View>(R.id.back_btn)?.setOnClickListener(this)
            val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
            if (currentRoomInfo != null) {
                applyRoomBackground(this, currentRoomInfo, mBgImage, mSvgaBg, svgaKeys, bgView)
            }
            // The subscription is tracked in mCompositeDisposable; an error leaves the overlay
            // without profile data.
            ModelHelper.getModel(IUserModel::class.java).getUserInfo((roomInfo?.uid ?: return).toLong()).subscribe(object : SingleObserver<UserInfo> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onSuccess(userInfo: UserInfo) {
                    refreshUserInfo(userInfo)
                }

                override fun onError(e: Throwable) {

                }
            })
        } else {
            finish()
        }
        AvRoomDataManager.get().release()
    }

    /**
     * Fills the offline overlay with the owner's blurred avatar background, avatar, noble badge
     * and headwear, and a nick with a gender icon. A null result only resets the avatar to the
     * default head.
     */
    private fun refreshUserInfo(result: UserInfo?) {
        if (avatarBg == null) return
        val avatarView = avatar ?: return
        val nick = nick ?: return
        if (result != null) {
            ImageLoadUtils.loadImageWithBlurTransformation(this, result.avatar, avatarBg)
            ImageLoadUtils.loadAvatar(this, result.avatar, avatar, false)

            var badgeDrawable: Drawable? = null
            if (result.nobleInfo != null) {
                val nobleInfo = result.nobleInfo
                badgeDrawable = NobleUtil.getDrawable(this, nobleInfo!!.badge)

                NobleUtil.loadHeadWear(nobleInfo.webp, nobleInfo.headWear, ivHeadWear)

            }
            // A leading space is added only when there is a badge, and the badge span covers that
            // one character. For example, nick "Amy" with a badge becomes " Amy" with the image
            // over index 0.
            val nickStr = (if (badgeDrawable == null) "" else " ") + result.nick
            val builder = SpannableStringBuilder(nickStr)
            if (badgeDrawable != null) {
                badgeDrawable.setBounds(0, 0, DensityUtil.dp2px(this, 18.0),
                        DensityUtil.dp2px(this, 18.0))
                builder.setSpan(GlideImageSpan(badgeDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Gender 1 gets the male icon; every other value, including 0, gets the female icon.
            val genderDrawable = ContextCompat.getDrawable(this, if (result.gender == 1) R.drawable.ic_male else R.drawable.ic_female)
            nick.setCompoundDrawablesWithIntrinsicBounds(null, null, genderDrawable, null)
            nick.text = builder
        } else {
            avatarView.setImageResource(R.drawable.default_user_head)
        }
    }

    private fun requestRoomEnter() {
        mvpPresenter?.enterRoomById(roomUid)

    }

    /**
     * Sets role 1 only when the current room's uid equals the logged-in uid; no other role is set
     * here.
     */
    private fun setOwnerRole() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null &&
                AvRoomDataManager.get().getCurrentRoomInfo()!!.uid ==
                ModelHelper.getModel(IAuthModel::class.java).currentUid) {
            AvRoomDataManager.get().setRoomRole(1)
        }
    }

    // 多语言设置
    override fun applyOverrideConfiguration(newConfig: Configuration?) {
        // setTo replaces every field, uiMode included, so the night-mode bits are saved first and
        // put back after the locale configuration is applied.
        if (newConfig != null) {
            val uiMode = newConfig.uiMode
            val mLocale = MultiLanguageUtil.getInstance().createConfiguration()
            newConfig.setTo(mLocale)
            newConfig.uiMode = uiMode
        }
        super.applyOverrideConfiguration(newConfig)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguageUtil.wrapContext(newBase))
    }

    /**
     * Both network callbacks refresh the user's room role through IMNetEaseManager.
     */
    override fun connectiveMobileData() {
        IMNetEaseManager.get().updateMyRoomRole()
    }

    override fun connectiveWifi() {
        IMNetEaseManager.get().updateMyRoomRole()
    }

    /**
     * Dialog infos are dropped while the fragment is null or not visible.
     */
    override fun showActionDialogs(dialogInfo: List<ActionDialogInfo>) {
        if (roomFragment != null && roomFragment!!.isVisible) {
            roomFragment?.showActionDialogs(dialogInfo)
        }
    }

    /**
     * A first back press only hides a visible noble-open notice. Otherwise the manager is set to
     * small mode with roomNoDestory false before the normal back handling, which is the reverse of
     * what onResume sets.
     */
    override fun onBackPressed() {
        if (nobleOpenNoticeView?.visibility == View.VISIBLE) {
            nobleOpenNoticeView?.visibility = View.GONE
        } else {
            AvRoomDataManager.get().roomNoDestory = false
            AvRoomDataManager.get().setIsSmallMode(true)
            super.onBackPressed()
        }
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun needSteepStateBar(): Boolean {
        return false
    }

    override fun setBgColor(): Int {
        return R.color.black
    }

    /**
     * Presenter toasts routed here are not shown.
     */
    override fun showToast(error: String) {
    }

    /**
     * The home-page button opens the room owner's profile and closes the room screen; with no
     * roomInfo it does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> finish()
            R.id.home_page_btn -> {
                if (roomInfo != null) {
                    UserInfoActivity.IntentLauncher.start(this, roomInfo!!.uid)
                    finish()
                }
            }
        }
    }
    private var badgeDialog: BadgeNoticeDialog? = null
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that events posted during creation reach this
        // instance; the registration is removed in onDestroy.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        requestPermissions()
        setContentView(R.layout.activity_chat_room)

        // 设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The string argument takes precedence. A value that does not parse, such as "12a", is
        // logged and leaves roomUid at 0, which falls through to the long "ROOM_UID" extra set by
        // openRoom.
        if (!TextUtils.isEmpty(roomUidArg)) {
            try {
                roomUid = java.lang.Long.parseLong(roomUidArg ?: return)
            } catch (e: Exception) {
                MLog.logErrorWithMessage("AVRoomActivity", e, "parseLong error")
            }

        }
        if (roomUid == 0L) {
            roomUid = intent.getLongExtra("ROOM_UID", 0)
        }

        showPwdDialog = intent.getBooleanExtra("SHOW_PWD_DIALOG", true)
        mBgImage = findViewById(R.id.bg_image)
        mSvgaBg = findViewById(R.id.svga_image_view_bg)
        vsRoomOffline = findViewById(R.id.vs_room_offline)
        vsNobleOpenNotice = findViewById(R.id.vs_noble_open_notice)
        vsAvRoomNobleWelcome = findViewById(R.id.vs_avroom_noble_welcome)
        vsAvRoomUserWelcome = findViewById(R.id.vs_avroom_user_welcome)
        bgView = findViewById(R.id.view)
        // Every chat-room event is routed to handleRoomEvent until the lifecycle binding disposes
        // the subscription.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(Consumer<RoomEvent> { this.handleRoomEvent(it) })

        // A first entry or a change of room shows a non-cancelable progress dialog. It then enters
        // by id or, when openRoom parked a RoomInfo, goes straight to showRoomDetail. Returning to
        // the room already held only rebuilds the view.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
            RoomTimeoutReminder.getInstance().startTimer()
            this.dialogManager.showProgressDialog(this, getString(R.string.waiting_text), false)
            // pendingRoomInfo is read but not cleared here; it is cleared in onDestroy and
            // handleKickEvent, and replaced by the next openRoom.
            val pending = pendingRoomInfo
            if (pending == null) {
                requestRoomEnter()
            } else {
                showRoomDetail(pending)
            }
            // 检查新手
            checkGuidePending = true
        } else {
            refreshRoomView()
            // Once the SVGA background starts, it is shown over a hidden static image; a playback
            // error falls back to the default drawable.
            mSvgaBg?.setCallback(object : SvgaCallback {
                override fun onStart(svgaView: SvgaView, info: SvgaInfo?) {
                    svgaView.setVisibility(View.VISIBLE)
                    mBgImage?.setVisibility(View.INVISIBLE)
                }

                override fun onFinished(svgaView: SvgaView, info: SvgaInfo?) {
                }

                override fun onError(svgaView: SvgaView, info: SvgaInfo?) {
                    showDefaultBg(mBgImage, svgaView)
                }

                override fun onRepeat(svgaView: SvgaView, info: SvgaInfo?) {}
            })
        }
    }

    /**
     * Tears down in a fixed order: dialogs, then SVGA playback and its callback, then the EventBus
     * registration, then shared flags on TurntableModel and the manager, before super.onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(RoomRankEventNotice());
        pendingRoomInfo = null
        this.dialogManager.dismissDialog()
        // The password dialog is dismissed here only when it is attached and the activity is not
        // finishing.
        if (pwdDialog != null && pwdDialog!!.isAdded && !isFinishing) {
            pwdDialog?.dismiss()
            pwdDialog = null
        }
        mSvgaBg?.stop()
        mSvgaBg?.setCallback(null)
        EventBus.getDefault().unregister(this)
        TurntableModel.active = false
        AvRoomDataManager.get().setInMic(false)
        badgeDialog?.dismiss()
        super.onDestroy()

    }

    /**
     * Each heartbeat refreshes, in order, the no-robot count, the day rank, the online count text
     * and the RTC join decision; a null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartBeat(bean: HeartBeatBean?) {
        if (bean == null)
            return
        if (AvRoomDataManager.get() != null) {
            AvRoomDataManager.get().setOnlineNumNoRobot((bean!!.onlineUserNum))
        }
        if (bean!!.getDayRank() != null) {
            showContributeData(bean!!.dayRank)
        }
        setOnlineNumText(bean!!.onlineNum)
        updateRtcChannel()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        finish()
    }


    /**
     * Re-targets the running screen, preferring the long "ROOM_UID" extra over the string
     * "roomUid" extra. A request for the room already shown re-requests entry and stops there. A
     * new id replaces roomUid and drops the old fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        var newRoomUID: Long = 0
        if (intent.hasExtra("ROOM_UID")) {
            newRoomUID = intent.getLongExtra("ROOM_UID", 0)
        } else if (intent.hasExtra("roomUid")) {
            try {
                roomUidArg = intent.getStringExtra("roomUid")
                // If the "roomUid" extra holds no string, getStringExtra gives null and the whole
                // method returns here.
                newRoomUID = java.lang.Long.parseLong(roomUidArg ?: return)
            } catch (e: Exception) {
                MLog.logErrorWithMessage("AVRoomActivity", e, "parseLong error")
            }

        }
        // For example, with roomUid 100 a new id of 100 re-enters room 100, while a new id of 0
        // keeps roomUid and continues to the fragment removal.
        if (newRoomUID != 0L && newRoomUID == roomUid) {
            requestRoomEnter()
            return
        }
        if (newRoomUID != 0L) {
            roomUid = newRoomUID
        }


        if (roomFragment != null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(roomFragment ?: return)
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // where commit would throw.
            transaction.commitAllowingStateLoss()
            roomFragment = null
        }

        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
            mSvgaBg?.clearAnimation()
            mSvgaBg?.setVisibility(View.INVISIBLE)
            // Unlike the dialog in onCreate, this progress dialog can be cancelled.
            this.dialogManager.showProgressDialog(this, getString(R.string.waiting_text), true)
            requestRoomEnter()
        }
        // Both observers turn the online count and mic state into the fragment's join flag, which
        // is true only when more than one user is online and the mic is not empty. For example, a
        // count of 3 with an empty mic gives false.
        if (AvRoomDataManager.get() != null) {
            val onlineNumData = AvRoomDataManager.get().getOnlineNumData()
            onlineNumData.observe(this, androidx.lifecycle.Observer {
                val notEmp = AvRoomDataManager.get().getNotEmptyOnMic()
                setJoinAble(it!! > 1 && notEmp)
            })
            (AvRoomDataManager.get().getMicNumData()).observe(this, androidx.lifecycle.Observer {
                val onlineNumData = AvRoomDataManager.get().getOnlineNumData()
                if (onlineNumData.value == null)
                    return@Observer
                val size = onlineNumData.value!!
                val enableJoin = size > 1 && AvRoomDataManager.get().getNotEmptyOnMic()
                setJoinAble(enableJoin)
            })
        }
    }

    // PK-START
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPKStateEvent(event: PKStateEvent?) {

        // The flag lives in the companion, so it is shared by all instances and read by
        // applyRoomBackground; the background is redrawn at once to show or drop the PK drawable.
        isPkActive_ = (event != null && event.isCreate)
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            applyRoomBackground(this, roomInfo, mBgImage, mSvgaBg, svgaKeys, bgView)
        }
    }
    // PK-END

    override fun onPause() {
        //阻止其他界面触发分享红包dialog
        val model = ShareModel.get()
        model.setDontShowRedPacketDialog(true)
        super.onPause()
        CoreManager.get(IGlobalTipCore::class.java).setIsInRoom(false)
    }

    /**
     * Logs the decision and forwards it to the fragment; with no fragment, only the log is
     * written.
     */
    private fun setJoinAble(joinAble: Boolean) {
        MLog.info("RtcEngineManager", "onJoinChannelEnableChange  joinAble= " + joinAble, *arrayOfNulls<Any>(0))
        roomFragment?.setJoinAble(joinAble)
    }

    /**
     * One BadgeNoticeDialog is created lazily and reused for later notices; onDestroy dismisses
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBadgeNotice(badgeNoticeEvent: BadgeNoticeEvent) {
        if (badgeNoticeEvent.attachment == null)
            return
        if (badgeDialog  == null) {
            badgeDialog = BadgeNoticeDialog(this)
        }
        badgeDialog?.showBadgeNotice(badgeNoticeEvent.attachment!!)
    }

    /**
     * Mirrors onPause and onBackPressed. It marks the user as in the room, clears small mode with
     * roomNoDestory true, and re-enables the share red-packet dialog before asking ShareModel to
     * show it. It then re-evaluates the RTC channel.
     */
    override fun onResume() {
        super.onResume()
        CoreManager.get(IGlobalTipCore::class.java).setIsInRoom(true)

        AvRoomDataManager.get().roomNoDestory = true
        AvRoomDataManager.get().setIsSmallMode(false)
        //弹出分享红包dialog
        val model = ShareModel.get()
        model.setDontShowRedPacketDialog(false)
        ShareModel.get().showRedPacketDialog()
        updateRtcChannel()
    }

    /**
     * Copies the string id back onto the activity's intent when one was given.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (!TextUtils.isEmpty(roomUidArg)) {
            intent.putExtra("roomUid", roomUidArg)
        }
    }

    /**
     * Each action is printed to standard output, and the event is still passed to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                println(" ACTION_DOWN")
            }

            MotionEvent.ACTION_MOVE -> {
                println(" ACTION_MOVE")
            }
            MotionEvent.ACTION_UP -> {
                println(" ACTION_UP")
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A presenter-reported notice closes dialogs, shows the text and ends the screen.
     */
    override fun showNotice(errorStr: String) {

        this.dialogManager.dismissDialog()
        toast(errorStr)
        finish()
    }

    /**
     * Releases the manager's room data and closes with the black-list toast.
     */
    override fun onRoomRefreshed() {

        dismissLoadingDialog()
        AvRoomDataManager.get().release()
        toast(getString(R.string.add_black_list))
        finish()
    }

    /**
     * Only the room owner can recover here. The room is closed and reopened, the fresh RoomInfo
     * re-runs showRoomDetail, and the counts are updated. Anyone else, or a failed reopen, goes to
     * onClose and the offline overlay.
     */
    override fun onRefresh() {

        if (roomInfo != null && roomInfo!!.uid == ModelHelper.getModel(IAuthModel::class.java).currentUid) {
            ModelHelper.getModel(IAvRoomModel::class.java)
                    .closeRoomAndReopen(roomInfo)
                    .subscribe(object : SingleObserver<RoomInfo> {

                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onSuccess(roomInfo: RoomInfo) {
                            AvRoomDataManager.get().release()
                            showRoomDetail(roomInfo)

                            // The count text is set only when more than one user is online; with 0
                            // or 1, the previous text stays.
                            if (roomInfo.onlineNum > 1) {
                                setOnlineNumText(roomInfo.onlineNum.toString())
                            }
                            if (AvRoomDataManager.get() != null) {
                                AvRoomDataManager.get().setOnlineNumNoRobot(roomInfo.onlineUserNum)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            onClose()
                        }
                    })
        } else {
            onClose()
        }
    }

    /**
     * Reloads room data through the presenter and rebuilds the view from the manager's current
     * room.
     */
    override fun onLeave() {
        mvpPresenter?.refreshRoomData()
        dismissLoadingDialog()
        refreshRoomView()
    }

    /**
     * Parses the count and pushes it through the manager to the fragment. Empty text or a missing
     * fragment does nothing, and text that fails to parse counts as 1. For example, "25" shows 25
     * and "abc" shows 1.
     */
    fun setOnlineNumText(onlineNum: String?) {
        if (roomFragment == null) {
            return
        }
        if (TextUtils.isEmpty(onlineNum)) {
            return
        }
        var onlineNumLong = 1L
        try {
            onlineNumLong = IntUtils.parseLong(onlineNum!!)
        } catch (ignored: Exception) {
        }

        if (AvRoomDataManager.get() != null) {
            AvRoomDataManager.get().onlineNum = onlineNumLong
            roomFragment?.showMessage(AvRoomDataManager.get().onlineNum.toString())
        } else {
            roomFragment?.showMessage(onlineNum)
        }
    }

    // 按事件类型分发聊天室事件
    private fun handleRoomEvent(event: RoomEvent?) {
        // Each listed event code maps to one handler; code 0 and unlisted codes are ignored.
        if (event == null || event.event == 0) {
            return
        }
        when (event.event) {
            1 -> enterRoomSuccess()
            33 -> {
                val fragment = roomFragment
                // Code 33 updates user info only when the fragment is an AvRoomMainFragment.
                if (fragment is AvRoomMainFragment) {
                    fragment.updateUserInfo(event.userInfo)
                }
            }
            2 -> handleKickEvent(event)
            8 -> {
                // Code 8 reuses the kick path with isBlack set, so the black-list toast is shown.
                event.isBlack = true
                handleKickEvent(event)
            }
            11, 12 -> {
                // Toasts for codes 11 and 12 appear only when isOwner accepts the event's account.
                if (AvRoomDataManager.get().isOwner(event.account)) {
                    if (event.event == 11) {
                        toast(R.string.set_room_manager)
                    } else if (event.event == 12) {
                        toast(R.string.remove_room_manager)
                    }
                }
            }
            31 -> {
                val attachment = event.mRoomNobleMsgAttachment
                if (attachment != null) {
                    val nobleInfo = attachment.nobleInfo ?: return
                    val months = attachment.months
                    // The noble notice stub is inflated on first use; later notices reuse the
                    // view, and a back press hides it.
                    if (nobleOpenNoticeView == null) {
                        nobleOpenNoticeView = vsNobleOpenNotice?.inflate() as NobleOpenNoticeView
                    }
                    nobleOpenNoticeView?.visibility = View.VISIBLE
                    nobleOpenNoticeView?.showNotice(nobleInfo, attachment.nick, months, attachment.type)
                }
            }
            10 -> {
                val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
                if (currentRoomInfo != null) {
                    applyRoomBackground(this, currentRoomInfo, mBgImage, mSvgaBg, svgaKeys, bgView)
                }
            }
            36 -> showGiftExpired()
            16 -> showChargeDialog()
            54 -> InsufficientBalanceDialogs.showRadishDialog(context, dialogManager)
            23 -> loadUserRoom()
            22 -> {
                val user = event.userInfo
                val loginUser = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo
                // When someone else joins, a logged-in user who is on a mic joins the RTC channel
                // and enables joining; otherwise, and for the user's own join, the user's room is
                // reloaded. Without a cached login user, the method returns here and no welcome is
                // shown.
                if (user.uid != 0L && user.uid != loginUser?.uid) {
                    if (AvRoomDataManager.get().isOnMic(loginUser?.uid ?: return)) {
                        RtcEngineManager.get().checkAndJoinChannel(true)
                        setJoinAble(true)
                    } else {
                        loadUserRoom()
                    }
                } else {
                    loadUserRoom()
                }
                val nobleInfo = user.nobleInfo
                // Nobles above level 1 get the noble welcome unless they hide their entry, and in
                // both cases the method stops here. Other users get the plain welcome only when
                // they have no car info. For example, a level 1 noble with no car sees the plain
                // welcome.
                if (nobleInfo != null && nobleInfo.level > 1) {
                    if (nobleInfo.isNobleEnterHide) {
                        return
                    }
                    if (avRoomNobleWelcomeView == null) {
                        avRoomNobleWelcomeView = vsAvRoomNobleWelcome?.inflate() as AvRoomNobleWelcomeView
                    }
                    avRoomNobleWelcomeView?.show(user.nobleInfo, user.nick)
                    return
                }
                if (user.carInfo == null) {
                    if (userWelcomeView == null) {
                        userWelcomeView = vsAvRoomUserWelcome?.inflate() as AvRoomUserWelcomeView
                    }
                    userWelcomeView?.setData(event.userInfo)
                }
            }
        }
    }

    /**
     * Closes dialogs and shows the offline overlay, or finishes when no roomInfo is known.
     */
    override fun onClose() {

        dismissLoadingDialog()
        showRoomOffline()
    }

    /**
     * Acts only when the event's account equals the logged-in uid as a string. It records the
     * kick, posts a TurntablePlaceholder and clears the parked RoomInfo. It then leaves with a
     * toast that depends on isBlack.
     */
    private fun handleKickEvent(event: RoomEvent) {
        if (!TextUtils.isEmpty(event.account) && event.account == ModelHelper.getModel(IAuthModel::class.java)
                        .currentUid.toString()) {
            recordKickOut(event)
            EventBus.getDefault().post(TurntablePlaceholder());
            this.dialogManager.dismissDialog()
            pendingRoomInfo = null
            if (event.isBlack) {
                toast(getString(R.string.add_black_list))
            } else {
                toast(getString(R.string.kick_member_by_manager))
            }
            leaveRoom()
        }
    }

    /**
     * Stores the kick time under the owner uid and own uid joined by "_" in a JSON map saved to
     * shared preferences. For example, owner 1001 and user 2002 store key "1001_2002" with the
     * current epoch milliseconds.
     */
    private fun recordKickOut(event: RoomEvent?) {
        if (event == null) {
            return
        }
        //房主的kick home时的房间不记录
        if (!TextUtils.isEmpty(event.roomId) && AvRoomDataManager.get().isRoomOwner && event.roomId == AvRoomDataManager.get().getRoomId().toString()) {
            return
        }


        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo != null) {
            val roomUid = currentRoomInfo.uid

            val map = XChatApplication.getGlobalJson()
            map.put(roomUid.toString() + "_" + ModelHelper.getModel(IAuthModel::class.java).currentUid, System.currentTimeMillis())

            SharedPreferenceUtils.put("kicK_out_list", map.toJSONString())
        }
    }

    /**
     * Shows the password dialog for a room, but only for a valid activity. Once state has been
     * saved, showing a DialogFragment would throw, so the screen finishes instead.
     */
    private fun showPwdInput(pwd: RoomInfo) {
        EventBus.getDefault().post(RoomRankEventNotice());
        if (!isValid) {
            return
        }
        if (supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        pwdDialog = PicLoginDialogFragment.newInstance(getString(R.string.input_pwd),
                getString(R.string.ok), getString(R.string.cancel), pwd.roomPwd)
                .apply {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranslucentNoTitle)
                }
        if (supportFragmentManager == null) {
            return
        }

        pwdDialog?.show(supportFragmentManager, "pwdDialog")
        pwdDialog?.setListener(object : PicLoginDialogFragment.ConfirmDialogListener {
            // Confirm enters with the given RoomInfo, then runs the guide check at once and clears
            // the pending flag so enterRoomSuccess does not run it again. Cancel closes the
            // screen.
            override fun onConfirm() {
                pwdDialog?.dismiss()
                requestPermissions()
                mvpPresenter?.enterRoom(pwd)
                checkGuidePending = false
                checkNewUserGuide()
            }

            override fun onCancel() {
                pwdDialog?.dismiss()
                finish()
            }
        })
    }


    override fun showError(code: Int, error: String) {

        dismissLoadingDialog()
        AvRoomDataManager.get().release()
        toast(error)
        finish()
    }

    /**
     * Routes a loaded room to entry. A password prompt appears only on first entry or a room
     * change, for a non-empty password, for a room not owned by the logged-in user, and when
     * showPwdDialog is true. The prompt is skipped when the manager already holds the same
     * positive roomId. Otherwise, an owner of the current CP room must confirm the switch, and
     * everyone else enters directly.
     */
    override fun showRoomDetail(d: RoomInfo?) {
        roomInfo = d
        if (d == null) {
            return
        }
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(d.getUid()) &&
                !TextUtils.isEmpty(d.roomPwd) && d.getUid() !=
                ModelHelper.getModel(IAuthModel::class.java).currentUid && showPwdDialog) {

            if (isFinishing()) {
                return
            }

            val manager = AvRoomDataManager.get()
            if (manager.roomId > 0 && manager.roomId == d.roomId) {

                requestPermissions()
                mvpPresenter?.enterRoom(d)
            } else {
                showPwdInput(d)
            }
        } else {
            if (AvRoomDataManager.get().isCpRoom() && AvRoomDataManager.get().isRoomOwner) {
                this.dialogManager.showOkCancelDialog(getString(R.string.switch_room_will_close_room), false, object : DialogManager.ConfirmDialogListener {
                    override fun onOk() {
                        requestPermissions()
                        mvpPresenter?.enterRoom(d)
                    }

                    override fun onCancel() {
                        finish()
                    }
                })
            } else {
                requestPermissions()
                mvpPresenter?.enterRoom(d)
            }

        }
    }

    /**
     * Stops any running open-box service. When the shown info belongs to this screen's room, it
     * cancels the timeout reminder and combo listener and closes the screen. The turntable game is
     * cleared in every case.
     */
    override fun showRoomInfo(info: RoomInfo?) {

        if (OpenBoxService.isRunning) {
            OpenBoxService.stopOpenBox(this)
        }
        if (info != null && info.getUid() == roomUid) {
            RoomTimeoutReminder.getInstance().cancelTimer();
            ComboMsgWithExpireTime.getInstance().stopComboMsgLister()
            finish()
        }
        TurntableModel.get().clearGame()
    }


    /**
     * Forwards only when both the fragment and the list exist.
     */
    fun showContributeData(infos: ArrayList<RoomContributeUserInfo>?) {
        if (roomFragment != null && infos != null) {
            roomFragment?.showContributeData(infos)
        }
    }

    /**
     * Holds static state shared by every instance: the PK flag and the RoomInfo parked by
     * openRoom.
     */
    companion object RoomLauncher {
        // PK-START
        val isPkActive:Boolean
            get() {
                return isPkActive_
            }
        private var isPkActive_ = false // PK 是否开始了
        // PK-END
        private var pendingRoomInfo: RoomInfo? = null

        /**
         * FLAG_ACTIVITY_NEW_TASK lets non-activity contexts start the room. The id is passed as
         * the long "ROOM_UID" extra. A given roomInfo is parked for onCreate.
         */
        @JvmStatic
        @JvmOverloads
        fun openRoom(context: Context, roomUid: Long, roomInfo: RoomInfo? = null) {
            pendingRoomInfo = roomInfo
            val intent = Intent(context, AVRoomActivity::class.java)
            intent.putExtra("ROOM_UID", roomUid)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * These launchers all delegate to openRoom with the same arguments.
         */
        @JvmStatic @JvmOverloads fun startRoom(context: Context, roomUid: Long, roomInfo: RoomInfo? = null) = openRoom(context, roomUid, roomInfo)
        @JvmStatic fun startRoomWithInfo(context: Context, roomUid: Long, roomInfo: RoomInfo?) = openRoom(context, roomUid, roomInfo)
        @JvmStatic @JvmOverloads fun start(context: Context, roomUid: Long, roomInfo: RoomInfo? = null) = openRoom(context, roomUid, roomInfo)
        /** The apprentice of a mentoring pair opens the master's room from the master's invitation card. */
        @JvmStatic fun startAsApprentice(context: Context, masterUid: Long) = openRoom(context, masterUid)

        /**
         * A matched game (MatchActivity): opens the room the match was made in and, over it, the
         * game at the given url against the matched side (aiUid when the opponent is the AI, 0 else).
         */
        @JvmStatic
        fun start(context: Context, roomUid: Long, gameInfo: com.dratavan.xchat_android_core.room.game.GameInfo?, gameUrl: String?, aiUid: Long) {
            // Both starts are issued back to back: the room first, then the game activity only
            // when gameInfo is non-null and the url is non-empty.
            openRoom(context, roomUid)
            if (gameInfo != null && !gameUrl.isNullOrEmpty()) {
                com.dratavan.selnerex.avroom.game.PlayGameActivity.startWithAiUid(context, gameUrl, aiUid)
            }
        }

        // 渲染通用房间背景信息
        @JvmStatic
        fun applyRoomBackground(
                context: Context?,
                roomInfo: RoomInfo?,
                bgView: SimpleDraweeView?,
                svgaView: SvgaView?,
                svgaKeys: Array<String>?,
                bgView2: View?

        ) {
            // Picks one background. A non-blank backPic is shown by resource type: 2 as a static
            // image with a default fallback, 4 as SVGA, and any other type changes nothing. With
            // no backPic, type 5 rooms get a game or plain CP drawable, and other rooms get the PK
            // or default drawable. A null room gets the default.
            if (roomInfo !=null) {
                // 房间背景
                if (!StringUtils.isBlank(roomInfo.backPic)) {
                    val path = roomInfo.backPic
                    val type = NobleUtil.getResourceType(roomInfo.backPic)
                    when (type) {
                        2 -> {
                            svgaView?.run {
                                stop()
                                visibility = View.GONE
                            }
                            bgView?.run {
                                visibility = View.VISIBLE
                            }
                            ImageLoadUtils.loadRoomBgBackground(context, path, bgView,
                                    R.drawable.bg_room_normal_defalut_pic)
                        }
                        //svga
                        4 -> {
                            svgaView?.apply {
                                stop()
                                visibility = View.VISIBLE
                            }
                            val svgaInfo = SvgaInfo.create(path, 0, 0, false, SvgaContentMode.MatchWidth,
                                    SvgaPriority.Normal, SvgaType.Other)
                            svgaView?.play(svgaInfo)
                        }
                    }
                } else {
                    // bgView2 is hidden only for type 5 and is never shown again in this method.
                    if (roomInfo.type == 5) {
                        svgaView?.run {
                            clearAnimation()
                            visibility = View.VISIBLE
                        }
                        bgView2?.setVisibility(View.GONE)
                        if (roomInfo.isOpenGame) {

                            bgView?.setActualImageResource(R.drawable.room_cp_game_bg)
                        } else {
                            bgView?.setActualImageResource(R.drawable.bg_room_cp)
                        }
                    } else {
                        svgaView?.let {
                            it.clearAnimation()
                            it.visibility = View.VISIBLE
                        }

                        // PK-START
                        if(isPkActive) {
                            bgView?.setActualImageResource(R.drawable.bg_room_pk)
                        } else {
                            showDefaultBg(bgView, svgaView)
                        }
                        // PK-END
                    }
                }
            } else {
                showDefaultBg(bgView, svgaView)
            }
        }

        /**
         * Keeps the SVGA view's space by making it INVISIBLE rather than GONE, and puts the
         * default drawable on the static view.
         */
        private fun showDefaultBg(bgView: SimpleDraweeView?, svgaView: SvgaView?) {
            svgaView?.apply {
                stop()
                visibility = View.INVISIBLE
            }
            bgView?.apply {
                visibility = View.VISIBLE
                setActualImageResource(R.drawable.bg_room_normal_defalut_pic)
            }
        }
    }
}
