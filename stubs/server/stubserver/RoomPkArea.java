/*
 * Stand-in backend, team PK inside a room (part of the stand-in server, not the real service): the
 * room owner turns PK mode on or off and creates a PK with its mode, vote mode and length; the
 * room's PK is read back by /room/pk/get and by its id.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomPkArea implements StubServer.Area {

    /** pkStatus: 1 created and waiting to begin. */
    static final int CREATED = 1;

    private final Map<Long, Boolean> pkMode = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> pks = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server, Store store) {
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
    }
}
