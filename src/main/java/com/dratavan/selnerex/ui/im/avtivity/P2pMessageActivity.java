/*
 * Private one-to-one chat screen built on BaseP2pMessageActivity. start puts the target id and the
 * PRIVATE session type in the intent and plays an up animation when launched from an activity.
 * After the base onCreate, which finishes early on an empty target id, the toolbar shows the raw
 * id as its title. loadTargetUserInfo then replaces the title with the nickname and an optional
 * noble badge, assigns the follow button the base class uses, requests the liked state, and shows
 * the block tip only when the target is blocked.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.common.widget.GlideImageSpan;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * <p> 个人点对点IM聊天页面 </p>
 *
 */
public class P2pMessageActivity extends BaseP2pMessageActivity {
    /**
     * Same debug or release choice of special account ids as the base class constants.
     */
    public static long chatOfficialUid = XChatApplication.isDebugMode() ? 70005411L : 70006809L;
    public static long chatAssistantUid = XChatApplication.isDebugMode() ? 61004335L : 70002101L;
    public static long chatServiceUid = XChatApplication.isDebugMode() ? 70006516 : 70250914L;

    /**
     * 新建并启动会话
     */
    public static void start(Context context, String targetId) {
        Intent intent = new Intent();
        intent.putExtra(targetIdExtra, targetId);
        intent.putExtra(sessionTypeExtra, IMMessage.SessionType.PRIVATE.getValue());
        intent.setClass(context, P2pMessageActivity.class);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so other contexts start the chat
        // without the custom animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * 加载对方资料并检测黑名单提示状态
     */
    @SuppressLint("CheckResult")
    private void loadTargetUserInfo() {
        // Two independent requests: the user profile, tied to the activity lifecycle, and the
        // block check further down.
        ModelHelper.getModel(IUserModel.class).getUserInfo(Long.valueOf(targetId)).compose(bindToLifecycle())
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The badge drawable is loaded from the local file for the noble badge;
                        // when it loads, the nick gets a leading space that the image span covers,
                        // so nick "Ann" becomes " Ann" with the badge over index 0 to 1.
                        final Drawable chatIcon = Drawable.createFromPath(userInfo.getNobleInfo() != null ? NobleUtil.getLocalResourcePath(userInfo.getNobleInfo().getBadge()) : "");
                        String chatNick = (chatIcon != null ? " " : "") + userInfo.getNick();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(chatNick);
                        if (chatIcon != null) {
                            // The same dimension is used for width and height, so the badge is
                            // drawn square.
                            int size = (int) getResources().getDimension(R.dimen.badge_tab_category_height);
                            chatIcon.setBounds(0, 0, size, size);
                            /**
                             * 设置图片
                             */
                            ssb.setSpan(new GlideImageSpan(chatIcon), 0, " ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        /**
                         * 设置内容
                         */
                        titleView.setText(ssb);

                        // attentionView is only assigned once the profile loads; the base class's
                        // follow handlers use it from then on.
                        attentionView = findViewById(R.id.iv_attention);
                        // The liked-state query is skipped when chatting with one's own account,
                        // and this subscription ignores both its result and its error.
                        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() != userInfo.getUid()) {
                            ModelHelper.getModel(IPraiseModel.class).isPraised(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), userInfo.getUid())
                                    .subscribe(isLike -> {}, error -> {});
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        TextView blackTipsView = toolbar.findViewById(R.id.tv_add_black_tip);
        // The tip starts hidden and is shown only when the block check returns true; an error
        // keeps it hidden.
        blackTipsView.setVisibility(View.GONE);

        BlackListManager.getInstance().isBlackUser(targetId)
                .compose(RxHelper.handleSchedulers())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        blackTipsView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        blackTipsView.setVisibility(View.GONE);
                    }
                });
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Clearing the default title lets the custom title view show instead; it displays the raw
        // target id until the profile loads.
        toolbar.setTitle("");
        titleView = toolbar.findViewById(R.id.tv_toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(targetId);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.nim_actionbar_dark_back_icon);
        // A zero inset removes the gap between the navigation icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both the navigation icon and the back text view go through onBackPressed.
        toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate finishes the activity when the target id is empty, so the toolbar and
        // profile loading are skipped then.
        if (isFinishing()) {
            return;
        }
        initToolbar();
        loadTargetUserInfo();
    }

    @Override
    public int getLayoutResId() {
        // Returns the same layout the base class uses by default.
        return R.layout.activity_p2p_message;
    }
}
