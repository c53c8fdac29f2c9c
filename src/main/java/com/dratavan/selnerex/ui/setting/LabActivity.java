/*
 * Lets the user pick the server environment (release, staging or debug) from a radio group.
 * onCreate tags each radio button with its Env.EnvType and checks the button that matches
 * Env.getCurrentEnv(). Only after that does it attach the change listener. Picking another button
 * calls Env.changeEnv, logs the current user out and closes the screen, and a toast asks for a
 * manual restart of the app.
 */
package com.dratavan.selnerex.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.prefs.ShareDataPrefs;

/**
 * <p> 环境变量Activity </p>
 *
 */
public class LabActivity extends BaseActivity {

    /**
     * Starts this screen with a plain explicit intent; no extras are read.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LabActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        ShareDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext()).getInt("environment");
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        ((RadioButton) findViewById(R.id.rb_release)).setTag(Env.EnvType.Release);
        ((RadioButton) findViewById(R.id.rb_staging)).setTag(Env.EnvType.Staging);
        ((RadioButton) findViewById(R.id.rb_debug)).setTag(Env.EnvType.Debug);
        Env.EnvType envType = Env.getCurrentEnv();
        // With no current environment the screen shows an error toast and returns before the
        // listener is attached, so later taps change nothing.
        if (envType == null) {
            toast("发生了一个错误，请找开发");
            return;
        }
        // The matching button is checked before the listener is attached, so this first check does
        // not switch the environment. Comparing tags by reference works because each enum constant
        // is a single instance.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View radioButton = radioGroup.getChildAt(i);
            if (radioButton.getTag() == envType) {
                radioGroup.check(radioButton.getId());
                break;
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Object tag = findViewById(checkedId).getTag();
                if (tag instanceof Env.EnvType) {
                    toast("请手动关闭APP重新打开！！");
                    Env.changeEnv((Env.EnvType) tag);
                    ModelHelper.getModel(IAuthModel.class).logout()
                        .subscribe();
                    finish();
                } else {
                    toast("发生了一些错误，请找开发或者重新打开app");
                    return;
                }
            }
        });
    }
}
