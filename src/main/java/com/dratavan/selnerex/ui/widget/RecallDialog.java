/*
 * A full-screen activity shown as a dialog that greets the current user by nickname and takes an
 * optional text input. It sends that text, with the user's uid, to the recall model. The request
 * and its answer are decoupled: onClick only triggers goBack, and the outcome comes back through
 * EventBus to onGobackEvent. That is why the activity registers in onCreate and unregisters in
 * onDestroy. The back key is disabled, so the dialog closes only through the close button or a
 * successful result.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.recall.IRecallModel;
import com.dratavan.xchat_android_core.recall.event.GoBackEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecallDialog extends BaseActivity implements View.OnClickListener {
    private EditText inputEdit;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecallDialog.class);
        // NEW_TASK lets callers start it from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // back key does nothing here
    }

    private void initView() {
        inputEdit = findViewById(R.id.et_recall_input);
        TextView nameText = findViewById(R.id.tv_recall_name);
        // The greeting is set inside the subscriber, whenever getCurrentUserInfo emits.
        ModelHelper.getModel(IUserModel.class).getCurrentUserInfo()
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        nameText.setText(getString(R.string.dear, userInfo.getNick()));
                    }
                });
        findViewById(R.id.tv_get_recall_gift).setOnClickListener(this);
        findViewById(R.id.iv_recall_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_recall_gift:
                // Sends the current uid as a string and the trimmed input. Nothing else happens
                // locally until the result event arrives.
                recall(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),
                        inputEdit.getText().toString().trim());
                break;
            case R.id.iv_recall_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.recall_dialog);
        initView();
        // Registered after the views exist, so the main-thread event handler finds them in place.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The recall result arrives as a GoBackEvent on the main thread. A failure shows the error and
     * keeps the dialog open for a retry. Success stores go_back_once as true and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGobackEvent(GoBackEvent event) {
        if (event.isFailed()) {
            ToastUtils.show(event.getError());
        } else {
            ToastUtils.show(event.getData().getMessage());
            SharedPreferenceUtils.put("go_back_once", true);
            finish();
        }
    }

    private void recall(String uid, String m) {
        // An empty message is sent as an empty string.
        ModelHelper.getModel(IRecallModel.class).goBack(uid, StringUtil.isEmpty(m) ? "" : m);
    }
}
