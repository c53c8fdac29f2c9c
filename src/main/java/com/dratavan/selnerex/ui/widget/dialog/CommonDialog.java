/*
 * Builds its whole layout in the constructor, so the setters work before show(): a padded vertical
 * LinearLayout of image, title, content and button. The image, title and button start hidden, and
 * each setter that fills one also makes it visible. Only the content view is always shown, and it
 * stays empty until setContent.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain notice dialog: an optional tip image, a title, the content and one button that runs
 * the given click (the button is hidden until setPositiveButton gives it a text).
 */
public class CommonDialog extends Dialog {

    private final ImageView tipImage;
    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;

    public CommonDialog(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        // 16 dp in pixels, so a density-2 screen gets 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tipImage = new ImageView(context);
        tipImage.setVisibility(View.GONE);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        root.addView(tipImage);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * Does not call super, so the text goes only to the title view inside the layout, not to the
     * window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setTipImage(int resId) {
        tipImage.setImageResource(resId);
        tipImage.setVisibility(View.VISIBLE);
    }

    public void hideTipImage() {
        tipImage.setVisibility(View.GONE);
    }

    /**
     * The button doesn't dismiss the dialog by itself; the listener must call dismiss if the
     * dialog should close.
     */
    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling by the back button and cancelling by an outside touch are set separately, through
     * this method and the next.
     */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
