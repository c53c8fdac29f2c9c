/*
 * Screen for picking friends from tabbed lists of friends, following, followers and, in some
 * cases, a team list, with the pick mode read from the launching intent. Child lists call
 * onFriendItemSelected or onFollowingItemSelected; in mode 4 these toggle entries in
 * selectedFriends and refresh the count in the title. The confirm button, shown only in mode 4,
 * returns the selection as the EXTRA_SHARE result, and a result with request code 200 adds one uid
 * and confirms at once. init must run before any toggle, because toggling writes to the title bar
 * set up there.
 */
package com.dratavan.selnerex.friend.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.fragment.TabPagerAdapter;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.event.SelectFriendEvent;
import com.dratavan.selnerex.friend.SelectFriend;
import com.dratavan.selnerex.home.fragment.AttentionListFragment;
import com.dratavan.selnerex.databinding.ActivitySelectFriendBinding;
import com.dratavan.selnerex.team.view.TeamListFragment;
import com.dratavan.selnerex.ui.im.friend.FriendListFragment;
import com.dratavan.selnerex.ui.relation.FansListFragment;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<ActivitySelectFriendBinding> implements CarTabAdapter.OnTabClickListener {

    private String[] tabTitles;

    /**
     * Offscreen page count, raised to 4 with the team tab so it matches the number of pages and
     * every page stays loaded.
     */
    private int pageLimit = 3;
    private int selectionType;
    /**
     * Null until the first toggle; entries stay unique by session id and type because
     * toggleSelection removes an equal entry instead of adding a duplicate.
     */
    private ArrayList<SelectFriend> selectedFriends;
    /**
     * Operator code from the intent, 0 when absent; a nonzero value is needed for the team tab and
     * is passed on to search.
     */
    private int secondOperator = 0;

    private boolean hasTeamTab;
    /**
     * Page order is friends, following, followers, then team, and must match tabTitles and the
     * TabInfo list built in init.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance(true, selectionType));
        fragments.add(AttentionListFragment.newInstance(selectionType));
        fragments.add(FansListFragment.newInstanceWithKeyType(selectionType));
        if (hasTeamTab) {
            fragments.add(TeamListFragment.newInstance(selectionType));
        }
        return fragments;
    }

    /**
     * Returns 0 both when nothing was ever selected and when the list has been emptied.
     */
    public int getSelectedCount() {
        if(CollectionUtils2.isEmpty(selectedFriends)) {
            return 0;
        }
        return selectedFriends.size();
    }

    @Override
    public void init() {
        selectionType = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);

        // Only mode 4 shows the count suffix, starting at （0/20）.
        initTitleBar(getString(R.string.title_select_friend) + (selectionType == 4 ? "（0/20）" : ""));
        tabTitles = new String[]{getString(R.string.friends), getString(R.string.following), getString(R.string.followers)};
        // The team tab appears only when the user has a family, the mode is 4 and an operator code
        // was given, as the three static starters do.
        hasTeamTab = ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null
                && selectionType == 4
                && secondOperator != 0;
        if (hasTeamTab) {
            pageLimit = 4;
            tabTitles = new String[]{getString(R.string.friends), getString(R.string.following), getString(R.string.followers), getString(R.string.tab_title_team)};
        }
        mBinding.viewPager.setOffscreenPageLimit(pageLimit);
        // createFragments reads hasTeamTab, so it must be called after the flag is set above.
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles));

        List<TabInfo> mTitles = new ArrayList<>(2);
        mTitles.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        mTitles.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        mTitles.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        if (hasTeamTab) {
            mTitles.add(new TabInfo(4, getString(R.string.tab_title_team)));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Tab clicks come back through onTabClick to move the pager, while ViewPagerBinder keeps
        // the indicator in step with swipes.
        CarTabAdapter adapter = new CarTabAdapter(this, mTitles, 0);
        adapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(adapter);
        mBinding.viewIndicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(mBinding.viewIndicator, mBinding.viewPager);

        if (selectionType == 4) {
            mBinding.btnConfirm.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // If nothing was ever toggled the extra is null, so the caller must handle a
                    // missing selection.
                    intent.putExtra("EXTRA_SHARE", selectedFriends);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // Immersive mode is applied only on KitKat and later and only when needSteepStateBar
            // allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_bd995d));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            mTitleBar.addAction(new TitleBar.Action() {
                @Override
                public String getText() {
                    return null;
                }

                @Override
                public int getDrawable() {
                    return R.mipmap.icon_family_send_search;
                }

                @Override
                public void performAction(View view) {

                    // Only mode 4 opens search, passing the operator code along; other modes
                    // ignore the tap.
                    switch (selectionType) {
                        case 1:
                        case 2:
                        default:
                            break;
                        case 4:
                            SearchActivity.startForSecondOperator(SelectFriendActivity.this, secondOperator);
                            break;
                    }

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result with request code 200; the returned uid must be a decimal integer
        // string, because Integer.valueOf throws otherwise.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // 返回目标uid
            String targetUId = data.getStringExtra("EXTRA_TARGET_UID");
            // 通知相关Fragment VIEW选中的targetUId
            EventBus.getDefault().post(new SelectFriendEvent(Integer.valueOf(targetUId), true, -1));
            // The uid is toggled as session type 1, so a uid that was already selected is removed
            // rather than added. The performClick below runs the confirm listener even while the
            // button is hidden, but that listener exists only in mode 4, so other modes stay open.
            toggleSelection(targetUId, 1);
            // 模拟触发点击确定
            mBinding.btnConfirm.performClick();
        }
    }
    /**
     * Each starter opens mode 4 with an operator code equal to its request code (here 101), so the
     * caller's onActivityResult sees that code together with the EXTRA_SHARE list.
     */
    public static void startSelectFriendOp101(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 101);
        context.startActivityForResult(intent, 101);
    }
    public static void startSelectFriendOp100(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 100);
        context.startActivityForResult(intent, 100);
    }
    public static void startSelectFriendOp102(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 102);
        context.startActivityForResult(intent, 102);
    }

    /**
     * 关注列表
     */
    public void onFollowingItemSelected(String icon, String uid, String nick) {
        // In mode 4 the icon argument is stored as the session id with session type 2; other modes
        // do nothing.
        switch (selectionType) {
            case 4:
                toggleSelection(icon, 2);
                break;
            case 1:
            case 2:
            default:
                break;
        }
    }

    /**
     * 私信列表
     */
    public void onFriendItemSelected(String avatar, String nick, String account) {
        // In mode 4 the avatar argument is stored as the session id with session type 1; other
        // modes do nothing.
        switch (selectionType) {
            case 1:
            case 2:
                break;
            case 4:
                toggleSelection(avatar, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabClick(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    /**
     * Adds the entry if it is absent and removes it if it is present, using SelectFriend equality
     * on id and type. For example, after two entries are selected the title ends in （2/20）. Relies
     * on the mTitleBar found in initTitleBar.
     */
    private void toggleSelection(String sessionId, int sessionType) {
        if(selectedFriends == null) {
            selectedFriends = new ArrayList<>();
        }
        SelectFriend target = new SelectFriend();
        target.setSessionId(sessionId);
        target.setSessionType(sessionType);
        if(selectedFriends.contains(target)) {
            selectedFriends.remove(target);
        } else {
            selectedFriends.add(target);
        }

        // 更新界面title显示选中数目
        mTitleBar.setTitle(getString(R.string.title_select_friend) + (getSelectedCount() == 0 ? "（0/20）" : "（" + this.getSelectedCount() + "/20）"));
    }

}
