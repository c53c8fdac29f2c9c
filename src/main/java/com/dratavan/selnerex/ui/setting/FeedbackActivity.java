/*
 * Collects a feedback text and a contact string, shows live character counts for both, and submits
 * them with the current user's id through the home model. The submit button checks that both
 * fields are non-empty and shows a progress dialog. The result callbacks dismiss that dialog, and
 * success also closes the screen. While alive the activity listens on the default EventBus, where
 * a login event closes it too, so registration in bindListeners pairs with the guarded unregister
 * in onDestroy.
 */
package com.dratavan.selnerex.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {

    private EditText contentEdit;
    private TextView descCount;
    private EditText contactEdit;
    private TextView contactCount;
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleBar(getString(R.string.text_setting_feedback));
        // Views must be looked up before bindListeners runs, because the watchers and the click
        // handler dereference these fields.
        initViews();
        initData();
        bindListeners();
    }

    private void initData() {
    }

    private void bindListeners() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label pairs the current length with a fixed total, e.g. 12 characters gives
                // "12/300"; this watcher only updates the label.
                descCount.setText(editable.length() + "/300");
            }
        });

        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern for the contact field, e.g. 5 characters gives "5/30".
                contactCount.setText(editable.length() + "/30");
            }
        });

        commitButton.setOnClickListener(v -> {
            String content = contentEdit.getText().toString();
            String contact = contactEdit.getText().toString();
            // Content is checked first, so when both fields are empty only the description message
            // appears; isEmpty treats only zero length as empty, so whitespace-only text passes.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(R.string.problem_description_can_not_be_empty);
                return;
            }
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.show(R.string.contact_can_not_be_empty);
                return;
            }
            // Once shown, the dialog is dismissed by showSubmitSuccess, showSubmitError or
            // onLoginEvent.
            getDialogManager().showProgressDialog(FeedbackActivity.this, getString(R.string.pls_waiting));
            // The request is tied to the activity lifecycle and ends at DESTROY. The fields are
            // read again here rather than reusing content and contact.
            ModelHelper.getModel(IHomeModel.class).commitFeedback(AuthModel.get().getCurrentUid(), contentEdit.getText().toString(), contactEdit.getText().toString())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            showSubmitSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showSubmitError(e.getMessage());
                        }
                    });
        });
        // Registration happens here, after views and listeners are set up, which is why onDestroy
        // checks isRegistered before unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        contentEdit = findViewById(R.id.edt_content);
        descCount = findViewById(R.id.tv_desc_count);
        contactEdit = findViewById(R.id.edt_contact);
        contactCount = findViewById(R.id.tv_contact_count);
        commitButton = findViewById(R.id.btn_commit);
    }

    public void showSubmitSuccess() {
        getDialogManager().dismissDialog();
        toast(getString(R.string.success));
        finish();
    }

    /**
     * Unlike success, the screen stays open so the user can edit and resubmit; the error's own
     * message becomes the toast text.
     */
    public void showSubmitError(String mge) {
        getDialogManager().dismissDialog();
        toast(mge);
    }

    /**
     * Delivered on the main thread because the handler touches the dialog and finishes the
     * activity; any login event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        getDialogManager().dismissDialog();
        finish();
    }
}
