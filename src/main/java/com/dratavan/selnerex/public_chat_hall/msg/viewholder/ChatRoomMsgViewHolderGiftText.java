/*
 * Renders a gift message in the public chat hall: the target's nickname, the gift picture and an
 * "xN" count, each colored by whether the message was received or sent. The gift info comes from
 * the attachment, or failing that from GiftModel by gift id. A tap posts an EventBus event to play
 * the gift animation, but only when the gift's gold price times its count reaches 66.
 */
package com.dratavan.selnerex.public_chat_hall.msg.viewholder;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.public_chat_hall.msg.ChatRoomMsgAdapter;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;
import org.greenrobot.eventbus.EventBus;

public class ChatRoomMsgViewHolderGiftText extends ChatRoomMsgViewHolderBase {

    private ImageView giftImageView;
    private TextView giftNumView;
    private TextView tvSend;
    private TextView giftTitleView;
    /**
     * Kept from the last bind so onItemClick can read the same gift data; a bind with no receive
     * info leaves the previous value.
     */
    private GiftReceiveInfo giftReceiveInfo;

    public ChatRoomMsgViewHolderGiftText(ChatRoomMsgAdapter adapter) {
        super(adapter);
    }


    @Override
    protected void inflateContentView() {
        giftTitleView = findViewById(R.id.tv_gift_title);
        giftImageView = findViewById(R.id.iv_gift_pic);
        giftNumView = findViewById(R.id.tv_gift_num);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes every message routed here carries a GiftAttachment.
        giftReceiveInfo = ((GiftAttachment) message.getAttachment()).getGiftReceiveInfo();
        if (giftReceiveInfo == null) return;
        giftTitleView.setText(giftReceiveInfo.getTargetNick());
        giftTitleView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_141445) :
                ContextCompat.getColor(context, R.color.color_f5f5f5));
        // Both are ARGB literals: the first is opaque, and the sent color has alpha 0xB3, so it is
        // partly transparent.
        tvSend.setTextColor(isReceivedMessage() ? 0xFFA4ACBB : 0xB3F5F5F5);
        GiftInfo giftInfo = giftReceiveInfo.getGift();
        // When the message has no embedded gift, it is looked up locally by id. If neither source
        // has it, the picture is left unchanged.
        if (giftInfo == null) {
            giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
        }
        if (giftInfo != null) {
            ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), giftImageView);
        }
        // For example, a gift count of 3 shows as "x3".
        giftNumView.setText(String.format("x%s", String.valueOf(giftReceiveInfo.getGiftNum())));
        giftNumView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_FE5C5C) :
                ContextCompat.getColor(context, R.color.color_F5F5F5));
    }

    @Override
    protected void onItemClick() {
        // The base click handling runs before the animation check.
        super.onItemClick();
        if (giftReceiveInfo != null) {
            GiftInfo giftInfo = giftReceiveInfo.getGift();
            if (giftInfo == null) {
                giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
            }
            if (giftInfo == null) return;
            // For example, a gold price of 20 with a count of 4 gives 80, which posts the event;
            // with a count of 3 it gives 60, which does not.
            double price = giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum();
            if (price >= 66) {
                EventBus.getDefault().post(new PublicChatHallPlayGiftAnimationEvent().setGiftReceiveInfo(giftReceiveInfo));
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_public_chat_hall_gift_animation;
    }
}
