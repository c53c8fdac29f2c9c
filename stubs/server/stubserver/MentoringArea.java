/*
 * Stand-in backend, mentoring area (part of the stand-in server, not the real service): a master
 * picks up an apprentice (/mentoring/pickUp: the first user with no master and no running mission,
 * which starts their missions for MISSION_MILLIS), then works through the missions the rows show:
 * greets the apprentice (/mentoring/sayHi), gives a gift (/mentoring/gift/send: the master's gold pays
 * it), checks that the room invitation still holds (/mentoring/invite/enable) and sends the
 * invitation to become the apprentice (/mentoring/invitation/send); the invited apprentice binds
 * the pair (/mentoring/build). A call on a pair whose mission is over, or was never given, is
 * refused with 30001, one on an apprentice bound to another master with 30002. It also serves the
 * mentoring guide page. Missions and pairs are kept per store.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MentoringArea implements StubServer.Area {

    /** How long a master has for the missions after picking up the apprentice. */
    static final long MISSION_MILLIS = 3L * 24 * 60 * 60 * 1000;

    /** One master's missions with one apprentice: when they began and what is done. */
    static final class Mission {
        final long master;
        final long apprentice;
        final long since = System.currentTimeMillis();
        boolean greeted;
        boolean gifted;
        boolean roomInvited;
        boolean invited;

        Mission(long master, long apprentice) {
            this.master = master;
            this.apprentice = apprentice;
        }
    }

    /** Per store: apprentice uid -> the running mission; apprentice uid -> bound master uid. */
    private static final Map<Store, Map<Long, Mission>> MISSIONS = new WeakHashMap<>();
    private static final Map<Store, Map<Long, Long>> MASTERS = new WeakHashMap<>();

    static synchronized Map<Long, Mission> missions(Store store) {
        return MISSIONS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    static synchronized Map<Long, Long> masters(Store store) {
        return MASTERS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Mission> missions = missions(store);
        Map<Long, Long> masters = masters(store);
        server.on("/mentoring/pickUp", r -> {
            long master = r.uid();
            List<Long> uids = new ArrayList<>(store.users.keySet());
            Collections.sort(uids);
            synchronized (missions) {
                for (long uid : uids) {
                    Mission running = missions.get(uid);
                    boolean free = running == null || System.currentTimeMillis() - running.since >= MISSION_MILLIS;
                    if (uid != master && free && !masters.containsKey(uid)) {
                        missions.put(uid, new Mission(master, uid));
                        return StubServer.Answer.ok(uid);
                    }
                }
            }
            return StubServer.Answer.error(30003, "No apprentice to pick up now");
        });
        server.on("/mentoring/sayHi", r -> step(r, missions, masters, m -> m.greeted = true));
        server.on("/mentoring/invite/enable", r -> step(r, missions, masters, m -> m.roomInvited = true));
        server.on("/mentoring/invitation/send", r -> step(r, missions, masters, m -> m.invited = true));
        server.on("/mentoring/build", r -> {
            StubServer.Answer refused = refusal(r.longParam("masterUid", 0), r.longParam("apprenticeUid", 0), missions, masters);
            if (refused != null) {
                return refused;
            }
            Mission m = missions.get(r.longParam("apprenticeUid", 0));
            if (!m.invited) {
                return StubServer.Answer.error(30001, "The master has not invited you");
            }
            missions.remove(m.apprentice);
            masters.put(m.apprentice, m.master);
            return StubServer.Answer.ok(null);
        });
        server.on("/mentoring/gift/send", r -> {
            long masterUid = r.longParam("uid", r.uid());
            long target = r.longParam("targetUid", 0);
            StubServer.Answer refused = refusal(masterUid, target, missions, masters);
            if (refused != null) {
                return refused;
            }
            Store.User sender = store.users.get(masterUid);
            Store.Gift gift = store.gifts.get((int) r.longParam("giftId", 0));
            int num = (int) r.longParam("giftNum", 1);
            if (sender == null || gift == null || num <= 0) {
                return StubServer.Answer.error(414, "wrong gift or count");
            }
            synchronized (sender) {
                if (sender.gold < gift.goldPrice * num) {
                    return StubServer.Answer.error(2103, "not enough gold");
                }
                sender.gold -= gift.goldPrice * num;
            }
            WalletArea.giftSent(store, sender, gift, num, Collections.singletonList(target));
            missions.get(target).gifted = true;
            Map<String, Object> giftJson = new LinkedHashMap<>();
            giftJson.put("giftId", gift.giftId);
            giftJson.put("giftName", gift.giftName);
            giftJson.put("goldPrice", gift.goldPrice);
            giftJson.put("giftUrl", gift.giftUrl);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", sender.uid);
            info.put("nick", sender.nick);
            info.put("avatar", sender.avatar);
            info.put("targetUid", target);
            info.put("giftId", gift.giftId);
            info.put("giftNum", num);
            info.put("gift", giftJson);
            return StubServer.Answer.ok(info);
        });
        server.on("/modules/mentoring/guide.html", r -> StubServer.Answer.html("<html><body><h3>Mentoring guide</h3>"
                + "<p>Pick up an apprentice, say hi, give a gift, invite them to your room, then invite them to be your apprentice.</p>"
                + "</body></html>"));
    }

    /** Does one mission step for the pair named by masterUid and apprenticeUid, unless refused. */
    private static StubServer.Answer step(StubServer.Request r, Map<Long, Mission> missions, Map<Long, Long> masters,
                                          java.util.function.Consumer<Mission> done) {
        long master = r.longParam("masterUid", 0);
        long apprentice = r.longParam("apprenticeUid", 0);
        StubServer.Answer refused = refusal(master, apprentice, missions, masters);
        if (refused != null) {
            return refused;
        }
        done.accept(missions.get(apprentice));
        return StubServer.Answer.ok(null);
    }

    /** Why the pair can't go on: the apprentice has another master (30002), or no running mission with this master (30001). */
    private static StubServer.Answer refusal(long master, long apprentice, Map<Long, Mission> missions, Map<Long, Long> masters) {
        Long bound = masters.get(apprentice);
        if (bound != null && bound != master) {
            return StubServer.Answer.error(30002, "This user already has a master");
        }
        Mission m = missions.get(apprentice);
        if (m == null || m.master != master || System.currentTimeMillis() - m.since >= MISSION_MILLIS) {
            return StubServer.Answer.error(30001, "The mission is over");
        }
        return null;
    }
}
