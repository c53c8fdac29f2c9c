/*
 * Wraps the common ConfirmDialog of the same simple name. It holds the message and listener until
 * show(), which hands both over and relays the two callbacks.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.content.Context;

/**
 * A message with OK and Cancel; the listener hears which was chosen.
 */
public class ConfirmDialog {

    public interface ConfirmDialogListener {
        void onOk();

        void onCancel();
    }

    /**
     * Fully qualified because it has the same simple name as this class.
     */
    private final com.dratavan.selnerex.common.widget.dialog.ConfirmDialog dialog;
    private String message;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        dialog = new com.dratavan.selnerex.common.widget.dialog.ConfirmDialog(context);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The message and listener are read when show runs, so setMessage after show doesn't
        // change what is shown; a null listener drops both callbacks.
        dialog.show(message, new com.dratavan.selnerex.common.widget.dialog.ConfirmDialog.DialogListener() {
            @Override
            public void onOk() {
                if (listener != null) {
                    listener.onOk();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
