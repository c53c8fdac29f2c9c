/*
 * Builds and shows AlertDialogs themed with NimAlertDialogStyle. Each dialog has an optional
 * title, a message, and either OK/Cancel buttons or a single OK button, and clicks are reported to
 * an OkCancelDialogListener. A manager holds one AlertDialog.Builder. Every show call first runs
 * checkActivityValid, then dismisses any dialog still showing and creates a fresh one from that
 * builder, so mDialog always refers to the latest dialog. After show(), the custom layout is
 * placed in the window and its title, message and button views are filled by id.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

public class NimDialogManager {
    private AlertDialog.Builder mBuilder;
    /**
     * Read only at show time and combined with the cancelable argument, so changing it affects the
     * next dialog shown, not the current one.
     */
    private boolean mCanceledOnClickOutside = true;

    /**
     * Latest dialog created from mBuilder; stays null after the lazy constructor until a show
     * method runs.
     */
    private Dialog mDialog;
    private Context mContext;

    public NimDialogManager(Context context) {
        this.mContext = context;
        mBuilder = new AlertDialog.Builder(context, R.style.NimAlertDialogStyle);
        mDialog = mBuilder.create();
    }

    /**
     * With isLazy true no dialog is made here, so isDialogShowing returns false and dismissDialog
     * does nothing until a show method creates one.
     */
    public NimDialogManager(Context context, boolean isLazy) {
        this.mContext = context;
        mBuilder = new AlertDialog.Builder(context, R.style.NimAlertDialogStyle);
        if (!isLazy) {
            mDialog = mBuilder.create();
        }
    }

    public Context getContext() {
        return mContext;
    }



    /**
     * Returns false on the first failed check: a null context, a dialog without a window, or an
     * activity that is finishing or destroyed. The context must be an Activity, since it is cast
     * without an instanceof check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        if (mContext == null) {
            MLog.warn(this, "Fragment " + this + " not attached to Activity");
            return false;
        }
        if (mDialog != null && mDialog.getWindow() == null) {
            MLog.warn(this, "window null");
            return false;
        }
        if (((Activity) mContext).isFinishing()) {
            MLog.warn(this, "activity is finishing");
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed()) {
            MLog.warn(this, "activity is isDestroyed");
            return false;
        }
        return true;
    }


    /**
     * Does nothing when there is no dialog or window, or when an Activity context is finishing;
     * any other context dismisses directly.
     */
    public void dismissDialog() {
        if (mContext == null || mDialog == null || mDialog.getWindow() == null)
            return;
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing())
                mDialog.dismiss();
        } else {
            mDialog.dismiss();
        }
    }

    /**
     * Defaults to the standard OK/Cancel layout and a non-cancelable dialog, so only the two
     * buttons close it.
     */
    public void showOkCancelWithTitleDialog(String title, SpannableString content,
                                            String okLabel, String cancleLabel, final OkCancelDialogListener listener) {
        showOkCancelWithTitleDialog(R.layout.layout_common_ok_cancel_dialog_nim, title, content, okLabel, cancleLabel, false, listener);
    }

    public void showOkCancelWithTitleDialog(String title, SpannableString content,
                                            String okLabel, String cancleLabel, boolean cancelable,
                                            final OkCancelDialogListener listener) {
        showOkCancelWithTitleDialog(R.layout.layout_common_ok_cancel_dialog_nim, title, content, okLabel, cancleLabel, cancelable, listener);
    }

    /**
     * customLayoutId must contain TextViews with ids title, message, btn_ok and btn_cancel, since
     * each is looked up and used without a null check.
     */
    public void showOkCancelWithTitleDialog(int customLayoutId, String title, SpannableString content,
                                            String okLabel, String cancleLabel, boolean cancelable,
                                            final OkCancelDialogListener listener) {
        if (!checkActivityValid()) {
            MLog.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // the lazy constructor leaves mDialog unset until the first show
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        // Each call builds a new dialog from the shared builder, so views and listeners from an
        // earlier show are not reused.
        mDialog = mBuilder.create();
        // The cancelable flag controls back-key cancel; outside-touch cancel also needs the outside-click setting.
        mDialog.setCancelable(cancelable);

        // For example, cancelable true with setCanceledOnClickOutside(false) lets the back key
        // cancel but not an outside touch; cancelable false blocks both.
        mDialog.setCanceledOnTouchOutside(cancelable && mCanceledOnClickOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        // The layout is set on the window after show(), so it replaces the dialog's default
        // content and the views below are looked up in it.
        window.setContentView(customLayoutId);
        TextView titleView = window.findViewById(R.id.title);
        // A title that StringUtils2.isEmpty reports as empty hides the title view instead of
        // leaving a blank row.
        if (!StringUtils2.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView contentView = window.findViewById(R.id.message);
        contentView.setText(content);

        TextView actionView = window.findViewById(R.id.btn_ok);
        actionView.setText(okLabel);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so a listener may start another show from onOk.
                mDialog.dismiss();
                if (listener != null)
                    listener.onOk();
            }
        });

        TextView cancleView = window.findViewById(R.id.btn_cancel);
        cancleView.setText(cancleLabel);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls onCancel; a back-key or outside-touch cancel closes the
                // dialog without notifying the listener.
                mDialog.dismiss();
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    /**
     * Single-button variant, defaulting to the OK-with-title layout and a non-cancelable dialog.
     */
    public void showOkWithTitleDialog(String title, SpannableString content,
                                      String okLabel, final OkCancelDialogListener listener) {
        showOkWithTitleDialog(R.layout.layout_ok_title_dialog_nim, title, content, okLabel, false, listener);
    }

    public void showOkWithTitleDialog(String title, SpannableString content,
                                      String okLabel, boolean cancelable,
                                      final OkCancelDialogListener listener) {
        showOkWithTitleDialog(R.layout.layout_ok_title_dialog_nim, title, content, okLabel, cancelable, listener);
    }

    /**
     * Same flow as the OK/Cancel version but without the btn_cancel lookup, so the layout needs
     * only title, message and btn_ok, and onCancel is never called from here.
     */
    public void showOkWithTitleDialog(int customLayoutId, String title, SpannableString content,
                                      String okLabel, boolean cancelable,
                                      final OkCancelDialogListener listener) {
        if (!checkActivityValid()) {
            MLog.error(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // the lazy constructor leaves mDialog unset until the first show
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        mDialog = mBuilder.create();
        mDialog.setCancelable(cancelable);

        mDialog.setCanceledOnTouchOutside(cancelable && mCanceledOnClickOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(customLayoutId);
        TextView titleView = window.findViewById(R.id.title);
        if (!StringUtils2.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView contentView = window.findViewById(R.id.message);
        contentView.setText(content);

        TextView actionView = window.findViewById(R.id.btn_ok);
        actionView.setText(okLabel);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null)
                    listener.onOk();
            }
        });
    }

    /**
     * onCancel is called only by the Cancel button of the two-button dialog.
     */
    public interface OkCancelDialogListener {
        void onOk();
        void onCancel();
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public boolean isDialogShowing() {
        if (mDialog != null) return mDialog.isShowing();
        return false;
    }

    public AlertDialog.Builder getBuilder() {
        return mBuilder;
    }

    public void setCanceledOnClickOutside(boolean canceledOnClickOutside) {
        mCanceledOnClickOutside = canceledOnClickOutside;
    }
}
