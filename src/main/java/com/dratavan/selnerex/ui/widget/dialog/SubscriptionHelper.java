package com.dratavan.selnerex.ui.widget.dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the confirm listeners whose dialog was cancelled, so the offer they stand for can be made again.
 */
public class SubscriptionHelper {

    private static final List<WeakReference<ConfirmDialog.ConfirmDialogListener>> CANCELLED = new ArrayList<>();

    public static void register(ConfirmDialog.ConfirmDialogListener listener) {
        for (Iterator<WeakReference<ConfirmDialog.ConfirmDialogListener>> it = CANCELLED.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        CANCELLED.add(new WeakReference<>(listener));
    }
}
