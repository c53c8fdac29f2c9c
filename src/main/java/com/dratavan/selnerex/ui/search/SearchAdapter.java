/*
 * Renders one search-result row per SearchRoomInfo: nickname, age and gender, noble and level
 * badges, avatar, optional room title, ID and pretty-number badge. The action area at the end of
 * the row depends on the searchType set through setSearchType. Types 1, 2 and 6 show a send button
 * for other users' rows. Type 5 shows an add button. All other types show a find button that
 * enters the user's room. The caller must set searchType before rows bind, because convert reads
 * it on every bind.
 */
package com.dratavan.selnerex.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

/**
 * Row views are bound by the inherited BaseQuickAdapter machinery into the custom ViewHolder
 * below. Taps on children registered with addOnClickListener reach the adapter's item-child click
 * listener rather than being handled here.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchRoomInfo, SearchAdapter.ViewHolder> {


    private Context context;
    /**
     * Defaults to 0. The visibility branches in convert read it when a row binds. The container
     * click lambda reads it only when tapped, so a later setSearchType also changes what an
     * already-bound row does on click.
     */
    private int searchType;

    /**
     * Every row inflates list_item_search. The rows themselves come from the base adapter's data
     * list, which is separate from this constructor.
     */
    public SearchAdapter(Context context, List<HomeRoom> datas) {
        super(R.layout.list_item_search);
        this.context = context;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so convert can reuse the
     * references each time a recycled row rebinds.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView userName;
        TextView selnerexNo;
        TextView findButton;
        TextView sendButton;
        TextView roomTitle;
        private SuperTextView opButton;
        private FrameLayout opLayout;
        RelativeLayout container;
        ImageView goodNumber;


        public ViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.tv_userName);
            roomTitle = view.findViewById(R.id.room_title);
            sendButton = view.findViewById(R.id.tv_send);
            findButton = view.findViewById(R.id.tv_find);
            selnerexNo = view.findViewById(R.id.selnerex_no);
            container = view.findViewById(R.id.container);
            goodNumber = view.findViewById(R.id.iv_good_number);
            opLayout = view.findViewById(R.id.fl_op_layout);
            opButton = view.findViewById(R.id.stv_op);
        }
    }


    @Override
    protected void convert(ViewHolder helper, SearchRoomInfo item) {
        // Invisible characters matching the shared regex are replaced with "?" so a nickname
        // cannot render blank or hidden. A null nickname shows as an empty string.
        helper.userName.setText(item.getNick() != null ? item.getNick().replaceAll(InvisibleCharUtils.getInvisibleCharRegex(), "?") : "");
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        UserViewHelper.bindNobleInfo(helper, item.nobleUsers);
        UserViewHelper.bindUserLevel(mContext, helper, item.userLevelVo);
        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(55f, 75f, 15f);
        nobleAvatarView.setAvatarAndNoble(item.getAvatar(), item.nobleUsers);

        // A null or empty title hides the title view entirely. The VISIBLE branch is needed
        // because a recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.roomTitle.setVisibility(View.GONE);
        } else {
            helper.roomTitle.setVisibility(View.VISIBLE);
            helper.roomTitle.setText(item.getTitle());
        }
        // The ID is prefixed literally, so an ID of 12345 shows as "ID:12345".
        helper.selnerexNo.setText("ID:" + item.getSelnerexNo());
        // This is the default badge state. The type 5 branch below hides it again, whatever the
        // flag says.
        helper.goodNumber.setVisibility(item.hasPrettySelnerexNo ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled row never keeps the previous item's
        // uid. Only searchType 0 opens the profile; for other types the tap does nothing here.
        helper.container.setOnClickListener(v -> {
            if (searchType == 0) {
                UserInfoActivity.IntentLauncher.start(context, item.getUid());
            }
        });

        // The uid check only gates this branch. For example, with searchType 2 on the current
        // user's own row, the condition fails, type 5 doesn't match, and the row falls into the
        // final branch showing the find button.
        if ((searchType == 1 || searchType == 2 || searchType == 6) && ModelHelper.getModel(IAuthModel.class).getCurrentUid() != item.getUid()) {
            helper.opLayout.setVisibility(View.VISIBLE);
            helper.findButton.setVisibility(View.GONE);
            helper.sendButton.setVisibility(View.VISIBLE);
            helper.opButton.setVisibility(View.GONE);
        } else if (searchType == 5) {
            helper.findButton.setVisibility(View.GONE);
            helper.sendButton.setVisibility(View.GONE);
            helper.opButton.setVisibility(View.VISIBLE);
            helper.opButton.setText(context.getString(R.string.add));
            // Taps on the add button are handed to the adapter's child click listener, so the host
            // screen decides what adding means.
            helper.addOnClickListener(R.id.stv_op);
            // The current user's own row hides the whole action area, so a user cannot add
            // themselves.
            if (ModelHelper.getModel(IUserModel.class).isMyseft(item.getUid())) {
                helper.opLayout.setVisibility(View.GONE);
            } else {
                helper.opLayout.setVisibility(View.VISIBLE);
            }
            helper.goodNumber.setVisibility(View.GONE);
        } else {
            helper.opLayout.setVisibility(View.VISIBLE);
            helper.findButton.setVisibility(View.VISIBLE);
            helper.sendButton.setVisibility(View.GONE);
            helper.opButton.setVisibility(View.GONE);
            // Background and enabled state reflect isValid when the row binds. The click handler
            // checks isValid again when tapped, and shows the not-broadcasting tip instead of
            // entering the room when it is false.
            if (item.isValid()) {
                helper.findButton.setBackgroundResource(R.drawable.bg_search_btn_p);
                helper.findButton.setEnabled(true);
            } else {
                helper.findButton.setBackgroundResource(R.drawable.bg_search_btn_n);
                helper.findButton.setEnabled(false);
            }
            helper.findButton.setOnClickListener(v -> {
                if (item.isValid()) {
                    AVRoomActivity.startRoomWithInfo(context, item.getUid(), item);
                } else {
                    ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext().getString(R.string.not_broadcast_tip));
                }
            });
        }


        // Send taps are registered for every row, whatever the type. Whether the user can reach
        // the button depends only on the visibility set above.
        helper.addOnClickListener(R.id.tv_send);
        // This check runs after the branch chain. Type 4 first lands in the final branch, and only
        // here is its action area hidden again. Container taps are then also routed to the
        // adapter's child click listener.
        if (searchType == 4) {
            helper.opLayout.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.container);
        }


    }


    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
