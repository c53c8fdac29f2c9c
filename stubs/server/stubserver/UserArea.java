/*
 * Stand-in backend, user area: /user/pb/get answers one user's profile (PbUserVoResp) from the
 * store, for the uid asked for or else the caller's own.
 */
package stubserver;

import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;

final class UserArea implements StubServer.Area {

    @Override
    public void register(StubServer server, Store store) {
        server.on("/user/pb/get", request -> {
            long uid = request.pb(PbHttpReq.PbHomeReq.parser()).getUid();
            Store.User user = store.users.get(uid != 0 ? uid : request.uid());
            if (user == null) {
                return StubServer.Answer.pbError(404, "user not found");
            }
            return StubServer.Answer.pb(userVo(user));
        });
    }

    static PbHttpResp.PbUserVoResp userVo(Store.User user) {
        PbHttpResp.PbUserVoResp.Builder vo = PbHttpResp.PbUserVoResp.newBuilder()
                .setUid(user.uid)
                .setSelnerexNo(user.selnerexNo)
                .setGender(user.gender)
                .setBirth(user.birth)
                .setPhone(user.phone)
                .setGoldNum(user.gold)
                .setNewUser(user.newUser);
        if (user.nick != null) {
            vo.setNick(user.nick);
        }
        if (user.avatar != null) {
            vo.setAvatar(user.avatar);
        }
        if (user.signture != null) {
            vo.setSignture(user.signture);
        }
        return vo.build();
    }
}
