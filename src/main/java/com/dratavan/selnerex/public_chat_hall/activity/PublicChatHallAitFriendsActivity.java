/*
 * Friend picker of the public chat hall, with three tabs in a pager: friends, following and
 * followers. Posted AitFriendEvents drive countingAitFriends, which keeps parallel lists of
 * selected uids and nicknames while the title shows their count. The confirm button, or an
 * AitSearchCompleteEvent from AitFriendsSearchActivity, posts both lists in one
 * PublicChatHallSelectFriendEvent and closes the screen. EventBus registration lasts from onCreate
 * to onDestroy.
 */
package com.dratavan.selnerex.public_chat_hall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallAitFriendsBinding;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.event.chathall.AitSearchCompleteEvent;
import com.dratavan.selnerex.event.chathall.PublicChatHallSelectFriendEvent;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallPagerAdapter;
import com.dratavan.selnerex.publichall.gift.AttentionListFragment;
import com.dratavan.selnerex.publichall.gift.FansListFragment;
import com.dratavan.selnerex.publichall.gift.FriendListFragment;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公屏@好友
 */
@BindLayout(R.layout.activity_public_chat_hall_ait_friends)
public class PublicChatHallAitFriendsActivity
    extends BaseBindingActivity<ActivityPublicChatHallAitFriendsBinding> {

  /**
   * Resolved when the activity object is constructed; the order must match the fragments added in
   * init.
   */
  private final String[] titles = new String[]{
      NimUIKit.getString(R.string.friends),
      NimUIKit.getString(R.string.following),
      NimUIKit.getString(R.string.followers)
  };

  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Created during construction with this activity's support fragment manager; init fills it and
   * attaches it to the pager.
   */
  private PublicChatHallPagerAdapter pagerAdapter = new PublicChatHallPagerAdapter(getSupportFragmentManager());
  /**
   * Entries are appended in selection order, and updateTitleBar shows the size of selectedIds.
   */
  private List<String> selectedIds = new ArrayList<>();
  private List<String> selectedNames = new ArrayList<>();

  /**
   * Posts both lists in one event and closes. Called from the confirm button and after the search
   * screen sends an AitSearchCompleteEvent.
   */
  private void confirmSelection() {
    EventBus eventBus = EventBus.getDefault();
    PublicChatHallSelectFriendEvent event = new PublicChatHallSelectFriendEvent();
    event.withUids(selectedIds);
    event.withUserNames(selectedNames);
    eventBus.post(event);
    finish();
  }

  public void updateTitleBar() {
    if (selectedIds.size() == 0) {
      initTitleBar(getString(R.string.title_ait_friends));
    } else {
      // For example, two selected ids give title_ait_friends_number formatted with "2".
      initTitleBar(getString(R.string.title_ait_friends_number, String.valueOf(selectedIds.size())));
    }
  }

  /**
   * getType() carries the action, as the friend lists post it: "0" selects, "1" deselects, and any
   * other value only refreshes the title. getUid() goes into selectedIds and getNick() into
   * selectedNames. Repeated selects and deselects of an id that is not selected change nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void countingAitFriends(AitFriendEvent event) {
    // 0 选择
    // 1 取消选择
    switch (event.getType()) {
      case "0":
        if (!selectedIds.contains(event.getUid())) {
          selectedIds.add(event.getUid());
          selectedNames.add(event.getNick());
        }
        break;
      case "1":
        if (selectedIds.contains(event.getUid())) {
          selectedIds.remove(event.getUid());
          selectedNames.remove(event.getNick());
        }
        break;
      default:
        break;
    }
    // The title is refreshed after every event, including unknown types and repeats that changed
    // nothing.
    updateTitleBar();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleSearchComplete(AitSearchCompleteEvent event) {
    confirmSelection();
  }

  @Override
  protected void init() {
    fragments.add(FriendListFragment.create());
    fragments.add(AttentionListFragment.newInstance());
    fragments.add(FansListFragment.newInstance());

    pagerAdapter.setFragments(fragments);
    mBinding.pagerView.setAdapter(pagerAdapter);

    mBinding.tabLayout.setViewPager(mBinding.pagerView, titles);
    // A limit of 2 with three pages keeps every tab fragment alive while the user switches tabs.
    mBinding.pagerView.setOffscreenPageLimit(2);
    mBinding.setClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // super.onClick runs first. Only the confirm button and the search hint are handled here, and
    // the search screen reports back through AitSearchCompleteEvent.
    super.onClick(v);

    switch (v.getId()) {
      case R.id.btn_confirm:
        confirmSelection();
        break;
      case R.id.tv_search_hints:
        AitFriendsSearchActivity.start(this);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Sets the initial title as soon as the layout exists; with nothing selected yet, it is the
    // plain title_ait_friends text.
    updateTitleBar();
  }

  @Override
  protected boolean needSteepStateBar() {
    return true;
  }

  @Override
  protected void setStatusBar() {
    super.setStatusBar();

    // Applied after the base setup: a transparent status bar with light-mode icons.
    StatusBarUtil.transparencyBar(this);
    StatusBarUtil.StatusBarLightMode(this);
  }
}
