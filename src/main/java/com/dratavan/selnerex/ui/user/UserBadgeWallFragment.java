/*
 * Shows one user's badge wall: an avatar and nickname header, up to three worn badges in fixed
 * slots, and a three-column grid of the user's badges. initiate reads the user id and page type
 * from the arguments set by newInstance, sizes a divider, sets up the grid and starts three
 * independent requests whose results fill the binding's views. Tapping a grid item posts a
 * BadgeEvent on the default EventBus.
 */
package com.dratavan.selnerex.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.BadgeModel;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentUserBadgeWallBinding;
import com.dratavan.selnerex.event.BadgeEvent;
import com.dratavan.selnerex.ui.user.adapter.UserBadgeWallAdapter;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户勋章墙
 */
@BindLayout(R.layout.fragment_user_badge_wall)
public class UserBadgeWallFragment extends BaseBindingFragment<FragmentUserBadgeWallBinding> {

    private UserBadgeWallAdapter badgeAdapter;
    private long userId;
    /**
     * Read from the arguments in initiate; 1 and 2 pick different divider heights, and any other
     * value leaves the divider at zero.
     */
    private int pageType = 1;

    /**
     * The last badge-list page merged into the grid; it is reset to 1 on a refresh and advances
     * only when a later page returns items.
     */
    private int currentPage = 1;

    private void loadUserInfo() {
        ModelHelper.getModel(IUserModel.class)
                .getUserInfo(userId)
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // This chain has no lifecycle binding, so its disposable goes into the
                        // fragment's composite to be cancelled with the others there.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        ImageLoadUtils.loadAvatar(mContext, info.getAvatar(), mBinding.ivOne, true);
                        mBinding.tvFour.setText(info.getNick());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Places worn badges into three slots by seq: seq 1 fills ivTwo and tvOne and shows tvFive,
     * seq 2 fills ivThree and tvTwo and shows tvSix, seq 3 fills ivFour and tvThree and shows
     * tvSeven. Any other seq is skipped, and a slot with no match keeps its layout state.
     */
    private void loadBadgeWall() {
        BadgeModel.get().getUsedBadges(userId)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<ServiceResult<List<BadgeWear>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<List<BadgeWear>> response) {
                        // A failed service result shows the server's message and leaves every slot
                        // untouched.
                        if (!response.isSuccess()) {
                            toast(response.getMessage());
                            return;
                        }
                        List<BadgeWear> list = response.getData();
                        if (CollectionUtils2.isEmpty(list)) {
                            return;
                        }
                        for (BadgeWear wear : list) {
                            // If two entries share a seq, the later one overwrites the earlier
                            // one's picture and name.
                            if (wear.getSeq() == 1) {
                                ImageLoadUtils.loadImage(mContext, wear.getBadgeDefPic(), mBinding.ivTwo, R.mipmap.ic_badge_default_holder);
                                mBinding.tvOne.setText(wear.getBadgeName());
                                mBinding.tvFive.setVisibility(View.VISIBLE);
                            } else if (wear.getSeq() == 2) {
                                ImageLoadUtils.loadImage(mContext, wear.getBadgeDefPic(), mBinding.ivThree, R.mipmap.ic_badge_default_holder);
                                mBinding.tvTwo.setText(wear.getBadgeName());
                                mBinding.tvSix.setVisibility(View.VISIBLE);
                            } else if (wear.getSeq() == 3) {
                                ImageLoadUtils.loadImage(mContext, wear.getBadgeDefPic(), mBinding.ivFour, R.mipmap.ic_badge_default_holder);
                                mBinding.tvThree.setText(wear.getBadgeName());
                                mBinding.tvSeven.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        toast(throwable.getMessage());
                    }
                });
    }

    private void refreshBadgeList() {
        loadBadgeList(false);
    }

    @Override
    public void initiate() {
        // Requires creation through newInstance, which supplies both argument keys.
        userId = getArguments().getLong("uid");
        pageType = getArguments().getInt("pageType");
        int dividerHeight = 0;
        // For example, pageType 1 gives a 30dp divider and 2 gives 18dp, both converted to pixels
        // for the screen density.
        if (pageType == 1) {
            dividerHeight = DensityUtils.dip2px(mContext, 30.0F);
        } else if (pageType == 2) {
            dividerHeight = DensityUtils.dip2px(mContext, 18.0F);
        }
        mBinding.divider.getLayoutParams();
        mBinding.divider.setMinimumHeight(dividerHeight);

        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        badgeAdapter = new UserBadgeWallAdapter(mContext, new ArrayList<>());
        badgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // The clicked position selects the BadgeList item that is carried in the event.
                EventBus.getDefault().post(new BadgeEvent(badgeAdapter.getItem(postion)));
            }
        });
        mBinding.recyclerView.setAdapter(badgeAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        loadUserInfo();
        loadBadgeWall();
        refreshBadgeList();
    }

    /**
     * Fetches badges in pages of 100. On a refresh, page is 1. On a load-more, page is currentPage
     * + 1, and currentPage moves to it only after items arrive.
     */
    private void loadBadgeList(final boolean loadMore) {
        // The assignment inside the conditional resets currentPage for a refresh and yields 1; on
        // a load-more currentPage is left unchanged here.
        final int page = loadMore ? currentPage + 1 : (currentPage = 1);
        BadgeModel.get().getBadgeListData(userId, 0, currentPage, 100)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<BadgeList>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<BadgeList> list) {
                        if (loadMore) {
                            badgeAdapter.loadMoreComplete();
                        }

                        if (page == 1) {
                            // 刷新
                            if (!CollectionUtils2.isEmpty(list)) {
                                badgeAdapter.setNewData(list);
                            }
                        } else {
                            // A short page means no more data. For example, 40 items on page 2 are
                            // added and load-more is ended, while exactly 100 leaves it open.
                            if (CollectionUtils2.isEmpty(list) || list.size() < 100) {
                                badgeAdapter.loadMoreEnd(true);
                            }
                            // 加载更多
                            if (!CollectionUtils2.isEmpty(list)) {
                                badgeAdapter.addData(list);
                                currentPage = page;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the loading state is cleared and currentPage stays the
                        // same.
                        if (loadMore) {
                            badgeAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Stores the user id under "uid" and the page type under "pageType", the keys that initiate
     * reads back.
     */
    public static UserBadgeWallFragment newInstance(long userId, int pageType) {
        UserBadgeWallFragment fragment = new UserBadgeWallFragment();
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }
}
