/*
 * Gates features behind a bound phone number. checkBindPhone returns true when the server switch
 * is off or the cached auth state says a phone is bound. Otherwise it returns false, after showing
 * a confirm dialog that can open the registration screen.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * 绑定手机号检查
 *
 */
public class BindPhoneHelper {
    public static boolean checkBindPhone(Context context) {
        if (!ModelHelper.getModel(IInitialModel.class).isPhoneBindSwitch()) {
            return true;
        }
        // With no context a dialog cannot be shown, so only a toast appears and the check fails.
        if (context == null) {
            ToastUtils.show(R.string.func_need_bind_phone_tip);
            return false;
        }
        if (ModelHelper.getModel(IAuthModel.class).isBindPhoneCache()) {
            return true;
        }
        // The prompt does not block: the caller still gets false and must not go on with the
        // feature.
        showBindPhoneDialog(context);
        return false;
    }

    public static void showBindPhoneDialog(Context context) {
        new DialogManager(context).showConfirmDialog(context.getString(R.string.notice),
                context.getString(R.string.func_need_bind_phone_tip), context.getString(R.string.bind),
                context.getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        // Opens RegisterActivity with the flag set to true.
                        RegisterActivity.start(context, true);
                    }

                    @Override
                    public void dismiss() {
                        // Dismiss and cancel only post dialog events, with the listener itself as
                        // the source.
                        DialogEventPublisher.postDismissEvent(this);
                    }

                    @Override
                    public void onCancel() {
                        DialogEventPublisher.postCancelEvent(this);
                    }
                });
    }
}
