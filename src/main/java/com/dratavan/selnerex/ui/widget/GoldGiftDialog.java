/*
 * Builds a confirm dialog in code: a centred title, the content, and a row with cancel and confirm
 * buttons. The choice is reported to GoldGiftDialogListener. Title and content are kept in fields,
 * so they can be set before or after the dialog is shown. onCreate copies them into the views it
 * builds, and later setter calls update those views directly.
 */
package com.dratavan.selnerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;

/**
 * Asks before gold is sent as a gift: a title, the content, cancel and confirm.
 */
public class GoldGiftDialog extends Dialog {

    public interface GoldGiftDialogListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Held so that values set before onCreate are applied once the views exist.
     */
    private CharSequence title;
    private CharSequence content;
    private GoldGiftDialogListener listener;
    private TextView titleView;
    private TextView contentView;

    public GoldGiftDialog(Context context) {
        super(context);
        // Cancelling the dialog, for example with back, reports onCancel as well, not only the
        // cancel button.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * Stores the title and shows it in titleView only; Dialog's own window title is not set.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setListener(GoldGiftDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels: at density 3 this is 48 px. It is used for the outer padding and for the
        // gap around the content.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setPadding(0, padding, 0, padding);
        contentView.setText(content);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        // dismiss() does not fire the cancel listener, so a tap here reports onCancel once.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        // Confirm leaves the dialog open; the listener decides whether to dismiss it.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // Zero width with weight 1 gives the two buttons equal halves of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
