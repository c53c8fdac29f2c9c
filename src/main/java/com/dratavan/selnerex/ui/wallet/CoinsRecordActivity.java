/*
 * Hosts web pages in a ViewPager with text tabs above: the coins record, the crystal record and,
 * only for users whose isDiamondReduceUser() is true, a bill page. Tab taps and page swipes both
 * go through selectTab. That method moves the pager, loads each page's URL once after a short
 * delay and colors the active tab. The starting tab comes from the "position" extra that start()
 * sets. The diamonds record opens in a separate web view activity instead of a tab.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityCoinsRecordBinding;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_coins_record)
public class CoinsRecordActivity extends BaseBindingActivity<ActivityCoinsRecordBinding>
    implements ViewPager.OnPageChangeListener {

    private WebViewFragment coinsFragment;
    private WebViewFragment crystalFragment;
    private WebViewFragment billFragment;

    /**
     * One flag per page, set on its first selection so its URL loads only once for the activity's
     * life; the flags are never cleared.
     */
    private boolean coinsLoaded = false;
    private boolean crystalLoaded = false;
    private boolean billLoaded = false;

    /**
     * 0 为金币 ， 1 为水晶 ， 2为流水记录页面
     */
    private void selectTab(int position) {
        // Every branch follows the same steps; 0 is coins, 1 is crystal and any other value is the
        // bill tab.
        if (position == 0) {//金币流水
            mBinding.viewPager.setCurrentItem(0);
            if (!coinsLoaded) {//防止多次点击时重复加载数据
                coinsLoaded = true;
                // The load runs in a runnable posted 200 ms later, after the current init or click
                // handler has returned.
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coinsFragment.loadUrl(UriProvider.getMyCoinsRecordUri());
                    }
                }, 200);
            }
            // The active tab gets the label color and the other two the dark color.
            mBinding.tvCoinsRecord.setTextColor(getResources().getColor(R.color.text_color_label));
            mBinding.tvCrystalRecord.setTextColor(getResources().getColor(R.color.text_color_dark));
            mBinding.tvBill.setTextColor(getResources().getColor(R.color.text_color_dark));
        } else if (position == 1) {
            mBinding.viewPager.setCurrentItem(1);
            if (!crystalLoaded) {//防止多次点击时重复加载数据
                crystalLoaded = true;
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        crystalFragment.loadUrl(UriProvider.getMyCrystalRecordUri());
                    }
                }, 200);
            }
            mBinding.tvCoinsRecord.setTextColor(getResources().getColor(R.color.text_color_dark));
            mBinding.tvCrystalRecord.setTextColor(getResources().getColor(R.color.text_color_label));
            mBinding.tvBill.setTextColor(getResources().getColor(R.color.text_color_dark));
        } else {
            mBinding.viewPager.setCurrentItem(2);
            if (!billLoaded) {//防止多次点击时重复加载数据
                billLoaded = true;
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billFragment.loadUrl(UriProvider.getBillUri());
                    }
                }, 200);
            }
            mBinding.tvCoinsRecord.setTextColor(getResources().getColor(R.color.text_color_dark));
            mBinding.tvCrystalRecord.setTextColor(getResources().getColor(R.color.text_color_dark));
            mBinding.tvBill.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }

    @Override
    protected void init() {
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        View titleBar = findViewById(R.id.v_title);
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        mp.topMargin = getStatusBarHeight();
        titleBar.setLayoutParams(mp);
        coinsFragment = new WebViewFragment();
        crystalFragment = new WebViewFragment();
        billFragment = new WebViewFragment();
        // Defaults to the coins tab when no "position" extra is given.
        int position = getIntent().getIntExtra("position", 0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(coinsFragment);
        fragments.add(crystalFragment);
        // The bill page and its tab appear only when a cached login user exists and
        // isDiamondReduceUser() returns true; otherwise the pager holds just the coins and crystal
        // pages.
        UserInfo user = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (user != null && user.isDiamondReduceUser()) {
            fragments.add(billFragment);
            mBinding.tvBill.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvBill.setVisibility(View.GONE);
        }
        mBinding.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps all pages, at most three, alive, so switching tabs keeps the already
        // loaded web pages that the loaded flags rely on.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.addOnPageChangeListener(this);
        // Runs after the page listener is added; when position differs from the current item,
        // setCurrentItem fires onPageSelected, which re-enters selectTab, and the loaded flags
        // stop a second load.
        selectTab(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon's id comes from the com.dratavan.allo R class rather than this
            // module's.
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.tv_coins_record:
                selectTab(0);
                break;
            case R.id.tv_crystal_record:
                selectTab(1);
                break;
            case R.id.tv_bill:
                selectTab(2);
                break;
            case R.id.iv_diamonds_record:
                CommonWebViewActivity.launch(this, UriProvider.getMyDiamondsRecordUri());
                break;
            default:
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swipes take the same path as tab clicks, so the tab colors and the one-time load follow
        // the visible page.
        selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * pos becomes the "position" extra read in init.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, CoinsRecordActivity.class);
        intent.putExtra("position", pos);
        context.startActivity(intent);
    }
}
