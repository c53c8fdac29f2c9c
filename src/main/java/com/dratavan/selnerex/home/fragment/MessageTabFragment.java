/*
 * Builds the message tab: it places a recent-contacts list in a child container and routes header
 * taps to the contacts, followers, following and friends screens. The click handler is set both in
 * onCreateView and in initiate.
 */
package com.dratavan.selnerex.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentMsgBinding;
import com.dratavan.selnerex.ui.im.friend.FriendListActivity;
import com.dratavan.selnerex.ui.im.recent.RecentContactsFragment;
import com.dratavan.selnerex.ui.relation.AttentionListActivity;
import com.dratavan.selnerex.ui.relation.FansListActivity;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * 首页—消息
 *
 */
@BindLayout(R.layout.fragment_msg)
public class MessageTabFragment extends BaseBindingFragment<FragmentMsgBinding> implements View.OnClickListener {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
    }

    @Override
    public void initiate() {
        // mBinding must already exist here; onCreateView also sets this same handler.
        mBinding.setOnClickHandler(this);
        // 最近联系人列表
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace, not add, so running this again swaps the list instead of stacking a second one
        // in fl_container.
        fragmentTransaction.replace(R.id.fl_container, new RecentContactsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Each case returns right after starting its screen; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.iv_contacts: // 通讯录
                ContactsActivity.start(mContext);
                return;
            case R.id.tv_followers: // 粉丝
                FansListActivity.start(mContext);
                return;
            case R.id.tv_following: // 关注
                AttentionListActivity.start(mContext);
                return;
            case R.id.tv_friends: // 朋友
                FriendListActivity.start(mContext);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler is set only after super has created the view and mBinding.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        mBinding.setOnClickHandler(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
