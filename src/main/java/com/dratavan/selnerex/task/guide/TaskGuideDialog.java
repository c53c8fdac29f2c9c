/*
 * Builds and shows a task guide dialog. It inflates a layout, loads the guide picture into the
 * image view if the layout has one, shows the description or hides it when empty, and makes the
 * cancel button dismiss the dialog. The DialogManager is created once per instance, and each
 * showTaskGuide call inflates a fresh view and hands it to that manager.
 */
package com.dratavan.selnerex.task.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class TaskGuideDialog {
    private Context context;
    private DialogManager dialog;

    public TaskGuideDialog(Context context) {
        this.context = context;
        dialog = new DialogManager(this.context);
    }

    public void showTaskGuide(String pic, String content) {
        // The parent is null because the dialog provides the window, so the root's layout params
        // from the XML do not apply.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task, null);
        ImageView mIvTaskGuide = view.findViewById(R.id.iv_task_guide);
        if (mIvTaskGuide != null) {
            ImageLoadUtils.loadImage(context, pic, mIvTaskGuide);
        }
        TextView mTvDesc = view.findViewById(R.id.tv_desc);
        // Null or empty content sets the text view to GONE, so it takes no space in the dialog.
        if (TextUtils.isEmpty(content)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(content);
        }
        // The id comes from a different R class, and the result is used without a null check, so
        // dialog_task must contain a view with this id.
        TextView mBtnCancelView = view.findViewById(com.dratavan.allo.R.id.btn_cancel);
        mBtnCancelView.setOnClickListener(v -> {
            dialog.dismissDialog();
        });
        dialog.showCustomViewDialog(view);
    }
}
