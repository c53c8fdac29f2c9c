/*
 * Stand-in backend, 1v1 mini-games area (part of the stand-in server, not the real service): the
 * game catalogue, a room's game state (status, game and starter, set by room/updateGameStatus),
 * the rooms that keep an open seat for a game (the pool), game page urls on this server, and the
 * saved results (the last two in the Store). What a call writes, later calls read back.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MiniGameArea implements StubServer.Area {

    /** Room uid -> the game its open seat is kept for. */
    final Map<Long, String> pool = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> games = new ArrayList<>();

    @Override
    public void register(StubServer server, Store store) {
        String[][] catalogue = {{"g1", "Gomoku", "ch1"}, {"g2", "Tic-tac-toe", "ch2"}, {"g3", "Air hockey", "ch3"}};
        for (String[] g : catalogue) {
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("gameId", g[0]);
            game.put("gameName", g[1]);
            game.put("gameChannel", g[2]);
            game.put("gamePicture", "");
            game.put("gameIcon", "");
            games.add(game);
        }
        server.on("/game/v1/gameInfo/pk1v1", r -> StubServer.Answer.ok(page(r)));
        server.on("/game/v1/gameInfo/list", r -> StubServer.Answer.ok(page(r)));
        server.on("/room/updateGameStatus", r -> {
            long roomUid = r.longParam("roomUid", 0);
            if (store.rooms.get(roomUid) == null) {
                return StubServer.Answer.error(404, "room not found");
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("status", (int) r.longParam("status", 0));
            game.put("gameId", r.param("gameId"));
            game.put("gameName", r.param("gameName"));
            game.put("startUid", r.longParam("startUid", 0));
            store.roomGames.put(roomUid, game);
            return StubServer.Answer.ok("");
        });
        server.on("/room/addPoolForRoom", r -> {
            pool.put(r.longParam("uid", 0), r.param("gameId"));
            return StubServer.Answer.ok("");
        });
        server.on("/room/removePoolForRoom", r -> {
            pool.remove(r.longParam("uid", 0));
            return StubServer.Answer.ok("");
        });
        server.on("/game/v1/gameInfo/getGameUrl", r -> url(server, "play", r));
        server.on("/game/v1/gameInfo/watchGameUrl", r -> url(server, "watch", r));
        server.on("/game/v1/gameResult/saveGameResult", r -> {
            store.gameResults.put(String.valueOf(r.param("messageId") == null ? "" : r.param("messageId")), r.param("gameResult"));
            return StubServer.Answer.ok("");
        });
    }

    private List<Map<String, Object>> page(StubServer.Request r) {
        int pageNum = (int) r.longParam("pageNum", 1), pageSize = (int) r.longParam("pageSize", 20);
        int from = Math.min(games.size(), Math.max(0, (pageNum - 1) * pageSize));
        return games.subList(from, Math.min(games.size(), from + pageSize));
    }

    private StubServer.Answer url(StubServer server, String kind, StubServer.Request r) {
        for (Map<String, Object> game : games) {
            if (game.get("gameId").equals(r.param("gameId"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("url", server.url() + "game/" + kind + "?gameId=" + r.param("gameId") + "&roomId=" + r.param("roomId") + "&uid=" + r.param("uid"));
                return StubServer.Answer.ok(info);
            }
        }
        return StubServer.Answer.error(404, "game not found");
    }
}
