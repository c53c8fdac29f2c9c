package com.dratavan.selnerex.common.widget.dialog;

/**
 * A confirm dialog listener's closing call: it hands the dismiss on to DialogEventPublisher, as
 * the listeners of DialogManager do. Other listeners have no dismiss event.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void dismiss(ConfirmDialog.DialogListener listener) {
        if (listener instanceof DialogManager.ConfirmDialogListener) {
            DialogEventPublisher.postDismissEvent((DialogManager.ConfirmDialogListener) listener);
        }
    }

    public static void defaultDismiss(ConfirmDialog.DialogListener listener) {
        dismiss(listener);
    }

    public static void dismissDialog(ConfirmDialog.DialogListener listener) {
        dismiss(listener);
    }

    public static void removeDialogListener(ConfirmDialog.DialogListener listener) {
        dismiss(listener);
    }
}
