/*
 * Renders the profile page for the user whose id comes in the arguments: a family card, private
 * photos and skill tags. loadUserInfo works from a UserInfo object, allows at most one run per
 * 2000 ms, and makes a network request only for the family card. userInfo arrives through
 * setUserInfo, initiate or a login user update for the same uid. Photo clicks open
 * ShowPhotoActivity with a copied list, or the photo editor in edit mode. The "from" argument
 * decides whether a family card click opens the family home or goes back.
 */
package com.dratavan.selnerex.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.databinding.FragmentUserInfoBinding;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.ui.user.dialog.LiveTagDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息页
 *
 */
@BindLayout(R.layout.fragment_user_info)
public class UserInfoFragment extends BaseBindingFragment<FragmentUserInfoBinding> implements UserPhotoAdapter.OnPhotoClickListener {
    /**
     * Set by setUserInfo or by a matching login update; loadUserInfo and showPhotoAt read it.
     */
    private UserInfo userInfo;
    // 用户ID
    private long userId = 0;
    /**
     * Start time of the last loadUserInfo run, 0 at first so the first run passes.
     */
    private long lastRefreshTime;

    /**
     * Recreated on each load by setupSkillList; onViewClicked hands its data to LiveTagDialog.
     */
    private BaseAdapter<LiveTagInfo.LiveSkillVoListBean> skillAdapter;
    /**
     * Defaults to 1. Value 1 makes the family card open the family home, and any other value goes
     * back.
     */
    private int from = 1;

    /**
     * Stores userId and from in the arguments for onInitArguments.
     */
    public static UserInfoFragment newInstance(long userId, int from) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent isLikedEvent) {
        onLikeStateChanged(isLikedEvent.isLiked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent loginUserInfoUpdateEvent) {
        // Reloads only when the updated login user is the viewed user; the 2000 ms throttle still
        // applies.
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getUid() == userId) {
            userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            loadUserInfo(userInfo);
        }
    }

    /**
     * 点赞按钮状态改变事件
     */
    private void onLikeStateChanged(boolean isLiked) {
    }

    private void loadUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Throttle example: a run at t=20000 blocks a call at 21000, while a call at 22000
        // proceeds.
        if (System.currentTimeMillis() - lastRefreshTime < 2000)
            return;
        lastRefreshTime = System.currentTimeMillis();
        // The family card is requested only for a family id that is neither empty nor "0", and
        // only while market checking is off. For example, id "0" hides the header.
        if (!"0".equals(userInfo.getFamilyId()) && !TextUtils.isEmpty(userInfo.getFamilyId())
                && !ModelHelper.getModel(IMarketVerifyModel.class).isMarketChecking()) {
            // Ends at DESTROY_VIEW; an error leaves the header as it was.
            ModelHelper.getModel(IFamilyModel.class).loadFamilySimpleInfo(userInfo.getFamilyId()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new BeanObserver<FamilyInfo>() {
                        @Override
                        public void onErrorMsg(String message) {

                        }

                        @Override
                        public void onSuccess(FamilyInfo familyInfo) {
                            showFamilyCard(familyInfo);
                        }
                    });
        } else {
            mBinding.headerBinding.getRoot().setVisibility(View.GONE);
        }

        // showUserDesc ignores its argument and hides the title text.
        showUserDesc(userInfo.getUserDesc());

        List<UserPhoto> photos = userInfo.getPrivatePhoto();
        // On the own profile the photo list is always shown, even when empty. For other users an
        // empty photo list shows countText instead, and the subtitle is hidden.
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == userId) {
            //查看自己
            mBinding.firstList.setVisibility(View.VISIBLE);
            mBinding.countText.setVisibility(View.GONE);
            UserPhotoAdapter adapter = new UserPhotoAdapter(photos, 0, userInfo.getUid());
            mBinding.firstList.setAdapter(adapter);
            adapter.setOnPhotoClickListener(this);
        } else {
            //查看别人
            mBinding.subtitleText.setVisibility(View.GONE);
            if (CollectionUtils2.isEmpty(photos)) {
                mBinding.firstList.setVisibility(View.GONE);
                mBinding.countText.setVisibility(View.VISIBLE);
            } else {
                mBinding.firstList.setVisibility(View.VISIBLE);
                mBinding.countText.setVisibility(View.GONE);
                UserPhotoAdapter adapter = new UserPhotoAdapter(photos, 0, userInfo.getUid());
                mBinding.firstList.setAdapter(adapter);
                adapter.setOnPhotoClickListener(this);
            }
        }

        //隐藏个人信息组件
        hideOptionalSection(userInfo);
        //设置标签
        setupSkillList(userInfo);
    }

    /**
     * 隐藏个人信息组件
     */
    private void hideOptionalSection(UserInfo userInfo) {
        mBinding.rightPanel.setVisibility(View.GONE);
    }



    /**
     * Builds a new layout manager and adapter on every call. When getUserInfoSkillVo is null the
     * visibility is left unchanged; an empty skill list hides the list and leftPanel.
     */
    private void setupSkillList(UserInfo userInfo) {
        mBinding.secondList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.secondList.setNestedScrollingEnabled(false);
        skillAdapter = new BaseAdapter<>(R.layout.item_live_tag, 3);
        mBinding.secondList.setAdapter(skillAdapter);
        if (userInfo.getUserInfoSkillVo() != null) {
            if (CollectionUtils2.isEmpty(userInfo.getUserInfoSkillVo().getLiveSkillVoList())) {
                mBinding.secondList.setVisibility(View.GONE);
                mBinding.leftPanel.setVisibility(View.GONE);
            } else {
                mBinding.secondList.setVisibility(View.VISIBLE);
                mBinding.leftPanel.setVisibility(View.VISIBLE);
                skillAdapter.setNewData(userInfo.getUserInfoSkillVo().getLiveSkillVoList());
            }
        }


    }

    /**
     * 显示当前用户族圈信息
     *
     * @param familyInfo 族圈信息
     */
    private void showFamilyCard(FamilyInfo familyInfo) {
        // The header becomes visible only after a family result arrives.
        mBinding.headerBinding.getRoot().setVisibility(View.VISIBLE);

        GlideApp.with(mContext).load(familyInfo.getFamilyIcon())
                .dontAnimate()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(mBinding.headerBinding.avatarImage);

        // The same icon is loaded into the avatar and, blurred, into the cover.
        ImageLoadUtils.loadImageWithBlurCenterCrop(mContext, familyInfo.getFamilyIcon(), mBinding.headerBinding.coverImage);
        mBinding.headerBinding.firstText.setText(familyInfo.getFamilyName());
        // The family id and the member count are inserted into format strings; the count is
        // converted to a string first.
        mBinding.headerBinding.secondText.setText(String.format(getResources().getString(R.string.family_id), familyInfo.getFamilyId()));
        mBinding.headerBinding.thirdText.setText(String.format(getResources().getString(R.string.family_member_count), String.valueOf(familyInfo.getMemberCount())));

        // The listener captures this familyInfo, so each result replaces it.
        mBinding.headerBinding.leftLayout.setOnClickListener(v -> {
            if (from == 1) {
                FamilyHomeActivity.launch(getActivity(), familyInfo.getFamilyId());
            } else {
                // Going back happens only while the fragment is attached to an activity.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    private void showUserDesc(String userDesc) {
        mBinding.titleText.setText("");
        mBinding.titleText.setVisibility(View.GONE);
    }

    /**
     * Copies only pid and url into new UserPhoto objects in an ArrayList and passes them with the
     * position to ShowPhotoActivity. It reads userInfo, so a load must have set it.
     */
    private void showPhotoAt(int position) {
        ArrayList<UserPhoto> clonePhotos = new ArrayList<>();
        for (UserPhoto profilePhoto : userInfo.getPrivatePhoto()) {
            UserPhoto photo = new UserPhoto();
            photo.setPid(profilePhoto.getPid());
            photo.setPhotoUrl(profilePhoto.getPhotoUrl());
            clonePhotos.add(photo);
        }

        Intent intent = new Intent(mContext, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoList", clonePhotos);
        startActivity(intent);
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args != null) {
            // Missing keys give userId 0 and from 1.
            userId = args.getLong("userId", 0);
            from = args.getInt("from", 1);
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // Logs a trace marker under the "npe_trace" tag, as onDestroyView and setUserInfo do.
        Log.i("npe_trace", "3");
    }

    @Override
    public void initiate() {
        // Both lists scroll horizontally and have nested scrolling off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBinding.firstList.setLayoutManager(layoutManager);
        mBinding.firstList.setNestedScrollingEnabled(false);
        mBinding.mainList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.mainList.setNestedScrollingEnabled(false);

        // Loads only if setUserInfo ran before the view was created.
        loadUserInfo(userInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the created view in mView before registering with EventBus.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        Log.i("npe_trace", "2");
        // Matches the register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPhotoClick(int position, UserPhoto userPhoto, boolean isEditMode) {
        // In edit mode position 0 opens photo editing, and the photo index is position minus one:
        // position 3 shows photo 2. Outside edit mode the position is used as is.
        if (isEditMode) {
            if (position > 0) {
                showPhotoAt(position - 1);
            } else {
                IntentNavigator.openModifyPhotos((Activity) mContext, userId);
            }
        } else {
            showPhotoAt(position);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Passes the current skill list; skillAdapter is set only after a load has run.
                LiveTagDialog liveTagDialog=new LiveTagDialog(getActivity(),skillAdapter.getData());
                liveTagDialog.showSafely();
                break;
        }
    }



    /**
     * Ignored after the view is destroyed. Before the view exists it only stores the info;
     * afterwards it loads at once.
     */
    public void setUserInfo(UserInfo userInfo) {
        Log.i("npe_trace", "1");
        if (isDestroyView)
            return;
        this.userInfo = userInfo;
        if (!mIsViewCreated)
            return;
        loadUserInfo(userInfo);
    }
}
