package com.dratavan.selnerex.ui.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityLanguageSelectBinding;
import com.dratavan.selnerex.event.LanguageChangedEvent;
import com.dratavan.selnerex.other.activity.SplashActivity;
import com.dratavan.selnerex.utils.TextDirectionUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.voiceeffect.VoiceEffectModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_language_select)
public class LanguageSelectActivity extends BaseBindingActivity<ActivityLanguageSelectBinding> {
    
    /**
     * Holds the code picked in this session: "ar", "en", "id", "tr" or "system". It stays null
     * until a language button is clicked, and saving with null just closes the screen.
     */
    private String selectedLanguage;

    /**
     * 重启应用
     */
    private void restartApp() {
        // The alarm is set for the current time, so the system starts the splash screen right
        // after this process ends. Both killProcess and System.exit end the process, so nothing
        // after this call runs.
        Intent intent = new Intent(BasicConfig.INSTANCE.getAppContext(), SplashActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(BasicConfig.INSTANCE.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * 更新用户信息
     * The app restarts once the update has finished, on success or failure, or at once when there
     * is no update to send.
     */
    private void updateUserRegion() {
        // The server update runs only for a cached user with a non-empty nickname; otherwise the
        // app restarts at once. The update object carries only the uid and the region.
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNick())) {
            UserInfo updateInfo = new UserInfo();
            updateInfo.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
            updateInfo.setRegion(MultiLanguageUtil.getInstance().getLanguageCode());
            ModelHelper.getModel(IUserModel.class).requestUpdateUserInfo(updateInfo)
                    .subscribe((info, error) -> restartApp());
        } else {
            restartApp();
        }
    }

    /**
     * 应用语言设置并处理相关更新
     */
    private void applyLanguage(String languageCode) {
        VoiceEffectModel.get().switchLanguage();
        // This must run before updateUserRegion, which reads getLanguageCode back as the region to
        // send.
        MultiLanguageUtil.getInstance().setLanguage(languageCode);
        
        // 清除首页缓存
        ModelHelper.getModel(IHomeModel.class).setTabInfoListNull();
        EventBus.getDefault().post(new LanguageChangedEvent());
        
        // The activity is detached only when the application has created a component.
        if (((XChatApplication) BasicConfig.INSTANCE.getAppContext()).getComponent() != null) {
            ((XChatApplication) BasicConfig.INSTANCE.getAppContext()).getComponent().detach(this);
        }
        
        updateUserRegion();
        // finish() runs as soon as the region request is started, not when it completes. The
        // restart comes later, from the request callback.
        finish();
    }

    @Override
    protected void init() {
        mBinding.setClickListener(this);
        initTitleBar(getString(R.string.switch_language));
        String language = MultiLanguageUtil.getInstance().getLanguageCode();
        // Checks the radio button for the stored code, and "system" is shown as English. A code
        // not listed here leaves nothing checked. This does not set selectedLanguage, so saving
        // without a click changes nothing.
        if ("ar".equals(language)) {
            mBinding.tabOne.setChecked(true);
        } else if ("en".equals(language) || "system".equals(language)) {
            mBinding.tabTwo.setChecked(true);
        } else if ("tr".equals(language)) {
            mBinding.tabFive.setChecked(true);
        } else if ("id".equals(language)) {
            mBinding.tabThree.setChecked(true);
        }
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.text_color_label));
            mTitleBar.setSubTitleColor(getResources().getColor(R.color.text_color_dark));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(view -> finish());
            mTitleBar.setActionTextColor(getResources().getColor(R.color.text_color_label));
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                @Override
                public void performAction(View view) {
                    // Taps within 500 ms of the previous one are ignored, so the language is not
                    // applied twice.
                    if (ClickUtils.isFastDoubleClick(500L)) return;
                    
                    if (TextUtils.isEmpty(selectedLanguage)) {
                        finish();
                        return;
                    }
                    applyLanguage(selectedLanguage);
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        // Any other view id leaves selectedLanguage as it was.
        switch (view.getId()) {
            case R.id.rb_arabic:
                selectedLanguage = "ar";
                break;
            case R.id.rb_english:
                selectedLanguage = "en";
                break;
            case R.id.rb_indonesia:
                selectedLanguage = "id";
                break;
            case R.id.rb_turkish:
                selectedLanguage = "tr";
                break;
            case R.id.rb_system:
                selectedLanguage = "system";
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // In right-to-left languages the second tab's text is aligned to the view's start.
        if (TextDirectionUtils.isRtlLanguage()) {
            mBinding.tabTwo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mBinding.tabTwo.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        setViewRtlAdapterForStart(mBinding.tabOne);
        setViewRtlAdapterForStart(mBinding.tabFour);
    }

    /**
     * Also ignores taps within 500 ms, so a double tap does not open two screens.
     */
    public static void start(Context context) {
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        context.startActivity(new Intent(context, LanguageSelectActivity.class));
    }
}
