/*
 * Task center screen with two TaskCenterFragment pages (types 1 and 2) under a tab indicator, the
 * user's radish gold balance in the subtitle, and a one-time four-step guide overlay. Both
 * fragments report received tasks back through onTaskReceived, which plays the prize in
 * rewardAnim. The share listener on rewardAnim routes the shared link to Instagram (download the
 * image, then send an intent) or to Facebook (ShareDialog). A successful share is reported through
 * ShareModel and SignInModel.signShare. Facebook results reach the dialog's callback only because
 * onActivityResult forwards them to callbackManager.
 */
package com.dratavan.selnerex.radish.task.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.TabFragmentAdapter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.databinding.ActivityTaskCenterBinding;
import com.dratavan.selnerex.event.SilverRecordUIEvent;
import com.dratavan.selnerex.radish.task.adpter.TaskTabAdapter;
import com.dratavan.selnerex.radish.task.presenter.TaskCenterPresenter;
import com.dratavan.selnerex.sign.reward.RewardDialogView;
import com.dratavan.selnerex.task.center.TaskCenterFragment;
import com.dratavan.selnerex.task.contract.TaskReceiveListener;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.selnerex.utils.MediaScanHelper;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.task.bean.PrizeAnim;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.share.InstagramShareUtils;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

@CreatePresenter(TaskCenterPresenter.class)
@Route(path = "/Jump/Pager/home/task")
public class TaskCenterActivity extends BaseMvpActivity<TaskReceiveListener, TaskCenterPresenter> implements TaskReceiveListener {


    /**
     * Shared by all instances; the start page when neither the routed position nor the
     * CURRENT_ITEM extra picks one.
     */
    public static int defaultPosition = 0;
    private static String CURRENT_ITEM_KEY = "CURRENT_ITEM";

    private String tag = "TaskCenterActivity";
    private ActivityTaskCenterBinding binding;
    private int currentPosition;
    RewardDialogView rewardAnim;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Index of the next guide image to show; showFirstStartTips and its click handler advance it.
     */
    private int tipIndex = 0;

    @Autowired(name = "position")
    public String position;


    /**
     * Shows the guide only while the "task_center_first_start" preference is still true.
     */
    private void showFirstStartTips() {
        boolean firstStart = (boolean) SharedPreferenceUtils.get("task_center_first_start", true);

        if (!firstStart) return;
        // The flag is cleared before the overlay is inflated, so closing the screen mid-guide
        // still keeps the guide from showing again.
        SharedPreferenceUtils.put("task_center_first_start", false);


        View view = binding.bindingHolder.getViewStub().inflate();
        int[] xx = new int[]{R.mipmap.cover_task_top_first, R.mipmap.cover_task_top_second, R.mipmap.cover_task_top_third, R.mipmap.cover_task_top_fourth};


        ImageView ivTipsTop = view.findViewById(R.id.iv_tips_top);

        ivTipsTop.setImageResource(xx[tipIndex++]);
        // The offsets are measured from the indicator's top, which is why onCreate calls this
        // through indicator.post after layout.
        ivTipsTop.setPadding(ScreenUtil.dip2px(42), binding.indicator.getTop() + ScreenUtil.dip2px(5), 0, 0);
        view.setOnClickListener(v -> {

            // Trace: the first image is already shown and tipIndex is 1. Clicks 1 to 3 show images
            // 2, 3 and 4 and leave tipIndex at 2, 3 and 4, which the switch uses to move the
            // image. Click 4 finds 4 not below 4 and hides the overlay.
            if (tipIndex < xx.length) {
                ivTipsTop.setImageResource(xx[tipIndex++]);
            } else {
                view.setVisibility(View.GONE);
            }
            switch (tipIndex) {
                case 2:
                    ivTipsTop.setPadding(ScreenUtil.dip2px(113), binding.indicator.getTop() + ScreenUtil.dip2px(5), 0, 0);
                    break;
                case 3:
                    ivTipsTop.setPadding(ScreenUtil.dip2px(30), binding.indicator.getTop() + ScreenUtil.dip2px(75), 0, 0);
                    break;
                case 4:
                    ivTipsTop.setPadding(ScreenUtil.dip2px(8), binding.indicator.getTop() + ScreenUtil.dip2px(75), 0, 0);
                    break;

            }

        });
    }

    public void initShareListener() {
        rewardAnim.setOnShareListener(new RewardDialogView.OnShareListener() {
            @Override
            public void onShare(ShareTypeEnum type, String url) {

                // An empty URL and an unsupported share type both end the same way: the dialog is
                // dismissed and a retry toast is shown.
                if (TextUtils.isEmpty(url)) {
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }

                    ToastUtils.show(R.string.share_failed_try_again);
                    return;
                }
                if (type == ShareTypeEnum.INSTAGRAM) {
                    shareToInstagram(url, type);
                } else if (type == ShareTypeEnum.FACEBOOK) {
                    shareLinkToFacebook(url, type);
                } else {
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }
                    ToastUtils.show(R.string.share_failed_try_again);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadWalletInfo() {
        // Bound until DESTROY so a late wallet reply cannot touch a destroyed view; errors are
        // ignored and leave the subtitle as it was.
        ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(walletInfo -> {
                    binding.subtitleText.setText(ScoreFormatUtils.format(walletInfo.getRadishGoldNum()));

                }, throwable -> {

                });
    }

    @Override
    // 截获Facebook的返回信息
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding here is what lets the FacebookCallback registered in shareLinkToFacebook
        // receive the share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing reward animation and only finishes the screen when none is
        // open.
        if (rewardAnim.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_center);
        // An unparsable position is logged and leaves currentPosition at 0.
        if (!TextUtils.isEmpty(position)) {
            try {
                currentPosition = Integer.parseInt(position);
            } catch (Exception e) {
                MLog.logErrorWithMessage(tag, e, "parseInteger error");
            }
        }
        // 0 counts as unset, so a routed "0" also falls back to the CURRENT_ITEM extra. For
        // example, position "1" opens page 1, and no position with no extra opens defaultPosition.
        if (currentPosition == 0) {
            currentPosition = getIntent().getIntExtra(CURRENT_ITEM_KEY, defaultPosition);
        }

        initTitleBar(context.getResources().getString(R.string.task_center));


        // rewardAnim and callbackManager are created before the fragments get this activity as
        // listener, so onTaskReceived and onActivityResult find them set.
        rewardAnim = new RewardDialogView();
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        rewardAnim.init(this, findViewById(R.id.cl_reward_anim_container), 1, getDialogManager());
        initShareListener();


        ArrayList<Fragment> fragments = new ArrayList<>(2);

        // Adding order fixes page indexes: the type 1 fragment is page 0 and the type 2 fragment
        // is page 1, which currentPosition selects.
        TaskCenterFragment dailyFragment = TaskCenterFragment.newInstance(1);
        dailyFragment.setTaskReceiveListener(this);
        TaskCenterFragment historyFragment = TaskCenterFragment.newInstance(2);
        historyFragment.setTaskReceiveListener(this);
        fragments.add(dailyFragment);
        fragments.add(historyFragment);

        binding.viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TaskTabAdapter adapter = new TaskTabAdapter();
        // Tab clicks move the pager, and ViewPagerBinder feeds pager swipes back to the indicator.
        adapter.setOnTabClickListener(position -> binding.viewPager.setCurrentItem(position));
        commonNavigator.setAdapter(adapter);

        binding.indicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(binding.indicator, binding.viewPager);

        //获取钱包
        loadWalletInfo();
        binding.subtitleText.setOnClickListener(view -> {
            CommonWebViewActivity.launchWithEvent(this, new SilverRecordUIEvent());
        });

        binding.indicator.post(() -> showFirstStartTips());
        binding.viewPager.setCurrentItem(currentPosition);
        // Pushes the start page to the indicator directly, so its tab is highlighted even if the
        // pager raises no page-selected event, as when the page is already 0.
        binding.indicator.dispatchPageSelected(currentPosition);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareDialog is set to null here, and shareLinkToFacebook builds a new one if it is
        // missing.
        rewardAnim.cancelAnimations();
        callbackManager = null;
        shareDialog = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Uses the model's cached wallet instead of a remote fetch; a null cache leaves the
        // subtitle unchanged.
        WalletInfo value = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (value != null) {
            binding.subtitleText.setText(ScoreFormatUtils.format(value.getRadishGoldNum()));
        }


    }

    /**
     * 分享至INS
     */
    private void shareToInstagram(String url, final ShareTypeEnum type) {


        if (TextUtils.isEmpty(url)) {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }

            ToastUtils.show(R.string.share_failed_try_again);
            return;
        }

        // Downloads the shared image to a local path; bindToLifecycle drops the result once the
        // activity's lifecycle ends.
        InstagramShareUtils.downLoadImage(url).compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String path) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        // Instagram gives no result back, so the share is reported and signShare
                        // is called as soon as the intent is sent.
                        shareImageToInstagram(url, path);
                        ShareModel.get().reportShare(null, 1, type, url);
                        new SignInModel().signShare();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        ToastUtils.show(R.string.share_failed_try_again);
                    }
                });
    }

    private void shareImageToInstagram(String url, String path) {

        // Stores the local image path under "image_" plus the URL.
        SharedPreferenceUtils.put("image_" + url, path);

        final Intent intent = new Intent(Intent.ACTION_SEND);
// Set the MIME type
        intent.setType("image/*");
        // Limits the send intent to the Instagram app package.
        intent.setPackage("com.instagram.android");


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri uri = Uri.fromFile(new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(intent);
        } else {
            String fileMimeType = URLConnection.getFileNameMap().getContentTypeFor(path);
            if (fileMimeType != null && fileMimeType.length() != 0) {
            }
            new MediaScanHelper(this, new File(path), new MediaScanHelper.FileScanListener() {
                @Override
                public void onFileScanned(String path1, Uri uri) {
                    // The intent is started only from the scan callback, once the scanned Uri is
                    // available.
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 分享至Facebook
     *
     * @param type 分享类型
     * @param url  分享的链接
     */
    private void shareLinkToFacebook(final String url, final ShareTypeEnum type) {
        // The dialog is dismissed before canShow is checked, so it also closes when sharing is
        // unavailable.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        final ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url)).setShareHashtag(new ShareHashtag.Builder().setHashtag("#Alloallo").build())
                .build();


        // When the Facebook share dialog cannot show link content, the user only gets a retry
        // toast.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            // A callback is registered on every share; it fires when onActivityResult passes the
            // result to callbackManager.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // Unlike Instagram, Facebook reports the share and calls signShare only after
                    // a confirmed success.
                    ShareModel.get().reportShare(null, 1, type, url);
                    toast(getString(R.string.share_success));
                    new SignInModel().signShare();
                }

                @Override
                public void onCancel() {
                    toast(getString(R.string.share_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    // The SDK's error message is shown as is when present, otherwise the generic
                    // retry text.
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        toast(error.getMessage());
                    } else {
                        toast(getString(R.string.share_failed_try_again));
                    }
                }
            });
            shareDialog.show(linkContent);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

    @Override
    public void onTaskReceived(TaskInfo info) {
        // A null rewardAnim or a null info drops the event without any animation.
        if (rewardAnim == null) return;
        if (info == null) return;
        // Converts the task into the prize model that the reward animation plays.
        rewardAnim.showPrize(PrizeAnim.formatTaskInfo(info));

    }
}
