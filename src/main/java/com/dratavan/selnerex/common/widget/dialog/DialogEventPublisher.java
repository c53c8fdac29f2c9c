/*
 * Reports the dismiss or cancel of a confirm-dialog listener. When the listener is also an a, it
 * builds an AspectJ join point from the matching ConfirmDialogListener constant, the listener and
 * its a view, and passes it to f_2.b().a; other listeners are ignored.
 */
package com.dratavan.selnerex.common.widget.dialog;

import androidx.annotation.NonNull;

import d.c.a.a;
import d.c.a.f_2;

import org.aspectj.runtime.reflect.Factory;

public final class DialogEventPublisher {

    public static void postDismissEvent(@NonNull DialogManager.ConfirmDialogListener listener) {
        if (listener instanceof a) {
            f_2.b().a(Factory.makeJP(DialogManager.ConfirmDialogListener.DISMISS, listener,
                    ((a) listener)));
        }
    }

    public static void postCancelEvent(@NonNull DialogManager.ConfirmDialogListener listener) {
        if (listener instanceof a) {
            f_2.b().a(Factory.makeJP(DialogManager.ConfirmDialogListener.CANCEL, listener,
                    ((a) listener)));
        }
    }
}
