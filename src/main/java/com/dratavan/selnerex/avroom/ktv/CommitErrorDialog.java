/*
 * Wraps a confirm dialog for reporting one song. Once it is confirmed, a fault report is sent to
 * the KTV model with the current user's id, and the server's reply or the error message is shown
 * as a toast. Callers build it with create and then call show.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Reports the song being sung as faulty (the KTV control panel's feedback button).
 */
final class CommitErrorDialog {
    private final Context context;
    private final int musicId;

    private CommitErrorDialog(Context context, int musicId) {
        this.context = context;
        this.musicId = musicId;
    }

    static CommitErrorDialog create(Context context, int musicId) {
        return new CommitErrorDialog(context, musicId);
    }

    /**
     * The report is sent from the dialog's OK callback, and the same string serves as both the
     * prompt and the reason sent with the report.
     */
    void show() {
        new ConfirmDialog(context).showOkCancelDialog(context.getString(R.string.ktv_commit_error),
                () -> KtvModel.get().musicError(musicId, UserUtils.getCurrentUid(), context.getString(R.string.ktv_commit_error))
                        .subscribe(ToastUtil::show, e -> ToastUtil.show(e.getMessage())));
    }
}
