/*
 * Stand-in backend, room games area (part of the stand-in server, not the real service): the
 * turntable (wheel) game of a room. The starter applies with an entry fee, others join while it
 * waits, the starter starts it, and the wheel knocks out one joiner a round until one is left, who
 * takes the pot. A decided game stays readable until the room's next apply. Fees move the users' gold in the store; what a call writes, /get reads back.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class GamesArea implements StubServer.Area {

    /** TurntableGame.status: 1 waiting for joiners, 3 decided and spinning, 4 cancelled. */
    static final int WAITING = 1, SPINNING = 3, CANCELLED = 4;
    static final int MAX_NUM = 9;
    static final long APPLY_LIMIT_TIME = 60;

    static final class Wheel {
        String startRecordId;
        long roomUid;
        long starterUid;
        long winUid;
        int status;
        long startTime;
        int fee;
        final List<Long> joiners = new ArrayList<>();
        final List<Integer> gameResult = new ArrayList<>();
    }

    private final Map<Long, Wheel> wheels = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        server.on("/room/game/wheel/feeList", r -> StubServer.Answer.ok(Arrays.asList("100", "500", "1000", "5000")));
        server.on("/room/game/wheel/get", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            return StubServer.Answer.ok(wheel == null ? null : json(wheel));
        });
        server.on("/room/game/wheel/apply", r -> {
            long uid = r.uid();
            long roomUid = r.longParam("roomUid", 0);
            int fee = (int) r.longParam("fee", 0);
            Wheel current = wheels.get(roomUid);
            if (current != null && current.status == WAITING) {
                return StubServer.Answer.error(500, "a wheel game is already on in this room");
            }
            if (fee <= 0) {
                return StubServer.Answer.error(500, "fee must be above zero");
            }
            Wheel wheel = new Wheel();
            wheel.startRecordId = roomUid + "-" + System.currentTimeMillis();
            wheel.roomUid = roomUid;
            wheel.starterUid = uid;
            wheel.status = WAITING;
            wheel.startTime = System.currentTimeMillis();
            wheel.fee = fee;
            if (Boolean.parseBoolean(r.param("isParticipate"))) {
                StubServer.Answer paid = pay(uid, fee);
                if (paid != null) {
                    return paid;
                }
                wheel.joiners.add(uid);
            }
            wheels.put(roomUid, wheel);
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/join", r -> {
            long uid = r.uid();
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING) {
                return StubServer.Answer.error(500, "no wheel game is waiting for joiners");
            }
            if (wheel.joiners.contains(uid)) {
                return StubServer.Answer.error(500, "already joined");
            }
            if (wheel.joiners.size() >= MAX_NUM) {
                return StubServer.Answer.error(500, "the wheel is full");
            }
            StubServer.Answer paid = pay(uid, wheel.fee);
            if (paid != null) {
                return paid;
            }
            wheel.joiners.add(uid);
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/cancel", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING || wheel.starterUid != r.uid()) {
                return StubServer.Answer.error(500, "only the starter can cancel a waiting wheel");
            }
            for (Long joiner : wheel.joiners) {
                refund(joiner, wheel.fee);
            }
            wheel.status = CANCELLED;
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/start", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING || wheel.starterUid != r.uid()) {
                return StubServer.Answer.error(500, "only the starter can start a waiting wheel");
            }
            if (wheel.joiners.size() < 2) {
                return StubServer.Answer.error(500, "a wheel needs two joiners");
            }
            // Each round knocks out the joiner at a random index of those still in; the last one wins.
            List<Long> left = new ArrayList<>(wheel.joiners);
            while (left.size() > 1) {
                int out = random.nextInt(left.size());
                wheel.gameResult.add(out);
                left.remove(out);
            }
            wheel.winUid = left.get(0);
            refund(wheel.winUid, (long) wheel.fee * wheel.joiners.size());
            wheel.status = SPINNING;
            return StubServer.Answer.ok(null);
        });
    }

    private StubServer.Answer pay(long uid, long fee) {
        Store.User user = store.users.get(uid);
        if (user == null) {
            return StubServer.Answer.error(404, "user not found");
        }
        if (user.gold < fee) {
            return StubServer.Answer.error(2103, "not enough gold");
        }
        user.gold -= fee;
        return null;
    }

    private void refund(long uid, long gold) {
        Store.User user = store.users.get(uid);
        if (user != null) {
            user.gold += gold;
        }
    }

    private Map<String, Object> joiner(long uid) {
        Store.User user = store.users.get(uid);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("uid", uid);
        j.put("nick", user == null ? "" : user.nick);
        j.put("avatar", user == null ? "" : user.avatar);
        return j;
    }

    private Map<String, Object> json(Wheel wheel) {
        Map<String, Object> g = new LinkedHashMap<>();
        Store.Room room = null;
        for (Store.Room r : store.rooms.values()) {
            if (r.uid == wheel.roomUid) {
                room = r;
            }
        }
        List<Map<String, Object>> joiners = new ArrayList<>();
        for (Long uid : wheel.joiners) {
            joiners.add(joiner(uid));
        }
        g.put("startRecordId", wheel.startRecordId);
        g.put("roomUid", wheel.roomUid);
        g.put("roomName", room == null ? "" : room.title);
        g.put("starterUid", wheel.starterUid);
        g.put("starter", joiner(wheel.starterUid));
        g.put("status", wheel.status);
        g.put("startTime", wheel.startTime);
        g.put("fee", wheel.fee);
        g.put("num", wheel.joiners.size());
        g.put("totalFee", wheel.fee * wheel.joiners.size());
        g.put("maxNum", MAX_NUM);
        g.put("applyLimitTime", APPLY_LIMIT_TIME);
        g.put("joiners", joiners);
        if (wheel.status == SPINNING) {
            g.put("winUid", wheel.winUid);
            g.put("winner", joiner(wheel.winUid));
            g.put("gameResult", wheel.gameResult);
            g.put("currentRound", wheel.gameResult.size());
        }
        return g;
    }
}
