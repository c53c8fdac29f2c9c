/*
 * Single-field editor dialog for a room's password, name or topic, selected by editType 1, 0 or 2.
 * onCreate sets the title, hint, input type and length cap for that type and keeps a typed/maximum
 * counter current. On OK it dismisses the dialog and passes non-empty text to the matching
 * EditResultCallback method. Showing the dialog focuses the field and opens the keyboard after a
 * short delay tied to the host activity's lifecycle; dismissing hides the keyboard again.
 */
package com.dratavan.selnerex.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RoomEditDialog extends AppCompatDialog {

    /**
     * 0, 1 or 2 select name, password or topic. Any other value leaves the title and hint as the
     * layout defines them, and OK then only dismisses when a callback is set.
     */
    private int editType;
    /**
     * Length cap for the current type (8, 25 or 15); it is also the counter's denominator, so it
     * stays 0 for any other type.
     */
    private int maxLength = 0;
    private TextView limitText;
    private TextView titleText;
    private EditText editText;
    /**
     * Host context; it must be an RxAppCompatActivity because onShow casts it to bind the keyboard
     * timer to the activity's lifecycle.
     */
    private Context context;

    private String initialText;

    private RoomEditDialog.EditResultCallback callback;

    public RoomEditDialog(Context context, int editType, String initialText) {
        super(context, R.style.TranslucentNoTitle);
        this.context = context;
        this.editType = editType;
        this.initialText = initialText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_edit);

        editText = findViewById(com.dratavan.allo.R.id.et_content);
        limitText = findViewById(R.id.tv_limit);
        titleText = findViewById(R.id.tv_title);

        // Prefills the text and puts the cursor at the end. This runs before the per-type setup,
        // so the counter set by updateCounter already includes this text.
        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }

        // Password mode: numeric keyboard and at most 8 characters, so with 1234 prefilled the
        // counter starts at 4/8.
        if (editType == 1) {
            titleText.setText(getContext().getString(R.string.room_password));
            limitText.setVisibility(View.VISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_password));
            maxLength = 8;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            updateCounter();
        }
        else if (editType == 0) {
            titleText.setText(getContext().getString(R.string.room_name_editor));
            limitText.setVisibility(View.VISIBLE);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_name));
            maxLength = 25;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            updateCounter();
        }
        else if (editType == 2) {
            titleText.setText(getContext().getString(R.string.room_topic_editor));
            limitText.setVisibility(View.VISIBLE);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_topic));
            maxLength = 15;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            updateCounter();
        }

        findViewById(com.dratavan.allo.R.id.btn_cancel).setOnClickListener(v -> dismiss());

        // Empty text shows a toast and keeps the dialog open. Otherwise the dialog is dismissed
        // before the callback runs, and only when a callback is set; without one the tap has no
        // effect.
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.show(getContext().getString(R.string.no_null));
                return;
            }
            if (callback != null) {
                dismiss();
                if (editType == 1) {
                    callback.onPasswordEdited(editText.getText().toString());
                }
                else if (editType == 0) {
                    callback.onNameEdited(editText.getText().toString());
                }
                else if (editType == 2) {
                    callback.onTopicEdited(editText.getText().toString());
                }
            }
        });

        // Keeps the counter in step with every edit; for example, typing abc in name mode shows
        // 3/25.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitText.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                editText.requestFocus();
                editText.setSelection(editText.getText().toString().length());
                // Waits 200 ms before toggling the keyboard and binds the timer to the activity's
                // DESTROY event, so it is disposed if the activity goes away first.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .compose(((RxAppCompatActivity)context).<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                KeyboardUtils.toggleKeyboard(getContext());
                            }
                        });
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard however the dialog closes, whether through OK, cancel or
                // back.
                KeyboardUtils.hideKeyboardFromActivity(context);
            }
        });
    }

    public void setCallback(RoomEditDialog.EditResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the counter from the current text; onTextChanged does the same for later edits.
     */
    @SuppressLint("SetTextI18n")
    private void updateCounter() {
        limitText.setText(editText.getText().toString().length() + "/" + maxLength);
    }

    /**
     * An abstract class with empty methods rather than an interface, so callers override only the
     * method for the edit type they open.
     */
    public static abstract class EditResultCallback {
        public void onPasswordEdited(String password) {
        }

        public void onNameEdited(String name) {
        }

        public void onTopicEdited(String topic) {
        }
    }

}
