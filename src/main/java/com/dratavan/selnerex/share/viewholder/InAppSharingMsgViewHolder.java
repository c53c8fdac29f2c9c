/*
 * Renders an in-app sharing chat message as a card with a title, image and action text, and opens
 * the shared target on tap. bindContentView picks the share info by the attachment's second type,
 * colors the text black for received and white for sent messages, chooses the image URL and caches
 * the router type and value. onClick uses those cached fields, except for team shares, which jump
 * with router type 10 and the team's family id.
 */
package com.dratavan.selnerex.share.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;

public class InAppSharingMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    private View layout;
    private TextView title;
    private ImageView avatar;
    private TextView action;
    /**
     * Overwritten on each bind, so a recycled holder routes to its current message.
     */
    private int routerType;
    private String routerValue;

    public InAppSharingMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onClick(View v) {
        CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
        // 223: team sharing
        if (customAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_SHARE_TEAM) {
            TeamInfo teamInfo = ((InAppSharingTeamAttachment) customAttachment).getInfo().getInfo();
            // A team share without team info does nothing on tap.
            if (teamInfo == null) return;
            JumpRouter.handleJump(context, 10, teamInfo.getFamilyId());
        } else {
            JumpRouter.handleJump(context, routerType, routerValue);
        }
    }

    @Override
    protected void inflateContentView() {
        layout = findViewById(R.id.ll_in_app_sharing_msg_view_holder);
        title = findViewById(R.id.tv_title);
        avatar = findViewById(R.id.iv_avatar);
        action = findViewById(R.id.tv_action);
    }

    @Override
    protected void bindContentView() {
        CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
        InAppSharingInfo info;
        switch (customAttachment.getSecond()) {
            case CustomAttachment.CUSTOM_MSG_SHARE_FAMILY:
                info = ((InAppSharingFamilyAttachment) customAttachment).getInfo();
                break;
            case CustomAttachment.CUSTOM_MSG_SHARE_TEAM:
                info = ((InAppSharingTeamAttachment) customAttachment).getInfo();
                break;
            // Every subtype other than family or team is treated as a room share.
            default:
                info = ((InAppSharingRoomAttachment) customAttachment).getInfo();
                break;
        }

        // Without info nothing is bound, and any earlier click listener is removed.
        if (info == null) {
            layout.setOnClickListener(null);
            return;
        }

        if (isReceivedMessage()) {
            title.setTextColor(Color.BLACK);
            action.setTextColor(Color.BLACK);
        } else {
            title.setTextColor(Color.WHITE);
            action.setTextColor(Color.WHITE);
        }

        title.setText(info.getTitle());
        String avatarUrl = info.getAvatar();
        // The image URL starts as the share's own avatar and is replaced by the nested object's
        // icon; the three checks are independent, so the last matching type wins.
        if (info.getInfo() != null) {
            if (info.getInfo() instanceof RoomInfo) {
                avatarUrl = ((RoomInfo) info.getInfo()).getAvatar();
            }
            if (info.getInfo() instanceof FamilyInfo) {
                avatarUrl = ((FamilyInfo) info.getInfo()).getFamilyIcon();
            }
            if (info.getInfo() instanceof TeamInfo) {
                avatarUrl = ((TeamInfo) info.getInfo()).getIcon();
            }
        }
        ImageLoadUtils.loadRectImage(context, avatarUrl, avatar, R.drawable.default_avatar, 5);
        action.setText(info.getActionName());
        routerType = info.getRouterType();
        routerValue = info.getRouterValue();
        // The listener is attached only after the route fields are set, so a tap never uses the
        // previous message's route.
        layout.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_in_app_sharing;
    }
}
