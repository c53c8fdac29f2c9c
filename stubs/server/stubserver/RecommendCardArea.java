/*
 * Stand-in backend, recommend cards area (part of the stand-in server, not the real service): the
 * recommend-position cards in each user's backpack, given when the user's backpack is first asked for
 * (users signed up later get theirs too), listed by status (1 unused, 2 in use, 3 used, 4 expired) a
 * page at a time.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecommendCardArea implements StubServer.Area {

    /** Seeded per user: two unused cards, one in use, one used and one expired. */
    static final int[] SEED_STATUS = {1, 1, 2, 3, 4};

    private final Map<Long, List<Map<String, Object>>> cards = new LinkedHashMap<>();
    private long nextId = 1;

    /** The user's cards; a user of the store is given the seeded ones the first time. */
    private synchronized List<Map<String, Object>> backpack(Store store, long uid) {
        if (!cards.containsKey(uid) && store.users.containsKey(uid)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int status : SEED_STATUS) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", nextId);
                card.put("name", "Recommend card #" + nextId++);
                card.put("status", status);
                list.add(card);
            }
            cards.put(uid, list);
        }
        return cards.getOrDefault(uid, new ArrayList<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        server.on("recommend/backpack", r -> {
            int status = (int) r.longParam("status", 1);
            int page = (int) Math.max(1, r.longParam("page", 1));
            int pageSize = (int) Math.max(1, r.longParam("pageSize", 20));
            List<Map<String, Object>> match = new ArrayList<>();
            for (Map<String, Object> card : backpack(store, r.longParam("uid", 0))) {
                if ((int) card.get("status") == status) {
                    match.add(card);
                }
            }
            int from = (page - 1) * pageSize;
            return StubServer.Answer.ok(from >= match.size() ? new ArrayList<>()
                    : match.subList(from, Math.min(match.size(), from + pageSize)));
        });
    }
}
