/*
 * Stand-in backend, badge area (part of the stand-in server, not the real service): the badge
 * catalogue (achievement badges, type 1, and honour badges, type 2, each with its levels), what each
 * user has earned, read off the Store (every user is a newcomer, the wealth badge's level follows the
 * user's gold, a room owner holds the room-owner honour), and the three slots (seq 1 to 3) in which a
 * user wears earned badges (the list of type 0 holds every type). Wearing a badge not earned is refused with code 2401. Kept per store.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class BadgeArea implements StubServer.Area {

    /** A badge of the catalogue; its levels' resource ids are badgeId * 100 + level. */
    static final class Badge {
        final int badgeId;
        final String name;
        final int type;
        /** the gold each level starts at, for badges that grow with the user's gold; else null */
        final long[] levelStarts;
        final int levels;

        Badge(int badgeId, String name, int type, int levels, long[] levelStarts) {
            this.badgeId = badgeId;
            this.name = name;
            this.type = type;
            this.levels = levels;
            this.levelStarts = levelStarts;
        }
    }

    static final List<Badge> BADGES = List.of(
            new Badge(1, "Newcomer", 1, 1, null),
            new Badge(2, "Wealth", 1, 3, new long[]{1000, 5000, 20000}),
            new Badge(3, "Room Owner", 2, 1, null),
            new Badge(4, "Star", 2, 1, null));

    private static final Map<Store, Map<Long, Map<Integer, Long>>> WORN = new WeakHashMap<>();

    /** uid -> seq -> the worn badge resource id, one map per store. */
    public static synchronized Map<Long, Map<Integer, Long>> worn(Store store) {
        return WORN.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Map<Integer, Long>> worn = worn(store);

        server.on("/api/badge/list", r -> {
            long uid = subject(r);
            int type = (int) r.longParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Badge badge : BADGES) {
                if (type != 0 && badge.type != type) continue;
                int level = level(store, uid, badge);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("badgeId", badge.badgeId);
                item.put("badgeCode", badge.badgeId);
                item.put("badgeName", badge.name);
                item.put("badgeDefPic", pic(badge, Math.max(level, 1), "def"));
                item.put("badgeType", badge.type);
                item.put("badgeLevel", level);
                item.put("badgeResList", levels(badge, level));
                if (badge.levelStarts != null) {
                    Store.User user = store.users.get(uid);
                    item.put("showProgressRate", true);
                    item.put("currentLevelStart", (int) badge.levelStarts[Math.max(level - 1, 0)]);
                    item.put("nextLevelStart", (int) badge.levelStarts[Math.min(level, badge.levels - 1)]);
                    item.put("currentVal", user == null ? 0 : (int) user.gold);
                }
                list.add(item);
            }
            return StubServer.Answer.ok(list);
        });

        server.on("/api/badge/user/list", r -> {
            long uid = subject(r);
            int type = (int) r.longParam("type", 1);
            Map<Integer, Long> slots = worn.getOrDefault(uid, Map.of());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Badge badge : BADGES) {
                int level = level(store, uid, badge);
                if (badge.type == type && level > 0) {
                    long resId = badge.badgeId * 100L + level;
                    list.add(wear(uid, badge, level, seqOf(slots, resId)));
                }
            }
            return StubServer.Answer.ok(list);
        });

        server.on("/api/badge/user/usedList", r -> {
            long uid = subject(r);
            List<Map<String, Object>> list = new ArrayList<>();
            worn.getOrDefault(uid, Map.of()).forEach((seq, resId) ->
                    list.add(wear(uid, badge(resId), (int) (resId % 100), seq)));
            return StubServer.Answer.ok(list);
        });

        server.on("/api/badge/user/add", r -> {
            long uid = r.uid();
            long resId = r.longParam("badgeResId", 0);
            int seq = (int) r.longParam("seq", 0);
            Badge badge = badge(resId);
            if (seq < 1 || seq > 3) return StubServer.Answer.error(2402, "no such badge slot");
            if (badge == null || level(store, uid, badge) != resId % 100) {
                return StubServer.Answer.error(2401, "badge not earned");
            }
            Map<Integer, Long> slots = worn.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
            slots.values().remove(resId);
            slots.put(seq, resId);
            return StubServer.Answer.ok(null);
        });

        server.on("/api/badge/user/remove", r -> {
            Map<Integer, Long> slots = worn.getOrDefault(r.uid(), Map.of());
            int seq = (int) r.longParam("seq", 0);
            Long resId = slots.get(seq);
            if (resId == null || resId != r.longParam("badgeResId", 0)) {
                return StubServer.Answer.error(2403, "badge not worn");
            }
            slots.remove(seq);
            return StubServer.Answer.ok(null);
        });
    }

    /** The user whose badges are asked for: the uid parameter, else the caller. */
    private static long subject(StubServer.Request r) {
        return r.longParam("uid", r.uid());
    }

    /** The level of the badge the user has earned, 0 for none. */
    static int level(Store store, long uid, Badge badge) {
        Store.User user = store.users.get(uid);
        if (user == null) return 0;
        switch (badge.badgeId) {
            case 1:
                return 1;
            case 2:
                int level = 0;
                while (level < badge.levels && user.gold >= badge.levelStarts[level]) level++;
                return level;
            case 3:
                return store.rooms.containsKey(uid) ? 1 : 0;
            default:
                return 0;
        }
    }

    static Badge badge(long resId) {
        for (Badge badge : BADGES) {
            if (badge.badgeId == resId / 100) return badge;
        }
        return null;
    }

    private static int seqOf(Map<Integer, Long> slots, long resId) {
        for (Map.Entry<Integer, Long> slot : slots.entrySet()) {
            if (slot.getValue() == resId) return slot.getKey();
        }
        return 0;
    }

    private static String pic(Badge badge, int level, String size) {
        return "badges/" + badge.badgeId + "_" + level + "_" + size + ".png";
    }

    private static List<Map<String, Object>> levels(Badge badge, int earned) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int level = 1; level <= badge.levels; level++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("resId", badge.badgeId * 100L + level);
            item.put("badgeCode", badge.badgeId);
            item.put("badgeName", badge.name);
            item.put("badgeType", badge.type);
            item.put("badgePicMin", pic(badge, level, "min"));
            item.put("badgePicMax", pic(badge, level, "max"));
            item.put("badgeLevel", level);
            item.put("badgeDes", badge.name + " level " + level);
            item.put("isOwn", level <= earned);
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> wear(long uid, Badge badge, int level, int seq) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", uid);
        item.put("badgeResId", badge.badgeId * 100L + level);
        item.put("badgeCode", badge.badgeId);
        item.put("badgeName", badge.name);
        item.put("badgeType", badge.type);
        item.put("badgeDefPic", pic(badge, level, "def"));
        item.put("badgePicMin", pic(badge, level, "min"));
        item.put("badgePicMax", pic(badge, level, "max"));
        item.put("badgeLevel", level);
        item.put("seq", seq);
        item.put("used", seq > 0 ? 1 : 0);
        item.put("badgeDes", badge.name + " level " + level);
        item.put("badgeResList", levels(badge, level));
        return item;
    }
}
