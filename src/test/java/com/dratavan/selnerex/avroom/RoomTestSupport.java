package com.dratavan.selnerex.avroom;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the room tests: a seeded user signs in and enters Alice's room through the room screen
 * (enterAlicesRoom), or, for the in-room games tests, is put in the room as the room screen does
 * once it is entered (the room's info from the server as the current room, optionally on a seat).
 */
public final class RoomTestSupport {
    public static final long ALICE = 100001, BOB = 100002;

    private RoomTestSupport() {
    }

    /** Idles the main looper while 2 s of real time pass, for the server's answers. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The value of a call whose answer comes on the main thread, which is idled meanwhile. */
    public static <T> T await(Single<T> single) {
        Object[] out = new Object[2];
        single.subscribe(v -> out[0] = v, e -> out[1] = e);
        // the answer comes from the server on a real thread, so real time passes too
        for (int i = 0; i < 200 && out[0] == null && out[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (out[1] != null) {
            throw new AssertionError(out[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    /**
     * A user (by phone) logs in as the login screen does, then opens Alice's room as the room lists
     * do (AVRoomActivity.start); returns the room's hub once it shows.
     */
    public static AvRoomMainFragment enterAlicesRoom(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        StartApp.startProviders(app);
        await(ModelHelper.getModel(IAuthModel.class).login(phone, null, "123456"));
        AVRoomActivity.start(app, ALICE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        idleUntil(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.main_container) != null, 100);
        idle();
        Fragment hub = room.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue("the room shows its hub", hub instanceof AvRoomMainFragment);
        return (AvRoomMainFragment) hub;
    }

    /** Runs the main looper until the condition holds, at most the given number of 120 ms steps. */
    public static boolean idleUntil(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** What the stand-in server answers to a GET, as text (a test reads back what the app wrote). */
    public static String ask(String pathAndQuery) {
        try (InputStream in = new URL(StartApp.server().url() + pathAndQuery.substring(1)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the given view tree shows (visible TextViews), for what the user sees. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view of the tree showing exactly the text (direction marks aside), or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().replace("\u200E", ""))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the nearest view holding it that answers a click. */
    public static void tap(View root, String text) {
        View view = shownText(root, text);
        assertTrue("shown: " + text + " in " + shownTexts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row (a RecyclerView's child) that shows the text, or null. */
    public static View rowShowing(View root, String text) {
        View view = shownText(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps OK on the confirm dialog the app's DialogManager shows last. */
    public static void confirm() {
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** Bob signs in and is in Alice's room, on seat 0 when onMic. */
    public static void bobInAlicesRoom(boolean onMic) {
        await(ModelHelper.getModel(IAuthModel.class).login("13800000002", null, "123456"));
        AvRoomDataManager.get().setCurrentRoomInfo(await(ModelHelper.getModel(IAvRoomModel.class).requestRoomInfoByUser(String.valueOf(ALICE))));
        if (onMic) {
            RoomMicroInfo seat = new RoomMicroInfo();
            seat.setPosition(0);
            RoomMicroInfo.Member member = new RoomMicroInfo.Member();
            member.setUserInfo(await(ModelHelper.getModel(IUserModel.class).getCurrentUserInfo()));
            seat.setChatroomMember(member);
            AvRoomDataManager.get().setMicQueueInfo(Collections.singletonMap(0, seat));
        } else {
            AvRoomDataManager.get().getMicQueueInfo().remove(0);
        }
    }
}
