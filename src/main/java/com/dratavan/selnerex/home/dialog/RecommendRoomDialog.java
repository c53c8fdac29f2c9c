/*
 * Full-screen dialog with a go-to-room button and a close icon that hands both choices to a
 * listener set by the caller. onCreate inflates the layout, stretches the window, finds the two
 * views and routes their clicks to onClick. The dialog never dismisses itself; the listener gets
 * the dialog so it can decide what to do.
 */
package com.dratavan.selnerex.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class RecommendRoomDialog extends AppCompatDialog implements View.OnClickListener {

    public interface RecommendRoomDialogListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    private TextView tvGoRoom;
    private ImageView imgClose;

    /**
     * May stay null; then both buttons do nothing when tapped.
     */
    private RecommendRoomDialogListener mListener;

    public RecommendRoomDialog(Context context) {
        super(context, R.style.common_dialog_theme);
    }

    public void setListener(RecommendRoomDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tvGoRoom and imgClose are assigned in onCreate, the same place their click listeners are
        // set, so they are never null when this runs.
        if (id == tvGoRoom.getId()) {
            if (null != mListener) {
                mListener.onConfirm(this);
            }
        } else if (id == imgClose.getId()) {
            if (null != mListener) {
                mListener.onCancel(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recommend_room_for_newer);
        Window window = getWindow();
        if (window != null) {
            // Overrides the theme's window size so the dialog covers the whole screen, centered
            // horizontally.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }

        ImageView ivContent = findViewById(R.id.iv_content);
        tvGoRoom = findViewById(R.id.tv_go_room);
        imgClose = findViewById(R.id.img_close);

        tvGoRoom.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        UserInfo loginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (null == loginUserInfo) {
            return;
        }
        if (loginUserInfo.getGender() == 1) {
        } else if (loginUserInfo.getGender() == 2) {
        } else {
        }
    }
}
