/*
 * Shows a fixed-layout confirmation dialog with a title, a message and two buttons, and reports
 * button taps to an optional Listener. The constructor inflates the layout and binds the views, so
 * setTitle and setMessage work right after construction.
 */
package com.dratavan.selnerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratavan.selnerex.R;

public class CancelConfirmDialog extends Dialog {

    private TextView messageView;
    private TextView titleView;
    private TextView cancelButton;
    private TextView okButton;
    private Listener listener;

    public CancelConfirmDialog(Context context) {
        super(context);
        initView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    private void initView() {
        setContentView(R.layout.layout_cancel_define_dialog);
        // Taps outside the dialog do not close it; only the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(com.dratavan.allo.R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);
        // Cancel notifies the listener first and then always dismisses, even with no listener set.
        cancelButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        // OK does not dismiss, so the dialog stays open until the listener or the caller closes
        // it.
        okButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOk();
            }
        });
    }

    public interface Listener {
        void onCancel();

        void onOk();
    }
}
