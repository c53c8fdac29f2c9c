/*
 * Builds SvgaInfo animation descriptors for gift and game-result effects. Each builder returns
 * null when its inputs are missing; otherwise it loads the animation from a URL or an asset. It
 * then fills the image map with avatar URLs, or the bitmap map with a bundled bitmap, under slot
 * keys. Avatar URLs pass through buildImageSlimUrl, so each one gets the same resize-and-round
 * query suffix.
 */
package com.dratavan.selnerex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.selnerex.main.proto.PbBet;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class GiftSvgaUtils {

    /**
     * Appends image-processing parameters to the query string: "a.png" becomes
     * "a.png?imageslim|imageView2/1/w/100/h/100|roundPic/radius/100". The "?" and "imageslim"
     * parts are added only when absent, but the resize and rounding suffix is always appended. url
     * must be non-null, since contains is called on it directly.
     */
    public static String buildImageSlimUrl(String url) {
        if (!url.contains("?")) {
            url += "?";
        }
        if (!url.contains("imageslim")) {
            url += "imageslim";
        }
        url += "|imageView2/1/w/100/h/100|roundPic/radius/100";
        return url;
    }

    /**
     * 根据giftInfo，giftReceiverList，userAvatar ,获取结果SvgaInfo,可能为null
     *
     * @param giftInfo
     * @param giftReceiverList
     * @param userAvatar
     * @return
     */
    public static SvgaInfo buildGiftSvga(GiftInfo giftInfo, List<GiftReceiver> giftReceiverList, String userAvatar,
                                         boolean isSvgaRevert) {
        // Returns null unless the gift's animation flag is set, its animation URL is non-empty,
        // and the receiver list is non-empty with a non-null first element.
        if (giftInfo == null) {
            return null;
        }
        if (!giftInfo.isHasVggPic()) {
            return null;
        }
        if (com.netease.nim.uikit.common.util.string.StringUtil.isEmpty(giftInfo.getVggUrl())) {
            return null;
        }
        if (CollectionUtils2.isEmpty(giftReceiverList)) {
            return null;
        }
        GiftReceiver firstReceiver = giftReceiverList.get(0);
        if (firstReceiver == null) {
            return null;
        }
        // isSvgaRevert selects High priority instead of Normal; the other arguments are the same
        // for every gift animation.
        SvgaInfo svgaInfo = SvgaInfo.Companion.fromUrl(giftInfo.getVggUrl(),
                1, 0, true, SvgaContentMode.MatchWidth,
                (isSvgaRevert ? SvgaPriority.High : SvgaPriority.Normal), SvgaType.Gift);
        // Show type 1 pairs sender and receiver. The sender avatar fills "01img". "02img" gets the
        // single receiver's avatar, or for several receivers a bundled multi-person bitmap, which
        // goes in the bitmap map instead of the URL map.
        if (giftInfo.getGiftAvatarShowType() == 1) {
            svgaInfo.getImageMap().put("01img", buildImageSlimUrl(userAvatar));
            if (giftReceiverList.size() == 1) {
                svgaInfo.getImageMap().put("02img", buildImageSlimUrl(firstReceiver.getAvatar()));
            } else {
                Bitmap bitmap = ((BitmapDrawable) BasicConfig.INSTANCE.getAppContext().getResources()
                        .getDrawable(R.mipmap.ic_gift_multi_people)).getBitmap();
                svgaInfo.getBitmapMap().put("02img", bitmap);
            }
        } else if (giftInfo.getGiftAvatarShowType() == 2 || giftInfo.getGiftAvatarShowType() == 3) {
            if (!CollectionUtils2.isEmpty(giftInfo.getUserInfo())) {
                for (int i = 0; i < giftInfo.getUserInfo().size(); i++) {
                    String avatarUrl = buildImageSlimUrl(giftInfo.getUserInfo().get(i).getAvatar());
                    svgaInfo.getImageMap().put("0" + (i + 1) + "img", avatarUrl);
                }
            }
        }
        return svgaInfo;
    }

    /**
     * Works like buildGiftSvga but takes the two avatars directly. An empty receiverAvatar selects
     * the multi-person bitmap for "02img", and no receiver list is checked.
     */
    public static SvgaInfo buildGiftSvgaByAvatars(GiftInfo giftInfo, String senderAvatar,
                                                  String receiverAvatar,
                                                  boolean isSvgaRevert) {
        if (giftInfo == null) {
            return null;
        }
        if (!giftInfo.isHasVggPic()) {
            return null;
        }
        if (com.netease.nim.uikit.common.util.string.StringUtil.isEmpty(giftInfo.getVggUrl())) {
            return null;
        }
        SvgaInfo svgaInfo = SvgaInfo.Companion.fromUrl(giftInfo.getVggUrl(),
                1, 0, true, SvgaContentMode.MatchWidth,
                (isSvgaRevert ? SvgaPriority.High : SvgaPriority.Normal), SvgaType.Gift);
        if (giftInfo.getGiftAvatarShowType() == 1) {
            svgaInfo.getImageMap().put("01img", buildImageSlimUrl(senderAvatar));
            if (!TextUtils.isEmpty(receiverAvatar)) {
                svgaInfo.getImageMap().put("02img", buildImageSlimUrl(receiverAvatar));
            } else {
                Bitmap bitmap = ((BitmapDrawable) BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.ic_gift_multi_people)).getBitmap();
                svgaInfo.getBitmapMap().put("02img", bitmap);
            }
        } else if (giftInfo.getGiftAvatarShowType() == 2 || giftInfo.getGiftAvatarShowType() == 3) {
            if (!CollectionUtils2.isEmpty(giftInfo.getUserInfo())) {
                for (int i = 0; i < giftInfo.getUserInfo().size(); i++) {
                    String avatarUrl = buildImageSlimUrl(giftInfo.getUserInfo().get(i).getAvatar());
                    svgaInfo.getImageMap().put("0" + (i + 1) + "img", avatarUrl);
                }
            }
        }
        return svgaInfo;
    }

    /**
     * 根据PbBetSpiritInfo 获取结果SvgaInfo,可能为null
     *
     * @param gameResultWinInfo
     * @param gameResultLoseInfo
     * @return
     */
    public static SvgaInfo buildGameResultSvga(PbBet.PbBetSpiritInfo gameResultWinInfo,
                                               PbBet.PbBetSpiritInfo gameResultLoseInfo) {
        // Both infos must be present. A missing image URL on either one just leaves its slot
        // unfilled, and the bundled asset always plays at High priority.
        if (gameResultWinInfo == null || gameResultLoseInfo == null) {
            return null;
        }
        SvgaInfo svgaInfo = SvgaInfo.Companion.fromAsset("game_result.svga",
                1, 0, true, SvgaContentMode.MatchWidth,
                SvgaPriority.High, SvgaType.Other);
        // Only the win info's url and the lose info's left url are used, each under the key
        // exactly as written.
        if (!TextUtils.isEmpty(gameResultWinInfo.getUrl())) {
            svgaInfo.getImageMap().put("jiesuan_WIN_you", gameResultWinInfo.getUrl());
        }
        if (!TextUtils.isEmpty(gameResultLoseInfo.getUrlLeft())) {
            svgaInfo.getImageMap().put("jiesuan_lOSE_zuo", gameResultLoseInfo.getUrlLeft());
        }
        return svgaInfo;
    }

}
