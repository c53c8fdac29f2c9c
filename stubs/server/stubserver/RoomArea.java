/*
 * Stand-in backend, room area: /room/tag/v3/top answers the home tabs, one per room tag in the
 * store; /api/room/sound/listAll the room's sound effects that are switched on.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomArea implements StubServer.Area {

    @Override
    public void register(StubServer server, Store store) {
        server.on("/room/tag/v3/top", request -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Store.Tag tag : store.tags) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("id", tag.id);
                tab.put("name", tag.name);
                tabs.add(tab);
            }
            return StubServer.Answer.ok(tabs);
        });
        server.on("/api/room/sound/listAll", request -> {
            List<Store.Sound> on = new ArrayList<>();
            for (Store.Sound sound : store.sounds) {
                if (sound.status) {
                    on.add(sound);
                }
            }
            return StubServer.Answer.ok(on);
        });
    }
}
