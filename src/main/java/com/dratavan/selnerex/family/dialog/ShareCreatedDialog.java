/*
 * Cancelable dialog over a transparent window background whose ok button forwards to an optional
 * View.OnClickListener. The three-argument constructor shows either a single ok button or an
 * ok-plus-cancel pair. The one-argument constructor keeps both buttons with the layout's own text.
 */
package com.dratavan.selnerex.family.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;

//家族创建弹窗
public class ShareCreatedDialog extends AppCompatDialog {

    /**
     * Read at click time, so it can be set after construction; ok never dismisses the dialog
     * itself.
     */
    private View.OnClickListener confirmListener;
    public ShareCreatedDialog(Context context, String url, boolean isCreate) {
        super(context);
        setContentView(R.layout.dialog_family_share_created);
        if(getWindow() != null ){
            // ColorDrawable(0) is fully transparent, so only the layout's own shapes show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //文字处理
        if (isCreate) {
            // Create mode: cancel is hidden and ok reads as a plain acknowledgement.
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            TextView ok = findViewById(R.id.tv_ok);
            ok.setText(context.getString(R.string.ok));
        } else {
            TextView ok = findViewById(R.id.tv_ok);
            ok.setText(context.getString(R.string.share));
            // Share mode: ok is labelled share, and cancel closes the dialog.
            findViewById(R.id.tv_cancel).setOnClickListener((v) -> dismiss());
        }
        findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });

    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public ShareCreatedDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_family_share_created);
        if(getWindow() != null ){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_cancel).setOnClickListener((v) -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }
}
