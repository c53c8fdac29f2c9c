/*
 * Robolectric tests that put one mentoring mission message into a RecyclerView through the NIM
 * multi-item adapter, bind it with a chosen row class, tap its button and read back what the row
 * shows. Each test logs in through SignedInSupport against the server StartApp runs for the whole
 * class, fills an attachment from JSON, wraps it with card and shows it with list. Tests that
 * check a lasting state build a second list from the same message, so that state must come from
 * the message or the models, not from the first row's views.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import com.dratavan.selnerex.ScreenSupport;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static com.dratavan.selnerex.SignedInSupport.await;
import static com.dratavan.selnerex.SignedInSupport.idle;
import static com.dratavan.selnerex.SignedInSupport.idleUntil;
import static com.dratavan.selnerex.SignedInSupport.login;
import static com.dratavan.selnerex.SignedInSupport.shownText;
import static com.dratavan.selnerex.SignedInSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mentoring mission rows, as a NIM message list creates and binds them: a master's "Send
 * invitation" goes through the mentoring model to the server and the row shows it sent, also when
 * bound again; a shared room whose mission is over is refused and its button turns off for good.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MentoringMissionRowsTest {

    /**
     * One server serves every test in the class and is stopped once after the last one.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void masterSendsTheInvitationAndTheRowKeepsItSent() throws IOException {
        // The logged-in account's uid becomes the mission's masterUid, so the row sees the current
        // user as the master.
        login("13800000001");
        long master = AuthModel.get().getCurrentUid();
        // The apprentice uid comes from the model's pick-up request to the server and is also the
        // session the card belongs to.
        long apprentice = await(MentoringRelationshipModel.get().requestToPickUpApprentice());
        JSONObject mission = new JSONObject();
        mission.put("title", "Mission 4: take an apprentice");
        mission.put("tips", "Invite them to be your apprentice");
        mission.put("content", Arrays.asList("Send the invitation", "Wait for the answer"));
        mission.put("masterUid", master);
        mission.put("apprenticeUid", apprentice);
        MentoringMasterMissionFourAttachment attachment = new MentoringMasterMissionFourAttachment();
        // fromJson reads the mission fields into the attachment; the content list gives the row's
        // lines.
        attachment.fromJson(mission);
        IMMessage card = card(apprentice, attachment);

        RecyclerView list = list(card, MasterMissionFourViewHolder.class);
        // Before any tap the button reads Send invitation and is enabled.
        assertTrue(shownText(list, "Send invitation").isEnabled());
        tap(list, "Send invitation");
        // The send reaches the server asynchronously, so the test idles until the label changes
        // instead of checking right after the tap.
        idleUntil(() -> shownText(list, "Invitation sent") != null);
        assertFalse(shownText(list, "Invitation sent").isEnabled());
        // Captures the whole screen, not just the list, as a reference picture.
        ScreenSupport.picture("mentoring-mission-four", list.getRootView());

        // A fresh screen and row bound to the same message must still show the sent, disabled
        // state and no Send invitation button.
        RecyclerView again = list(card, MasterMissionFourViewHolder.class);
        assertFalse(shownText(again, "Invitation sent").isEnabled());
        assertNull(shownText(again, "Send invitation"));
    }

    @Test
    public void roomInviteWithNoCachedLoginUserStillSharesTheRoom() throws Exception {
        login("13800000001");
        long apprentice = await(MentoringRelationshipModel.get().requestToPickUpApprentice());
        JSONObject mission = new JSONObject();
        mission.put("content", Collections.singletonList("Invite them to your room"));
        mission.put("masterUid", AuthModel.get().getCurrentUid());
        mission.put("apprenticeUid", apprentice);
        MentoringMasterMissionThreeAttachment attachment = new MentoringMasterMissionThreeAttachment();
        attachment.fromJson(mission);
        RecyclerView list = list(card(apprentice, attachment), MasterMissionThreeViewHolder.class);
        // Clears UserModel's private currentUserInfo by reflection after the row is bound, so the
        // tap runs with no cached login user.
        java.lang.reflect.Field cached = UserModel.class.getDeclaredField("currentUserInfo");
        cached.setAccessible(true);
        cached.set(UserModel.get(), null);
        // Drops activities queued earlier so the check below sees only what the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(list, "Invite to room");
        // Waits for either outcome; if a toast comes instead of a started activity, the next line
        // finds no activity and fails.
        idleUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(AVRoomActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roomInvitationOfAMissionThatIsOverTurnsTheButtonOff() {
        login("13800000001");
        // Room and master share uid 100003, and the card below comes from that uid.
        MentoringSharingRoomInfo room = new MentoringSharingRoomInfo();
        room.setNick("Carol");
        room.setRoomUid("100003");
        room.setMasterUid("100003");
        room.setApprenticeUid("100002");
        MentoringSharingRoomAttachment attachment = new MentoringSharingRoomAttachment();
        attachment.setMentoringSharingRoomInfo(room);
        IMMessage card = card(100003, attachment);

        RecyclerView list = list(card, MentoringSharingRoomViewHolder.class);
        // join is kept so the wait below can watch this very view go disabled.
        TextView join = shownText(list, "Join the room");
        assertTrue(join.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(list, "Join the room");
        idleUntil(() -> !join.isEnabled());
        // The refusal shows as a toast, and no room screen is opened.
        assertEquals("The mission is over", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Rebinding the same message in a new list keeps the button off.
        RecyclerView again = list(card, MentoringSharingRoomViewHolder.class);
        assertFalse(shownText(again, "Join the room").isEnabled());
    }

    @Test
    public void apprenticeGiftRowShowsEveryLineAlsoOneWithoutTheGiftName() {
        // Logs in with a different account from the other tests; the card comes from uid 100001,
        // the mission's master.
        login("13800000002");
        JSONObject gift = new JSONObject();
        gift.put("giftName", "Heart");
        JSONObject mission = new JSONObject();
        mission.put("content", Arrays.asList("Your master sent you a Heart", "Say thanks"));
        // data carries the gift name; the second content line does not contain it and must still
        // be shown.
        mission.put("data", gift);
        mission.put("masterUid", 100001);
        MentoringMasterMissionTwoAttachment attachment = new MentoringMasterMissionTwoAttachment();
        attachment.fromJson(mission);

        RecyclerView list = list(card(100001, attachment), ApprenticeMissionTwoViewHolder.class);
        // Both content lines must sit in one text view, joined by a newline.
        assertTrue(shownText(list, "Your master sent you a Heart\nSay thanks") != null);
    }

    /**
     * The session id is the other user's uid as text, e.g. 100003 gives "100003".
     */
    private static IMMessage card(long session, CustomAttachment attachment) {
        return MessageBuilder.createCustomMessage(String.valueOf(session), SessionTypeEnum.P2P, attachment);
    }

    /** A message list on a screen, as the NIM message panel shows it, with the card bound by the row type. */
    private static RecyclerView list(IMMessage card, Class<? extends MsgViewHolderBase> row) {
        // Each call builds its own activity, so a second list never reuses the first list's rows.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The adapter holds the one message, and its function maps every message to the given row
        // class.
        list.setAdapter(new BaseMultiItemFetchLoadAdapter(list, Collections.singletonList(card), message -> row));
        screen.setContentView(list);
        // Lets the paused main looper run so the list lays out and binds its row before it is
        // returned.
        idle(300);
        return list;
    }
}
