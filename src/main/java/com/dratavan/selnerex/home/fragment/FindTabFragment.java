/*
 * Builds the discovery screen from three tabs in a ViewPager: an explore list, the public chat
 * hall and a new-user list, with a MagicIndicator title bar. The presenter is created through the
 * @CreatePresenter annotation, and this fragment serves as its HomeView. Clicking a tab comes back
 * through onTabClick to move the pager, and ViewPagerBinder keeps the indicator in step with
 * swipes. initiate uses the views found in onFindViews, so those must be looked up first.
 */
package com.dratavan.selnerex.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.home.adapter.HomeTabTitleAdapter;
import com.dratavan.selnerex.home.presenter.FindTabFragmentPresenter;
import com.dratavan.selnerex.home.view.HomeView;
import com.dratavan.selnerex.publichall.gift.PublicChatHallMessageFragment;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(FindTabFragmentPresenter.class)
public class FindTabFragment extends BaseMvpFragment<HomeView, FindTabFragmentPresenter> implements HomeView, HomeTabTitleAdapter.OnTabClickListener {

    private MagicIndicator indicator;
    private ViewPager viewPager;

    public static Fragment newInstance() {
        return new FindTabFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find_tab;
    }

    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initiate() {
        // Title order must match the fragment order below: explore, chat hall, new users.
        List<String> tabs = new ArrayList<>();
        tabs.add(getResources().getString(R.string.explore));
        tabs.add(getString(R.string.lets_talk));
        tabs.add(getResources().getString(R.string.find_newer_list_title));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GlobalFragment.newInstance());
        // The chat-hall page is a message fragment aimed at the chat-hall uid from
        // PublicChatHallDataManager, with the chat-room session type, both passed through
        // MessageFragment's argument keys.
        Fragment fragment = new PublicChatHallMessageFragment();
        Bundle args = new Bundle();
        args.putString(MessageFragment.TARGET_ID, PublicChatHallDataManager.get().getPublicChatHallUid());
        args.putInt(MessageFragment.SESSION_TYPE, IMMessage.SessionType.CHATROOM.getValue());
        fragment.setArguments(args);
        fragments.add(fragment);
        fragments.add(NewUserFragment.newInstance());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        HomeTabTitleAdapter homeTabTitleAdapter = new HomeTabTitleAdapter(getContext(), tabs);
        homeTabTitleAdapter.setListener(this);
        commonNavigator.setAdapter(homeTabTitleAdapter);
        indicator.setNavigator(commonNavigator);
        // A limit of 3 keeps all three pages alive, so the chat hall is not rebuilt when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        FragmentListAdapter listAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(listAdapter);
        ViewPagerBinder.bind(indicator, viewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onFindViews() {
        indicator = mView.findViewById(R.id.mi_home_indicator);
        viewPager = mView.findViewById(R.id.main_viewpager);
    }


}
