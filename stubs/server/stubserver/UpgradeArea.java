/*
 * Stand-in backend, upgrade area: /version/getNewestVersion answers success with no newer version,
 * so the app's update check reports that it is up to date.
 */
package stubserver;

final class UpgradeArea implements StubServer.Area {

    @Override
    public void register(StubServer server, Store store) {
        server.on("/version/getNewestVersion", request -> StubServer.Answer.ok(null));
    }
}
