package com.dratavan.selnerex.avroom;

import android.os.Looper;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.IUserModel;

import java.time.Duration;
import java.util.Collections;

import io.reactivex.Single;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the in-room games tests: signs a seeded user in and puts them in a room as the room screen
 * does once it is entered (the room's info from the server as the current room, optionally the user
 * on a seat). The room screen itself does not open under the host yet (room part).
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
