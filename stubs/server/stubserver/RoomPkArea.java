/*
 * Stand-in backend, team PK inside a room (part of the stand-in server, not the real service): the
 * room owner turns PK mode on or off and creates a PK with its mode, vote mode and length (the room's
 * chat room hears of it through the IM stand-in, as the service tells it through the IM); the
 * room's PK is read back by /room/pk/get and by its id. Members queue for a team (/room/pk/join,
 * groupType 2 red, 1 blue; DELETE leaves), and the queue is listed and counted from what they joined;
 * a seated member's team is the seat's groupType (AvRoomArea's seats read it). /room/pk/begin begins a
 * created PK with the teams the app sends (the room hears of it); once its time is up the PK ends
 * (or when next read, /room/pk/get, /room/pk/query), each team scoring the gold of the gifts its members
 * received meanwhile, the room hears the result and the room's record (/room/pk/recored) lists it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RoomPkArea implements StubServer.Area {

    /** pkStatus: 1 created and waiting to begin, 2 fighting, 3 ended with its result. */
    static final int CREATED = 1, FIGHTING = 2, ENDED = 3;

    private final Map<Long, Boolean> pkMode = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> pks = new ConcurrentHashMap<>();
    /** Room uid -> the room's ended PKs, latest first. */
    private final Map<Long, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** Room uid -> (member uid -> gold of the gifts the member had received when the PK began). */
    private final Map<Long, Map<Long, Long>> goldAtBegin = new ConcurrentHashMap<>();

    /** Ends each begun PK when its time is up. */
    private final ScheduledExecutorService timer = StubServer.timer("room-pk-timer");

    private Store store;

    /** One page of the queue, with its size and the asking user's place in it (from 1, as the mic queue's; -1: not queuing). */
    private static Map<String, Object> queueInfo(List<Map<String, Object>> queue, long uid, int page, int size) {
        Map<String, Object> info = new LinkedHashMap<>();
        int myPos = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).get("uid").equals(uid)) {
                myPos = i + 1;
            }
        }
        int from = Math.min(queue.size(), (page - 1) * size);
        info.put("count", queue.size());
        info.put("myPos", myPos);
        info.put("queue", new ArrayList<>(queue.subList(from, Math.min(queue.size(), from + size))));
        return info;
    }

    /** The team a member queues for in a room (its seat's groupType): 2 red, 1 blue, 0 none. */
    static long groupType(Store store, long roomUid, long uid) {
        List<Map<String, Object>> queue = store.pkQueues.getOrDefault(roomUid, new ArrayList<>());
        synchronized (queue) {
            for (Map<String, Object> m : queue) {
                if (m.get("uid").equals(uid)) {
                    return (Long) m.get("groupType");
                }
            }
        }
        return 0;
    }

    /** Gold of all the gifts a user has received. */
    private long goldReceived(long uid) {
        long gold = 0;
        for (Map.Entry<Integer, Integer> e : store.giftsReceived.getOrDefault(uid, new ConcurrentHashMap<>()).entrySet()) {
            Store.Gift gift = store.gifts.get(e.getKey());
            gold += gift == null ? 0 : gift.goldPrice * e.getValue();
        }
        return gold;
    }

    /** The room's PK; a fighting one whose time is up ends here with its result, told to the room and recorded. */
    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> pk(long roomUid) {
        Map<String, Object> pk = pks.get(roomUid);
        if (pk == null || !pk.get("pkStatus").equals(FIGHTING) || (Long) pk.get("endTime") > System.currentTimeMillis()) {
            return pk;
        }
        double red = 0, blue = 0;
        for (Map<String, Object> team : (List<Map<String, Object>>) pk.get("teams")) {
            double score = 0;
            for (Map<String, Object> member : (List<Map<String, Object>>) team.get("teamMembers")) {
                long uid = Long.parseLong((String) member.get("uid"));
                score += goldReceived(uid) - goldAtBegin.get(roomUid).getOrDefault(uid, 0L);
            }
            team.put("score", score);
            if (team.get("team").equals(2L)) {
                red = score;
            } else {
                blue = score;
            }
        }
        // result: 2 red won, 1 blue won, 0 a draw
        pk.put("result", red > blue ? 2 : blue > red ? 1 : 0);
        pk.put("pkStatus", ENDED);
        records.computeIfAbsent(roomUid, k -> new ArrayList<>()).add(0, pk);
        ImNotice.toChatRoom(String.valueOf(roomUid), "DC:ChatRoomGenericMessage", 31, 316, pk);
        return pk;
    }

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        server.on("/room/pk/enable", r -> {
            long roomUid = r.longParam("roomUid", 0);
            if (roomUid != r.longParam("operUid", -1)) {
                return StubServer.Answer.error(403, "only the room owner can switch PK mode");
            }
            // the app turns PK mode off with DELETE (query only) and on with a form POST
            if (r.body.length == 0) {
                pkMode.remove(roomUid);
                pks.remove(roomUid);
            } else {
                pkMode.put(roomUid, true);
            }
            return StubServer.Answer.ok(null);
        });
        server.on("/room/pk/create", r -> {
            long roomUid = r.longParam("roomUid", 0);
            if (!pkMode.getOrDefault(roomUid, false)) {
                return StubServer.Answer.error(500, "PK mode is off in this room");
            }
            long duration = r.longParam("duration", 0);
            if (duration < 30 || duration > 30 * 60) {
                return StubServer.Answer.error(500, "a PK lasts from 30 seconds to 30 minutes");
            }
            Map<String, Object> pk = new LinkedHashMap<>();
            pk.put("pkId", roomUid + "-" + System.currentTimeMillis());
            pk.put("pkMode", r.longParam("pkMode", 0));
            pk.put("voteMode", r.longParam("voteMode", 0));
            pk.put("pkStatus", CREATED);
            pk.put("duration", duration);
            pks.put(roomUid, pk);
            // the room learns of its new PK through the IM (PK message, created)
            ImNotice.toChatRoom(String.valueOf(roomUid), "DC:ChatRoomGenericMessage", 31, 313, pk);
            return StubServer.Answer.ok(pk);
        });
        server.on("/room/pk/begin", r -> {
            long roomUid = r.longParam("roomUid", 0);
            Map<String, Object> pk = pks.get(roomUid);
            if (pk == null || !pk.get("pkId").equals(r.param("pkId")) || !pk.get("pkStatus").equals(CREATED)) {
                return StubServer.Answer.error(500, "no PK waiting to begin");
            }
            List<Map<String, Object>> joinUsers = new Gson().fromJson(r.param("joinUsers"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            Map<Long, Map<String, Object>> teams = new LinkedHashMap<>();
            Map<Long, Long> gold = new ConcurrentHashMap<>();
            for (Map<String, Object> joinUser : joinUsers == null ? new ArrayList<Map<String, Object>>() : joinUsers) {
                long team = ((Number) joinUser.get("type")).longValue();
                Store.User user = store.users.get(Long.parseLong(String.valueOf(joinUser.get("uid"))));
                if (user == null || (team != 1 && team != 2)) {
                    continue;
                }
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("uid", String.valueOf(user.uid));
                member.put("nick", user.nick);
                member.put("avatar", user.avatar);
                member.put("gender", user.gender);
                teams.computeIfAbsent(team, t -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("team", t);
                    m.put("score", 0);
                    m.put("teamMembers", new ArrayList<Map<String, Object>>());
                    return m;
                });
                ((List<Map<String, Object>>) teams.get(team).get("teamMembers")).add(member);
                gold.put(user.uid, goldReceived(user.uid));
            }
            if (teams.size() < 2) {
                return StubServer.Answer.error(500, "a PK wants both teams");
            }
            long now = System.currentTimeMillis();
            pk.put("pkStatus", FIGHTING);
            pk.put("beginTime", now);
            pk.put("endTime", now + (Long) pk.get("duration") * 1000);
            pk.put("teams", new ArrayList<>(teams.values()));
            goldAtBegin.put(roomUid, gold);
            ImNotice.toChatRoom(String.valueOf(roomUid), "DC:ChatRoomGenericMessage", 31, 315, pk);
            timer.schedule(() -> pk(roomUid), (Long) pk.get("duration") * 1000 + 100, TimeUnit.MILLISECONDS);
            return StubServer.Answer.ok(pk);
        });
        server.on("/room/pk/recored", r -> {
            List<Map<String, Object>> all = records.getOrDefault(r.longParam("roomUid", 0), new ArrayList<>());
            int size = (int) Math.max(1, r.longParam("pageSize", 20));
            int from = (int) Math.min(all.size(), (Math.max(1, r.longParam("page", 1)) - 1) * size);
            return StubServer.Answer.ok(Collections.singletonMap("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))));
        });
        server.on("/room/pk/get", r -> {
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("roomPK", pk(r.longParam("roomUid", 0)));
            resp.put("now", System.currentTimeMillis());
            return StubServer.Answer.ok(resp);
        });
        server.on("/room/pk/query", r -> {
            for (Map.Entry<Long, Map<String, Object>> e : pks.entrySet()) {
                if (e.getValue().get("pkId").equals(r.param("pkId"))) {
                    return StubServer.Answer.ok(pk(e.getKey()));
                }
            }
            return StubServer.Answer.error(404, "no such PK");
        });
        server.on("/room/pk/join", r -> {
            long roomUid = r.longParam("roomUid", 0), uid = r.longParam("operUid", 0);
            List<Map<String, Object>> queue = store.pkQueues.computeIfAbsent(roomUid, k -> new ArrayList<>());
            synchronized (queue) {
                queue.removeIf(m -> m.get("uid").equals(uid));
                // the app leaves the queue with DELETE (query only) and joins a team with a form POST
                if (r.body.length > 0) {
                    Store.User user = store.users.get(uid);
                    if (user == null) {
                        return StubServer.Answer.error(404, "user not found");
                    }
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("uid", uid);
                    member.put("nick", user.nick);
                    member.put("avatar", user.avatar);
                    member.put("gender", user.gender);
                    member.put("groupType", r.longParam("groupType", 0));
                    queue.add(member);
                }
                return StubServer.Answer.ok(queueInfo(queue, uid, 1, queue.size()));
            }
        });
        server.on("/room/pk/queue/list", r -> {
            List<Map<String, Object>> queue = store.pkQueues.computeIfAbsent(r.longParam("roomUid", 0), k -> new ArrayList<>());
            synchronized (queue) {
                return StubServer.Answer.ok(queueInfo(queue, r.longParam("operUid", 0),
                        (int) Math.max(1, r.longParam("page", 1)), (int) Math.max(1, r.longParam("pageSize", 20))));
            }
        });
        server.on("/room/pk/queue/size", r -> StubServer.Answer.ok(String.valueOf(
                store.pkQueues.getOrDefault(r.longParam("roomUid", 0), new ArrayList<>()).size())));
    }
}
