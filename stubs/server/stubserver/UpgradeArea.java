/*
 * Stand-in backend, upgrade area (part of the stand-in server, not the real service):
 * /version/getNewestVersion compares the app's version (the appVersion every call carries) with
 * the newest release the store holds; an app as new answers success with no data, which the app
 * shows as up to date, an older one gets the release's download link and MD5.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class UpgradeArea implements StubServer.Area {

    /** The newest release, one per store. */
    public static final class State {
        public volatile String newestVersion = "1.0";
        public volatile String md5 = "";
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    public static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    @Override
    public void register(StubServer server, Store store) {
        State state = state(store);
        server.on("/version/getNewestVersion", request -> {
            String newest = state.newestVersion;
            if (compare(request.param("appVersion"), newest) >= 0) {
                return StubServer.Answer.ok(null);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("updateDownloadLink", server.url() + "download/app-" + newest + ".apk");
            info.put("updateFileMd5", state.md5);
            return StubServer.Answer.ok(info);
        });
    }

    /** Compares dotted versions part by part ("1.10" after "1.9"); a missing version counts as oldest. */
    static int compare(String a, String b) {
        if (a == null || a.isEmpty()) {
            return -1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
