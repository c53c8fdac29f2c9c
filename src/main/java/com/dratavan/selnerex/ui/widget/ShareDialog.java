/*
 * Builds a row of share entries in code. Each tap closes the dialog and then goes to onEntryClick,
 * whose base version reports it through OnShareDialogItemClick. Subclasses change the entries
 * through getEntries and the tap handling through onEntryClick. The same listener also hears
 * cancel and dismiss, and setShareListener adapts a FamilyShareDialog listener to it.
 */
package com.dratavan.selnerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;

/**
 * The share sheet: one entry per place to share to; a tap closes the sheet and reports the
 * entry. Type 4 (pages shared out of the app) offers the outside platforms only.
 */
public class ShareDialog extends Dialog {

    public interface OnShareDialogItemClick {
        void onSharePlatformClick(ShareTypeEnum shareTypeEnum);

        void onDismiss();

        void onCancel();
    }

    /**
     * Read only by getEntries during onCreate, so it must be set before the dialog is first shown;
     * later changes do not rebuild the row.
     */
    private int type;
    private OnShareDialogItemClick onShareDialogItemClick;

    public ShareDialog(Context context) {
        super(context);
        // Cancelling also dismisses the dialog, so a cancel reports both onCancel and onDismiss.
        setOnCancelListener(dialog -> {
            if (onShareDialogItemClick != null) {
                onShareDialogItemClick.onCancel();
            }
        });
        // Every entry tap dismisses the dialog, so onDismiss follows any choice as well as a plain
        // close.
        setOnDismissListener(dialog -> {
            if (onShareDialogItemClick != null) {
                onShareDialogItemClick.onDismiss();
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareType(int type) {
        setType(type);
    }

    public void setOnShareDialogItemClick(OnShareDialogItemClick onShareDialogItemClick) {
        this.onShareDialogItemClick = onShareDialogItemClick;
    }

    /**
     * Replaces any listener set before. Cancel is dropped, and onShareDismissed fires on every
     * dismissal, including after a choice.
     */
    public void setShareListener(FamilyShareDialog.OnShareClickListener listener) {
        setOnShareDialogItemClick(new OnShareDialogItemClick() {
            @Override
            public void onSharePlatformClick(ShareTypeEnum shareTypeEnum) {
                listener.onShareTypeSelected(shareTypeEnum);
            }

            @Override
            public void onDismiss() {
                listener.onShareDismissed();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    protected ShareTypeEnum[] getEntries() {
        // Type 4 drops the friends and copy-link entries.
        if (type == 4) {
            return new ShareTypeEnum[]{ShareTypeEnum.FACEBOOK, ShareTypeEnum.INSTAGRAM};
        }
        return new ShareTypeEnum[]{ShareTypeEnum.FRIENDS, ShareTypeEnum.FACEBOOK,
                ShareTypeEnum.INSTAGRAM, ShareTypeEnum.COPYLINE};
    }

    protected void onEntryClick(ShareTypeEnum shareTypeEnum) {
        if (onShareDialogItemClick != null) {
            onShareDialogItemClick.onSharePlatformClick(shareTypeEnum);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(0, padding, 0, padding);
        // Each entry gets weight 1, so the row splits the width evenly. At density 2 the padding
        // is 32 px and each entry's side padding is 8 px.
        for (ShareTypeEnum entry : getEntries()) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding / 4, padding, padding / 4, padding);
            item.setText(labelOf(entry));
            // Dismisses before handing the entry on, so onEntryClick runs while the dialog is
            // already closing.
            item.setOnClickListener(v -> {
                dismiss();
                onEntryClick(entry);
            });
            root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Any entry not matched here, copy link included, gets the copy-link label.
     */
    private static int labelOf(ShareTypeEnum entry) {
        switch (entry) {
            case FRIENDS:
                return R.string.friends;
            case FACEBOOK:
                return R.string.share_facebook;
            case INSTAGRAM:
                return R.string.share_instagram;
            case TWITTER:
                return R.string.share_twitter;
            default:
                return R.string.share_copy_link;
        }
    }
}
