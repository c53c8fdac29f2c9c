/*
 * Cancelable confirmation dialog that shows an optional avatar and message and forwards its two
 * buttons to an InviteListener. The setters only store the avatar URL and message; onCreate
 * applies them while building the views. They must therefore be set before the first show, and
 * later calls do not change what is displayed. Neither button dismisses the dialog, so the
 * listener decides when it closes.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;

/**
 * <p> 邀请确认弹窗 </p>
 *
 */
public class InviteConfirmDialog extends Dialog {

    private CircleImageView avatarView;
    private TextView messageView;
    private TextView cancelView;
    private TextView contactView;

    /**
     * Read at click time; with no listener, both buttons do nothing.
     */
    private InviteListener listener;

    private CharSequence message;

    private String avatarUrl;

    public InviteConfirmDialog(Context context) {
        super(context, R.style.easy_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_family_invite_confirm);
        // The avatar id comes from a different R class than the layout and the other ids.
        avatarView = findViewById(com.dratavan.allo.R.id.civ_avatar);
        messageView = findViewById(R.id.tv_message);
        cancelView = findViewById(R.id.tv_cancel);
        contactView = findViewById(R.id.tv_contact_service);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(InviteConfirmDialog.this);
                }
            }
        });
        // Whatever the view's name suggests, this button triggers onConfirm.
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(InviteConfirmDialog.this);
                }
            }
        });

        // The null checks keep the layout's default avatar and text when a setter was never
        // called.
        if (avatarUrl != null) {
            GlideApp.with(getContext()).load(avatarUrl).dontAnimate().into(avatarView);
        }
        if (message != null) {
            messageView.setText(message);
        }

    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    /**
     * <p> 邀请确认回调 </p>
     */
    public interface InviteListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
