/*
 * Routes taps on the share sheet's entries to OnShareClickListener. Friends becomes an invite,
 * copy link becomes a copy, and any other entry is passed on as the chosen platform. The base
 * sheet's entries and closing behaviour are kept.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;

import com.dratavan.xchat_android_core.share.ShareTypeEnum;

/**
 * The share menu of a group: invite friends, copy the link, or share to a platform.
 */
public class ShareMenuDialog extends ShareDialog {

    public interface OnShareClickListener {
        void onInviteFriends();

        void onCopyShareLink();

        void onShareTypeSelected(ShareTypeEnum shareType);
    }

    private OnShareClickListener onShareClickListener;

    public ShareMenuDialog(Context context) {
        super(context);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    protected void onEntryClick(ShareTypeEnum shareTypeEnum) {
        // With no listener, a tap does nothing beyond the dismissal ShareDialog already made; the
        // base item-click listener is not called from here.
        if (onShareClickListener == null) {
            return;
        }
        if (shareTypeEnum == ShareTypeEnum.FRIENDS) {
            onShareClickListener.onInviteFriends();
        } else if (shareTypeEnum == ShareTypeEnum.COPYLINE) {
            onShareClickListener.onCopyShareLink();
        } else {
            onShareClickListener.onShareTypeSelected(shareTypeEnum);
        }
    }
}
