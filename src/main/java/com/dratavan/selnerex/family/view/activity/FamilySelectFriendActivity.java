/*
 * Lets the user pick a friend, a followed user or a fan from three tabbed pages and returns the
 * chosen uid through a static FriendPickListener. start stores the listener before launching,
 * onUserSelected opens an InviteConfirmDialog, and confirming calls the listener with this
 * activity and the uid, then finishes. init wires the ViewPager to the MagicIndicator tab bar so
 * swipes and tab clicks stay in step.
 */
package com.dratavan.selnerex.family.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.base.fragment.TabPagerAdapter;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.family.dialog.InviteConfirmDialog;
import com.dratavan.selnerex.family.fragment.FamilyAttentionFragment;
import com.dratavan.selnerex.family.fragment.FamilyFansFragment;
import com.dratavan.selnerex.family.fragment.FamilyFriendFragment;
import com.dratavan.selnerex.family.presenter.FamilySelectFriendPresenter;
import com.dratavan.selnerex.family.view.FamilyBannerView;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(FamilySelectFriendPresenter.class)
public class FamilySelectFriendActivity extends BaseMvpActivity<FamilyBannerView, FamilySelectFriendPresenter>
        implements FamilyBannerView, CarTabAdapter.OnTabClickListener {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * Three matches the number of pages, so all three fragments are kept alive while switching
     * tabs.
     */
    private int offscreenLimit = 3;

    private String[] tabTitles;
    /**
     * Static because start only receives a context; it is shared by all instances, so starting
     * another picker replaces the stored listener.
     */
    private static FriendPickListener pickListener;

    /**
     * The order friends, attention, fans must match tabTitles and tabInfos, since tab i selects
     * page i.
     */
    private List<Fragment> createFragments() {
        List list = new ArrayList();
        list.add(FamilyFriendFragment.newInstance());
        list.add(FamilyAttentionFragment.newInstance());
        list.add(FamilyFansFragment.newInstance());

        return list;
    }

    public interface FriendPickListener {
        /**
         * Receives the activity the pick was made on, which finishes right after this call
         * returns.
         */
        void onFriendPicked(Activity context, long uid);
    }

    public static void start(Context context, FriendPickListener listener) {
        pickListener = listener;
        Intent intent = new Intent(context, FamilySelectFriendActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        TitleBar mPhotoTitle = findViewById(R.id.title_bar);
        initTitleBar(getString(com.dratavan.selnerex.R.string.title_select_friend));

        // These titles go to the pager adapter; the labels shown in the tab bar come from the
        // separate tab_title_* strings in tabInfos.
        this.tabTitles = new String[]{
                getString(com.dratavan.selnerex.R.string.friend),
                getString(com.dratavan.selnerex.R.string.attention),
                getString(com.dratavan.selnerex.R.string.fan)};
        indicator = findViewById(com.dratavan.selnerex.R.id.view_indicator);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(offscreenLimit);
        viewPager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), this.createFragments(), this.tabTitles));
        List<TabInfo> tabInfos = new ArrayList<>(2);
        // Ids 1 to 3 follow the page order above.
        tabInfos.add(new TabInfo(1, getString(com.dratavan.selnerex.R.string.tab_title_friends)));
        tabInfos.add(new TabInfo(2, getString(com.dratavan.selnerex.R.string.tab_title_attentions)));
        tabInfos.add(new TabInfo(3, getString(com.dratavan.selnerex.R.string.tab_title_fans)));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CarTabAdapter commonNavigatorAdapter = new CarTabAdapter(this, tabInfos, 0);
        commonNavigatorAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);

        // Pager page changes are forwarded to the indicator here; tab clicks go the other way
        // through onTabClick.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Only opens the confirm dialog for the user; the pick is delivered when that dialog is
     * confirmed.
     */
    public void onUserSelected(final UserInfo user) {
        this.showConfirmDialog(user);
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= 19) {
                if (needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(view -> FamilySelectFriendActivity.this.onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_family_select_friend);
        this.init();
    }

    @Override
    protected void onDestroy() {
        // Cleared once the page finishes, so the static field stops holding the listener; a page
        // recreated on a configuration change keeps it.
        if (isFinishing()) pickListener = null;
        super.onDestroy();
    }

    private void showConfirmDialog(final UserInfo user) {
        InviteConfirmDialog dialog = new InviteConfirmDialog(this);
        dialog.setAvatarUrl(user.getAvatar());
        // The dialog shows the user's avatar and nickname so the choice can be checked before it
        // is sent.
        dialog.setMessage((CharSequence) user.getNick());
        dialog.setListener(new InviteConfirmDialog.InviteListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                // A null listener, whether never set or already cleared, is skipped, and the
                // screen still finishes.
                if (FamilySelectFriendActivity.pickListener != null) {
                    FamilySelectFriendActivity.pickListener.onFriendPicked(FamilySelectFriendActivity.this, user.getUid());
                }

                finish();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only closes the dialog, leaving the user on the page to pick someone
                // else.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onTabClick(int postion) {
        // A tab index maps straight to a page index.
        viewPager.setCurrentItem(postion);
    }

}
