/*
 * Splash screen that shows a cached splash image and prefetches home tab data and the initial
 * configuration. It then fades the image in and opens MainActivity with its own intent. A tap on
 * the image can open MainActivity earlier, passing the splash link and type as extras;
 * clickNavigated then stops the animation's end action from opening it a second time. An instance
 * that is not the task root closes at once.
 */
package com.dratavan.selnerex.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.MainActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.databinding.ActivitySplashBinding;
import com.dratavan.xchat_android_core.auth.event.LoginOrReconnEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

/**
 * <p> 启动后的闪屏界面 </p>
 *
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySplashBinding binding;
    private SplashComponent splashComponent;

    /**
     * Set only by onClick once it has launched MainActivity; read in the animation's end action.
     */
    private boolean clickNavigated = false;

    /**
     * 加载闪屏的时候做一个过渡动画
     */
    private void startSplashAnimation() {
        //动态设置Alpha属性
        binding.activityImage.setAlpha(0.4f);
        //动画（使用ViewPropertyAnimator）
        binding.activityImage.animate().alpha(1f).setDuration(1000).setStartDelay(0).start();
        // Calling animate() again returns the same animator. This start() registers the end action
        // with a 1000 ms delay and a 2000 ms duration. The end action forwards getIntent(), which
        // onNewIntent keeps current.
        binding.activityImage.animate().setDuration(2000).withEndAction(new Runnable() {  //设置Alpha属性动画结束执行的runnable
            public void run() {
                // 关闭本界面，直接进入主界面
                if (clickNavigated) {
                    return;
                }

                MainActivity.start(SplashActivity.this, getIntent());
                finish();
            }
        }).setStartDelay(1000).start();
    }

    private void loadLocalSplash() {
        splashComponent = ModelHelper.getModel(IInitialModel.class).getLocalSplashVo();
        // With no cached splash, or with an empty picture URL, the image view keeps what the
        // layout gives it, and the animation still runs.
        if (splashComponent == null) {
            return;
        }

        if (TextUtils.isEmpty(splashComponent.getPict())) {
            return;
        }
        GlideApp.with(this)
                .load(splashComponent.getPict())
                .into(binding.activityImage);
    }

    /**
     * 加载闪屏并提前拉取数据
     */
    protected void initData() {
        loadLocalSplash();
        // 提前拉取首页Tab数据
        ModelHelper.getModel(IHomeModel.class).getMainTabData().subscribe();

        // 提前拉取初始化配置
        ModelHelper.getModel(IInitialModel.class).init(true).subscribe((info, e) -> {});
        startSplashAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_activity) return;
        if (splashComponent == null) return;
        String url = splashComponent.getLink();
        int showType = splashComponent.getType();
        if (TextUtils.isEmpty(url)) return;
        // Type 0 or an empty link makes the tap do nothing, so the timed launch still happens.
        // This activity does not finish here; the end action later returns early because
        // clickNavigated is set.
        if (showType == 0) return; //type=0的不进行处理
        clickNavigated = true;
        //把跳转信息传给MainActivity
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("type", showType);
        MainActivity.start(this, intent);
    }

    /**
     * 闪屏页不处理登录事件
     */
    @Override
    public void loginOrReconn(LoginOrReconnEvent loginOrReconnEvent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是任务栈根部时直接关闭
        if (!isTaskRoot()) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.activityImage.setOnClickListener(this);

        if (savedInstanceState != null) {
            // After recreation from saved state, the intent is replaced with an empty one, so the
            // original launch data is not forwarded to MainActivity again.
            setIntent(new Intent());
        }
        initData();

        // The first-entry statistic is sent only while nothing is stored under this key.
        if (SharedPreferenceUtils.get("FirstPage_FirstEnter_Times", null) == null) {
            StatisticManager.Instance().umengEvent("FirstPage_FirstEnter_Times"
                    , "A0109-下载完成首次进入app的次数");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

}
