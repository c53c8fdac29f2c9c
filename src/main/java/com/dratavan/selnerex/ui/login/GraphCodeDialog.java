/*
 * Shows an image captcha for a phone and business type, and reports the typed code once the server
 * accepts it. onCreate binds the views and loads the first image. Tapping the image or the invalid
 * tip reloads it and clears the input. The text watcher strips spaces and enables OK only for
 * non-empty input. OK sends the phone, type and code to IAuthModel.graphCodeVerify; on a
 * successful result the callback gets the code and the dialog closes, while any failure shows only
 * a toast and leaves the dialog open.
 */
package com.dratavan.selnerex.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * @desc: 图形验证码界面
 */

public class GraphCodeDialog extends AppCompatDialog {

    private int bizType = 4;
    /**
     * The phone and bizType set in the constructor are used both to build the image URL and in the
     * verify request, so the image and the check refer to the same pair.
     */
    private String phone;
    private ImageView graphCodeImage;
    private EditText codeInput;
    private TextView invalidTip;
    private TextView okButton;
    private ValueCallback<String> callback;

    public GraphCodeDialog(Context context,String phone,int bizType) {
        super(context, R.style.MyAlertDialogStyle);
        this.phone = phone;
        this.bizType = bizType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_graph_validate_code);
        // Only outside taps are blocked here. The back key can still cancel the dialog, and the
        // callback is then not called.
        setCanceledOnTouchOutside(false);
        graphCodeImage = findViewById(R.id.iv_graph);
        codeInput = findViewById(R.id.et_code);
        invalidTip = findViewById(R.id.tv_graph_code_invalidate_tip);
        okButton = findViewById(R.id.tv_ok);

        graphCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshGraphCode();
            }
        });

        invalidTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshGraphCode();
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText re-enters this watcher with the cleaned text, and that pass sets the
                // button state. Returning here skips work on the old text. For "12 34" the field
                // becomes "1234".
                if(s.toString().contains(" ")) {
                    String replace = s.toString().replace(" ", "");
                    codeInput.setText(replace);
                    return;
                }

                if (TextUtils.isEmpty(s.toString())) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyGraphCode();
            }
        });

        refreshGraphCode();
    }

    private void refreshGraphCode() {
        // Builds the URL from the phone and bizType (as a string) and loads the image into
        // graphCodeImage. Clearing the input also disables OK through the watcher, so a code typed
        // for the previous image is not left ready to send.
        ImageLoadUtils.loadGraphCode(getContext(), UriProvider.getGraphCodeImgUrl(phone,String.valueOf(bizType)), graphCodeImage);
        codeInput.setText("");
    }

    private void verifyGraphCode() {
        // Reads the code once here, so the callback gets exactly what was verified even if the
        // field changes while the request runs.
        final String code = codeInput.getText().toString();
        ModelHelper.getModel(IAuthModel.class)
                .graphCodeVerify(phone,String.valueOf(bizType),code)
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<String> serviceResult) {
                        // A null result shows the generic network error, and an unsuccessful one
                        // shows the server's message. Neither case reloads the image or clears the
                        // input.
                        if (serviceResult == null) {
                            ToastUtils.show(R.string.netword_error);
                        } else {
                            if (!serviceResult.isSuccess()) {
                                ToastUtils.show(serviceResult.getMessage());
                            } else {
                                if (callback != null) {
                                    callback.onValue(code);
                                }
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors only show a toast, and the dialog stays open so the same
                        // code can be sent again or the image reloaded.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    public void setCallback(ValueCallback<String> callback) {
        this.callback = callback;
    }
}
