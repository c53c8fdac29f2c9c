/*
 * Private chat screen opened from inside a chat room, built on BaseP2pMessageActivity with its own
 * layout and slide-up/slide-down transitions. start packs the target account, the private session
 * type and a name into the intent. onCreate sizes the content area from the screen height and
 * shows the target id as the title until the nickname loads. The screen closes when the chat room
 * event stream emits code 2 or when back is tapped.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

// 聊天室内的好友聊天
public class RoomP2pMessageActivity extends BaseP2pMessageActivity {
    /**
     * Intent key under which start stores the name passed in.
     */
    public static String NAME_EXTRA = "p2p_name";

    public static void start(Context context, String account, String name) {
        Intent intent = new Intent();
        intent.putExtra(targetIdExtra, account);
        intent.putExtra(sessionTypeExtra, IMMessage.SessionType.PRIVATE.getValue());
        intent.putExtra(NAME_EXTRA, name);
        intent.setClass(context, RoomP2pMessageActivity.class);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so other contexts start the screen
        // without the slide-in.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.dratavan.selnerex.R.anim.up_in, com.dratavan.selnerex.R.anim.up_out);
        }
    }

    @Override
    public int getLayoutResId() {
        return com.dratavan.selnerex.R.layout.activity_p2p_room_message;
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down applies to this close.
        overridePendingTransition(com.dratavan.selnerex.R.anim.down_in, com.dratavan.selnerex.R.anim.down_out);
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    /**
     * Height in pixels for the content area. Example: on a 1920 px screen at density 3, 190 dp is
     * 570 px, giving 1350. Without a WindowManager, a fixed 469 dp is used.
     */
    private int initBlackListButton() {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels - DensityUtils.dip2px(context, 190.0F);
        } else {
            return DensityUtils.dip2px(context, 469.0F);
        }
    }

    private void setToolbarTitle(String nick) {
        TextView tvToolbarTitle = findViewById(com.dratavan.selnerex.R.id.tv_toolbar_title);

        // A null or empty nickname falls back to the target id.
        if (TextUtils.isEmpty(nick)) {
            nick = "" + targetId;
        }
        tvToolbarTitle.setText(new SpannableStringBuilder(nick));
        tvToolbarTitle.setVisibility(View.VISIBLE);
    }

    private void initChatViews() {
        // Errors are swallowed, so the title keeps showing the id; bindToLifecycle drops the
        // result once the screen's lifecycle ends.
        ModelHelper.getModel(IUserModel.class).getUserInfo(IntUtils.toLong(targetId))
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        setToolbarTitle(userInfo.getNick());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view's id comes from the Rong IM kit resources; its height is fixed here,
        // before the title is set.
        View content = findViewById(io.rong.imkit.R.id.content);
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        contentParams.height = initBlackListButton();
        content.setLayoutParams(contentParams);

        // The id is shown at once so the title is not blank while the nickname loads.
        setToolbarTitle("" + targetId);
        initChatViews();

        refreshTipsView();
    }

    @SuppressLint("CheckResult")
    private void refreshTipsView() {
        // The subscription is ended by bindToLifecycle; its Disposable is not kept, which is why
        // CheckResult is suppressed.
        IMNetEaseManager.get().getChatRoomEventObservable().compose(bindToLifecycle())
                .filter(new Predicate<RoomEvent>() {
                    @Override
                    public boolean test(RoomEvent event) throws Exception {
                        if (event.getEvent() == 2) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<RoomEvent>() {
                    @Override
                    public void accept(RoomEvent roomEvent) throws Exception {
                        finish();
                    }
                });

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}
