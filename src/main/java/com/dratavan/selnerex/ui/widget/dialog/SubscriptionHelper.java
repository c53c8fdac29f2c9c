package com.dratavan.selnerex.ui.widget.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the confirm listeners whose dialog was cancelled, so the offer they stand for can be made again.
 */
public class SubscriptionHelper {

    private static final List<ConfirmDialog.ConfirmDialogListener> CANCELLED = new ArrayList<>();

    public static void register(ConfirmDialog.ConfirmDialogListener listener) {
        CANCELLED.add(listener);
    }
}
