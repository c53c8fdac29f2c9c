/*
 * Stand-in backend, KTV area (part of the stand-in server, not the real service): a song
 * catalogue (hot list and search) and each room's queue of chosen songs, the first being sung.
 * Choosing, pinning, deleting and switching change the queue that getRoomChooseMusics reads back.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class KtvArea implements StubServer.Area {

    private final List<Map<String, Object>> songs = new ArrayList<>();
    /** Room uid -> its queue of chosen songs. */
    final Map<Long, List<Map<String, Object>>> queues = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server, Store store) {
        String[][] catalogue = {{"Moon River", "Andy"}, {"Blue Sky", "Lily"}, {"Night Train", "Max"}, {"Sunny Road", "Lily"}};
        for (int i = 0; i < catalogue.length; i++) {
            Map<String, Object> song = new LinkedHashMap<>();
            song.put("musicId", i + 1);
            song.put("musicName", catalogue[i][0]);
            song.put("singer", catalogue[i][1]);
            song.put("musicUrl", server.url() + "ktv/music/" + (i + 1) + ".mp4");
            song.put("duration", 180000);
            songs.add(song);
        }
        server.on("/ktv/listHotMusic", r -> StubServer.Answer.ok(page(songs, r)));
        server.on("/ktv/searchMusic", r -> {
            String key = r.param("searchKey") == null ? "" : r.param("searchKey").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> song : songs) {
                if (((String) song.get("musicName")).toLowerCase().contains(key) || ((String) song.get("singer")).toLowerCase().contains(key)) {
                    found.add(song);
                }
            }
            return StubServer.Answer.ok(page(found, r));
        });
        server.on("/ktv/getRoomChooseMusics", r -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("musics", queue(r));
            return StubServer.Answer.ok(info);
        });
        server.on("/ktv/chooseMusic", r -> {
            Map<String, Object> song = find(songs, r);
            if (song == null) {
                return StubServer.Answer.error(404, "song not found");
            }
            Store.User user = store.users.get(r.longParam("uid", 0));
            Map<String, Object> chosen = new LinkedHashMap<>(song);
            chosen.put("uid", r.longParam("uid", 0));
            chosen.put("userNick", user == null ? "" : user.nick);
            queue(r).add(chosen);
            return StubServer.Answer.ok("");
        });
        server.on("/ktv/popMusic", r -> {
            List<Map<String, Object>> queue = queue(r);
            Map<String, Object> song = chosen(queue, r);
            if (song == null || queue.indexOf(song) == 0) {
                return StubServer.Answer.error(404, "song not in the queue");
            }
            queue.remove(song);
            queue.add(Math.min(1, queue.size()), song);
            return StubServer.Answer.ok("");
        });
        server.on("/ktv/deleteUserChooseMusic", r -> {
            Map<String, Object> song = chosen(queue(r), r);
            if (song == null) {
                return StubServer.Answer.error(404, "song not in the queue");
            }
            queue(r).remove(song);
            return StubServer.Answer.ok("");
        });
        server.on("/ktv/switchMusic", r -> {
            List<Map<String, Object>> queue = queue(r);
            if (!queue.isEmpty()) {
                queue.remove(0);
            }
            return StubServer.Answer.ok("");
        });
    }

    private List<Map<String, Object>> queue(StubServer.Request r) {
        return queues.computeIfAbsent(r.longParam("roomUid", 0), k -> new ArrayList<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, StubServer.Request r) {
        for (Map<String, Object> song : list) {
            if (((Number) song.get("musicId")).longValue() == r.longParam("musicId", 0)) {
                return song;
            }
        }
        return null;
    }

    /** The queued song with the request's musicId chosen by its targetUid. */
    private static Map<String, Object> chosen(List<Map<String, Object>> queue, StubServer.Request r) {
        for (Map<String, Object> song : queue) {
            if (((Number) song.get("musicId")).longValue() == r.longParam("musicId", 0)
                    && ((Number) song.get("uid")).longValue() == r.longParam("targetUid", 0)) {
                return song;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, StubServer.Request r) {
        int page = (int) r.longParam("page", 1), size = (int) r.longParam("pageSize", 20);
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
