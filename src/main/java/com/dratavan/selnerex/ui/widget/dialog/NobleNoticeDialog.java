/*
 * Shows the given notice centered on a purple background that fills the dialog. A tap on the text
 * and a touch outside both dismiss it.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The notice shown to everyone when a user opens or renews a noble rank; a tap closes it.
 */
public class NobleNoticeDialog extends Dialog {

    private final String notice;

    public NobleNoticeDialog(Context context, String notice) {
        super(context);
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(getContext());
        // 16 dp converted to pixels with the screen density, used on all four sides.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // Opaque color: the leading FF is full alpha, followed by the RGB value.
        textView.setBackgroundColor(Color.parseColor("#FF7938FA"));
        textView.setTextColor(Color.WHITE);
        textView.setText(notice);
        textView.setOnClickListener(v -> dismiss());
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }
}
