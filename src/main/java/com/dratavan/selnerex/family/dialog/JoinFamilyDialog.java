/*
 * Non-cancelable dialog that asks for a text entry to join a family and passes it to a
 * JoinListener on confirm. Views are built in the constructor, so setTip and setHint work right
 * after construction, before show. Both buttons hide the keyboard first, and neither dismisses the
 * dialog.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;

/**
 * <p> 加入家族弹窗 </p>
 */
public class JoinFamilyDialog extends Dialog {

    private TextView tipView;
    private EditText inputView;
    private TextView cancelView;
    private TextView okView;

    private JoinListener listener;

    /**
     * Value sent on confirm: it starts as the empty string and is replaced by setHint and by any
     * non-empty typed text.
     */
    private String input = "";

    public JoinFamilyDialog(Context context) {
        super(context, R.style.easy_dialog_style);
        initViews();
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_family_join);

        tipView = findViewById(R.id.tv_family_join_tip);
        inputView = findViewById(R.id.et_input);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);

        // This resource hint is display only; input stays empty unless setHint is called.
        inputView.setHint(getContext().getResources().getString(R.string.family_join_hint));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                ActivityDialogUtils.hideSoftInput(getContext(),inputView);
                if (listener != null) {
                    listener.onCancel(JoinFamilyDialog.this);
                }
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                ActivityDialogUtils.hideSoftInput(getContext(),inputView);
                String text = inputView.getText().toString();
                // Empty input keeps the previous value. After setHint("abc"), an empty field
                // confirms "abc"; once "12" has been confirmed, clearing the field and confirming
                // sends "12" again.
                if (!TextUtils.isEmpty(text)) {
                    input = text;
                }
                if (listener != null) {
                    listener.onConfirm(JoinFamilyDialog.this, input);
                }
            }
        });
    }

    public void setTip(CharSequence tip) {
        tipView.setText(tip);
    }

    /**
     * The hint also becomes the default input, so confirming with an empty field submits it.
     */
    public void setHint(String hint) {
        inputView.setHint(hint);
        input = hint;
    }

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    public interface JoinListener {
        void onConfirm(DialogInterface dialog, String input);

        void onCancel(DialogInterface dialog);
    }
}
