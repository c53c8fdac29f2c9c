/*
 * Hosts a message panel whose view pager holds recent contacts, friends, fans and attention lists,
 * bound to a tab strip. onCreate builds the tabs in init, optionally opens a private chat,
 * registers with EventBus and sizes the tab container from the screen height. The panel closes on
 * a click on its root, a click passed to onClick, a root-click or logout event, or a chat room
 * event whose code is 2. It slides up on launch and down on finish, and it posts an update-count
 * event on destroy.
 */
package com.dratavan.tutu.room_chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.roomchat.ui.msg.event.RootViewClickEvent;
import app.ui.relation.AttentionListFragment;
import app.ui.relation.FansListFragment;
import app.ui.relation.FriendListFragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.fragment.TabPagerAdapter;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityRoomMessageBinding;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.selnerex.ui.im.recent.RecentContactsFragment;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_room_message)
public class RoomMsgActivity extends BaseBindingActivity<ActivityRoomMessageBinding> implements CarTabAdapter.OnTabClickListener {

    private String[] tabTitles = {NimUIKit.getString(R.string.message),
            NimUIKit.getString(R.string.friend),
            NimUIKit.getString(R.string.following),
            NimUIKit.getString(R.string.followers)};

    /**
     * Passed unchanged to the fans list fragment.
     */
    private int listType = 5;
    private String privateChatAccount;

    /**
     * 获取Tab 页面列表
     */
    private ArrayList<Fragment> createFragments() {
        // The order matches the titles set in init: message, friend, fan, attention.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RecentContactsFragment.newInstance(true));
        fragments.add(FriendListFragment.newInstance());
        fragments.add(FansListFragment.newInstance(listType));
        fragments.add(AttentionListFragment.newInstance());
        return fragments;
    }

    /**
     * 计算Content 高度
     */
    private int getContentHeight() {
        // Returns the screen height minus 190dp, leaving room for the rest of the panel. For
        // example, at a density of 3 on a 1920px screen this is 1920 - 570 = 1350px. Without a
        // WindowManager it falls back to a fixed 469dp.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels - DensityUtils.dip2px(context, 190f);
        }
        return DensityUtils.dip2px(context, 469f);
    }

    /**
     * 进入页面
     *
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        context.startActivity(intent);
        // The slide-up transition applies only when the caller is an Activity; other contexts open
        // the panel without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Paired with the up animation in launch so the panel slides back down.
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    @SuppressLint("CheckResult")
    @Override
    public void init() {
        // Rebuilt from the activity's own resources, replacing the titles set at field
        // initialization.
        tabTitles = new String[]{
                getString(R.string.message),
                getString(R.string.friend),
                getString(R.string.fan),
                getString(R.string.attention)
        };
        List<TabInfo> tabInfoList = new ArrayList<>(2);
        for (int i = 0; i < tabTitles.length; i++) {
            tabInfoList.add(new TabInfo(i, tabTitles[i]));
        }
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles));
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles, this, createFragments());
        // Marks tab 0 as selected so the strip starts in step with the pager's first page.
        mBinding.tabLayout.onPageSelected(0);
        // Only chat room events with code 2 close the panel. bindToLifecycle ties the subscription
        // to the activity's lifecycle.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) roomEvent -> roomEvent.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) roomEvent -> finish());

        /**
         *  关闭页面面板
         */
        mBinding.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // 打开指定与好友的私聊
        privateChatAccount = getIntent().getStringExtra("key_private_chat_account");
        if (!TextUtils.isEmpty(privateChatAccount)) {
            RoomP2pMessageActivity.start(this, privateChatAccount, privateChatAccount);
        }

        // Registered here and unregistered in onDestroy, so the subscribe handlers below only run
        // between those two calls.
        EventBus.getDefault().register(this);
        // 处理高度
        ViewGroup.LayoutParams layoutParams = mBinding.llTabContainer.getLayoutParams();
        layoutParams.height = getContentHeight();
        mBinding.llTabContainer.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRootViewClicked(RootViewClickEvent event) {
        finish();
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, so subscribers to UpDataCountEvent hear that the panel has
        // closed.
        EventBus.getDefault().post(new UpDataCountEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登出操作
     *
     * @param event LogOutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    /**
     * Unlike launch, this sets no transition animation. onCreate reads the account extra and opens
     * the chat.
     */
    public static void launchPrivateChat(Context context, String account) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        intent.putExtra("key_private_chat_account", account);
        context.startActivity(intent);
    }

    @Override
    public void onTabClick(int index) {
        // Tab taps move the pager, which the tab strip was bound to in init.
        mBinding.viewPager.setCurrentItem(index);
    }
}
