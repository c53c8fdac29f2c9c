/*
 * Handles the answer to whether uid is blocked by showing a one-item popup. The item is Unblock if
 * the user is blocked and Block otherwise, and each opens the activity's matching confirm dialog;
 * a Cancel label closes the popup.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

class BlockToggleConsumer implements BiConsumer<Boolean, Throwable> {
    final BaseP2pMessageActivity activity;
    final String uid;

    BlockToggleConsumer(BaseP2pMessageActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void accept(Boolean aBoolean, Throwable throwable) throws Exception {
        // A failed lookup or null answer shows no popup at all.
        if (throwable != null || aBoolean == null) {
            return;
        }
        //弹出对话框
        PopupDialogItem item = null;
        if (aBoolean) {
            item = new PopupDialogItem(activity.getString(R.string.unblock), () -> activity.showUnblockDialog(uid));
        } else {
            item = new PopupDialogItem(activity.getString(R.string.block), () -> activity.showBlockDialog(uid));
        }
        List<PopupDialogItem> items = new ArrayList<>();
        items.add(item);
        activity.getDialogManager().showCommonPopupDialog(items, activity.getString(R.string.cancel), false);
    }
}
