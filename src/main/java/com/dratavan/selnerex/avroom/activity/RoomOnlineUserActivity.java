/*
 * Screen that hosts the online-user list fragment over the current room's background and closes
 * itself on certain events. init sets the title bar, wires the SVGA callback that swaps between
 * animated and static background, applies the room background, adds the fragment, registers with
 * EventBus and subscribes to chat-room events. A login event, or a room event with code 2 flagged
 * as blacklisted, finishes the screen. onDestroy unregisters from EventBus and stops the
 * animation.
 */
package com.dratavan.selnerex.avroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityRoomOnlineUserBinding;
import com.dratavan.selnerex.roommember.OnlineUserFragment;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.svga.SvgaCallback;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_room_online_user)
public class RoomOnlineUserActivity extends BaseBindingActivity<ActivityRoomOnlineUserBinding> {

    private OnlineUserFragment onlineUserFragment;
    private String[] emptyStrings = new String[]{""};

    /**
     * Dismisses any dialog held by the activity's dialog manager before finishing, so it isn't
     * left attached to the closing screen.
     */
    private void dismissDialogAndFinish() {
        getDialogManager().dismissDialog();
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomOnlineUserActivity.class));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar(getString(R.string.online_text));

        // The callback keeps one background visible: the SVGA view once an animation starts, and
        // the static avatar view again if the animation reports an error.
        mBinding.svgaView.setCallback(new SvgaCallback() {
            @Override
            public void onStart(SvgaView view, SvgaInfo svgaInfo) {
                mBinding.svgaView.setVisibility(View.VISIBLE);
                mBinding.avatarView.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat(SvgaView view, SvgaInfo svgaInfo) {

            }

            @Override
            public void onFinished(SvgaView view, SvgaInfo svgaInfo) {

            }

            @Override
            public void onError(SvgaView view, SvgaInfo svgaInfo) {
                mBinding.svgaView.setVisibility(View.GONE);
                mBinding.avatarView.setVisibility(View.VISIBLE);
            }
        });
        onlineUserFragment = new OnlineUserFragment();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Both background views are passed, so applyRoomBackground can show whichever kind the
        // room uses.
        AVRoomActivity.applyRoomBackground(this, roomInfo, mBinding.avatarView, mBinding.svgaView, emptyStrings, mBinding.dividerView);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its simple class name, so it can be found by that tag later.
        transaction.add(R.id.fragment_container, onlineUserFragment, OnlineUserFragment.class.getSimpleName());
        transaction.commit();
        // This pairs with the unregister in onDestroy. Without it onLoginEvent never fires;
        // without the unregister the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);

        // bindToLifecycle ends the room-event stream with the activity's lifecycle, and the
        // disposable is also held in the composite container.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable().compose(bindToLifecycle()).subscribe(roomEvent -> onRoomEvent(roomEvent) ));

    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from the com.dratavan.allo R class rather than this module's. If
        // the view is absent, the title bar is left unset instead of failing.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            // A white title and back arrow over a transparent bar let the room background show
            // behind the title.
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            mTitleBar.setCommonBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The fragment reference is then dropped, the bus registration
        // from init is removed and the SVGA animation is stopped.
        super.onDestroy();
        onlineUserFragment = null;
        EventBus.getDefault().unregister(this);
        mBinding.svgaView.stop();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Any login event closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    private void onRoomEvent(RoomEvent roomEvent) {
        // A null event is ignored. Only code 2 is handled, and a code-2 event not flagged black
        // leaves the screen open.
        if (roomEvent == null) return;
        if (roomEvent.getEvent() == 2) {
            if (roomEvent.isBlack()) {//黑名单退出房间
                dismissDialogAndFinish();
            }
        }
    }
}
