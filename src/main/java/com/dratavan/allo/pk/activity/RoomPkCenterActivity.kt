/*
 * Builds the room PK center panel and decides what it shows from a single PK status request made
 * in onCreate. A null response, status 1 or 3, or a failed request shows the member layout with
 * one PkCenterFragment. Any other status shows a two-tab pager to room admins and owners, and the
 * member layout to everyone else. Any non-null response also fills the avatar and combat power
 * views. The panel closes on a tap on the outer frame or on an RxBus event under
 * "k_pk_center_dismiss".
 */
package com.dratavan.allo.pk.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.allo.R as AlloR
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.home.adapter.FragmentListAdapter
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity
import com.dratavan.selnerex.ui.widget.DABTextView
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.allo.pk.adapter.PkTabAdapter
import app.pk.center.PkCenterFragment
import app.pk.center.PkSquareFragment
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.utils.DensityUtils

@Route(path = "/Jump/Pager/pk/room_pk_center")
class RoomPkCenterActivity : BaseActivity(), PkTabAdapter.OnTabClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AlloR.layout.activity_room_pk_center)

        // The outer frame fills the area around the content panel, so a tap outside the panel
        // closes the activity.
        findViewById<FrameLayout>(R.id.fl).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.tv_pk_record).setOnClickListener {
            // The record page URL gets the current room uid added as the "roomUid" query
            // parameter.
            CommonWebViewActivity.launch(context, UriProvider.addParam(UriProvider.getPkRecordUrl(), "roomUid", AvRoomDataManager.get().roomUid.toString()))
        }

        // The changed params are assigned back to the view, so the new height takes effect on the
        // next layout pass.
        val contentLayoutParams = findViewById<LinearLayout>(R.id.content).layoutParams
        contentLayoutParams.height = getContentHeight()
        findViewById<LinearLayout>(R.id.content).layoutParams = contentLayoutParams

        // bindToLifecycle drops the response if the activity is destroyed first, so no fragment
        // transaction runs on a dead activity.
        CoreManager.get(IPkCore::class.java).getPkStatus()
                .compose(bindToLifecycle())
                .subscribe({
                    // A null response or status 1 or 3 gives the member view, whatever the user's
                    // role.
                    if (it == null || it.pkStatus == 1 || it.pkStatus == 3) {
                        initMemberView()
                        //管理员或房主显示pk界面，成员显示房间内pk界面
                    } else {
                        if (AvRoomDataManager.get().isRoomAdmin || AvRoomDataManager.get().isRoomOwner()) {
                            setupAdminTabs()
                        } else {
                            initMemberView()
                        }
                    }

                    // PK info is filled for any non-null response, whichever layout was chosen
                    // above.
                    it?.let { it1 -> showPkInfo(it1) }
                }, {
                    // On a request error the member view is still shown, but no PK info is filled
                    // in.
                    initMemberView()
                })

        observeDismissEvent()
    }

    /**
     * Called by PkTabAdapter when a tab is tapped, so the pager follows the tab.
     */
    override fun onTabClick(position: Int) {
        findViewById<ViewPager>(R.id.viewpager).currentItem = position
    }

    /**
     * Panel height is the screen height minus 190dp. For example, 2340px at density 3 gives 2340 -
     * 570 = 1770px; 469dp is the fixed fallback.
     */
    private fun getContentHeight(): Int {
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (mWindowManager != null) {
            val dm = DisplayMetrics()
            mWindowManager.defaultDisplay.getMetrics(dm)
            dm.heightPixels - DensityUtils.dpToPx(context, 190f)
        } else {
            DensityUtils.dpToPx(context, 469f)
        }
    }

    @SuppressLint("CheckResult")
    private fun observeDismissEvent() {
        // Any event on this key closes the activity, and the subscription ends with the lifecycle.
        RxBus.getInstance().observe<Any>("k_pk_center_dismiss")
                .compose(bindToLifecycle())
                .subscribe {
                    finish()
                }
    }

    /**
     * Each call adds a new PkCenterFragment to the member container under the tag
     * "pk_center_fragment". onCreate reaches it once, on one branch only.
     */
    private fun initMemberView() {
        findViewById<LinearLayout>(R.id.ll_room_admin_pk_center).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_member_pk_center).visibility = View.VISIBLE
        val pkCenterFragment = PkCenterFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(AlloR.id.ll_member_pk_center, pkCenterFragment, "pk_center_fragment")
        transaction.commit()
    }

    /**
     * Titles and fragments are paired by index: 0 is PkSquareFragment and 1 is PkCenterFragment.
     * Changing one list means changing the other in the same order.
     */
    private fun setupAdminTabs() {
        findViewById<LinearLayout>(R.id.ll_room_admin_pk_center).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_member_pk_center).visibility = View.GONE
        val indicator = findViewById<MagicIndicator>(R.id.indicator)
        val viewpager = findViewById<ViewPager>(R.id.viewpager)

        var titles = ArrayList<String>()
        titles.add(getString(AlloR.string.pk_enemies))
        titles.add(getString(AlloR.string.pk_be_in_pk))

        var allFragments = ArrayList<Fragment>()
        allFragments.add(PkSquareFragment())
        allFragments.add(PkCenterFragment())

        val pkTabAdapter = PkTabAdapter(context, titles)
        pkTabAdapter.setTabClickListener(this)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = pkTabAdapter
        indicator.navigator = commonNavigator

        val linearLayout = commonNavigator.titleContainer
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        viewpager.adapter = FragmentListAdapter(supportFragmentManager, allFragments)
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewpager.offscreenPageLimit = 2

        // Binding keeps the indicator in step with pager swipes. Tab taps reach the pager through
        // onTabClick.
        ViewPagerBinder.bind(indicator, viewpager)
        viewpager.currentItem = 0
    }

    fun showPkInfo(t: PbHttpResp.PbPkInfoResp) {
        ImageLoadUtils.loadCircleImage(this, t.leftRoomAvatar, findViewById(R.id.iv_avatar))
        val dabTextView = findViewById<DABTextView>(R.id.tv_exp)
        // toInt cuts off the fraction, so 1234.9 shows as "1234".
        dabTextView.text = t.leftRoomCombatPower.toInt().toString()
    }

    override fun showNoticeDialog() {
    }
}
