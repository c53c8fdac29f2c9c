/*
 * Badge screen: a pager of two badge list pages, three slots for the badges the user wears, and an
 * overlay with one badge's details. loadBadgeWear fetches the worn badges, clears all three slots,
 * then fills each one by its seq, and badgeWears keeps that list for removeBadge and
 * updateSlotImage. Tapping a slot opens MyBadgeDialog for that seq and previews the picked badge
 * in the slot; tapping a slot's delete mark removes that worn badge on the server and clears the
 * slot. EventBus brings two events on the main thread: WearBadgeEvent reloads the slots and the
 * room role, and BadgeSelectEvent fills and opens the overlay, which the close button or Back
 * hides. init registers with EventBus and onDestroy unregisters.
 */
package com.dratavan.selnerex.badge.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.BadgeModel;
import com.dratavan.selnerex.badge.event.BadgeSelectEvent;
import com.dratavan.selnerex.badge.event.WearBadgeEvent;
import com.dratavan.selnerex.badge.ui.BadgeListFragment;
import com.dratavan.selnerex.badge.ui.MyBadgeDialog;
import com.dratavan.selnerex.badge.widget.BadgeIntroActivity;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityBadgeBinding;
import com.dratavan.selnerex.home.adapter.FragmentListAdapter;
import com.dratavan.selnerex.home.adapter.IndicatorTitleAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_badge)
public class BadgeActivity extends BaseBindingActivity<ActivityBadgeBinding>
        implements IndicatorTitleAdapter.OnTitleClickListener, View.OnClickListener {

    /**
     * The two list pages, in the same order as the tab titles built in init.
     */
    private List<Fragment> pageFragments;
    /**
     * Worn badges from the last successful load, trimmed as badges are removed; null until the
     * first load and again after onDestroy.
     */
    private List<BadgeWear> badgeWears;

    public static void start(Context context) {
        Intent intent = new Intent(context, BadgeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each seq has a fixed pair of views: seq 1 uses fifthImage for the picture and sixthImage for
     * the remove mark, seq 2 secondImage and thirdImage, seq 3 seventhImage and eighthImage.
     */
    private void loadBadgeWear() {
        BadgeModel.get().getWornBadges()
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<ServiceResult<List<BadgeWear>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<List<BadgeWear>> listServiceResult) {
                        // Slots are cleared before the result is checked, so a failed or empty
                        // response leaves every slot empty rather than showing an older badge.
                        resetBadgeViews();
                        if (!listServiceResult.isSuccess()) {
                            toast(listServiceResult.getMessage());
                        } else {
                            badgeWears = listServiceResult.getData();
                            // An empty list leaves all three slots in the cleared state that was
                            // just set.
                            if (CollectionUtils2.isEmpty(badgeWears)) {
                                return;
                            }
                            for (BadgeWear badgeWear : badgeWears) {
                                // A seq other than 1, 2 or 3 is ignored, so such a badge never
                                // appears in a slot.
                                if (badgeWear.getSeq() == 1) {
                                    showWorn(mBinding.sixthImage, true);
                                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(),
                                            mBinding.fifthImage, R.mipmap.ic_badge_default_holder);
                                } else if (badgeWear.getSeq() == 2) {
                                    showWorn(mBinding.thirdImage, true);
                                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(),
                                            mBinding.secondImage, R.mipmap.ic_badge_default_holder);
                                } else if (badgeWear.getSeq() == 3) {
                                    showWorn(mBinding.eighthImage, true);
                                    ImageLoadUtils.loadImage(context, badgeWear.getBadgeDefPic(),
                                            mBinding.seventhImage, R.mipmap.ic_badge_default_holder);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        toast(throwable.getMessage());
                    }
                });
    }

    /** A slot with a badge worn shows its remove mark and word, an empty one its "Wear" word. */
    private static void showWorn(ImageView remove, boolean worn) {
        ViewGroup slot = (ViewGroup) remove.getParent();
        // Child 0 of the slot is never touched; from child 1 on, (i == 1) != worn shows child 1
        // only when the slot is empty and children 2 onward only when it is worn, so worn = true
        // hides child 1 and shows child 2.
        for (int i = 1; i < slot.getChildCount(); i++) {
            slot.getChildAt(i).setVisibility((i == 1) != worn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts all three slots back in the empty state: edit image and remove mark hidden.
     */
    private void resetBadgeViews() {
        mBinding.fifthImage.setImageResource(R.mipmap.ic_badge_edit);
        showWorn(mBinding.sixthImage, false);
        mBinding.secondImage.setImageResource(R.mipmap.ic_badge_edit);
        showWorn(mBinding.thirdImage, false);
        mBinding.seventhImage.setImageResource(R.mipmap.ic_badge_edit);
        showWorn(mBinding.eighthImage, false);
    }

    /**
     * The role is refreshed only while a room is current; outside a room nothing is sent.
     */
    private void refreshRoomRole() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            IMNetEaseManager.get().updateMyRoomRole();
        }
    }

    @Override
    protected void init() {
        // Registered here so both event handlers below run while the screen is open.
        EventBus.getDefault().register(this);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.achievement_badge));
        titles.add(getString(R.string.honor_badge));
        pageFragments = new ArrayList<>();
        // Pages are built with 1 and 2 in the same order as the titles, so a tab index is also the
        // page index.
        pageFragments.add(BadgeListFragment.newInstance(1));
        pageFragments.add(BadgeListFragment.newInstance(2));

        IndicatorTitleAdapter titleAdapter = new IndicatorTitleAdapter(context, titles);
        titleAdapter.setOnTitleClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(titleAdapter);
        mBinding.indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The indicator draws its divider only between tab titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mBinding.pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pageFragments));
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        mBinding.pager.setOffscreenPageLimit(2);
        ViewPagerBinder.bind(mBinding.indicator, mBinding.pager);
        mBinding.pager.setCurrentItem(0);
        loadBadgeWear();
    }


    @Override
    public void initTitleBar() {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            // Immersive mode is turned on only from KitKat up, and only when needSteepStateBar
            // allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitle(R.string.badge);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_edc687));
            mTitleBar.setLeftImageResource(R.mipmap.icon_family_home_back);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());

            // The help icon in the title bar opens BadgeIntroActivity.
            TitleBar.ImageAction addAction = new TitleBar.ImageAction(R.mipmap.ic_badge_help) {
                @Override
                public void performAction(View view) {
                    BadgeIntroActivity.start(BadgeActivity.this);
                }
            };
            mTitleBar.addAction(addAction);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the badge detail overlay; only when it is hidden does Back leave the
        // screen.
        if (mBinding.firstLayout.getVisibility() == View.VISIBLE) {
            mBinding.firstLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 徽章佩戴
     * 徽章佩戴的时机 - > 房间内用户权限变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeWear(WearBadgeEvent wearBadgeEvent) {
        // Reloads the slots from the server, then refreshes the room role when a room is current.
        loadBadgeWear();
        refreshRoomRole();
    }

    @Override
    public void onTitleClick(int idx) {
        // Tab index equals page index because titles and fragments were added in the same order.
        mBinding.pager.setCurrentItem(idx);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The close button hides the badge detail overlay.
                mBinding.firstLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_left://一级徽章
                // An empty slot shows the selected image while the dialog is open; a picked
                // badge's small picture is drawn into the slot as a preview, and on dismiss a slot
                // still empty in badgeWears goes back to the edit image, replacing that preview.
                updateSlotImage(mBinding.fifthImage, 1, true);
                MyBadgeDialog dialogLeft = MyBadgeDialog.newInstance(1);
                dialogLeft.setOnBadgeClickListener(new OnItemClickListener<BadgeDetail>() {
                    @Override
                    public void onItemClick(View v, int position, BadgeDetail model) {
                        ImageLoadUtils.loadImage(context, model.getBadgePicMin(),
                                mBinding.fifthImage, R.mipmap.ic_badge_default_holder);
                    }
                });
                dialogLeft.show(getSupportFragmentManager(), "dialog_fragment_my_badge");
                dialogLeft.setOnDismissListener(new ValueCallback<Integer>() {
                    @Override
                    public void onValue(Integer id) {
                        updateSlotImage(mBinding.fifthImage, 1, false);
                    }
                });
                break;
            case R.id.ll_center://二级徽章
                // Same flow as slot 1, using seq 2 and secondImage.
                updateSlotImage(mBinding.secondImage, 2, true);
                MyBadgeDialog dialogCenter = MyBadgeDialog.newInstance(2);
                dialogCenter.setOnBadgeClickListener(new OnItemClickListener<BadgeDetail>() {
                    @Override
                    public void onItemClick(View v, int position, BadgeDetail model) {
                        ImageLoadUtils.loadImage(context, model.getBadgePicMin(),
                                mBinding.secondImage, R.mipmap.ic_badge_default_holder);
                    }
                });
                dialogCenter.show(getSupportFragmentManager(), "dialog_fragment_my_badge");
                dialogCenter.setOnDismissListener(new ValueCallback<Integer>() {
                    @Override
                    public void onValue(Integer id) {
                        updateSlotImage(mBinding.secondImage, 2, false);
                    }
                });
                break;
            case R.id.ll_right://三级徽章
                // Same flow as slot 1, using seq 3 and seventhImage.
                updateSlotImage(mBinding.seventhImage, 3, true);
                MyBadgeDialog dialogRight = MyBadgeDialog.newInstance(3);
                dialogRight.setOnBadgeClickListener(new OnItemClickListener<BadgeDetail>() {
                    @Override
                    public void onItemClick(View v, int position, BadgeDetail model) {
                        ImageLoadUtils.loadImage(context, model.getBadgePicMin(),
                                mBinding.seventhImage, R.mipmap.ic_badge_default_holder);
                    }
                });
                dialogRight.show(getSupportFragmentManager(), "dialog_fragment_my_badge");
                dialogRight.setOnDismissListener(new ValueCallback<Integer>() {
                    @Override
                    public void onValue(Integer id) {
                        updateSlotImage(mBinding.seventhImage, 3, false);
                    }
                });
                break;
            case R.id.iv_left_del://移除一级徽章
                // The three delete marks pass their own seq; removeBadge does nothing when that
                // slot holds no worn badge.
                removeBadge(1);
                break;
            case R.id.iv_center_del://移除二级徽章
                removeBadge(2);
                break;
            case R.id.iv_right_del://移除三级徽章
                removeBadge(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so the call is skipped when init never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        pageFragments = null;
        badgeWears = null;
    }

    /**
     * Opens the detail overlay for the badge list the event carries, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBadge(BadgeSelectEvent event) {
        showBadgeInfo(event.badgeList);
    }

    private void removeBadge(int seq) {
        // With nothing worn there is nothing to remove, and no request is sent.
        if (CollectionUtils2.isEmpty(badgeWears)) {
            return;
        }
        BadgeWear currBadge = null;
        // Takes the first worn badge whose seq matches the tapped slot.
        for (BadgeWear badgeWear : badgeWears) {
            if (badgeWear.getSeq() == seq) {
                currBadge = badgeWear;
                break;
            }
        }
        if (currBadge == null) {
            return;
        }
        // A final copy so the anonymous observer can remove this exact badge from the list on
        // success.
        final BadgeWear removedBadge = currBadge;
        // The progress dialog is closed in both onSuccess and onError.
        getDialogManager().showProgressDialog();
        BadgeModel.get().removeBadge(currBadge.getBadgeResId(), seq)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<ServiceResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<Object> objectServiceResult) {
                        getDialogManager().dismissDialog();
                        if (objectServiceResult.isSuccess()) {
                            // Checked because onDestroy sets badgeWears to null.
                            if (badgeWears != null) {
                                badgeWears.remove(removedBadge);
                            }
                            // Clears only the slot that was removed, using the same seq-to-view
                            // pairs as loadBadgeWear.
                            if (seq == 1) {
                                showWorn(mBinding.sixthImage, false);
                                mBinding.fifthImage.setImageResource(R.mipmap.ic_badge_edit);
                            } else if (seq == 2) {
                                showWorn(mBinding.thirdImage, false);
                                mBinding.secondImage.setImageResource(R.mipmap.ic_badge_edit);

                            } else if (seq == 3) {
                                showWorn(mBinding.eighthImage, false);
                                mBinding.seventhImage.setImageResource(R.mipmap.ic_badge_edit);
                            }
                            // The worn badges changed, so the room role is refreshed when a room
                            // is current.
                            refreshRoomRole();
                        } else {
                            toast(objectServiceResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getDialogManager().dismissDialog();
                        toast(throwable.getMessage());
                    }
                });
    }

    /**
     * Updates the placeholder image of an empty badge slot
     *
     * @param imageView 图片类型
     * @param slotType  位置类型
     * @param isSel     是否选中操作
     */
    private void updateSlotImage(ImageView imageView, int slotType, boolean isSel) {
        // isEdit stays true only when no worn badge has this seq, that is, when the slot is empty.
        boolean isEdit = true;
        if (!CollectionUtils2.isEmpty(badgeWears)) {
            for (BadgeWear badgeWear : badgeWears) {
                if (badgeWear.getSeq() == slotType) {
                    isEdit = false;
                }
            }
        }

        // A slot holding a worn badge is left untouched in both cases: for seq 2 worn, isEdit is
        // false and neither branch runs.
        if (isSel && isEdit) {
            imageView.setImageResource(R.mipmap.ic_badge_sel);
        } else if (!isSel && isEdit) {
            imageView.setImageResource(R.mipmap.ic_badge_edit);
        }
    }

    private void showBadgeInfo(BadgeList badgeList) {
        // The overlay opens before it is filled, so Back or the close button can hide it right
        // away.
        mBinding.firstLayout.setVisibility(View.VISIBLE);
        mBinding.secondText.setText(badgeList.getBadgeName());
        // The level row gets the whole badge resource list; its first entry supplies the default
        // description and large picture.
        mBinding.badgeView.setData(badgeList.getBadgeResList(), false, 1);
        if (!CollectionUtils2.isEmpty(badgeList.getBadgeResList())) {
            BadgeDetail badgeDetail = badgeList.getBadgeResList().get(0);
            mBinding.firstText.setText(badgeDetail.getBadgeDes());
            ImageLoadUtils.loadImage(this, badgeDetail.getBadgePicMax(),
                    mBinding.firstImage, R.mipmap.ic_badge_default_holder);
        }
        if (badgeList.isShowProgressRate()) {
            mBinding.secondLayout.setVisibility(View.VISIBLE);
            mBinding.fourthText.setText(String.valueOf(badgeList.getCurrentLevelStart()));
            mBinding.thirdText.setText(String.valueOf(badgeList.getNextLevelStart()));
            // Points still needed for the next level, floored at 0: with next level at 300 and
            // current at 350 it is 0, not -50.
            int needVal = badgeList.getNextLevelStart() - badgeList.getCurrentVal();
            if (needVal < 0) {
                needVal = 0;
            }
            mBinding.fifthText.setText(getString(R.string.badge_progress_tips, needVal));
            int progress = 0;
            // A level already reached shows a full bar without dividing.
            if (needVal <= 0) {
                progress = 100;
            } else {
                try {
                    // Share of the way from this level's start to the next: start 100, next 300,
                    // current 250 gives 150 / 200 = 0.75, so progress is 75.
                    float currProgress = ((float) (badgeList.getCurrentVal() - badgeList.getCurrentLevelStart())
                            / ((float) badgeList.getNextLevelStart() - (float) badgeList.getCurrentLevelStart()));
                    progress = (int) (currProgress * 100);
                    progress = Math.abs(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The progress bar animates up to the computed value.
            mBinding.progressView.setEndProgress(progress);
            mBinding.progressView.start();
        } else {
            mBinding.secondLayout.setVisibility(View.GONE);
        }

        // Tapping a level swaps in its description and large picture and marks it as selected in
        // the row.
        mBinding.badgeView.setOnItemClickListener(new OnItemClickListener<BadgeDetail>() {
            @Override
            public void onItemClick(View view, int position, BadgeDetail item) {
                mBinding.firstText.setText(item.getBadgeDes());
                ImageLoadUtils.loadImage(BadgeActivity.this, item.getBadgePicMax(),
                        mBinding.firstImage, R.mipmap.ic_badge_default_holder);
                mBinding.badgeView.setItemSelected(position, true);
            }
        });
    }
}
