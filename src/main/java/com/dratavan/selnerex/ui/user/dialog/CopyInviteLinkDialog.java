/*
 * Shows a toast-styled dialog with a link text, a configurable share button and a close icon. The
 * constructor inflates the layout, caches the views and wires the close icon, so the chainable
 * setters can be called in any order afterwards. The share button only reacts once
 * setShareClickListener is called. show() is skipped when the hosting activity is finishing or
 * destroyed.
 */
package com.dratavan.selnerex.ui.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;

public class CopyInviteLinkDialog extends ToastDialog {

    private TextView linkText = null;
    private View shareButtonLayout = null;
    private TextView buttonText = null;
    private ImageView buttonIcon = null;
    private ImageView closeIcon = null;
    /**
     * Cast from the constructor's Context, so the dialog must be created with an Activity or the
     * cast throws ClassCastException.
     */
    private Activity activity ;

    protected void setupListeners() {
        // Outside taps do not close the dialog; only the close icon, a share click or a direct
        // dismiss call do.
        setCanceledOnTouchOutside(false);
        this.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CopyInviteLinkDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_copy_invite_link);
        this.linkText = findViewById(R.id.txt_link_str);
        this.shareButtonLayout = findViewById(R.id.layout_share_btn);
        this.buttonText = findViewById(R.id.txt_btn_text);
        this.buttonIcon = findViewById(R.id.img_btn_icon);
        this.closeIcon = findViewById(R.id.img_close_copy_link);
        this.activity =(Activity) context ;
        setupListeners();
    }

    public CopyInviteLinkDialog setButtonText(String content) {
        this.buttonText.setText(content);
        return this;
    }

    public CopyInviteLinkDialog setLinkText(String content) {
        this.linkText.setText(content);
        return this;
    }

    public CopyInviteLinkDialog setIconResource(int resId) {
        this.buttonIcon.setImageResource(resId);
        return this;
    }

    @Override
    public void show() {
        // Android rejects a dialog window whose activity is going away, so the call is dropped
        // silently in that case.
        if(!activity.isFinishing()
                && !activity.isDestroyed()){
            super.show();
        }
    }

    public CopyInviteLinkDialog setShareBackgroundResource(int resId) {
        this.shareButtonLayout.setBackgroundResource(resId);
        return this;
    }

    public CopyInviteLinkDialog setShareClickListener(final ShareClickListener listener) {
        this.shareButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the click then only dismisses the dialog.
                if (listener != null) {
                    listener.onShareClick();
                }
                dismiss();
            }
        });
        return this;
    }

    public interface ShareClickListener {
        void onShareClick();
    }

}
