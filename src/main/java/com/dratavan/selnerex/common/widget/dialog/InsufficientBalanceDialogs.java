/*
 * Static helpers for a shortfall. Each show method checks the context, creates a DialogManager
 * when none is passed, and opens an OK/cancel dialog whose callback decides where OK leads. The
 * charge dialog uses ChargeDialogCallback, which returns to openChargePage. The radish dialog
 * shows two tip lines with a go-to button and uses TaskDialogCallback.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_core.utils.ActivityUtil;

public class InsufficientBalanceDialogs {

    public static void showChargeDialog(@NonNull Context context, @Nullable DialogManager dialogManager) {
        if(!ActivityUtil.isValidContext(context)){
            return;
        }
        if(dialogManager == null){
            dialogManager = new DialogManager(context);
        }
        dialogManager.showOkCancelDialog(context.getString(R.string.balance_pls_charge), true, new ChargeDialogCallback(context));
    }

    public static void showRadishDialog(@NonNull Context context, @Nullable DialogManager dialogManager) {
        if(!ActivityUtil.isValidContext(context)){
            return;
        }
        if(dialogManager == null){
            dialogManager = new DialogManager(context);
        }
        dialogManager.showTipsOkCancelDialog(new String[]{context.getString(R.string.radish_insufficient_tip3), context.getString(R.string.radish_insufficient_tip4)}, context.getString(R.string.go_to), true, new TaskDialogCallback(context));
    }

    /**
     * Package-private: reachable from ChargeDialogCallback but not from outside this package.
     */
    static void openChargePage(@NonNull Context context) {
        ChargeActivity.start(context);
    }
}
