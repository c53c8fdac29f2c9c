/*
 * Stand-in backend, start-up area: /client/pb/init answers the app's start configuration
 * (PbAppInitVoResp) with its defaults.
 */
package stubserver;

import com.selnerex.main.proto.PbHttpResp;

final class InitArea implements StubServer.Area {

    @Override
    public void register(StubServer server, Store store) {
        server.on("/client/pb/init", request -> StubServer.Answer.pb(PbHttpResp.PbAppInitVoResp.newBuilder().build()));
    }
}
