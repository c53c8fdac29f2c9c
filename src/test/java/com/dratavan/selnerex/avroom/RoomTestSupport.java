package com.dratavan.selnerex.avroom;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.IUserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.SignedInSupport.host;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.loginAndLoad;
import static com.dratavan.selnerex.SignedInSupport.shownText;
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

    /**
     * A user (by phone) logs in as the login screen does (the app then holds the user's info), then opens Alice's room as the room lists
     * do (AVRoomActivity.start); returns the room's hub once it shows.
     */
    public static AvRoomMainFragment enterAlicesRoom(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        host();
        loginAndLoad(phone, null, "12345678");
        AVRoomActivity.start(app, ALICE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        idleUntil(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        idle(4000);
        Fragment hub = room.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue("the room shows its hub", hub instanceof AvRoomMainFragment);
        return (AvRoomMainFragment) hub;
    }

    /** The user taps the room's "Games" and gets the room games menu (RoomGameListDialog); returns its view. */
    public static android.view.View openGamesMenu(AvRoomMainFragment hub) {
        com.dratavan.selnerex.SignedInSupport.tap(hub.getView(), "Games");
        idle(2000);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof com.dratavan.selnerex.avroom.guessgame.RoomGameListDialog && menu.isShowing());
        return menu.getWindow().getDecorView();
    }

    /** What the stand-in server answers to a GET, as text (a test reads back what the app wrote). */
    public static String ask(String pathAndQuery) {
        try (InputStream in = new URL(StartApp.server().url() + pathAndQuery.substring(1)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps OK on the confirm dialog the app's DialogManager shows last. */
    public static void confirm() {
        idle(4000);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** Bob signs in and is in Alice's room, on seat 0 when onMic. */
    public static void bobInAlicesRoom(boolean onMic) {
        login("13800000002", null, "12345678");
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

    /** The room chat's line that starts with the words shows whole in the chat, below the chat's fading edge. */
    public static void assertReadInChat(android.view.View chat, String words) {
        android.widget.TextView line = null;
        for (String text : com.dratavan.selnerex.SignedInSupport.shownTexts(chat)) {
            if (text.replace("\u200E", "").startsWith(words)) {
                line = shownText(chat, text.replace("\u200E", ""));
            }
        }
        android.view.View list = ((android.view.ViewGroup) chat).getChildAt(0);
        int[] at = new int[2], top = new int[2];
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(words + " in the chat", line != null && line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight());
        line.getLocationInWindow(at);
        list.getLocationInWindow(top);
        assertTrue(words + " at " + at[1] + "+" + line.getHeight() + " reads in the chat at " + top[1] + "+" + list.getHeight(),
                at[1] >= top[1] + list.getVerticalFadingEdgeLength() && at[1] + line.getHeight() <= top[1] + list.getHeight());
    }
}
