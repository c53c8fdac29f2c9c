/*
 * Hosts a two-tab pager: tab 0 is a chat-room message fragment bound to the public hall uid, and
 * tab 1 is TopMessageFragment. The opening tab comes from the "page" string, which the injector
 * copies into pageArg, or else from the "key_page" int that startAtPage puts on the intent.
 * onNewIntent applies the same choice again. This matters because startAtPage sets
 * FLAG_ACTIVITY_SINGLE_TOP, so a launch while this screen is on top reaches onNewIntent instead of
 * init. A back press goes to the lobby fragment first, and the more icon opens a popup menu whose
 * three entries go to other screens.
 */
package com.dratavan.selnerex.public_chat_hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallBinding;
import com.dratavan.selnerex.headline.TopMessageFragment;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallPagerAdapter;
import com.dratavan.selnerex.publichall.gift.PublicChatHallMessageFragment;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.fragment.MessageFragment;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Jump/Pager/im/public_chat_hall")
@BindLayout(R.layout.activity_public_chat_hall)
public class PublicChatHallHomeActivity extends BaseBindingActivity<ActivityPublicChatHallBinding> {
    /**
     * Holds a tab index as text, for example "1" for the second tab; a value that is not a number
     * is logged and ignored.
     */
    @Autowired(name = "page")
    public String pageArg;
    /**
     * Tab index to show: 0 is the lobby and 1 is the headline tab, in the order init adds the
     * fragments.
     */
    private int currentPage;
    private List<Fragment> fragments = new ArrayList<>();
    private PublicChatHallPagerAdapter pagerAdapter = new PublicChatHallPagerAdapter(getSupportFragmentManager());
    private com.zyyoona7.lib.EasyPopup menuPopup;
    private PublicChatHallMessageFragment lobbyFragment;

    /**
     * Index 1 is the TopMessageFragment tab, titled whats_new.
     */
    public static void startAtWhatsNew(Context context) {
        startAtPage(context, 1);
    }

    public static void startAtFriendLobby(Context context) {
        startAtPage(context, 0);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void init() {
        // Title order must match the order of the fragments added below, because the tab layout
        // pairs them by index.
        final String[] tabTitles = new String[]{getString(R.string.friend_lobby), getString(R.string.whats_new)};
        lobbyFragment = new PublicChatHallMessageFragment();
        Bundle lobbyBundle = new Bundle();
        // The lobby fragment opens the public hall's uid as a CHATROOM session, passed through its
        // arguments before it is attached.
        lobbyBundle.putString(MessageFragment.TARGET_ID, PublicChatHallDataManager.get().getPublicChatHallUid());
        lobbyBundle.putInt(MessageFragment.SESSION_TYPE, IMMessage.SessionType.CHATROOM.getValue());
        lobbyFragment.setArguments(lobbyBundle);
        fragments.add(lobbyFragment);
        fragments.add(TopMessageFragment.newInstance());
        // The list is set before setAdapter, so the pager sees both fragments the first time it
        // reads the count.
        pagerAdapter.setFragments(fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles);
        mBinding.backIcon.setOnClickListener(this);
        mBinding.moreIcon.setOnClickListener(this);
        // The popup is built once here so that the iv_more click can show it later.
        showMenu();

        // The "page" route argument takes precedence over the "key_page" extra
        if (!TextUtils.isEmpty(pageArg)) {
            try {
                // If parsing fails, for example on "abc", the error is logged and currentPage
                // stays 0, so "key_page" can still apply.
                currentPage = Integer.parseInt(pageArg);
            } catch (Exception e) {
                MLog.logErrorWithMessage("PublicChatHallHomeActivity", e, "parseInteger error");
            }
        }

        // "key_page" is read only while currentPage is 0. For example, page "1" with key_page 0
        // gives 1; no page with key_page 1 gives 1; page "0" with key_page 1 also gives 1.
        if (currentPage == 0 && getIntent() != null && getIntent().hasExtra("key_page")) {
            currentPage = getIntent().getIntExtra("key_page", currentPage);
        }

        mBinding.viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onBackPressed() {
        // A true result means the lobby fragment handled the back press; only a false result lets
        // the activity's default back handling run.
        if (!lobbyFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Builds a 130×148 dp popup that dims messageLayout and closes on an outside touch. Its three
     * entries send clicks to this activity's onClick.
     */
    private void showMenu() {
        menuPopup = new com.zyyoona7.lib.EasyPopup(this);
        menuPopup.setContentView(R.layout.menu_public_chat_hall_home);
        menuPopup.setFocusAndOutsideEnable(true);
        menuPopup.setBackgroundDimEnable(true);
        menuPopup.setDimView(mBinding.messageLayout);
        menuPopup.setWidth(DensityUtils.dip2px(this, 130.0));
        menuPopup.setHeight(DensityUtils.dip2px(this, 148.0));
        menuPopup.createPopup();
        menuPopup.getView(R.id.tv_related_to_me).setOnClickListener(this);
        menuPopup.getView(R.id.tv_face_wall).setOnClickListener(this);
        menuPopup.getView(R.id.tv_help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The popup is shown against the more icon, shifted by -15 dp and 15 dp after
                // conversion to pixels.
                menuPopup.showAtAnchorView(mBinding.moreIcon, 2, 4,
                        DensityUtils.dip2px(this, -15.0),
                        DensityUtils.dip2px(this, 15.0));
                break;
            case R.id.tv_related_to_me:
                PublicChatHallRelatedToMeActivity.start(this);
                // Each menu entry dismisses the popup after launching its target, so the popup is
                // gone when the user returns.
                menuPopup.dismiss();
                break;
            case R.id.tv_face_wall:
                CommonWebViewActivity.launch(this, UriProvider.getReportWallUrl());
                menuPopup.dismiss();
                break;
            case R.id.tv_help:
                CommonWebViewActivity.launch(this, UriProvider.getPublicChatHallHelpUrl());
                menuPopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the original launch intent.
        setIntent(intent);
        // Each new intent starts from index 0 and only its own "page" extra is parsed below.
        pageArg = null;
        currentPage = 0;
        if (intent.hasExtra("page")) {
            pageArg = intent.getStringExtra("page");
        }
        if (!TextUtils.isEmpty(pageArg)) {
            try {
                currentPage = Integer.parseInt(pageArg);
            } catch (Exception e) {
                MLog.logErrorWithMessage("PublicChatHallHomeActivity", e, "parseInteger error");
            }
        }

        // This is the same rule as in init, applied to the new intent's extras.
        if (currentPage == 0 && intent != null && intent.hasExtra("key_page")) {
            currentPage = intent.getIntExtra("key_page", currentPage);
        }
        // The pager moves to the new tab without rebuilding the fragments made in init.
        mBinding.viewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // These calls run after the base status-bar setup, so their settings are applied last.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * Sends the tab as the "key_page" int extra. With SINGLE_TOP, if this activity is already on
     * top, the same instance gets the intent in onNewIntent. For example, startAtWhatsNew there
     * switches to tab 1.
     */
    public static void startAtPage(Context context, int page) {
        Intent intent = new Intent(context, PublicChatHallHomeActivity.class);
        intent.putExtra("key_page", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
