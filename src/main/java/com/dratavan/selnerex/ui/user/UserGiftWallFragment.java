/*
 * Shows three walls for the user whose id comes in the arguments: a radish gift wall on top, a
 * magic wall at the bottom and a gift grid in the header, each with a total count. loadWalls
 * starts three independent requests by userId. It runs only when userInfo is set, and at most once
 * per 2000 ms. It is triggered by setUserInfo, initiate or a login user update. Each response
 * drives its own show method, and the subscriptions end at DESTROY_VIEW. EventBus registration
 * lasts from onCreateView to onDestroyView.
 */
package com.dratavan.selnerex.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentUserInfoGiftBinding;
import com.dratavan.selnerex.ui.user.adapter.MyMagicWallAdapter;
import com.dratavan.selnerex.ui.user.adapter.RadishWallAdapter;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IRadishGiftModel;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BindLayout(R.layout.fragment_user_info_gift)
public class UserGiftWallFragment extends BaseBindingFragment<FragmentUserInfoGiftBinding> implements View.OnClickListener{
    private MyMagicWallAdapter magicAdapter;
    private RadishWallAdapter radishAdapter;
    /**
     * Set by loadWalls from whether userInfo has noble info, and passed to the magic adapter as
     * its grayed flag.
     */
    private boolean liked = false;
    /**
     * Only gates loadWalls, showGiftWall and the liked flag; the requests themselves use userId.
     */
    private UserInfo userInfo;
    /**
     * Read from the "userId" argument, 0 when absent.
     */
    private long userId = 0;
    /**
     * Start time of the last loadWalls round, used for the 2000 ms throttle.
     */
    private long lastRefreshTime;

    /**
     * Stores userId in the arguments so onInitArguments can read it back after recreation.
     */
    public static UserGiftWallFragment newInstance(long userId) {
        UserGiftWallFragment fragment = new UserGiftWallFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent isLikedEvent) {
        onLikeStateChanged(isLikedEvent.isLiked);
    }

    private void onLikeStateChanged(boolean isLiked) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so handlers run only while the binding
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Unlike the sibling pages, this reloads on every login user update, but takes the login
        // user's info only when it is the viewed user. The walls are still fetched by userId;
        // userInfo only gates the throttle, the gift wall and the liked flag.
        UserInfo loginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (loginUserInfo != null && loginUserInfo.getUid() == userId) {
            userInfo = loginUserInfo;
        }
        // If no matching info was ever set, userInfo stays null and loadWalls returns at once.
        loadWalls(userInfo);
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args != null) {
            // A missing key leaves userId at 0.
            userId = args.getLong("userId", 0);
        }
    }

    @Override
    public void initiate() {
        //初始化魔力墙
        mBinding.includedBottom.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        magicAdapter = new MyMagicWallAdapter();
        magicAdapter.bindToRecyclerView(mBinding.includedBottom.recyclerView);
        mBinding.includedTop.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        radishAdapter = new RadishWallAdapter();
        radishAdapter.bindToRecyclerView(mBinding.includedTop.recyclerView);


        // The gift grid has four columns; its adapter is created anew on each result in
        // showGiftWall.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mBinding.includedHeader.rvList.setLayoutManager(manager);
        // Loads only if setUserInfo ran before the view was created.
        loadWalls(userInfo);
    }

    @Override
    public void onClick(View view) {
        // No view id is handled, so every click falls to default.
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * A null or empty list hides the footer and the top divider and leaves earlier items and count
     * as they were. Otherwise the amounts are summed: amounts 2 and 3 show "(5)".
     */
    private void showMagicWall(List<MagicInfo> magicInfos) {
        if (CollectionUtils2.isEmpty(magicInfos)) {
            // The visibility changes only when the footer view is bound.
            if (mBinding.includedBottom.footerLayout != null) {
                mBinding.includedBottom.footerLayout.setVisibility(View.GONE);
                mBinding.dividerTop.setVisibility(View.GONE);
            }
        } else {
            if (mBinding.includedBottom.footerLayout != null) {
                mBinding.includedBottom.footerLayout.setVisibility(View.VISIBLE);
                mBinding.dividerTop.setVisibility(View.VISIBLE);
            }
            int total = 0;
            for (MagicInfo magicInfo : magicInfos) {
                total = total + magicInfo.getAmount();
            }
            // The count text is set only while the fragment has a context.
            if (getContext() != null) {
                mBinding.includedBottom.countText.setText("(" + total + ")");
            }
            // The grayed flag is set before the new data so the items bind with it.
            magicAdapter.setGrayed(liked);
            magicAdapter.setNewData(magicInfos);
        }
    }

    /**
     * The title is set on every call, even for an empty or null list.
     */
    private void showRadishWall(List<RadishWallInfo> radishInfoList) {
        mBinding.includedTop.titleText.setText(getString(R.string.received_radish_gift));
        // Empty or null hides the top footer together with the bottom divider. Otherwise the
        // receive counts are summed: counts 1 and 4 show "(5)".
        if (CollectionUtils2.isEmpty(radishInfoList)) {
            if (mBinding.includedTop.footerLayout != null) {
                mBinding.includedTop.footerLayout.setVisibility(View.GONE);
                mBinding.dividerBottom.setVisibility(View.GONE);
            }
        } else {
            if (mBinding.includedTop.footerLayout != null) {
                mBinding.includedTop.footerLayout.setVisibility(View.VISIBLE);
                mBinding.dividerBottom.setVisibility(View.VISIBLE);
            }
            int total = 0;
            for (RadishWallInfo radishWallInfo : radishInfoList) {
                total = total + radishWallInfo.getReceiveCount();
            }
            if (getContext() != null) {
                mBinding.includedTop.countText.setText("(" + total + ")");
            }
            radishAdapter.setNewData(radishInfoList);
        }
    }

    /**
     * Does nothing while userInfo is null. A new adapter is built for every result with the grid's
     * text colour.
     */
    private void showGiftWall(List<GiftWallInfo> giftWallList) {
        if (userInfo != null) {
            GiftWallAdapter giftWallAdapter = new GiftWallAdapter(mContext,
                    ContextCompat.getColor(mContext, R.color.color_A4ACBB));
            giftWallAdapter.setGiftList(giftWallList);
            mBinding.includedHeader.rvList.setAdapter(giftWallAdapter);
            mBinding.includedHeader.rvList.setNestedScrollingEnabled(false);

            int total = 0;
            for (GiftWallInfo giftWallInfo : giftWallList) {
                total = total + giftWallInfo.getReciveCount();
            }
            // The grid is hidden when the counts sum to zero, even if the list has entries: gifts
            // with counts 0 and 0 show the empty text and "(0)".
            if (total == 0) {
                 mBinding.includedHeader.rvList.setVisibility(View.GONE);
                 mBinding.includedHeader.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                 mBinding.includedHeader.rvList.setVisibility(View.VISIBLE);
                 mBinding.includedHeader.tvEmpty.setVisibility(View.GONE);
            }
            if (getContext() != null) {
                 mBinding.includedHeader.tvTitle.setText("(" + total + ")");
            }
        }
    }

    private void showGiftWallError(String error) {
    }


    /**
     * Throttle example: a round at t=5000 blocks a call at 6999, while a call at 7000 proceeds.
     * The three requests are not chained and may finish in any order.
     */
    private void loadWalls(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (System.currentTimeMillis() - lastRefreshTime < 2000)
            return;
        lastRefreshTime = System.currentTimeMillis();
        ModelHelper.getModel(IMagicModel.class).getTargetMagicWall(userId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BeanObserver<List<MagicInfo>>() {
                    @Override
                    public void onSuccess(List<MagicInfo> magicInfoList) {
                        showMagicWall(magicInfoList);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                    }
                });

        // singleOrError emits an error when the source has no item or more than one. Any error
        // calls showRadishWall(null), which hides the top footer.
        ModelHelper.getModel(IRadishGiftModel.class).getRadishWall(userId).singleOrError()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<List<RadishWallInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<RadishWallInfo> radishWallInfoList) {
                        showRadishWall(radishWallInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRadishWall(null);
                    }
                });

        // Error messages go to showGiftWallError and results go to showGiftWall.
        ModelHelper.getModel(IUserModel.class).requestUserGiftWall(userId, 2)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BeanObserver<List<GiftWallInfo>>() {
                    @Override
                    public void onErrorMsg(String error) {
                        showGiftWallError(error);
                    }

                    @Override
                    public void onSuccess(List<GiftWallInfo> giftWallList) {
                        showGiftWall(giftWallList);
                    }
                });

        // Runs right after the three subscribe calls; showMagicWall reads the flag when its result
        // arrives.
        if (userInfo.getNobleInfo() != null) {
            setLiked(true);
        } else {
            setLiked(false);
        }
    }

    private void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Ignored after the view is destroyed. Before the view exists it only stores the info;
     * afterwards it loads at once.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (isDestroyView)
            return;
        this.userInfo = userInfo;
        if (!mIsViewCreated)
            return;
        loadWalls(userInfo);
    }
}
