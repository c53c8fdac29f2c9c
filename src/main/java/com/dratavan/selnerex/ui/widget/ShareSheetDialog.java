/*
 * Offers Facebook, Instagram and copy link whatever the type is. A platform tap is turned into the
 * ShareSDK Platform of that name and passed to ShareSheetListener.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;

import com.dratavan.xchat_android_core.share.ShareTypeEnum;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The sign-in share sheet: a platform is handed on as the share SDK's platform, copy link asks
 * for the link, closing it cancels.
 */
public class ShareSheetDialog extends ShareDialog {

    public interface ShareSheetListener {
        void onShareReady(Platform platform);

        void onCopyLinkRequested();

        void onShareCancelled();

        void onShareCopyFailed(String errMsg);

        void onPosterSaved(String path);

        void onPosterFailed(String errMsg);

        void onShareFailed(String msg);
    }

    private ShareSheetListener listener;

    public ShareSheetDialog(Context context) {
        super(context);
        // Dialog keeps only one cancel listener, so this replaces the one ShareDialog set. A
        // cancel reaches onShareCancelled here, not the base onCancel.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onShareCancelled();
            }
        });
    }

    public void setListener(ShareSheetListener listener) {
        this.listener = listener;
    }

    @Override
    protected ShareTypeEnum[] getEntries() {
        return new ShareTypeEnum[]{ShareTypeEnum.FACEBOOK, ShareTypeEnum.INSTAGRAM, ShareTypeEnum.COPYLINE};
    }

    @Override
    protected void onEntryClick(ShareTypeEnum shareTypeEnum) {
        if (listener == null) {
            return;
        }
        if (shareTypeEnum == ShareTypeEnum.COPYLINE) {
            listener.onCopyLinkRequested();
        } else if (shareTypeEnum == ShareTypeEnum.FACEBOOK) {
            listener.onShareReady(ShareSDK.getPlatform("Facebook"));
        } else {
            // Instagram is the only entry left at this point, since getEntries offers just these
            // three.
            listener.onShareReady(ShareSDK.getPlatform("Instagram"));
        }
    }
}
