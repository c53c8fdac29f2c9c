/*
 * Stand-in backend, the room rocket (part of the stand-in server, not the real service): the gold
 * of the gifts sent in a room (Store.roomGiftGold) fuels its rocket's three levels in turn; a level
 * whose threshold is reached goes off (a bomb record), the next level fills after it, and after the
 * third a new round begins. Users in the room claim a bomb's prize once, while it is fresh: the
 * prize is the store's gift of the bomb's level. A level that goes off as a gift is sent is told to
 * the room's chat room (the IM rocket notice 48/482, which brings the prize card to the rocket screen).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class RocketArea implements StubServer.Area {

    static final long[] THRESHOLDS = {100, 300, 600};
    /** How long a bomb's prize may be claimed. */
    static final long CLAIM_MS = 5 * 60_000;

    private static final class Bomb {
        long id, roomUid, time;
        int level;
        final Set<Long> claimedBy = ConcurrentHashMap.newKeySet();
    }

    private final Map<Long, List<Bomb>> bombs = new ConcurrentHashMap<>();
    private final AtomicLong nextBomb = new AtomicLong(1);
    private Store store;
    private static final Map<Store, RocketArea> AREAS = new java.util.WeakHashMap<>();

    /** The room's gift gold grew (room area): each level that goes off now is told to the room. */
    static void fuelled(Store store, long roomUid) {
        RocketArea area;
        synchronized (AREAS) {
            area = AREAS.get(store);
        }
        Store.Room room = store.rooms.get(roomUid);
        if (area == null || room == null) {
            return;
        }
        int before = area.bombs.getOrDefault(roomUid, List.of()).size();
        List<Bomb> gone = area.launch(roomUid);
        for (Bomb bomb : gone.subList(Math.min(before, gone.size()), gone.size())) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("bombRecordId", bomb.id);
            msg.put("bombLevel", bomb.level);
            msg.put("levelThreshold", THRESHOLDS[bomb.level - 1]);
            msg.put("roomId", room.roomId);
            msg.put("roomUid", room.uid);
            msg.put("roomName", room.title);
            msg.put("msg", "The level " + bomb.level + " rocket of " + room.title + " has launched!");
            ImNotice.toChatRoom(String.valueOf(room.uid), "DC:ChatRoomGenericMessage", 48, 482, msg);
        }
    }

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        synchronized (AREAS) {
            AREAS.put(store, this);
        }
        server.on("/room/game/rocket/getGameDetail", r -> {
            Store.Room room = store.roomById(r.longParam("roomId", 0));
            if (room == null) {
                return StubServer.Answer.error(404, "no such room");
            }
            List<Bomb> gone = launch(room.uid);
            long fuel = store.roomGiftGold.getOrDefault(room.uid, 0L) - round(room.uid);
            List<Map<String, Object>> config = new ArrayList<>();
            for (int i = 0; i < THRESHOLDS.length; i++) {
                Map<String, Object> level = new LinkedHashMap<>();
                level.put("level", String.valueOf(i + 1));
                level.put("threshold", THRESHOLDS[i]);
                level.put("currentVal", Math.max(0, Math.min(fuel, THRESHOLDS[i])));
                Store.Gift prize = store.gifts.get(i + 1);
                level.put("prizeUrl", prize == null ? "" : prize.giftUrl);
                config.add(level);
                fuel -= THRESHOLDS[i];
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("enabled", true);
            int reached = (int) (gone.size() % THRESHOLDS.length);
            info.put("currentGameLevel", reached + 1);
            if (!gone.isEmpty()) {
                Bomb latest = gone.get(gone.size() - 1);
                info.put("latestBombRecordId", latest.id);
                info.put("latestBombLevel", latest.level);
                info.put("latestBombSeconds", (System.currentTimeMillis() - latest.time) / 1000);
            }
            info.put("gameConfig", config);
            return StubServer.Answer.ok(info);
        });
        server.on("/room/game/rocket/saveRocketBombPrize", r -> {
            Store.Room room = store.roomById(r.longParam("roomId", 0));
            Bomb bomb = null;
            for (Bomb b : room == null ? new ArrayList<Bomb>() : launch(room.uid)) {
                if (b.id == r.longParam("bombRecordId", 0)) {
                    bomb = b;
                }
            }
            if (bomb == null) {
                return StubServer.Answer.error(404, "no such rocket in this room");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> prizes = new ArrayList<>();
            result.put("prize", prizes);
            if (System.currentTimeMillis() - bomb.time > CLAIM_MS) {
                result.put("status", 2);
                return StubServer.Answer.ok(result);
            }
            if (!bomb.claimedBy.add(r.longParam("uid", r.uid()))) {
                return StubServer.Answer.error(500, "this rocket's prize was claimed already");
            }
            result.put("status", 1);
            Store.Gift gift = store.gifts.get(bomb.level);
            if (gift != null) {
                Map<String, Object> prize = new LinkedHashMap<>();
                prize.put("prizeId", gift.giftId);
                prize.put("prizeName", gift.giftName);
                prize.put("prizeType", "gift");
                prize.put("prizeCount", 1);
                prize.put("prizeImgUrl", gift.giftUrl);
                prizes.add(prize);
            }
            return StubServer.Answer.ok(result);
        });
    }

    /** Gold of the finished rounds (all three levels gone off). */
    private long round(long roomUid) {
        long perRound = 0;
        for (long t : THRESHOLDS) {
            perRound += t;
        }
        return bombs.getOrDefault(roomUid, List.of()).size() / THRESHOLDS.length * perRound;
    }

    /** Records a bomb for each level whose threshold the room's gift gold has reached; returns all the room's bombs. */
    private synchronized List<Bomb> launch(long roomUid) {
        List<Bomb> gone = bombs.computeIfAbsent(roomUid, k -> new CopyOnWriteArrayList<>());
        long gold = store.roomGiftGold.getOrDefault(roomUid, 0L);
        while (true) {
            long used = round(roomUid);
            int level = gone.size() % THRESHOLDS.length;
            for (int i = 0; i <= level; i++) {
                used += THRESHOLDS[i];
            }
            if (gold < used) {
                return gone;
            }
            Bomb bomb = new Bomb();
            bomb.id = nextBomb.getAndIncrement();
            bomb.roomUid = roomUid;
            bomb.level = level + 1;
            bomb.time = System.currentTimeMillis();
            gone.add(bomb);
        }
    }
}
