/*
 * Shows two web pages in swipeable tabs, a theme page and an owned page, under a title bar pushed
 * down below the status bar. onCreate builds the tab titles and two WebViewFragments in matching
 * order, wires a MagicIndicator navigator to a ViewPager through ViewPagerHelper, and starts
 * loading each fragment's URL from UriProvider. A tap on a tab title switches pages through
 * onTitleClick, and a tap on the second title also reloads that page.
 */
package com.dratavan.selnerex.avroom.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.home.adapter.ContactTitleAdapter
import com.dratavan.selnerex.home.adapter.FragmentListAdapter
import com.dratavan.selnerex.ui.webview.WebViewFragment
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.xchat_android_core.UriProvider

@Route(path = "/Jump/Pager/room/room_background")
class RoomBackgroundActivity : BaseActivity(), ContactTitleAdapter.OnTitleClickListener {

    /**
     * Both fragments live as long as the activity, so onTitleClick can reload the second one; the
     * list order in onCreate makes themeFragment page 0 and mineFragment page 1.
     */
    private var themeFragment = WebViewFragment()
    private var mineFragment = WebViewFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_background)
        val vTitle = findViewById<View>(R.id.v_title)!!
        val params = vTitle.layoutParams as ViewGroup.MarginLayoutParams?
        params?.let { params.topMargin = statusBarHeight }
        // Setting layoutParams again applies the new top margin; a view with no layout params
        // passes null here and keeps no margin.
        vTitle.layoutParams = params
        findViewById<AppCompatImageView>(R.id.iv_back)!!.setOnClickListener {
            finish()
        }
        // Titles and fragments must stay in the same order, because title i selects page i.
        val titleList = mutableListOf<String>().apply {
            add(getString(R.string.theme))
            add(getString(R.string.mine))
        }
        val fragmentList = mutableListOf<Fragment>().apply {
            add(themeFragment)
            add(mineFragment)
        }
        val adapter = ContactTitleAdapter(context, titleList)
        adapter.setOnTitleClickListener(this)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = adapter
        findViewById<MagicIndicator>(R.id.indicator)!!.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer!!
        // SHOW_DIVIDER_MIDDLE draws dividers only between the tab titles, not at either end.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        findViewById<ViewPager>(R.id.viewpager)!!.adapter = FragmentListAdapter(supportFragmentManager, fragmentList)
        // A limit of 2 keeps both pages alive, so neither web page is torn down when the user
        // swipes between them.
        findViewById<ViewPager>(R.id.viewpager)!!.offscreenPageLimit = 2
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator)!!, findViewById<ViewPager>(R.id.viewpager)!!)
        findViewById<ViewPager>(R.id.viewpager)!!.currentItem = 0
        // Both pages start loading in onCreate, so the second tab already has content before it is
        // opened.
        themeFragment.loadUrl(UriProvider.getRoomBgThemeUrl())
        mineFragment.loadUrl(UriProvider.getRoomBgOwnedUrl())
    }

    override fun onTitleClick(position: Int) {
        findViewById<ViewPager>(R.id.viewpager)!!.currentItem = position
        // Only taps on a title reach this method, so the owned page reloads on each tap of the
        // second title but not on a swipe.
        if (position == 1) mineFragment.loadUrl(UriProvider.getRoomBgOwnedUrl())
    }
}
