/*
 * Stand-in backend, team PK inside a room (part of the stand-in server, not the real service): the
 * room owner turns PK mode on or off and creates a PK with its mode, vote mode and length (the room's
 * chat room hears of it through the IM stand-in, as the service tells it through the IM); the
 * room's PK is read back by /room/pk/get and by its id. Members queue for a team (/room/pk/join,
 * groupType 2 red, 1 blue; DELETE leaves), and the queue is listed and counted from what they joined.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomPkArea implements StubServer.Area {

    /** pkStatus: 1 created and waiting to begin. */
    static final int CREATED = 1;

    private final Map<Long, Boolean> pkMode = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> pks = new ConcurrentHashMap<>();
    /** Room uid -> the members queuing for a team, in the order they joined. */
    private final Map<Long, List<Map<String, Object>>> queues = new ConcurrentHashMap<>();

    private Store store;

    /** One page of the queue, with its size and the asking user's place in it (-1: not queuing). */
    private static Map<String, Object> queueInfo(List<Map<String, Object>> queue, long uid, int page, int size) {
        Map<String, Object> info = new LinkedHashMap<>();
        int myPos = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).get("uid").equals(uid)) {
                myPos = i;
            }
        }
        int from = Math.min(queue.size(), (page - 1) * size);
        info.put("count", queue.size());
        info.put("myPos", myPos);
        info.put("queue", new ArrayList<>(queue.subList(from, Math.min(queue.size(), from + size))));
        return info;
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
        server.on("/room/pk/get", r -> {
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("roomPK", pks.get(r.longParam("roomUid", 0)));
            resp.put("now", System.currentTimeMillis());
            return StubServer.Answer.ok(resp);
        });
        server.on("/room/pk/query", r -> {
            for (Map<String, Object> pk : pks.values()) {
                if (pk.get("pkId").equals(r.param("pkId"))) {
                    return StubServer.Answer.ok(pk);
                }
            }
            return StubServer.Answer.error(404, "no such PK");
        });
        server.on("/room/pk/join", r -> {
            long roomUid = r.longParam("roomUid", 0), uid = r.longParam("operUid", 0);
            List<Map<String, Object>> queue = queues.computeIfAbsent(roomUid, k -> new ArrayList<>());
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
            List<Map<String, Object>> queue = queues.computeIfAbsent(r.longParam("roomUid", 0), k -> new ArrayList<>());
            synchronized (queue) {
                return StubServer.Answer.ok(queueInfo(queue, r.longParam("operUid", 0),
                        (int) Math.max(1, r.longParam("page", 1)), (int) Math.max(1, r.longParam("pageSize", 20))));
            }
        });
        server.on("/room/pk/queue/size", r -> StubServer.Answer.ok(String.valueOf(
                queues.getOrDefault(r.longParam("roomUid", 0), new ArrayList<>()).size())));
    }
}
