/*
 * Edits one profile text, the signature or the nickname, chosen by the int extra modify_type (1 by
 * default, or 2). It returns the text to the caller through setResult rather than saving it.
 * onCreate binds the views, wires the clear buttons, sets the chosen field's length limit, counter
 * and title, and then prefills it from the cached logged-in user. The confirm action puts the text
 * under "content" or "contentNick" with RESULT_OK; for any other type, confirm does nothing.
 */
package com.dratavan.selnerex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * 修改个人信息
 */

public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private RelativeLayout contentGroup;
    private EditText nickEdit;
    private RelativeLayout nickGroup;
    private TextView countDownView;
    private CoordinatorLayout coordinatorLayout;

    /**
     * 当前操作种类 1 签名 2 昵称
     */
    private int modifyType = 1;

    /**
     * 加载已经设置了的值
     */
    private void loadCurrentValue() {
        // The cached user may be null, which leaves the field empty. setText passes through the
        // field's length filter and its watcher, so prefilled text is limited to the maximum and
        // the counter starts correct. For example, a four-letter nickname shows "4/25".
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            if (modifyType == 1) {
                contentEdit.setText(userInfo.getUserDesc());
            } else if (modifyType == 2) {
                nickEdit.setText(userInfo.getNick());
            }
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        contentEdit = findViewById(R.id.et_content);
        contentGroup = findViewById(com.dratavan.selnerex.R.id.rl_content_group);
        nickEdit = findViewById(com.dratavan.selnerex.R.id.et_content_nick);
        nickGroup = findViewById(com.dratavan.selnerex.R.id.rl_nick_group);
        countDownView = findViewById(com.dratavan.selnerex.R.id.tv_count_down);
        coordinatorLayout = findViewById(com.dratavan.selnerex.R.id.layout_coordinator);
    }

    /**
     * 绑定清除按钮
     */
    private void bindDeleteListeners() {
        View nickEditDel = findViewById(com.dratavan.selnerex.R.id.iv_nick_delete);
        nickEditDel.setOnClickListener(this);
        View contentEditDel = findViewById(com.dratavan.selnerex.R.id.iv_content_delete);
        contentEditDel.setOnClickListener(this);
    }

    /**
     * Shared by both fields, but attached only to the one init activates. The limit is chosen by
     * reading modifyType, so 12 characters in the nickname field show "12/25". The limits must
     * stay equal to the LengthFilter values in init.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int maxLength = 0;
            if (modifyType == 1) {
                maxLength = 80;
            } else if (modifyType == 2) {
                maxLength = 25;
            }
            countDownView.setText(editable.length() + "/" + maxLength);
        }
    };

    /**
     * 初始化
     */
    private void init() {
        // An absent extra means type 1, the signature.
        modifyType = getIntent().getIntExtra("modify_type", 1);
        if (modifyType == 1) {
            // Only the active field gets the filter and watcher, so the inactive one never updates
            // the counter.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
            contentEdit.addTextChangedListener(textWatcher);
            nickGroup.setVisibility(View.GONE);
            initTitleBar(getString(com.dratavan.selnerex.R.string.user_desc));
        } else if (modifyType == 2) {
            nickGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            nickEdit.addTextChangedListener(textWatcher);
            initTitleBar(getString(com.dratavan.selnerex.R.string.nickname));
        } else {
            initTitleBar("");
        }
    }

    /**
     * Adds a confirm action on top of the base title bar. It is called once from init, and each
     * further call would add another action.
     */
    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setActionTextColor(com.dratavan.selnerex.R.color.text_color_primary);
        titleBar.addAction(new TitleBar.TextAction(getString(com.dratavan.selnerex.R.string.label_modify_info_confirm)) {
            @Override
            public void performAction(View view) {
                // A signature is returned as typed, including empty text. A nickname made only of
                // whitespace is rejected, but a valid one is returned untrimmed.
                if (modifyType == 1) {
                    String content = contentEdit.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (modifyType == 2) {
                    String nick = nickEdit.getText().toString();
                    if (!nick.trim().isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("contentNick", nick);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(com.dratavan.selnerex.R.string.empty_content), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public void onClick(View v) {
        // Clearing the active field triggers the watcher, so the counter drops to "0/" plus its
        // limit.
        int i = v.getId();
        if (i == com.dratavan.selnerex.R.id.iv_content_delete) {
            contentEdit.setText("");

        } else if (i == com.dratavan.selnerex.R.id.iv_nick_delete) {
            nickEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. bindViews must fill the fields before init uses them, and init must
        // read modifyType and attach the watcher before loadCurrentValue prefills the field.
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_modify_info);
        bindViews();

        bindDeleteListeners();
        init();
        loadCurrentValue();

    }
}
