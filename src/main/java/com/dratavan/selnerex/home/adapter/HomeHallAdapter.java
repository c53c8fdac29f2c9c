/*
 * Binds home hall chat messages into three layouts chosen by item type: 1 the left layout, 2 the
 * right layout and 3 a time tip. convert hands each row to bindMessage. For a tip row it sets only
 * the formatted time. For a message row it sets the nick, builds the content text from the message
 * type, and loads the avatar, noble badge, user level icon and charm level icon, showing or hiding
 * each view from its data. Rows are inflated without a parent and get match-parent width and
 * wrap-content height on each bind.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.common.widget.GlideImageSpan;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.home.bean.HomeHallMsgInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * 首页大厅
 */
public class HomeHallAdapter extends BaseMultiItemQuickAdapter<HomeHallMsgInfo, BaseViewHolder> {
    /**
     * Context from the constructor, used to inflate rows, parse emoji and load the avatar; the
     * gift spans and level icons use the base class's mContext.
     */
    private Context context;

    public HomeHallAdapter(Context context, @Nullable List<HomeHallMsgInfo> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_home_hall_left);
        addItemType(2, R.layout.item_home_hall_right);
        addItemType(3, R.layout.item_home_hall_tip);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflating with a null parent drops the root's XML layout parameters, and bindMessage
        // sets them again on every bind.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHallMsgInfo item) {
        bindMessage(helper, item);
    }


    protected void bindMessage(BaseViewHolder helper, HomeHallMsgInfo item) {
        // Required because getItemView inflates without a parent. The row then fills the list
        // width and wraps its content height.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (3 == item.getItemType()) {
            helper.setText(R.id.tv_tip_text, item.getFormatTime());
        } else {
            helper.setText(R.id.tv_user_name, item.getNick());
            TextView tv_content = helper.getView(R.id.tv_content);
            if (TextUtils.isEmpty(item.getContent())) {
                // Null or empty content shows the unsupported message tip whatever the message
                // type.
                tv_content.setText(tv_content.getResources().getText(R.string.not_support_message_tip));
            } else {
                // Type 1 is text with emoji and type 2 is a gift. Other types show the unsupported
                // message tip.
                if (item.getMessageType() == 1) {
                    // Turns emoji markers in the text into inline images within tv_content.
                    MoonUtil.identifyFaceExpression(context, tv_content, item.getContent().toString(), 0);
                } else if (item.getMessageType() == 2) {
                    // The gift text takes the form: send string, space, receiver nick, newline,
                    // gift image or gift word, then "xN". With an empty receiver nick the first
                    // line is only the send string and a space.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(BasicConfig.INSTANCE.getAppContext().getString(R.string.send) + " ");
                    String receiverName = item.getTargetNick();
                    spannableString.append(TextUtils.isEmpty(receiverName) ? "" : receiverName).append("\n");
                    // Recorded before the placeholder is appended, so the image span covers
                    // exactly that one character.
                    int spanImgStart = spannableString.length();
                    if (!TextUtils.isEmpty(item.getGiftImage())) {
                        // A single placeholder character that the 35dp GlideImageSpan draws over. The
                        // span covers exactly that character.
                        spannableString.append("-");
                        GlideImageSpan badgeSpan = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT), tv_content, item.getGiftImage(),
                                DensityUtil.dip2px(mContext, 35f), DensityUtil.dip2px(mContext, 35f));
                        spannableString.setSpan(badgeSpan, spanImgStart, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        // Without a gift image URL, the localized gift word stands where the
                        // picture would be.
                        spannableString.append(BasicConfig.INSTANCE.getAppContext().getString(R.string.gift));
                    }
                    // Only the count suffix is coloured: for a count of 3, the span runs from
                    // gLength over the two characters "x3".
                    int gLength = spannableString.length();
                    spannableString.append("x").append(String.valueOf(item.getGiftCount()));
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF3D56)), gLength, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_content.setText(spannableString);
                } else {
                    tv_content.setText(tv_content.getResources().getText(R.string.not_support_message_tip));
                }
            }

            CircleImageView push_avatar = helper.getView(R.id.civ_avatar);
            // An empty avatar URL sets the default drawable directly, so a recycled row does not
            // keep the previous sender's picture.
            if (!TextUtils.isEmpty(item.getSenderAvatar())) {
                GlideApp.with(context)
                        .load(item.getSenderAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(push_avatar);

            } else {
                push_avatar.setImageResource(R.drawable.default_avatar);
            }

            SimpleDraweeView noble_icon = helper.getView(R.id.iv_noble_level);
            if (!TextUtils.isEmpty(item.getNobleLevel())) {
                // The level string is parsed to an int and mapped to a badge. The badge is hidden
                // both when no level is given and when the level maps to no badge.
                String nobleIcon = NobleUtil.getBadgeByLevel(AccountUtils.parseInt(item.getNobleLevel()));
                if (!TextUtils.isEmpty(nobleIcon)) {
                    noble_icon.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(nobleIcon, noble_icon);
                } else {
                    noble_icon.setVisibility(View.GONE);
                }
            } else {
                noble_icon.setVisibility(View.GONE);
            }

            AppCompatImageView iv_user_level = helper.getView(R.id.iv_user_level);
            // Hidden first and shown only when a URL exists, so a recycled row never shows an old
            // level icon; the charm icon below follows the same steps.
            iv_user_level.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getUserLevelUrl())) {
                iv_user_level.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, item.getUserLevelUrl(), iv_user_level);
            }

            AppCompatImageView iv_charm_level = helper.getView(R.id.iv_charm_level);
            iv_charm_level.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getUserCharmLevelUrl())) {
                iv_charm_level.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, item.getUserCharmLevelUrl(), iv_charm_level);
            }
        }

    }
}
