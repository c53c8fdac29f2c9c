/*
 * Stand-in backend, room area: /room/tag/v3/top answers the home tabs, one per room tag in the
 * store.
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
    }
}
