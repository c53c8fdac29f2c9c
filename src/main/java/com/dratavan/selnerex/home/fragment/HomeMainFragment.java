/*
 * Hosts three home pages (recommended, popular, new rooms) in a ViewPager and keeps three tab
 * labels in sync with the current page. Tab clicks go through selectTab, and swipes go through
 * pageChangeListener. Both paths end in updateTabStyles and record currentFragment. The tab index
 * differs from the page position: tab 3 is page 2. The fragment listens on EventBus for login and
 * jumps back to the middle tab. A PageTracer logs load timings at each lifecycle step.
 */
package com.dratavan.selnerex.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.adapter.HomeFragmentAdapter;
import com.dratavan.selnerex.home.presenter.NewMainFragmentPresenter;
import com.dratavan.selnerex.home.view.HomeEmptyView;
import com.dratavan.selnerex.databinding.FragmentNewMainBinding;
import com.dratavan.selnerex.tracer.DumpTrace;
import com.dratavan.selnerex.tracer.PageTracer;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(NewMainFragmentPresenter.class)
public class HomeMainFragment extends BaseMvpFragment<HomeEmptyView, NewMainFragmentPresenter> implements HomeEmptyView , View.OnClickListener {
    public static final String TAG = HomeMainFragment.class.getSimpleName();
    private FragmentNewMainBinding binding;
    private HomeFragmentAdapter pagerAdapter;
    /**
     * Page fragment last shown, whether by tab or swipe; it receives this fragment's hidden
     * changes and stays null until a tab is first selected.
     */
    private Fragment currentFragment;
    /**
     * Fed in lifecycle order: intent in getRootLayoutId, start in onInitArguments (only when
     * DumpTrace.enabled), inflation in onFindViews, then timings and content shown in
     * onSetListener.
     */
    private final PageTracer tracer = new PageTracer(TAG);

    /**
     * Uses tab indexes, not page positions: 0 highlights stvThree and tvThree, 1 highlights stvTwo
     * and tvTwo, 3 highlights stvMain and tvOne. Any other value, such as 2, leaves all three tabs
     * in the grey 18sp style.
     */
    private void updateTabStyles(int index) {
        // 重置所有标签为默认样式
        binding.stvTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.stvMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.stvThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        binding.stvTwo.getPaint().setFakeBoldText(false);
        binding.stvMain.getPaint().setFakeBoldText(false);
        binding.stvThree.getPaint().setFakeBoldText(false);

        binding.stvTwo.setTextColor(Color.parseColor("#B1B0B3"));
        binding.stvMain.setTextColor(Color.parseColor("#B1B0B3"));
        binding.stvThree.setTextColor(Color.parseColor("#B1B0B3"));

        binding.tvOne.setVisibility(View.GONE);
        binding.tvTwo.setVisibility(View.GONE);
        binding.tvThree.setVisibility(View.GONE);

        // 根据当前索引更新对应tab的样式
        if (index == 0) {
            binding.stvThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            binding.stvThree.getPaint().setFakeBoldText(true);
            binding.stvThree.setTextColor(Color.parseColor("#141445"));
            binding.tvThree.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            binding.stvTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            binding.stvTwo.getPaint().setFakeBoldText(true);
            binding.stvTwo.setTextColor(Color.parseColor("#141445"));
            binding.tvTwo.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            binding.stvMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            binding.stvMain.getPaint().setFakeBoldText(true);
            binding.stvMain.setTextColor(Color.parseColor("#141445"));
            binding.tvOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a tab index into a page position (0→0, 1→1, 3→2), moves the pager there and records
     * that page as currentFragment. For example, clicking stvMain calls selectTab(3), which shows
     * page 2, the NewRoomsFragment. Index 2 or any other unlisted value changes no page and only
     * resets the styles.
     */
    private void selectTab(int index) {


        if (index == 3) {
            binding.viewPager.setCurrentItem(2);;
            if (pagerAdapter != null) {
                currentFragment = pagerAdapter.getItem(2);;
            }
        } else if (index == 1) {
            binding.viewPager.setCurrentItem(1);;
            if (pagerAdapter != null) {
                currentFragment = pagerAdapter.getItem(1);;
            }
        } else if (index == 0) {
            binding.viewPager.setCurrentItem(0);;
            if (pagerAdapter != null) {
                currentFragment = pagerAdapter.getItem(0);;
                // Only the first page is asked to refresh when stale; the other two pages are just
                // shown.
                if (currentFragment instanceof RecommendFragment) {
                    ((RecommendFragment) currentFragment).refreshIfStale();
                }
            }
        }

        // 更新tab样式
        updateTabStyles(index);
    }

    @Override
    public int getRootLayoutId() {
        // The activity's intent goes to the tracer only when the fragment is attached; either way
        // the layout id is returned.
        if (getActivity() != null){
            tracer.onJumpIntent(getActivity().getIntent());
        }
        return R.layout.fragment_new_main;
    }

    @Override
    public void initiate() {
        // The order of this list fixes the page positions used by selectTab and onPageSelected: 0
        // recommended, 1 popular, 2 new rooms.
        List<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(RecommendFragment.newInstance());
        fragmentArrayList.add(PopularFragment.newInstance());
        fragmentArrayList.add(NewRoomsFragment.newInstance());
        pagerAdapter = new HomeFragmentAdapter(getChildFragmentManager(),
                fragmentArrayList, 1);
        // A limit of 3 covers both neighbours of any page among three, so no page is torn down
        // while the user swipes.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        // Paired with the isRegistered check and unregister in onDestroy; this registration is
        // what lets onLoginEvent receive events.
        EventBus.getDefault().register(this);

        // 默认选中中间的tab
        selectTab(1);
    }

    @Override
    public void onClick(View v) {
            // Each tab view maps to its tab index; stvMain maps to 3, which selectTab turns into
            // page 2.
            if (v.getId() == binding.stvThree.getId()) {
                selectTab(0);
            } else if (v.getId() == binding.stvTwo.getId()) {
                selectTab(1);
            } else if (v.getId() == binding.stvMain.getId()) {
                selectTab(3);
            } else if (v.getId() == binding.ivFirst.getId()) {
            } else if (v.getId() == binding.ivSecond.getId()) { // 搜索
                SearchActivity.start(getActivity());
            }
    }


    @Override
    public void onDestroy() {
        // Any open dialog is dismissed first, then EventBus and the pager listener are detached,
        // so no login event or page callback reaches the destroyed fragment.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        super.onDestroy();
        // The check limits unregistering to the case where initiate actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onFindViews() {
        tracer.onViewInflated();
        // initiate and onSetListener dereference binding without a null check, so they rely on
        // this bind having run.
        binding = DataBindingUtil.bind(mView);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the host's hidden state to the visible page only, so that page can react when
        // the whole home screen is shown or hidden.
        if (currentFragment != null)
            currentFragment.onHiddenChanged(hidden);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (DumpTrace.enabled)
            tracer.start();
    }

    /**
     * Delivered on the main thread because selectTab touches views; after a login the middle tab
     * is selected again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        selectTab(1);
    }

    @Override
    public void onSetListener() {
        // The listener is added here and removed in onDestroy, so swipe handling lasts for the
        // fragment's lifetime.
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        if (binding != null)
            binding.setClickListener(this);
        tracer.logTimings();
        tracer.onShowContent(getActivity(), false);
    }

    /**
     * Mirrors selectTab for swipes. It converts page position back to tab index (page 2 → tab 3)
     * and records currentFragment. Like a tab click, it asks the first page to refresh when stale.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (pagerAdapter != null)
                currentFragment = pagerAdapter.getItem(position);

            if (position == 0) {
                updateTabStyles(0);
            } else if (position == 1) {
                updateTabStyles(1);
            } else if (position == 2) {
                updateTabStyles(3);
            }

            if (position == 0 && currentFragment instanceof RecommendFragment) {
                ((RecommendFragment) currentFragment).refreshIfStale();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
