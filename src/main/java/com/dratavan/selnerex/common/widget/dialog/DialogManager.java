/*
 * Shows one dialog at a time for a screen and keeps it in currentDialog. Each show method, whether
 * progress, loading, confirm, OK-only, custom view or popup, first calls dismissDialog and then
 * stores the new dialog. The many confirm and OK overloads all reach the private show, which
 * builds a ConfirmDialog and keeps the AlertDialog it returns. The canceledOnClickOutside flag is
 * read when a dialog is shown, so it must be set before the show call. Listeners of the nested
 * interface types are the ones DialogHelper forwards to DialogEventPublisher on dismiss.
 */
package com.dratavan.selnerex.common.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's dialogs: one at a time (progress, loading, confirm, popup menu); showing another closes
 * the current one.
 */
public class DialogManager {

    /** A confirm dialog's listener; DISMISS and CANCEL name its closing calls for DialogEventPublisher. */
    public interface ConfirmDialogListener extends ConfirmDialog.DialogListener {
        /**
         * Interface fields are static and final, so each join point is built once, when the
         * interface is first used.
         */
        JoinPoint.StaticPart DISMISS = callOf("dismiss");
        JoinPoint.StaticPart CANCEL = callOf("onCancel");

        /**
         * Builds a static join point for the execution of the named void method on
         * ConfirmDialogListener, for use as the event's label.
         */
        private static JoinPoint.StaticPart callOf(String method) {
            Factory factory = new Factory("DialogManager.java", ConfirmDialogListener.class);
            return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", method,
                    ConfirmDialogListener.class.getName(), "", "", "", "void"), 0);
        }
    }

    /**
     * Because it extends ConfirmDialogListener, DialogHelper.dismiss sees a listener of this type
     * and posts its dismiss to DialogEventPublisher.
     */
    public interface DialogListener extends ConfirmDialogListener {
    }

    /**
     * This extends only ConfirmDialog.OkListener, so DialogHelper.dismiss posts nothing for it.
     */
    public interface OkListener extends ConfirmDialog.OkListener {
    }

    private final Context context;
    /**
     * Holds whatever was shown last, a progress dialog, an AlertDialog from ConfirmDialog, a plain
     * Dialog or a popup, so that one call can close any of them.
     */
    private Dialog currentDialog;
    /**
     * Closes on an outside touch only together with cancelable; a dialog that cannot be cancelled
     * stays open whatever this flag says.
     */
    private boolean canceledOnClickOutside = true;

    public DialogManager(Context context) {
        this.context = context;
    }

    public void setCanceledOnClickOutside(boolean canceledOnClickOutside) {
        this.canceledOnClickOutside = canceledOnClickOutside;
    }

    public Dialog getCurrentDialog() {
        return currentDialog;
    }

    public boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    public void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so isDialogShowing and getCurrentDialog
        // stop reporting a stale dialog.
        currentDialog = null;
    }

    // ---- progress and loading ----

    public ProgressDialog showProgressDialog() {
        return showProgressDialog(context, context.getString(R.string.pls_waiting), false, null);
    }

    public ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, context.getString(R.string.pls_waiting), false, null);
    }

    public ProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, false, null);
    }

    public ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable, null);
    }

    public ProgressDialog showProgressDialog(Context context, boolean cancelable,
                                             DialogInterface.OnDismissListener dismissListener) {
        return showProgressDialog(context, context.getString(R.string.pls_waiting), cancelable, dismissListener);
    }

    /** A spinner with a message; an empty message shows "please wait". */
    public ProgressDialog showProgressDialog(Context context, String message, boolean cancelable,
                                             DialogInterface.OnDismissListener dismissListener) {
        // This is what enforces one dialog at a time; without it, the earlier dialog would stay on
        // screen, and currentDialog would lose track of it.
        dismissDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        // Null or "" falls back to the please-wait text.
        dialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.pls_waiting) : message);
        dialog.setCancelable(cancelable);
        // For example, cancelable false with the flag true gives no outside-touch close and no
        // back close.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnClickOutside);
        dialog.setOnDismissListener(dismissListener);
        currentDialog = dialog;
        dialog.show();
        return dialog;
    }

    public ProgressDialog showLoading() {
        // Same as a progress dialog, but with the loading text and not cancelable.
        return showProgressDialog(context, context.getString(R.string.loading), false, null);
    }

    public ProgressDialog showLoading(Context context) {
        return showProgressDialog(context, context.getString(R.string.loading), false, null);
    }

    public ProgressDialog showLoading(Context context, String message, boolean cancelable) {
        // The empty check here picks the loading text, so the please-wait fallback inside never
        // applies on this path.
        return showProgressDialog(context, TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message,
                cancelable, null);
    }

    public void dismissLoading() {
        dismissDialog();
    }

    // ---- confirm dialogs (OK and Cancel) ----

    public void showOkCancelDialog(CharSequence message, ConfirmDialog.DialogListener listener) {
        // Every overload without a cancelable argument passes true, and each one takes the
        // manager's current outside-touch flag.
        showOkCancelDialog(null, message, null, null, true, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(null, message, null, null, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, CharSequence cancelText,
                                   ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(null, message, okText, cancelText, true, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, true, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, canceledOnClickOutside, listener);
    }

    /** Null texts take the defaults: no title, OK and Cancel. */
    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable, boolean canceledOnTouchOutside,
                                   ConfirmDialog.DialogListener listener) {
        // withCancel is true, so a Cancel button is always added; null texts become OK and Cancel
        // in ConfirmDialog.
        show(title, message, null, okText, cancelText, true, cancelable, canceledOnTouchOutside, listener);
    }

    public void showConfirmDialog(CharSequence message, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(message, listener);
    }

    public void showConfirmDialog(CharSequence message, boolean cancelable, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void showConfirmDialog(CharSequence title, CharSequence message, CharSequence okText,
                                  CharSequence cancelText, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, listener);
    }

    public void showConfirmDialog(CharSequence title, CharSequence message, CharSequence okText,
                                  CharSequence cancelText, boolean cancelable, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    public void showConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence okText,
                                  CharSequence cancelText, boolean cancelable, boolean canceledOnTouchOutside,
                                  ConfirmDialog.DialogListener listener) {
        // The given context builds the dialog, but the dialog is still stored in currentDialog and
        // closed like the others.
        show(context, title, message, null, okText, cancelText, true, cancelable, canceledOnTouchOutside, listener);
    }

    /** A confirm dialog about a person: the avatar, the name and a line under it. */
    public void showConfirmDialog(String avatarUrl, CharSequence name, CharSequence slogan,
                                  ConfirmDialog.DialogListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView avatar = new ImageView(context);
        // 64 dp in pixels; for example, density 3 gives 192 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        content.addView(avatar, new LinearLayout.LayoutParams(size, size));
        ImageLoadUtils.loadAvatar(context, avatarUrl, avatar, true);
        // A null name or slogan still adds a line, which shows as empty.
        for (CharSequence text : new CharSequence[]{name, slogan}) {
            TextView line = new TextView(context);
            line.setGravity(Gravity.CENTER);
            line.setText(text);
            content.addView(line);
        }
        // The message is null, so this content takes the message's place, with the default OK and
        // Cancel texts.
        showConfirm(content, null, null, true, listener);
    }

    public void showConfirm(CharSequence message, boolean cancelable, ConfirmDialog.DialogListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    /** A confirm dialog around the given view. */
    public void showConfirm(View view, CharSequence okText, CharSequence cancelText, boolean cancelable,
                            ConfirmDialog.DialogListener listener) {
        // With a null message the dialog shows only the view, the title and the buttons.
        show(null, null, view, okText, cancelText, true, cancelable, canceledOnClickOutside, listener);
    }

    /**
     * A message given in segments: the segments at odd positions (a name, a count) are shown in
     * the app colour.
     */
    public void showTipsOkCancelDialog(String[] segments, ConfirmDialog.DialogListener listener) {
        showTipsOkCancelDialog(segments, null, true, listener);
    }

    public void showTipsOkCancelDialog(String[] segments, CharSequence okText, boolean cancelable,
                                       ConfirmDialog.DialogListener listener) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        // For example, {"Give ", "3", " gifts?"} reads "Give 3 gifts?", with "3" (index 1) in the
        // app colour. A null array throws; null entries add nothing.
        for (int i = 0; i < segments.length; i++) {
            int start = message.length();
            message.append(segments[i] == null ? "" : segments[i]);
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended next to the
            // span.
            if (i % 2 == 1) {
                message.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appColor)),
                        start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The Cancel text stays null, so it takes the default.
        showOkCancelDialog(null, message, okText, null, cancelable, listener);
    }

    // ---- OK-only dialogs ----

    public void showOkDialog(CharSequence message) {
        // withCancel is false, so only OK is shown; with no listener, OK just closes the dialog.
        show(null, message, null, null, null, false, true, canceledOnClickOutside, null);
    }

    public void showOkDialog(CharSequence message, boolean cancelable, ConfirmDialog.DialogListener listener) {
        show(null, message, null, null, null, false, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkDialog(Context context, CharSequence message, ConfirmDialog.DialogListener listener) {
        show(context, null, message, null, null, null, false, true, canceledOnClickOutside, listener);
    }

    public void showOkDialog(CharSequence title, CharSequence message, CharSequence okText, boolean cancelable,
                             ConfirmDialog.DialogListener listener) {
        show(title, message, null, okText, null, false, cancelable, canceledOnClickOutside, listener);
    }

    /**
     * An OK-only message; the listener hears when it closes.
     */
    public void showMessage(CharSequence message, DialogInterface.OnDismissListener onDismissListener) {
        // OK does nothing more here; closing it by any means reaches dismiss below.
        showOkDialog(null, message, null, true, new ConfirmDialog.DialogListener() {
            @Override
            public void onOk() {
            }

            @Override
            public void dismiss() {
                if (onDismissListener != null) {
                    // This passes whatever currentDialog holds at the moment the close is
                    // reported.
                    onDismissListener.onDismiss(currentDialog);
                }
            }
        });
    }

    /**
     * A dialog that shows the given view as it is; the view closes it itself.
     */
    public void showCustomViewDialog(View view) {
        // No listener is attached, so closing is left to the view, to the back key or to an
        // outside touch.
        dismissDialog();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // This follows the manager's flag alone, since this method takes no cancelable argument.
        dialog.setCanceledOnTouchOutside(canceledOnClickOutside);
        currentDialog = dialog;
        dialog.show();
    }

    public void showTipDialog(Context context, CharSequence message, ConfirmDialog.DialogListener listener) {
        showOkDialog(context, message, listener);
    }

    // ---- popup menus ----

    public void showCommonPopupDialog(List<? extends PopupDialogItem> items, String cancelText) {
        showCommonPopupDialog(items, cancelText, true);
    }

    /** A bottom sheet of the items with a cancel button. */
    public void showCommonPopupDialog(List<? extends PopupDialogItem> items, String cancelText, boolean cancelable) {
        dismissDialog();
        // The items are copied into a new list that is given to the dialog.
        CommonPopupDialog dialog = new CommonPopupDialog(context, null, new ArrayList<>(items), cancelText);
        dialog.setCancelable(cancelable);
        // As with the other dialogs, an outside touch closes this only when it is also cancelable.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnClickOutside);
        currentDialog = dialog;
        dialog.show();
    }

    private void show(CharSequence title, CharSequence message, View view, CharSequence okText, CharSequence cancelText,
                      boolean withCancel, boolean cancelable, boolean canceledOnTouchOutside,
                      ConfirmDialog.DialogListener listener) {
        // Uses the manager's own context.
        show(context, title, message, view, okText, cancelText, withCancel, cancelable, canceledOnTouchOutside, listener);
    }

    private void show(Context context, CharSequence title, CharSequence message, View view, CharSequence okText,
                      CharSequence cancelText, boolean withCancel, boolean cancelable, boolean canceledOnTouchOutside,
                      ConfirmDialog.DialogListener listener) {
        // A new ConfirmDialog is made each time, so its own dismiss of an earlier dialog finds
        // nothing; closing the previous dialog is this call's job.
        dismissDialog();
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Keeping the returned AlertDialog lets dismissDialog and isDialogShowing work on confirm
        // dialogs too.
        currentDialog = dialog.show(title, message, view, okText, cancelText, withCancel, listener);
    }
}
