/*
 * Binds UserInfo rows with nickname, avatar loaded through Glide, and a gender icon, and makes
 * each row open that user's profile.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class FindNewerListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private Context context;

    protected FindNewerListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInfo item) {
        // The context comes from the bound row's view and is stored in a field shared by every
        // row, so clicks use the context of the most recently bound row.
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getNick());
        ImageView image = helper.getView(com.dratavan.allo.R.id.civ_avatar);
        // dontAnimate makes Glide show the loaded avatar without a transition animation.
        GlideApp.with(context).load(item.getAvatar())
                .dontAnimate()
                .into(image);
        // Only gender 1 shows the male icon; every other value, including 0, shows the female
        // icon.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_male);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_female);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.IntentLauncher.start(FindNewerListAdapter.this.context, item.getUid());
            }
        });
    }
}
