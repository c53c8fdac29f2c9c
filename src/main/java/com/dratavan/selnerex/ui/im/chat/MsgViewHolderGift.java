/*
 * Shows a gift message as a card with the gift's picture, name and count, taken from the
 * GiftAttachment's receive info. Views are looked up once in inflateContentView and filled on each
 * bindContentView, with text colors chosen by whether the message was received or sent.
 */
package com.dratavan.selnerex.ui.im.chat;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;

public class MsgViewHolderGift extends MsgViewHolderBase{

    private TextView giftTitleView;
    private ImageView giftImageView;
    private TextView giftNumView;
    private TextView tvSend;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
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

        // The attachment is cast without a check, so this holder expects only GiftAttachment
        // messages.
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        GiftReceiveInfo info = attachment.getGiftReceiveInfo();
        // With no receive info, the method returns before touching any view.
        if(info == null){
            return;
        }
        // The send label gets one of two fixed ARGB colors depending on the direction of the
        // message.
        tvSend.setTextColor(isReceivedMessage()?0xFFA4ACBB:0xB3F5F5F5);
        GiftInfo giftInfo = info.getGift();
        // If the message carries no gift, it falls back to a local lookup by gift id. When both
        // are missing, picture and title are cleared but the count is still shown.
        if(giftInfo == null){
            giftInfo = GiftModel.get().findGiftInfoById(info.getGiftId());
        }
        if(giftInfo != null) {
            ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), giftImageView);
            giftTitleView.setText(giftInfo.getGiftName());
            // Only the title color changes with direction; the picture is loaded from the gift URL
            // either way.
            giftTitleView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_141445) : ContextCompat.getColor(context, R.color.color_f5f5f5));
        } else {
            giftImageView.setImageDrawable(null);
            giftTitleView.setText("");
        }

        // The count is prefixed with "x", so a gift number of 3 shows as "x3".
        giftNumView.setText(String.format("x%s", String.valueOf(info.getGiftNum())));
        // The count uses its own pair of colors, separate from the title's, for received and sent
        // messages.
        giftNumView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_FE5C5C) : ContextCompat.getColor(context, R.color.color_F5F5F5));
    }
}
