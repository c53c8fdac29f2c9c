/*
 * Stand-in backend, magic area (part of the stand-in server, not the real service): the room magics
 * on offer (/giftmagic/list), sending one to a user in a room (/giftmagic/v1/send/single: the
 * sender's gold pays its price) and a user's magic wall (/magicwall/get: the magics the user
 * received, each with its count, most first). What is sent is kept per store, so the receiver's
 * profile shows it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MagicArea implements StubServer.Area {

    /** The magics on offer: id, name, price in gold. */
    private static final Object[][] MAGICS = {{1, "Snowball", 10L}, {2, "Fireworks", 50L}, {3, "Meteor", 200L}};

    private static final Map<Store, Map<Long, Map<Integer, Integer>>> RECEIVED = new WeakHashMap<>();

    /** uid -> (magic id -> times received), one map per store. */
    public static synchronized Map<Long, Map<Integer, Integer>> received(Store store) {
        return RECEIVED.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Map<Integer, Integer>> received = received(store);
        server.on("/giftmagic/list", r -> {
            List<Map<String, Object>> magics = new ArrayList<>();
            for (Object[] m : MAGICS) {
                magics.add(magic(m, 0));
            }
            return StubServer.Answer.ok(magics);
        });
        server.on("/giftmagic/v1/send/single", r -> {
            Store.User sender = store.users.get(r.longParam("uid", r.uid()));
            Store.User target = store.users.get(r.longParam("targetUid", 0));
            Object[] magic = find((int) r.longParam("giftMagicId", 0));
            if (sender == null || target == null || magic == null) {
                return StubServer.Answer.error(414, "wrong magic or receiver");
            }
            synchronized (sender) {
                if (sender.gold < (Long) magic[2]) {
                    return StubServer.Answer.error(2103, "not enough gold");
                }
                sender.gold -= (Long) magic[2];
            }
            received.computeIfAbsent(target.uid, u -> new ConcurrentHashMap<>()).merge((Integer) magic[0], 1, Integer::sum);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", sender.uid);
            info.put("nick", sender.nick);
            info.put("avatar", sender.avatar);
            info.put("targetUid", target.uid);
            info.put("targetNick", target.nick);
            info.put("targetAvatar", target.avatar);
            info.put("giftMagicId", magic[0]);
            info.put("giftMagicNum", 1);
            info.put("combo", Boolean.parseBoolean(r.param("isCombo")));
            info.put("comboNum", (int) r.longParam("comboNum", 1));
            return StubServer.Answer.ok(info);
        });
        server.on("/magicwall/get", r -> {
            List<Map<String, Object>> wall = new ArrayList<>();
            received.getOrDefault(r.longParam("uid", 0), new ConcurrentHashMap<>()).entrySet().stream()
                    .sorted(Map.Entry.<Integer, Integer>comparingByValue(Comparator.reverseOrder()))
                    .forEach(e -> wall.add(magic(find(e.getKey()), e.getValue())));
            return StubServer.Answer.ok(wall);
        });
    }

    private static Object[] find(int magicId) {
        for (Object[] m : MAGICS) {
            if ((Integer) m[0] == magicId) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> magic(Object[] m, int amount) {
        Map<String, Object> magic = new LinkedHashMap<>();
        magic.put("magicId", m[0]);
        magic.put("magicName", m[1]);
        magic.put("magicPrice", m[2]);
        magic.put("magicIcon", "");
        magic.put("amount", amount);
        return magic;
    }
}
