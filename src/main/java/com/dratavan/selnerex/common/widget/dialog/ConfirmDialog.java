package com.dratavan.selnerex.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.dratavan.selnerex.R;

/**
 * A message with OK and, unless it is an OK-only dialog, Cancel; the listener hears which was pressed and
 * when the dialog closes. DialogManager shows its confirm dialogs through it.
 */
public class ConfirmDialog {

    /** What the user did with a confirm dialog. */
    public interface DialogListener {
        void onOk();

        default void onCancel() {
        }

        default void dismiss() {
        }
    }

    /** A listener for dialogs where only OK matters. */
    public interface OkListener extends DialogListener {
    }

    private final Context context;
    private AlertDialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public AlertDialog show(CharSequence message, DialogListener listener) {
        return show(null, message, null, null, true, listener);
    }

    public AlertDialog show(CharSequence message, boolean cancelable, DialogListener listener) {
        this.cancelable = cancelable;
        return show(null, message, null, null, true, listener);
    }

    public AlertDialog show(CharSequence message, CharSequence okText, DialogListener listener) {
        return show(null, message, okText, null, true, listener);
    }

    public AlertDialog showOkDialog(CharSequence message) {
        return show(null, message, null, null, false, null);
    }

    public AlertDialog showOkCancelDialog(CharSequence message, DialogListener listener) {
        return show(message, listener);
    }

    /**
     * Shows the dialog; null texts take the defaults (no title, OK, Cancel). Cancel, back and an
     * outside touch count as onCancel; every close calls dismiss.
     */
    public AlertDialog show(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                            boolean withCancel, final DialogListener listener) {
        return show(title, message, null, okText, cancelText, withCancel, listener);
    }

    /** As above, with a view in place of the message when one is given. */
    public AlertDialog show(CharSequence title, CharSequence message, View view, CharSequence okText,
                            CharSequence cancelText, boolean withCancel, final DialogListener listener) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(view)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(okText) ? context.getString(R.string.ok) : okText,
                        (d, which) -> {
                            if (listener != null) {
                                listener.onOk();
                            }
                        });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (withCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) : cancelText,
                    (d, which) -> {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    });
        }
        builder.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        builder.setOnDismissListener((DialogInterface d) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
