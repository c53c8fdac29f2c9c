/*
 * Shows an untitled, fixed-width dialog after a phone bind succeeds. Only its close view can close
 * it, and closing notifies an optional listener. The back key and outside taps are blocked, so the
 * close view's call to dismiss() is the way out, and that call fires the listener.
 */
package com.dratavan.selnerex.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;

public class BindSuccessDialog extends DialogFragment implements View.OnClickListener {

    public interface CloseListener {
        void close();
    }

    private CloseListener closeListener;

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is called after the dialog is dismissed and is then dropped, so a second
        // dismiss() does not call it again. dismissAllowingStateLoss() does not pass through this
        // override.
        if (this.closeListener != null) {
            this.closeListener.close();
        }
        closeListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_close) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // consume every key so the dialog cannot be dismissed with back
        getDialog().setOnKeyListener((dialog, keyCode, event) -> true);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_bind_success, container, false);
        view.findViewById(R.id.tv_dialog_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Converts 308 dp to pixels for the screen density to set the width, and wraps the height
        // to the content. The transparent window background lets the layout's own background show.
        getDialog().getWindow().setLayout(DensityUtils.dip2px(getContext(), 308), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
