/*
 * Keeps every argument in fields and creates the ConfirmDialog with its cancel settings up front,
 * so repeated show() calls display the same content. isShowing and dismiss go straight to that
 * dialog.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.content.Context;

import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;

/**
 * A confirm dialog built once with its title, message, button texts and listener, shown and
 * hidden as a whole.
 */
public class OkCancelDialog {

    private final ConfirmDialog confirmDialog;
    private final String title;
    private final String message;
    private final String okText;
    private final String cancelText;
    private final ConfirmDialog.DialogListener listener;

    public OkCancelDialog(Context context, String title, String message, String okText, String cancelText,
                          boolean cancelable, ConfirmDialog.DialogListener listener) {
        confirmDialog = new ConfirmDialog(context);
        // One flag controls both back-button and outside-touch cancelling.
        confirmDialog.setCancelable(cancelable);
        confirmDialog.setCanceledOnTouchOutside(cancelable);
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    public boolean isShowing() {
        return confirmDialog.isShowing();
    }

    public void show() {
        // Each show passes the same stored title, message, texts and listener again.
        confirmDialog.show(title, message, okText, cancelText, true, listener);
    }

    public void dismiss() {
        confirmDialog.dismiss();
    }
}
