/*
 * Hosts the app's home screen: four tab fragments, a floating avatar for a minimized voice room, a
 * daily sign-in button, and a queue of popup dialogs shown one after another. Work arrives from
 * several sources: EventBus subscribers, RxBus PK pushes, LiveData observers on AvRoomDataManager,
 * a broadcast receiver for push messages, and presenter callbacks through HomeActionView. onCreate
 * starts auto-login and wires views and listeners. A LoginEvent then drives onLoggedIn, which
 * loads activity banners into the dialog queue, follows a pending launch link and replays any
 * stored push action. State shared across these paths includes dialogQueue/currentDialog, the
 * refreshTimer/refreshTask pair driving the avatar halo, signedToday, guideEnabled and
 * mainPosition, which survives recreation through the saved-instance bundle.
 */
package com.dratavan.selnerex

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.location.Geocoder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbPush
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.common.util.sys.NetworkUtil
import com.tencent.bugly.crashreport.CrashReport
import com.trello.rxlifecycle2.android.ActivityEvent
import com.dratavan.allo.pk.activity.PkInitiateDialogActivity
import com.dratavan.allo.pk.activity.PkResultDrawDialogActivity
import com.dratavan.allo.pk.activity.PkResultLoseDialogActivity
import com.dratavan.allo.pk.activity.PkResultWinDialogActivity
import com.dratavan.allo.room_rocket.RoomRocketMessageProvider
import com.dratavan.selnerex.application.AppInitManager
import com.dratavan.selnerex.avroom.activity.AVRoomActivity
import com.dratavan.selnerex.avroom.activity.OpenRoomActivity
import com.dratavan.selnerex.base.BaseMvpActivity
import com.dratavan.selnerex.common.permission.PermissionActivity
import com.dratavan.selnerex.common.widget.CircleImageView
import com.dratavan.selnerex.common.widget.DragLayout
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity
import com.dratavan.selnerex.fcm.FCMModel
import com.dratavan.selnerex.fcm.FCMReceiver
import com.dratavan.selnerex.event.LanguageChangedEvent
import com.dratavan.selnerex.publicgame.message.PublicGameMessageProvider
import com.dratavan.selnerex.home.dialog.RecommendRoomDialog
import com.dratavan.selnerex.home.fragment.FindTabFragment
import com.dratavan.selnerex.home.fragment.HomeMainFragment
import com.dratavan.selnerex.home.fragment.MeFragment
import com.dratavan.selnerex.home.fragment.MessageTabFragment
import com.dratavan.selnerex.home.presenter.MainPresenter
import com.dratavan.selnerex.home.view.HomeActionView
import com.dratavan.selnerex.face.animation.FaceAnimationFactory
import com.dratavan.selnerex.message.provider.ActivityMessageProvider
import com.dratavan.selnerex.message.provider.AssistantMessageProvider
import com.dratavan.selnerex.message.provider.FriendFollowMessageProvider
import com.dratavan.selnerex.message.provider.GiftMessageProvider
import com.dratavan.selnerex.message.provider.InAppSharingMessageProvider
import com.dratavan.selnerex.message.provider.LevelUpMessageProvider
import com.dratavan.selnerex.message.provider.NoticeMessageProvider
import com.dratavan.selnerex.message.provider.OpenRoomMessageProvider
import com.dratavan.selnerex.message.provider.SignInNoticeProvider
import com.dratavan.selnerex.message.provider.SysMsgProvider
import com.dratavan.selnerex.service.DaemonService
import com.dratavan.selnerex.service.OpenBoxService
import com.dratavan.selnerex.tracer.PageTracer
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity
import com.dratavan.selnerex.ui.login.LoginActivity
import com.dratavan.selnerex.ui.setting.LanguageSelectActivity
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity
import com.dratavan.selnerex.ui.widget.BadgeNoticeDialog
import com.dratavan.selnerex.ui.widget.LevelUpDialog
import com.dratavan.selnerex.ui.widget.MainTabLayout
import com.dratavan.selnerex.ui.widget.RecallDialog
import com.dratavan.selnerex.ui.widget.RedPacketDialog
import com.dratavan.selnerex.ui.widget.dialog.BannerActivityDialog
import com.dratavan.selnerex.utils.InputMethodLeakUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_core.activity.bean.LotteryInfo
import com.dratavan.xchat_android_core.auth.IAuthModel
import com.dratavan.xchat_android_core.auth.event.KickOutEvent
import com.dratavan.xchat_android_core.auth.event.LoginEvent
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.badge.BadgeNoticeEvent
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.config.IConfigCore
import com.dratavan.xchat_android_core.event.IEventCore
import com.dratavan.xchat_android_core.fcm.IFcmCore
import com.dratavan.xchat_android_core.gift.event.NobleReNewSuccessEvent
import com.dratavan.xchat_android_core.gift.event.StatisticEvent
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.model.IHomeModel
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent
import com.dratavan.xchat_android_core.level.event.LevelUpEvent
import com.dratavan.xchat_android_core.level.event.TimeUpEvent
import com.dratavan.xchat_android_core.linked.event.LinkMeInfoUpdateEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMMessageManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.manager.RtcEngineManager
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent
import com.dratavan.xchat_android_core.module_im.IIMManager
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.pay.IPayModel
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent
import com.dratavan.xchat_android_core.recall.IRecallModel
import com.dratavan.xchat_android_core.recall.event.CheckLostUserEvent
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2
import com.dratavan.xchat_android_core.redPacket.event.AllowShowRedPacketDialog
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.OpenAndCheckMyRoomEvent
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel
import com.dratavan.xchat_android_core.share.ShareModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent
import com.dratavan.xchat_android_core.user.event.UserInfoCompleteEvent
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.analytics.AnalyticsUtils
import com.dratavan.xchat_android_library.base.ValueCallback
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback
import com.dratavan.xchat_android_library.router.Router
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.StringUtils2
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.utils.prefs.ShareDataPrefs

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import sdk.init.app.core.AppReadyNotifier

import java.io.IOException
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under the router path so Router.go can open it. It acts as the tab bar's click
 * listener and as the presenter's view, so MainPresenter reports back through showStatus,
 * showRoomInfo, showSignStatus, showCountryDiffTip and handleRoomAction.
 */
@CreatePresenter(MainPresenter::class)
@Route(path = "/Jump/Pager/home/main")
class MainActivity : BaseMvpActivity<HomeActionView, MainPresenter>(), MainTabLayout.OnTabClickListener, HomeActionView {

    /**
     * Bottom tab bar. Its clicks come back to onTabSelected and onOpenTabClick, and selectTab and
     * onLoggedIn drive it programmatically.
     */
    private var tabLayout: MainTabLayout? = null

    /**
     * Index of the tab last passed to switchFragment. It is written to the bundle under
     * "key_main_position" and read back in onCreate and onRestoreInstanceState, so a recreated
     * activity reopens the same tab.
     */
    private var mainPosition = 0

    /**
     * Draggable floating avatar of the current room, shown while the room is in small mode. Its
     * visibility decides whether onResume restarts and onPause stops the halo timer.
     */
    private var avatarLayout: DragLayout? = null
    private var avatarImage: CircleImageView? = null
    /**
     * Tapping it asks the presenter to leave the current room (see bindClickListeners).
     */
    private var closeView: View? = null
    /**
     * Hint that showGuideIfNeeded shows for six seconds when the 24-hour check passes.
     */
    private var guideView: View? = null

    /**
     * True once today's sign-in is known. It is set by showSignStatus and onSignInSuccessEvent,
     * and it picks the page the sign button opens and whether its animation plays.
     */
    private var signedToday = false
    private var signLayout: DragLayout? = null
    private var signAnimView: LottieAnimationView? = null


    /**
     * 光环动画的ImageView
     */
    private var haloView: ImageView? = null
    /**
     * 请求地理位置的类
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * 当前显示的弹窗
     */
    private var currentDialog: Dialog? = null
    /**
     * 待显示的dialog队列
     */
    private var dialogQueue: LinkedList<Dialog>? = null
    /**
     * Time when an intent carrying both "url" and "type" arrived. onLoggedIn follows that link
     * only if login completes within 2000 ms of this stamp.
     */
    private var launchTime = 0L
    /**
     * Guards the launch link in onLoggedIn so it is followed at most once, even if several login
     * events arrive.
     */
    private var jumpHandled = false
    /**
     * Created on the first badge notice and reused for later ones; dismissed in onDestroy.
     */
    private var badgeDialog: BadgeNoticeDialog? = null

    /**
     * 刷新定时器，1秒刷新一次
     */
    private val refreshTimer = Timer()
    /**
     * The single task currently scheduled on refreshTimer. It is cancelled before each reschedule
     * and when the avatar is hidden or the activity pauses, so at most one halo refresh loop runs.
     */
    private var refreshTask: TimerTask? = null
    /**
     * Activity banners received from the home model. showBannerDialogs turns them into queued
     * dialogs and then drops the list.
     */
    private var bannerList: MutableList<BannerInfo>? = null

    /**
     * Receives broadcasts registered in registerFcmReceiver. Each FCMModel's type and action are
     * converted into a route string, and the event core is asked to show an OK/Cancel dialog. The
     * delegate set in registerFcmReceiver renders that dialog and routes to the string on OK.
     */
    private val fcmReceiver = FCMReceiver(object : FCMReceiver.Callback {
        override fun onModelReceived(model: FCMModel) {
            val action = CoreManager.get(IFcmCore::class.java)
                .analysisFcmAction(model.actionType, model.action)
            CoreManager.get(IEventCore::class.java).showDialog(
                model.title,
                model.content,
                getString(R.string.submit),
                getString(R.string.cancel),
                action)
        }
    })

    /**
     * Called from onLoggedIn once AppReadyNotifier reports the app ready, so banners are fetched
     * only after login.
     */
    private fun reloadActivities() {
        subscribeActivities()
    }

    /**
     * Picks the flag passed to checkAndJoinChannel from the mic state. With nobody on mic it
     * passes false. With someone on mic but not the owner it passes true. With the owner on mic it
     * passes whether more than one user is online, so 1 gives false and 3 gives true. If the
     * online count has no value yet, nothing is called.
     */
    private fun checkRtcChannel() {
        if (AvRoomDataManager.get() == null) {
            return
        }
        if (!AvRoomDataManager.get().notEmptyOnMic) {//房间麦上没人
            RtcEngineManager.get().checkAndJoinChannel(false)
        } else if (!AvRoomDataManager.get().isOwnerOnMic) {//房间麦上有人，但房主不在麦上
            MLog.info("RtcEngineManager", " main mic not empty is true")
            RtcEngineManager.get().checkAndJoinChannel(true)
        } else {
            AvRoomDataManager.get().onlineNumData.value?.let {
                RtcEngineManager.get().checkAndJoinChannel(it > 1)
            }
        }
    }

    /**
     * Stops the avatar's rotation first. The halo task and its background are cleared only when
     * the layout was still visible, and the layout always ends up GONE.
     */
    private fun hideAvatarLayout() {
        avatarImage?.clearAnimation()
        if (avatarLayout?.visibility == View.VISIBLE) {
            refreshTask?.cancel()
            haloView?.setBackground(null)
            haloView?.clearAnimation()
        }
        avatarLayout?.visibility = View.GONE
    }


    //活动
    private fun subscribeActivities() {
        // The request is bound to the activity lifecycle, so a result arriving after teardown is
        // dropped. On success the list is stored and queued as dialogs at once; errors are
        // ignored.
        ModelHelper.getModel(IHomeModel::class.java)
            .activities
            .compose(bindToLifecycle())
            .subscribe(object : SingleObserver<MutableList<BannerInfo>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(bannerInfos: MutableList<BannerInfo>) {
                    bannerList = bannerInfos
                    showBannerDialogs()
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Runs on every resume and asks Firebase Dynamic Links to resolve a link from the current
     * intent. The listener is registered with the activity, so the Task API removes it when the
     * activity stops.
     */
    private fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { }
    }

    /**
     * Needs at least two entries from getDeviceInfo: index 0 is stored as the device id and index
     * 1 as the MAC. An empty entry is skipped, so an earlier stored value is not overwritten with
     * an empty string.
     */
    private fun reportUmengDeviceInfo() {
        val device = AnalyticsUtils.getDeviceInfo(this)
        if (device.size > 1) {
            com.coorchice.library.utils.LogUtils.e("umeng_test:" + device[0] + "\t" + device[1])
            if (!TextUtils.isEmpty(device[0])) {
                SharedPreferenceUtils.put("pub_umeng_device_id", device[0])
            }
            if (!TextUtils.isEmpty(device[1])) {
                SharedPreferenceUtils.put("pub_umeng_mac", device[1])
            }
        }
    }

    private fun refreshLoginUserInfo() {
        val loginUserInfo = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo
        loginUserInfo?.run {
            if (!TextUtils.isEmpty(this.nick) && !TextUtils.isEmpty(this.avatar)) {
            }
        }
    }

    private fun bindClickListeners() {
        // Reopens the minimized room using the uid and info held by AvRoomDataManager; if no room
        // is current, the user only gets a toast.
        avatarImage?.setOnClickListener {
            val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
            if (roomInfo != null) {
                AVRoomActivity.RoomLauncher.openRoom(this@MainActivity, roomInfo.getUid(), roomInfo)
            } else {
                toast(getString(R.string.roominfo_null))
            }
        }
        closeView?.setOnClickListener {
            mvpPresenter?.exitRoom()
        }
    }

    /**
     * Registers each custom IM attachment provider with the IM manager so messages of those kinds
     * can be shown. It is called once from onCreate; registering twice would depend on how
     * IIMManager handles duplicates.
     */
    private fun registerIMTemplates() {
        IIMManager.getInstance().registerMessageTemplate(GiftMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(AssistantMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(NoticeMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(SignInNoticeProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(InAppSharingMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(LevelUpMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(OpenRoomMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(PublicGameMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(SysMsgProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(RoomRocketMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(FriendFollowMessageProvider::class.java)
        IIMManager.getInstance().registerMessageTemplate(ActivityMessageProvider::class.java)
    }

    /**
     * Subscribes to four RxBus PK topics, all bound to the lifecycle. Each handler acts only while
     * AvRoomDataManager holds a current room.
     */
    @SuppressLint("CheckResult")
    private fun subscribePkEvents() {
        RxBus.getInstance()
            .observe<PbPush.PbPkResultPush>("k_pk_result")
            .compose(bindToLifecycle())
            .subscribe { pushContent ->
                pushContent?.run {
                    // A draw is checked before the room ids, so a draw push never shows a win or
                    // lose page. If this room matches neither winRoomId nor loseRoomId, no page
                    // opens, yet the result cache is still cleared.
                    if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                        when {
                            draw -> PkResultDrawDialogActivity.start(this@MainActivity, pushContent)
                            AvRoomDataManager.get().roomUid == winRoomId -> PkResultWinDialogActivity.start(this@MainActivity, pushContent)
                            AvRoomDataManager.get().roomUid == loseRoomId -> PkResultLoseDialogActivity.start(this@MainActivity, pushContent)
                        }
                        CoreManager.get(IPkCore::class.java).clearResultRecordCache()
                    }
                }
            }

        // An invite opens the PK dialog activity unless that activity is already on top, so
        // repeated pushes do not stack copies.
        RxBus.getInstance()
            .observe<PbPush.PbRecivePkInvitePush>("k_pk_ask_pk")
            .compose(bindToLifecycle())
            .subscribe { pushContent ->
                if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                    return@subscribe
                }
                if (!ActivityUtils.isTopActivity(this@MainActivity, PkInitiateDialogActivity::class.java.toString())) {
                    pushContent?.let {
                        PkInitiateDialogActivity.Starter
                            .startForInvite(this@MainActivity, it)
                    }
                }
            }

        // The answer push reuses the same dialog activity through startForRefuse, with the same
        // room and top-activity checks as the invite.
        RxBus.getInstance().observe<PbPush.PbPkTargetRoomChooseResultPush>("k_pk_answer_pk")
            .compose(bindToLifecycle())
            .subscribe { pushPkTargetRoomChooseResult ->
                if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                    return@subscribe
                }
                if (!ActivityUtils.isTopActivity(this@MainActivity, PkInitiateDialogActivity::class.java.toString())) {
                    pushPkTargetRoomChooseResult?.let {
                        PkInitiateDialogActivity.Starter
                            .startForRefuse(this@MainActivity, it)
                    }
                }
            }

        // The admin-start push opens the same dialog activity through startForAdmin, again only
        // when it is not already on top.
        RxBus.getInstance().observe<PbPush.PbAdminChoosePkPush>("k_pk_on_admin_start")
            .compose(bindToLifecycle())
            .subscribe { pkAdminChoosePkPush ->
                if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
                    return@subscribe
                }
                if (!ActivityUtils.isTopActivity(this@MainActivity, PkInitiateDialogActivity::class.java.toString())) {
                    pkAdminChoosePkPush?.let {
                        PkInitiateDialogActivity.Starter
                            .startForAdmin(this@MainActivity, it)
                    }
                }
            }
    }

    /**
     * Runs only after checkStoragePermission's grant, which is why the missing-permission lint is
     * suppressed. The client is created once and reused. Location is asked for only when a user is
     * logged in (uid > 0), and a null last-known location is ignored.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this)
        }

        if(ModelHelper.getModel(IAuthModel::class.java) != null
            && ModelHelper.getModel(IAuthModel::class.java).currentUid > 0
        ) {
            locationClient?.lastLocation?.addOnSuccessListener(this) { location ->
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    reverseGeocode(location.latitude, location.longitude)
                }
            }?.addOnFailureListener { }
        }
    }

    /**
     * Shared by the logout event and the "APP_QUIT" extra: the room is left before the login
     * screen opens.
     */
    private fun handleLogout() {
        MLog.errorDefaultTag("MainActivity", "onLogout Success ~~~~")
        mvpPresenter?.exitRoom()
        LoginActivity.start(this)
    }

    /**
     * The extras are checked in a fixed order and only the first match acts. "EXTRA_JUMP_P2P"
     * expects a nested Intent under "data" whose "account" names the chat session. "url" plus
     * "type" only stamps launchTime; the jump itself happens in onLoggedIn.
     */
    private fun handleIntentExtras() {
        val intent = intent
        if (intent.hasExtra("APP_QUIT")) {
            handleLogout()
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            val data = intent.getParcelableExtra<Intent>("data")
            val sessionId = data!!.getStringExtra("account")
            if (!TextUtils.isEmpty(sessionId)) {
                P2pMessageActivity.start(this, sessionId ?: "")
            }
        } else if (intent.hasExtra("url") && intent.hasExtra("type")) {
            launchTime = System.currentTimeMillis()
        } else if (intent.hasExtra("gameTab") && intent.getBooleanExtra("gameTab", false)) {
            //切换为游戏
            tabLayout?.selectTab(4)
        }
    }

    /**
     * Requests the storage and both location permissions in one prompt. Only after they are
     * granted is the last location fetched.
     */
    private fun checkStoragePermission() {
        checkPermission(object : PermissionActivity.PermissionListener {
            override fun onPermissionGranted() {
                requestLastLocation()
            }
        }, R.string.ask_again,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Queries the unread message total and shows it as the tab badge. It is disposed at DESTROY
     * and errors leave the badge as it was.
     */
    private fun refreshUnreadCount() {
        IMMessageManager.get().queryUnreadMsg()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(numStr: Int) {
                    tabLayout?.setMsgNum(numStr)
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * One BannerActivityDialog is queued per non-null banner, then display starts. The list is
     * cleared and nulled so the same batch is never queued twice. If dialogQueue has not been
     * created yet, the additions are dropped.
     */
    private fun showBannerDialogs() {
        if (CollectionUtils2.isEmpty(bannerList)) {
            return
        }
        for (banner in bannerList!!) {
            if (banner == null) {
                continue
            }
            val bannerDialog = BannerActivityDialog.create(this, banner)
            dialogQueue?.add(bannerDialog)
        }
        showNextDialog()
        bannerList?.clear()
        bannerList = null
    }

    /**
     * Shows one dialog at a time. The head of the queue stays in the queue while it is shown and
     * is removed only in its dismiss listener. For a queue [A, B]: A shows; dismissing A polls A,
     * finds B and shows it; dismissing B polls B, finds the queue empty and stops. If the activity
     * is no longer valid, the rest of the queue is discarded.
     */
    private fun showNextDialog() {
        if (currentDialog != null && currentDialog!!.isShowing) {
            return
        }
        //得到队列中的第一个dialog
        val dialog: Dialog? = dialogQueue?.peekFirst()
        //若dialog为空或者当前状态不允许显示dialog，将之前缓存的所有dialog清除并返回
        if (dialog != null && isValid()) {
            dialog.setOnDismissListener {
                //当前dialog已关闭
                currentDialog = null
                if (CollectionUtils2.isEmpty(dialogQueue)) {
                    return@setOnDismissListener
                }
                //将显示完毕的dialog移除
                dialogQueue?.pollFirst()
                //若有其他dialog待展示，弹出，否则清空缓存
                if (dialogQueue?.peekFirst() != null) {
                    if (isValid) {
                        showNextDialog()
                    } else {
                        dialogQueue?.clear()
                    }
                }
            }
            //显示dialog
            currentDialog = dialog
            currentDialog?.show()
        } else {
            //清空缓存
            dialogQueue?.clear()
            return
        }
    }

    /**
     * Cancels any previous task so only one loop runs, then fires every 1000 ms after a 1000 ms
     * delay. Timer runs tasks on its own thread, so the work is posted back to the UI thread.
     */
    private fun startRefreshTimer() {
        // The timer is cancelled at destroy and cannot schedule again.
        if (isDestroyed) return
        refreshTask?.cancel()
        refreshTask = object : TimerTask() {
            override fun run() {
                runOnUiThread { loadAvatarAnimation() }
            }
        }
        refreshTimer.schedule(refreshTask, 1000L, 1000L)
    }

    /**
     * The receiver must be paired with unregisterFcmReceiver in onDestroy. The delegate makes the
     * event core's dialogs appear through this activity's dialogManager; a blank submit action
     * turns OK into a plain dismissal.
     */
    private fun registerFcmReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("fmc_broadcart_action")
        registerReceiver(fcmReceiver, intentFilter)
        // The event core shows its dialogs (pushes and alerts) here; OK goes to the submit route.
        CoreManager.get(IEventCore::class.java).setDelegate(object : IEventCore.EventCoreDelegate {
            override fun onShowDialog(title: String?, content: String?, submit: String, cancel: String?, submitAction: String?) {
                dialogManager.showOkCancelDialog(title, content, submit, cancel, ConfirmDialog.DialogListener {
                    if (!submitAction.isNullOrBlank()) Router.goFormatted(submitAction)
                })
            }
        })
    }

    /**
     * Called each second by the refresh task. It builds an 82 dp square fade animation whose last
     * size argument is three quarters of that: at 2x density, 164 px gives 164 * 3 / 4 = 123. The
     * new drawable replaces the halo only when the current background is not an AnimationDrawable
     * or is on its last frame. A failed build leaves the halo as it was.
     */
    @SuppressLint("CheckResult")
    private fun loadAvatarAnimation() {
        FaceAnimationFactory.createFadeAnimation(context,
            DensityUtils.dpToPx(context, 82.0),
            DensityUtils.dpToPx(context, 82.0),
            NobleUtil.getColor("#7938FA"),
            DensityUtils.dpToPx(context, 82.0) * 3 / 4)
            .subscribe { animationDrawable, throwable ->
                val background = haloView?.background
                var isComplete = true
                if (background != null && background is AnimationDrawable) {
                    val animationDrawable = background
                    val currentFrame = animationDrawable.current
                    //当最后一帧动画播放完成的时候才去更换背景，防止下标越界错误
                    isComplete = currentFrame === animationDrawable.getFrame(animationDrawable.numberOfFrames - 1)
                }
                //如果动画播放完成，就更换背景
                if (isComplete && animationDrawable != null) {
                    //更新ivImageView的背景
                    haloView?.background = animationDrawable
                    animationDrawable.start()
                }
            }
    }

    private fun unregisterFcmReceiver() {
        unregisterReceiver(fcmReceiver)
    }

    /**
     * All three observers follow the activity lifecycle. Entering small mode shows the avatar
     * through loadRoomAvatar; leaving it only hides the layout. Both online-count and mic changes
     * re-run checkRtcChannel.
     */
    private fun observeRoomData() {
        AvRoomDataManager.get().isSmallMode.observe(this) { isSmallMode ->
            if (isSmallMode) {
                loadRoomAvatar()
            } else {
                avatarLayout?.visibility = View.GONE
            }
        }
        AvRoomDataManager.get()
            .onlineNumData
            .observe(this) { checkRtcChannel() }

        AvRoomDataManager.get()
            .micNumData
            .observe(this) { checkRtcChannel() }
    }

    /**
     * Reapplies the saved tab index in onCreate, after mainPosition has been read from the bundle.
     */
    private fun selectTab() {
        tabLayout?.selectTab(mainPosition)
    }

    /**
     * Does nothing without a current room. The room's own avatar is preferred; otherwise the
     * owner's profile is fetched and its avatar used, and a null profile leaves the avatar
     * unchanged.
     */
    @SuppressLint("CheckResult")
    private fun loadRoomAvatar() {
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
            ?: return
        if (!TextUtils.isEmpty(currentRoomInfo.getAvatar())) {
            loadAvatar(currentRoomInfo.getAvatar())
        } else {
            ModelHelper.getModel(IUserModel::class.java)
                .getUserInfo(currentRoomInfo.getUid())
                .subscribe { userInfo ->
                    if (userInfo == null) {
                        return@subscribe
                    }
                    loadAvatar(userInfo.getAvatar())
                }
        }
    }

    /**
     * Fetches the logged-in user's profile on each resume with the second argument true. The
     * subscription is disposed at DESTROY.
     */
    private fun refreshUserInfo() {
        ModelHelper.getModel(IUserModel::class.java)
            .getUserInfo(ModelHelper.getModel(IAuthModel::class.java).currentUid, true)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : SingleObserver<UserInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(userInfo: UserInfo) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * A new user with guideEnabled gets the guide route and a "firstIn_<uid>" timestamp. Otherwise
     * the guide reopens while the stored "newRegisterUser_<uid>" count is below 3, for example "2"
     * but not "3". Afterwards, a "firstIn" stamp older than 24 hours is removed and the
     * create-room hint is shown once.
     */
    private fun showGuideIfNeeded() {
        if (ModelHelper.getModel(IAuthModel::class.java).isNewUser && guideEnabled) {
            Router.goFormatted("/Jump/Pager/home/new_user_guide")
            SharedPreferenceUtils.put("firstIn_" + ModelHelper.getModel(IAuthModel::class.java).currentUid, System.currentTimeMillis())
        } else {
            val isAccountOld = SharedPreferenceUtils.contains("newRegisterUser_" + ModelHelper.getModel(IAuthModel::class.java).currentUid)
            if (isAccountOld) {
                val registerCount = SharedPreferenceUtils.getString("newRegisterUser_" + ModelHelper.getModel(IAuthModel::class.java).currentUid, "0")
                if (registerCount.trim().toInt() < 3) {
                    Router.goFormatted("/Jump/Pager/home/new_user_guide")
                }
            }
        }
        if (SharedPreferenceUtils.contains("firstIn_" + ModelHelper.getModel(IAuthModel::class.java).currentUid)) {
            // The stored value comes back untyped, so it goes through toString() to a Long; the
            // current time is only the default when the key is missing.
            val firstInTime = SharedPreferenceUtils.get("firstIn_" + ModelHelper.getModel(IAuthModel::class.java).currentUid, System.currentTimeMillis()).toString().toLong()
            // 1000 * 60 * 60 * 24 is 86,400,000 ms. A stamp taken at time T passes this check from
            // T + 24 h onward, and because the key is removed, the hint shows only once.
            if (System.currentTimeMillis() - firstInTime > 1000 * 60 * 60 * 24) {
                SharedPreferenceUtils.remove("firstIn_" + ModelHelper.getModel(IAuthModel::class.java).currentUid)
                guideView?.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this, R.anim.anim_guide_to_create_room)
                guideView?.startAnimation(animation)
                // 6000 ms total with 1000 ms ticks that do nothing; only onFinish matters, and it
                // stops and hides the hint.
                val timer = object : CountDownTimer(6000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        guideView?.clearAnimation()
                        guideView?.visibility = View.GONE
                    }
                }
                timer.start()
            }
        }
    }

    /**
     * Must run before bindClickListeners, selectTab and loadRoomAvatar, since they read these
     * fields. The sign button disables itself for 1000 ms after each tap so a double tap opens one
     * page. When signedToday is true, the daily task URL opens as a full web page; otherwise the
     * sign URL opens in the web dialog route. If no H5 URLs are configured, the "url" parameter is
     * null.
     */
    private fun initView() {
        tabLayout = findViewById(R.id.main_tab_layout)
        avatarLayout = findViewById(R.id.avatar_image_layout)
        signLayout = findViewById(R.id.dl_sign)
        signAnimView = findViewById(R.id.iv_sign)
        avatarImage = findViewById<CircleImageView?>(R.id.avatar_image)
        //光环动画
        haloView = findViewById(R.id.iv_halo)
        closeView = findViewById(R.id.view_close)
        guideView = findViewById(R.id.layout_guide_to_create_room)
        tabLayout?.setOnTabClickListener(this)
        signLayout?.setOnClickListener {
            signLayout?.isEnabled = false
            signLayout?.postDelayed({
                signLayout?.isEnabled = true
            }, 1000)
            val params = HashMap<String, Any?>()
            if (signedToday) {
                params["url"] = CoreManager.get(IConfigCore::class.java).getH5Urls()?.dailyTaskUrl
                Router.go("/Jump/Pager/other/web", params)
            } else {
                params["url"] = CoreManager.get(IConfigCore::class.java).getH5Urls()?.signUrl
                Router.go("/Jump/Pager/other/web_dialog", params)
            }

        }
    }

    /**
     * Shows the layout, restarts the halo loop, starts the rotation and loads the image, in that
     * order. It is called for both room avatars and owner avatars.
     */
    private fun loadAvatar(avatar: String?) {
        avatarLayout?.clearAnimation()
        avatarLayout?.visibility = View.VISIBLE

        startRefreshTimer()

        avatarImage?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim))

        ImageLoadUtils.loadAvatar(this@MainActivity, avatar, avatarImage)
    }





    fun goToLogin() {
        LoginActivity.start(this)
    }

    /**
     * Only packets flagged isNeedAlert open the dialog; others are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun allowShowRedPacketDialog(event: AllowShowRedPacketDialog) {
        val redPacket = event.redPacketInfoV2
        if (redPacket.isNeedAlert) {
            RedPacketDialog.start(this, event.redPacketInfoV2)
        }
    }

    /**
     * Behaves exactly like tapping the open-room tab, requesting room type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkAndOpenMyRoomEvent(event: OpenAndCheckMyRoomEvent?) {
        onOpenTabClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled: result 1002 requests room type 5 and result 1003
        // requests room type 3. Any other result does nothing.
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                requestRoomInfo(5)
            } else if (resultCode == 1003) {
                requestRoomInfo(3)
            }
        }
    }


    /**
     * Moves the task to the background instead of finishing, so the activity, its tabs and any
     * minimized room stay alive.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * The elapsedRealtime stamp feeds PageTracer's launch cost at the end of this method.
     * mainPosition is restored before selectTab runs. Auto-login runs without lifecycle binding.
     * On success it loads the sign status and the account bind info; on failure it opens login
     * only when the network is up, but it always shows the error toast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val start = SystemClock.elapsedRealtime()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position")
        }
        setContentView(R.layout.activity_main)

        ModelHelper.getModel(IAuthModel::class.java).autoLogin()
            .subscribe(object : SingleObserver<String> {
                override fun onSuccess(s: String) {
                    mvpPresenter?.loadSignStatus()
                    ModelHelper.getModel(IAuthModel::class.java).accountBindinfo.subscribe()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    if (NetworkUtil.isNetAvailable(this@MainActivity)) {
                        goToLogin()
                    }
                    toast(e.message)
                }
            })
        initTitleBar(getString(R.string.app_name))
        initView()
        bindClickListeners()
        checkStoragePermission()
        handleIntentExtras()
        selectTab()
        loadRoomAvatar()
        //注册自定义消息模板
        registerIMTemplates()
        // Events posted before this registration are not delivered to the subscribers in this
        // class.
        EventBus.getDefault().register(this)
        reportUmengDeviceInfo()
        // Created here, after the other setup steps; any banner dialog queued before this line is
        // dropped by the safe calls.
        dialogQueue = LinkedList()

        subscribePkEvents()
        registerFcmReceiver()
        observeRoomData()
        tabLayout?.let {
            PageTracer.recordLaunchCost("MainActivity",
                start, this@MainActivity, it)
        }
    }

    /**
     * Loads a recommended room for the current uid. A dialog appears only when recommendRoomUid is
     * above 0, so 0 means none; errors are only logged. The result is not bound to the lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onCurrentUserInfoCompleteEvent(event: CurrentUserInfoCompleteEvent?) {
        ModelHelper.getModel(IHomeModel::class.java)
            .loadRecommendRoom(ModelHelper.getModel(IAuthModel::class.java).getCurrentUid().toString())
            .subscribe { userRecommendRoomInfo, throwable ->
                if (null != throwable) {
                    MLog.errorDefaultTag(throwable.message)
                } else if (userRecommendRoomInfo.recommendRoomUid > 0) {
                    showRecommendDialog(userRecommendRoomInfo)
                }
            }
        refreshLoginUserInfo()
    }

    //推荐房间
    private fun showRecommendDialog(recommendRoomResult: UserRecommendRoomInfo) {
        // Confirm opens the recommended room by uid and then dismisses; cancel only dismisses.
        val recommendRoomDialog = RecommendRoomDialog(this)
        recommendRoomDialog.setListener(object : RecommendRoomDialog.RecommendRoomDialogListener {
            override fun onConfirm(dialog: DialogInterface) {
                AVRoomActivity.RoomLauncher.openRoom(this@MainActivity, recommendRoomResult.recommendRoomUid)
                dialog.dismiss()
            }

            override fun onCancel(dialog: DialogInterface) {
                dialog.dismiss()
            }
        })
        recommendRoomDialog.show()
    }

    override fun onDestroy() {
        // The input-method leak helper runs before super.onDestroy().
        InputMethodLeakUtils.fixInputMethodLeak(this)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        badgeDialog?.dismiss()
        unregisterFcmReceiver()
        // Cancelling the Timer is permanent; startRefreshTimer checks isDestroyed so no task is
        // scheduled on it afterwards.
        refreshTimer.cancel()

        signAnimView?.cancelAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NobleReNewSuccessEvent) {
        // A noble renewal triggers a refresh of the remote wallet; the result is not observed
        // here.
        ModelHelper.getModel(IPayModel::class.java)
            .myRemoteWalletInfo
            .subscribe()
    }

    /**
     * The back key is consumed here and the task moved to the background, matching onBackPressed;
     * all other keys keep default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(true)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickedOutEvent(event: KickOutEvent?) {
        // Being kicked out only shows a tip here; nothing else is torn down in this handler.
        toast(getString(R.string.kick_out_app_tip))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLinkMeInfoUpdateEvent(event: LinkMeInfoUpdateEvent) {
        // Type "2" with a room uid opens that room, and type "4" with a family id opens the family
        // home; any other type or a missing id is ignored. The room uid string is parsed to a
        // Long.
        val linkedInfo = event.getLinkedInfo()
        //进入房间
        if (
            !StringUtil.isEmpty(linkedInfo.roomUid) &&
            linkedInfo.type == "2"
        ) {
            val roomUid = linkedInfo.roomUid.toLong()
            AVRoomActivity.RoomLauncher.openRoom(this, roomUid)
        } else if (
            !StringUtil.isEmpty(linkedInfo.familyId) &&
            linkedInfo.type == "4"
        ) {
            FamilyHomeActivity.launch(this, linkedInfo.familyId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadLoginUserInfoEvent(event: LoadLoginUserInfoEvent?) {
        // The recall check is not awaited here; its result comes back later as CheckLostUserEvent,
        // and the empty consumers discard both the emitted value and any error.
        refreshLoginUserInfo()
        // the guide waits for a complete profile; a new user's comes after the profile form (userInfoCompleteEvent)
        showGuideIfNeeded()
        // a returning user is offered the comeback gift (onReceiveRecallStatus)
        ModelHelper.getModel(IRecallModel::class.java).checkLostUser(ModelHelper.getModel(IAuthModel::class.java).currentUid)
            .subscribe({ }, { })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // onLoggedIn runs first; a route that handleIntent saved while logged out is then
        // replayed.
        onLoggedIn(ModelHelper.getModel(IAuthModel::class.java).currentUid)
        val planAction = CoreManager.get(IFcmCore::class.java).getPlanAction()
        if (StringUtils2.isNoneBlank(planAction)) {
            Router.goFormatted(planAction)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginUserInfoUpdateEvent(event: LoginUserInfoUpdateEvent?) {
        // A profile update only refreshes the unread badge.
        refreshUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        handleLogout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedCompleteInfo(event: NeedCompleteInfoEvent?) {
        // Clearing guideEnabled keeps showGuideIfNeeded from opening the new-user guide until
        // userInfoCompleteEvent sets it again.
        guideEnabled = false
        dialogManager.dismissDialog()
        IntentNavigator.openAddUserInfo(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, in handleIntentExtras and onLoggedIn, see the new
        // extras. The push action is handled before the ticket check, so a logged-out user's
        // action is saved as a planned action instead of being lost.
        setIntent(intent)
        handleIntent(intent)
        // With no ticket the user is sent to login and the extras are not processed.
        if (TextUtils.isEmpty(ModelHelper.getModel(IAuthModel::class.java).ticket)) {
            goToLogin()
            return
        }
        handleIntentExtras()
    }


    override fun onPause() {
        super.onPause()
        // Only while the avatar is visible: the halo loop stops and its drawable is cleared, and
        // onResume restarts it under the same condition.
        if (avatarLayout?.visibility == View.VISIBLE) {
            refreshTask?.cancel()
            haloView?.setBackground(null)
            haloView?.clearAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBadgeNotice(badgeNoticeEvent: BadgeNoticeEvent) {
        // A notice without an attachment is ignored; the dialog instance is created once and
        // reused for later notices.
        if (badgeNoticeEvent.getAttachment() == null) {
            return
        }
        if (badgeDialog == null) {
            badgeDialog = BadgeNoticeDialog(this)
        }
        badgeDialog?.showBadgeNotice(badgeNoticeEvent.getAttachment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCharmLevelUpActivity(event: CharmLevelUpEvent) {
        // Charm level-ups pass 2 as the kind, level-ups pass 1 and time level-ups pass 3; all open
        // the same LevelUpDialog.
        LevelUpDialog.start(this, event.getLevelName(), 2)
    }

    override fun onReceiveChatRoomEvent(event: RoomEvent?) {
        super.onReceiveChatRoomEvent(event)
        // Event code 0 returns early. Of the remaining codes, 1 starts the daemon with the current
        // room, 2 ends the room display only when isBlack, 20 ends it with the event's room, and
        // 24 reloads the avatar. A null event matches none of them.
        if (event != null && event.getEvent() == 0) {
            return
        }
        when (event?.getEvent()) {
            1 -> startDaemonForRoom(AvRoomDataManager.get().getCurrentRoomInfo())
            2 -> if (event!!.isBlack()) {
                showRoomInfo(AvRoomDataManager.get().getCurrentRoomInfo())
            }
            20 -> showRoomInfo(event!!.getRoomInfo())
            24 -> loadRoomAvatar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLevelUpActivity(event: LevelUpEvent) {
        LevelUpDialog.start(this, event.getLevelName(), 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNewPacket(redPacket: RedPacketInfoV2?) {
        // The red-dot preference is set before the packet is handed to the ShareModel singleton,
        // which is then asked to show the dialog.
        ShareDataPrefs.getInstance(this).putBoolean("redPacketPoint", true)
        val shareModel = ShareModel.get()
        shareModel.setRedPacketInfoV2(redPacket)
        ShareModel.get().showRedPacketDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRecallStatus(event: CheckLostUserEvent) {
        // Needs a cached login user. The comeback dialog opens only if "go_back_once" is not true,
        // the request did not fail, and the user is lost and has not claimed the award.
        if (ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo == null) {
            return
        }
        val lostUserInfo = event.getData()
        //是否已弹过回归弹窗
        val hasShowd = SharedPreferenceUtils.get("go_back_once", false) as Boolean
        if (!hasShowd && !event.isFailed()) {
            //如果请求回归成功，并且是流失用户，并且未领取：弹回归弹窗
            if (lostUserInfo.isLostUser() && !lostUserInfo.isClaimedAward()) {
                RecallDialog.start(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRecentContactChanged(event: UpDataCountEvent?) {
        refreshUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTimeLevelUpActivity(event: TimeUpEvent) {
        LevelUpDialog.start(this, event.getLevelName(), 3)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the same key that onSaveInstanceState writes, so the index matches the tab last
        // shown.
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position")
        }
    }

    override fun onResume() {
        // Restarts the halo only if the avatar is still visible, then re-checks any dynamic link,
        // refreshes the profile and refreshes the shared texts.
        super.onResume()
        if (avatarLayout?.visibility == View.VISIBLE) {
            startRefreshTimer()
        }
        handleDynamicLink()
        refreshUserInfo()
        AppInitManager.initRefreshTexts()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current tab index so a recreated activity can reopen it.
        outState.putInt("key_main_position", mainPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInSuccessEvent(event: SignInSuccessEvent?) {
        // After this, the sign button opens the daily task page, and a running sign animation is
        // stopped.
        signedToday = true
        if (signAnimView?.isAnimating() == true) {
            signAnimView?.cancelAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChanged(event: LanguageChangedEvent?) {
        // Finishes this activity when the language changes.
        finish()
    }

    fun setBannerList(bannerList: MutableList<BannerInfo>?) {
        // Only stores the list; the dialogs appear only when showBannerDialogs runs.
        this.bannerList = bannerList
    }

    override fun showErrorMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun showCountryDiffTip() {
        // Without a dialog manager the tip is skipped. OK opens the language selection screen.
        if (dialogManager == null) return
        dialogManager.showConfirm(getString(R.string.country_diff_tip), false, object : DialogManager.ConfirmDialogListener{

            override fun onOk() {
                LanguageSelectActivity.start(this@MainActivity)
            }
        })
    }

    /**
     * Gates the new-user branch of showGuideIfNeeded. It is cleared by onNeedCompleteInfo and set
     * again by userInfoCompleteEvent.
     */
    private var guideEnabled = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoCompleteEvent(event: UserInfoCompleteEvent?) {
        // Re-enables the guide and checks it right away, since a new user's guide waits for the
        // completed profile.
        guideEnabled = true
        showGuideIfNeeded()
    }

    //开房按钮点击
    override fun onOpenTabClick() {
        // Logs the analytics event before requesting room type 3 for the current user.
        StatisticManager.Instance().umengEvent("RoomButtonClick", "A10-开房按钮点击次数")
        requestRoomInfo(3)
    }

    //请求房间
    private fun requestRoomInfo(roomType: Int) {
        // The loading dialog stays open through enterOrCreateRoom, or until showStatus or onFail
        // dismisses it. Finding a room means entering or switching it; no room means opening the
        // create-room screen for this type.
        dialogManager.showLoading()
        ModelHelper.getModel(IAvRoomModel::class.java).requestRoomInfoFromService(
            ModelHelper.getModel(IAuthModel::class.java).currentUid.toString() + "",
            object : Callback<RoomInfo?> {
                override fun onSuccess(data: RoomInfo?) {
                    if (data != null) {
                        enterOrCreateRoom(data, roomType)
                    } else {
                        showStatus(roomType)
                    }
                }

                override fun onFail(code: Int, error: String) {
                    dialogManager.dismissDialog()
                    toast(error)
                }
            })
    }

    /**
     * Fragments are looked up by tag, so those restored after recreation are reused rather than
     * added twice. Visible fragments are hidden first. The home fragment is added if missing,
     * whatever the index. Then 0 shows home, 1 messages, 2 find and 3 me, each added on first use.
     * Any other index only hides and adds home.
     */
    private fun switchFragment(position: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        var mainFragment = fragmentManager.findFragmentByTag(HomeMainFragment.TAG)
        var findFragment = fragmentManager.findFragmentByTag("FindTabFragment")
        var msgFragment = fragmentManager.findFragmentByTag("MsgFragment")
        var meFragment = fragmentManager.findFragmentByTag("MeFragment")

        // 先隐藏所有Fragment
        if (null != mainFragment && mainFragment.isVisible) {
            fragmentTransaction.hide(mainFragment)
        }
        if (null != findFragment && findFragment.isVisible) {
            fragmentTransaction.hide(findFragment)
        }
        if (null != msgFragment && msgFragment.isVisible) {
            fragmentTransaction.hide(msgFragment)
        }
        if (null != meFragment && meFragment.isVisible) {
            fragmentTransaction.hide(meFragment)
        }
        if (mainFragment == null) {
            mainFragment = HomeMainFragment()
            fragmentTransaction.add(R.id.main_fragment, mainFragment, HomeMainFragment.TAG)
        }
        if (position == 0) {//首页
            if (mainFragment == null) {
                mainFragment = HomeMainFragment()
                fragmentTransaction.add(R.id.main_fragment, mainFragment, HomeMainFragment.TAG)
            }
            fragmentTransaction.show(mainFragment)
        }else if (position == 2) {//发现
            if (findFragment == null) {
                findFragment = FindTabFragment.newInstance()
                fragmentTransaction.add(R.id.main_fragment, findFragment!!, "FindTabFragment")
            }
            // If newInstance yields null, the method returns before commit, and mainPosition keeps
            // its old value.
            fragmentTransaction.show(findFragment ?: return)
        } else if (position == 1) {//消息
            if (msgFragment == null) {
                msgFragment = MessageTabFragment()
                fragmentTransaction.add(R.id.main_fragment, msgFragment, "MsgFragment")
            }
            fragmentTransaction.show(msgFragment)
        } else if (position == 3) {//我的
            if (meFragment == null) {
                meFragment = MeFragment()
                fragmentTransaction.add(R.id.main_fragment, meFragment, "MeFragment")
            }
            fragmentTransaction.show(meFragment)
        }
        // The transaction is not committed once the activity is destroyed, but mainPosition is
        // still updated.
        if (!isDestroyed) {
            fragmentTransaction.commit()
        }
        mainPosition = position
    }

    override fun showStatus(roomType: Int) {
        // Reached when the server holds no room for this user: the loading dialog closes and the
        // create-room screen opens with the requested type.
        dialogManager.dismissDialog()
        //跳转到开房界面
        OpenRoomActivity.start(this@MainActivity, roomType)
    }

    fun startDaemonForRoom(roomInfo: RoomInfo?) {
        // Refreshes the floating avatar before starting the daemon service with the room info.
        loadRoomAvatar()
        DaemonService.startDaemon(this, roomInfo)
    }

    /**
     * The sign button shows only on the home tab, where the animation plays until today's sign-in
     * is known. Leaving home hides the button and stops the animation.
     */
    @SuppressLint("RestrictedApi")
    override fun onTabSelected(position: Int) {
        switchFragment(position)
        if (position == 0) {
            signLayout?.visibility = View.VISIBLE
            if (signedToday) {
                signAnimView?.cancelAnimation()
            } else {
                signAnimView?.playAnimation()
            }
        } else {
            signLayout?.visibility = View.GONE
            signAnimView?.cancelAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventUtil: StatisticEvent) {
        val data = eventUtil.data
        // The map must contain an "event" value that is a String and an "attributes" key;
        // otherwise the event is dropped.
        if (data == null || !data.containsKey("event") || data["event"] !is String) {
            return
        }
        if (!data.containsKey("attributes")) {
            return
        }
        // The attributes are cast without a type check; a null value means nothing is sent.
        val attributes = data["attributes"] as MutableMap<String, Any>?
        val eventName = data["event"] as String
        if (attributes != null) {
            StatisticManager.Instance().umengEventObject(eventName, attributes)
        }
    }

    /**
     * 逆地理编码
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        // Geocoder.getFromLocation does blocking network I/O, so it runs on a new thread. The
        // coordinates are stored before the lookup whether or not it succeeds. Only the first
        // result's non-empty country code is stored and sent to the presenter on the UI thread. An
        // IOException is only printed.
        val geocoder = Geocoder(this, Locale.getDefault())
        Thread {
        try {
            SharedPreferenceUtils.put("country_latitude", "$latitude")
            SharedPreferenceUtils.put("country_longitude", "$longitude")
            val results = geocoder.getFromLocation(latitude, longitude, 1)
            if (!CollectionUtils2.isEmpty(results)) {
                val addresses = results!![0]
                val countryCode = addresses?.countryCode
                if (!countryCode.isNullOrEmpty()) {
                    SharedPreferenceUtils.put("country_code_pre", countryCode)
                    runOnUiThread { mvpPresenter?.checkSameCode(countryCode) }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        }.start()
    }

    /**
     * Selects the home tab, tags crash reports with the uid, reloads the sign status, defers
     * banner loading until the app is ready and refreshes the badge.
     */
    @SuppressLint("CheckResult")
    fun onLoggedIn(uid: Long) {
        MLog.errorDefaultTag("MainActivity", "onLogin Success ~~~~")
        tabLayout?.selectTab(0)
        CrashReport.setUserId(this, uid.toString() + "")
        mvpPresenter?.loadSignStatus()
        AppReadyNotifier.whenReady(this, object : ValueCallback<Any?> {
            override fun onValue(value: Any?) {
                reloadActivities()
            }
        })
        refreshUnreadCount()

        // launchTime starts at 0, so without a stamped intent the difference is huge and the check
        // fails. With a stamp at T, login at T + 1500 ms follows the link and login at T + 2500 ms
        // drops it.
        if (!jumpHandled && System.currentTimeMillis() - launchTime <= 2000 && intent.hasExtra("url") && intent.hasExtra("type")) {
            jumpHandled = true
            val type = intent.getIntExtra("type", 0)
            val target = intent.getStringExtra("url")
            // Type 3 opens the URL in the web view. Type 2 treats it as a room uid and opens that
            // room. Other types only mark the link handled.
            if (type == 3) {
                val intent = Intent(this, CommonWebViewActivity::class.java)
                intent.putExtra("url", target)
                startActivity(intent)
            } else if (type == 2) {
                AVRoomActivity.RoomLauncher.openRoom(this, target!!.toLong())
            }
        }
        ModelHelper.getModel(IAuthModel::class.java).accountBindinfo.subscribe()

        // With the uid now set, any push action in the intent is handled directly instead of being
        // stored.
        handleIntent(intent)
    }

    override fun showRoomInfo(roomInfo: RoomInfo?) {
        // Called when the room display ends: the avatar is hidden, the open-box service is stopped
        // if running, and the daemon is stopped.
        hideAvatarLayout()
        if (OpenBoxService.isRunning) {
            OpenBoxService.stopOpenBox(this@MainActivity)
        }
        DaemonService.stopDaemon(this@MainActivity)
    }

    override fun showSignStatus(signToday: PbHttpResp.PbSignTodayStatusRespV2?) {
        // A null response or any signed value other than 1 counts as not signed, which keeps the
        // sign animation playing.
        signedToday = signToday != null && signToday.signed == 1
        if (signedToday) {
            signAnimView?.cancelAnimation()
        } else {
            signAnimView?.playAnimation()
        }
    }

    /**
     * If already in a room that this user owns with the same type, it opens that room directly.
     * Any other current room is switched to the requested type. With no current room, a fetched
     * room of the same type is opened after setting the type; otherwise the presenter enters with
     * the requested type.
     */
    fun enterOrCreateRoom(roomInfo: RoomInfo, roomType: Int) {
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo != null) {
            if (currentRoomInfo.getUid() == ModelHelper.getModel(IAuthModel::class.java).currentUid
                && currentRoomInfo.getType() == roomType) {
                dialogManager.dismissDialog()
                AVRoomActivity.RoomLauncher.openRoom(this, currentRoomInfo.getUid(), roomInfo)
            } else {
                dialogManager.showProgressDialog(this, getString(R.string.waiting_text))
                mvpPresenter?.switchRoomType(roomType)
            }
        } else {
            // requestRoomInfo's loading dialog usually still shows, so a second progress dialog is
            // opened only when none is up.
            if (!dialogManager.isDialogShowing()) {
                dialogManager.showProgressDialog(this, getString(R.string.waiting_text))
            }
            if (roomInfo.getType() == roomType) {
                mvpPresenter?.setRoomType(roomType)
                mvpPresenter?.openRoom(roomInfo)
            } else {
                mvpPresenter?.enterRoom(roomType)
            }
        }
    }

    override fun handleRoomAction(type: Int, vararg args: Any?) {
        // Any open dialog is dismissed first. Codes 1 and 4 open the room in args[0]. Code 2 shows
        // progress and switches to that room's type. Code 3 toasts the message in args[0]. Other
        // codes only dismiss.
        dialogManager.dismissDialog()
        when (type) {
            1 -> {
                val roomInfo = args[0] as RoomInfo
                AVRoomActivity.RoomLauncher.openRoom(this, roomInfo.getUid(), roomInfo)
            }
            2 -> {
                val roomInfo = args[0] as RoomInfo
                dialogManager.showProgressDialog(this, getString(R.string.waiting_text))
                mvpPresenter?.switchRoomType(roomInfo.getType())
            }
            3 -> toast(args[0] as String)
            4 -> {
                val roomInfo = args[0] as RoomInfo
                AVRoomActivity.RoomLauncher.openRoom(this, roomInfo.getUid(), roomInfo)
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Reads the push "action" and "actionType" extras; an empty action means nothing to do. A
        // logged-in user has it handled now; otherwise it is converted and saved as the planned
        // action that onLoginEvent replays.
        val action = intent?.extras?.getString("action")
        val actionType = intent?.extras?.getString("actionType")
        if (TextUtils.isEmpty(action)) {
            return
        }
        if (ModelHelper.getModel(IAuthModel::class.java).currentUid > 0) {
            MLog.info("MainActivity", "已登录 直接跳转")
            CoreManager.get(IFcmCore::class.java).handleFcmAction(actionType, action)
        } else {
            val planAction = CoreManager.get(IFcmCore::class.java).analysisFcmAction(actionType, action)
            MLog.info("MainActivity", "保存 等登录后跳转$planAction")
            CoreManager.get(IFcmCore::class.java).setPlanAction(planAction)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketVerifyUpdateEvent(event: MarketVerifyUpdateEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLotteryActivity(info: LotteryInfo?) {
    }



    companion object Launcher {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, info: Intent? = null) {
            // CLEAR_TOP with SINGLE_TOP reuses a running instance, which then receives the extras
            // through onNewIntent instead of a new instance being created. All extras of info are
            // copied onto the launch intent.
            val intent = Intent()
            intent.setClass(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (info != null) {
                intent.putExtras(info)
            }
            context.startActivity(intent)
        }
    }
}
