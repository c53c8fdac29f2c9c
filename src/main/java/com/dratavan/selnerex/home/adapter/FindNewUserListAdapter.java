/*
 * Binds each NewUser into a row with nickname, prefixed ID, rounded avatar and age-and-gender
 * badge, and makes the row open that user's profile. The context passed to the constructor is kept
 * and used both to load the avatar and to launch the profile screen.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class FindNewUserListAdapter extends BaseQuickAdapter<NewUser, BaseViewHolder> {

    /**
     * Context from the constructor, used for image loading and for starting the profile screen.
     */
    private Context context;

    public FindNewUserListAdapter(Context context, List<NewUser> data) {
        super(R.layout.item_home_find_new_user_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUser item) {
        // The ID is shown with a prefix, for example selnerexNo 123 becomes "ID:123".
        helper.setText(R.id.tv_name, item.getNick())
                .setText(R.id.tv_tutu_id, "ID:" + item.getSelnerexNo());
        // The avatar corners use a 10 dp radius converted to pixels, with the default avatar as
        // placeholder.
        ImageLoadUtils.loadRectImage(this.context,item.getAvatar(),(ImageView) helper.getView(com.dratavan.allo.R.id.civ_avatar),R.drawable.default_avatar, ScreenUtil.dip2px(10f));
        //设置性别年龄背景和年龄
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        // The listener is set again on every bind and captures the current item, so a recycled row
        // opens the user it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.IntentLauncher.start(FindNewUserListAdapter.this.context,item.getUid());
            }
        });
    }

}
