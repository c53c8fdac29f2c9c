/*
 * Lets the user pick a gender and hands it back to the caller as an activity result. init wires
 * the binding's click handler to onClick, builds a title bar with a save action, and asks
 * IUserModel for the current user's info. The reply checks the matching radio button and seeds
 * selectedGender. Radio clicks then overwrite selectedGender, and save returns it under the int
 * extra "gender" with RESULT_OK and finishes.
 */
package com.dratavan.selnerex.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityGenderSelectBinding;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * 性别选择页面
 */
@BindLayout(R.layout.activity_gender_select)
public class GenderSelectActivity extends BaseBindingActivity<ActivityGenderSelectBinding>{
    /**
     * Gender to return, set to 1 or 2 by the code below. It stays 0 until the user info arrives or
     * a radio button is clicked, so a save before either returns 0.
     */
    private int selectedGender;


    /**
     * 读取当前用户的性别并选中对应的选项
     */
    @SuppressLint("CheckResult")
    private void loadCurrentGender() {
        // Looks up the uid that IAuthModel reports as current, passing true as the second
        // argument. The returned subscription is not kept, which the CheckResult suppression
        // allows.
        ModelHelper.getModel(IUserModel.class)
                .getUserInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), true)
                .subscribe(userInfo -> {
                    // A null reply leaves both the selection and the radio buttons untouched.
                    if (userInfo == null) return;
                    int gender = userInfo.getGender();
                    // 1 为男，2 为女，未设置时默认选择男
                    if (gender == 1){
                        selectedGender = 1;
                        mBinding.radioFirst.setChecked(true);
                    } else if (gender == 2){
                        selectedGender = 2;
                        mBinding.radioSecond.setChecked(true);
                    } else {
                       selectedGender = 1;
                       mBinding.radioFirst.setChecked(true);
                    }
                });
    }

    private void returnResult() {
        Intent intent = new Intent();
            // The caller reads the choice back from the "gender" int extra of the result intent.
            intent.putExtra("gender", selectedGender);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound radio buttons. A click on any other view
        // leaves selectedGender unchanged.
        if (v == mBinding.radioFirst) {
            selectedGender = 1;
        } else if (v == mBinding.radioSecond) {
            selectedGender = 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        mBinding.setClickHandler(this);
        initTitleBar(getString(R.string.gender));
        loadCurrentGender();
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from com.dratavan.allo.R. If no view is found, no title, back
        // button or save action is set up.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // 设置沉浸式
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setSubTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);//返回按钮背景资源
            mTitleBar.setLeftClickListener(v -> {finish();});
            mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                @Override
                public void performAction(View view) {
                    // Taps that ClickUtils.isFastDoubleClick(500) reports as repeats are ignored,
                    // so a quick double tap does not set the result and finish twice.
                    if (!ClickUtils.isFastDoubleClick(500)) {
                        returnResult();
                    }
                }
            });
        }
    }
}
