package com.dratavan.selnerex.ui.widget;

import android.content.Context;

import com.dratavan.xchat_android_core.share.ShareTypeEnum;

/**
 * The share sheet of a family or a web page: friends open the friend picker, copy link copies
 * the share link, the platforms share out.
 */
public class FamilyShareDialog extends ShareDialog {

    public interface OnShareClickListener {
        void onShareTypeSelected(ShareTypeEnum shareTypeEnum);

        void onShareDismissed();

        /** The copy-link entry; screens without a link to copy keep this empty. */
        default void copyShareUrl() {
        }
    }

    public interface Listener {
        void openSelectFriend();

        void copyShareLink();

        void shareFamilyLink(ShareTypeEnum shareTypeEnum);
    }

    private Listener listener;

    public FamilyShareDialog(Context context) {
        super(context);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        setShareListener(onShareClickListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onEntryClick(ShareTypeEnum shareTypeEnum) {
        if (listener == null) {
            super.onEntryClick(shareTypeEnum);
        } else if (shareTypeEnum == ShareTypeEnum.FRIENDS) {
            listener.openSelectFriend();
        } else if (shareTypeEnum == ShareTypeEnum.COPYLINE) {
            listener.copyShareLink();
        } else {
            listener.shareFamilyLink(shareTypeEnum);
        }
    }
}
