package com.dratavan.xchat_android_core.im.game;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game invitation's state is kept in the app's local database by its message uuid (the ORM over SQLCipher,
 * on the platform's SQLite here): read back as saved, and saved again it replaces the earlier row.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGameModeTest {

    @Test
    public void invitationIsKeptAndReplacedByItsMessageUuid() {
        ImGameMode.addToMsgList(new ImGameInfo().setUuId("msg-1").setStartUid(7).setNick("Ana")
                .setStatus(ImGameInfo.ACCEPTED).setGameUrl("http://127.0.0.1/game"));
        ImGameInfo kept = ImGameMode.queryGameMsgInfo("msg-1");
        assertEquals(ImGameInfo.ACCEPTED, kept.getStatus());
        assertEquals(7, kept.getStartUid());
        assertEquals("Ana", kept.getNick());

        ImGameMode.addToMsgList(kept.setStatus(ImGameInfo.INVALID));
        assertEquals(ImGameInfo.INVALID, ImGameMode.queryGameMsgInfo("msg-1").getStatus());
        assertNull(ImGameMode.queryGameMsgInfo("msg-2"));
    }

    @Test
    public void roomCooldownStaysOffAfterTwoInvitesAndAReset() {
        ImGameMode mode = ImGameMode.get();
        mode.startRoomCountTime();
        mode.startRoomCountTime();
        mode.resetTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, mode.getRoomTime());
    }
}
