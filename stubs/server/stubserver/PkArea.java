/*
 * Stand-in backend, PK between rooms (part of the stand-in server, not the real service): a room's
 * member asks for a PK (wantPk), the PK square lists the other rooms (those that asked first), a
 * room's owner or admin invites one of them (chooseRoomPk, kept in the Store's pkInvites) or takes
 * the invitation back (cancelRoomPk), the invited room answers it (targetChooseResult) and an
 * accepted one starts a PK; getPkInfo and getRoomPkingList read the PKs back, each side's gold
 * being the gifts sent in its room since the PK began. While a PK runs, from its start and then each
 * second, each of its rooms hears its PK info (the pushPkInfo push through the IM stand-in, as
 * getPkInfo answers it for that room). Protobuf bodies in the PbHttpBizResp envelope.
 */
package stubserver;

import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoom;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class PkArea implements StubServer.Area {

    private static final String BASE = "/allo-roomplay-service/room/pk/pb/";
    /** pkStatus: 1 an invitation is open, 3 in a PK. */
    static final int INVITING = 1, IN_PK = 3;
    static final long INVITE_VALID_MS = 30_000, PK_MS = 7 * 60_000;

    /** A running PK: both rooms, their gift gold when it began, start and end. */
    private static final class Pk {
        long leftRoomUid, rightRoomUid, leftBase, rightBase, start, end;
    }

    private final Set<Long> wanting = ConcurrentHashMap.newKeySet();
    /** Room uid -> its running PK (both rooms point at the same one). */
    private final Map<Long, Pk> pks = new ConcurrentHashMap<>();
    private final Map<Long, Integer> wins = new ConcurrentHashMap<>();
    private final AtomicLong nextRecord = new AtomicLong(1);
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        StubServer.timer("pk-info").scheduleWithFixedDelay(() -> new HashSet<>(pks.values()).forEach(this::tell), 1, 1, TimeUnit.SECONDS);
        server.on(BASE + "auth/wantPk", r -> {
            long roomUid = r.pb(PbHttpReq.PbRoomReq.parser()).getRoomUid();
            if (store.rooms.get(roomUid) == null) {
                return StubServer.Answer.pbError(404, "no such room");
            }
            if (status(roomUid) == IN_PK) {
                return StubServer.Answer.pbError(500, "the room is in a PK already");
            }
            wanting.add(roomUid);
            return StubServer.Answer.pb(null);
        });
        server.on(BASE + "auth/pkSquare", r -> {
            PbHttpReq.PbPkSquareReq req = r.pb(PbHttpReq.PbPkSquareReq.parser());
            PbHttpResp.PbPkSquareResp.Builder resp = PbHttpResp.PbPkSquareResp.newBuilder();
            int size = req.getPagerSize() > 0 ? req.getPagerSize() : 20;
            long zone = req.getZone();
            for (Store.Room room : new TreeMap<>(store.rooms).values()) {
                if (room.uid == req.getRoomUid() || !room.valid) {
                    continue;
                }
                if (wanting.contains(room.uid)) {
                    if (req.getZone() == 0) {
                        resp.addDoughtyOpponentList(opponent(room));
                    }
                } else if (room.uid > req.getZone() && resp.getOtherOpponentListCount() < size) {
                    resp.addOtherOpponentList(opponent(room));
                    zone = room.uid;
                }
            }
            return StubServer.Answer.pb(resp.setZone(zone).build());
        });
        server.on(BASE + "auth/chooseRoomPk", r -> {
            PbHttpReq.PbRoomReq req = r.pb(PbHttpReq.PbRoomReq.parser());
            Store.Room room = store.rooms.get(req.getRoomUid());
            if (room == null || (room.uid != r.uid() && !room.managers.contains(r.uid()))) {
                return StubServer.Answer.pbError(403, "only the room's owner or admins can start a PK");
            }
            if (store.rooms.get(req.getTargetRoomUid()) == null || req.getTargetRoomUid() == room.uid) {
                return StubServer.Answer.pbError(404, "no such room to PK");
            }
            if (status(room.uid) != 0 || status(req.getTargetRoomUid()) != 0) {
                return StubServer.Answer.pbError(500, "the room is busy with another PK");
            }
            Store.PkInvite invite = new Store.PkInvite();
            invite.recordId = nextRecord.getAndIncrement();
            invite.roomUid = room.uid;
            invite.targetRoomUid = req.getTargetRoomUid();
            invite.validUntil = System.currentTimeMillis() + INVITE_VALID_MS;
            store.pkInvites.put(room.uid, invite);
            return StubServer.Answer.pb(PbHttpResp.PbPkInviteResp.newBuilder().setInvitePkValidTime(INVITE_VALID_MS).build());
        });
        server.on(BASE + "auth/cancelRoomPk", r -> {
            long roomUid = r.pb(PbHttpReq.PbRoomReq.parser()).getRoomUid();
            if (store.pkInvites.remove(roomUid) == null) {
                return StubServer.Answer.pbError(404, "no PK invitation to take back");
            }
            return StubServer.Answer.pb(null);
        });
        server.on(BASE + "auth/targetChooseResult", r -> {
            PbHttpReq.PbPkTargetRoomChooseResultReq req = r.pb(PbHttpReq.PbPkTargetRoomChooseResultReq.parser());
            Store.PkInvite invite = store.pkInvites.get(req.getTargetRoomUid());
            if (invite == null || invite.targetRoomUid != req.getRoomUid() || invite.recordId != req.getRecordId()
                    || invite.validUntil < System.currentTimeMillis()) {
                return StubServer.Answer.pbError(404, "the PK invitation has expired");
            }
            store.pkInvites.remove(invite.roomUid);
            if (req.getChooseResult()) {
                Pk pk = new Pk();
                pk.leftRoomUid = invite.roomUid;
                pk.rightRoomUid = invite.targetRoomUid;
                pk.leftBase = store.roomGiftGold.getOrDefault(pk.leftRoomUid, 0L);
                pk.rightBase = store.roomGiftGold.getOrDefault(pk.rightRoomUid, 0L);
                pk.start = System.currentTimeMillis();
                pk.end = pk.start + PK_MS;
                pks.put(pk.leftRoomUid, pk);
                pks.put(pk.rightRoomUid, pk);
                wanting.remove(pk.leftRoomUid);
                wanting.remove(pk.rightRoomUid);
                tell(pk);
            }
            return StubServer.Answer.pb(null);
        });
        server.on(BASE + "getPkInfo", r -> StubServer.Answer.pb(info(r.pb(PbHttpReq.PbRoomReq.parser()).getRoomUid())));
        server.on(BASE + "getRoomPkingList", r -> {
            PbHttpReq.PbRoomPkingListReq req = r.pb(PbHttpReq.PbRoomPkingListReq.parser());
            PbHttpResp.PbPkingRoomListResp.Builder resp = PbHttpResp.PbPkingRoomListResp.newBuilder();
            int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
            long zone = req.getZone();
            for (Map.Entry<Long, Pk> e : new TreeMap<>(pks).entrySet()) {
                Pk pk = e.getValue();
                if (e.getKey() != pk.leftRoomUid || status(pk.leftRoomUid) != IN_PK || pk.leftRoomUid <= req.getZone()
                        || resp.getPkingRoomVoListCount() >= size) {
                    continue;
                }
                Store.Room left = store.rooms.get(pk.leftRoomUid), right = store.rooms.get(pk.rightRoomUid);
                resp.addPkingRoomVoList(PbRoom.PbPkingRoomVo.newBuilder()
                        .setLeftRoomUid(left.uid).setLeftRoomNick(left.title).setLeftRoomAvatar(nz(left.avatar))
                        .setLeftPersonNum(left.onlineNum).setLeftTotalGold(gold(pk, left.uid))
                        .setRightRoomUid(right.uid).setRightRoomNick(right.title).setRightRoomAvatar(nz(right.avatar))
                        .setRightPersonNum(right.onlineNum).setRightTotalGold(gold(pk, right.uid)));
                zone = pk.leftRoomUid;
            }
            return StubServer.Answer.pb(resp.setZone(zone).build());
        });
    }

    /** The room's PK info: the room on the left, in a PK its opponent on the right. */
    private PbHttpResp.PbPkInfoResp info(long roomUid) {
        Store.Room room = store.rooms.get(roomUid);
        PbHttpResp.PbPkInfoResp.Builder info = PbHttpResp.PbPkInfoResp.newBuilder().setPkStatus(status(roomUid));
        if (room != null) {
            info.setLeftRoomUid(room.uid).setLeftRoomTitle(room.title).setLeftRoomAvatar(nz(room.avatar))
                    .setLeftRoomCombatPower(power(room.uid));
        }
        Pk pk = pks.get(roomUid);
        if (pk != null && room != null) {
            Store.Room other = store.rooms.get(pk.leftRoomUid == roomUid ? pk.rightRoomUid : pk.leftRoomUid);
            info.setPkStartTime(pk.start).setPkEndTime(pk.end).setLeftTotalGold(gold(pk, roomUid))
                    .setRightRoomUid(other.uid).setRightRoomTitle(other.title).setRightRoomAvatar(nz(other.avatar))
                    .setRightTotalGold(gold(pk, other.uid));
        }
        return info.build();
    }

    /** Both rooms of a running PK hear its info. */
    private void tell(Pk pk) {
        if (status(pk.leftRoomUid) == IN_PK) {
            ImNotice.pbToChatRoom(pk.leftRoomUid, PbCommon.PushEvent.pushPkInfo, 10001, info(pk.leftRoomUid));
            ImNotice.pbToChatRoom(pk.rightRoomUid, PbCommon.PushEvent.pushPkInfo, 10001, info(pk.rightRoomUid));
        }
    }

    /** 3 in a PK, 1 with an open invitation (sent or received), else 0; a PK whose time is up ends here. */
    private int status(long roomUid) {
        Pk pk = pks.get(roomUid);
        if (pk != null && pk.end <= System.currentTimeMillis()) {
            pks.remove(pk.leftRoomUid);
            pks.remove(pk.rightRoomUid);
            long leftGold = gold(pk, pk.leftRoomUid), rightGold = gold(pk, pk.rightRoomUid);
            if (leftGold != rightGold) {
                wins.merge(leftGold > rightGold ? pk.leftRoomUid : pk.rightRoomUid, 1, Integer::sum);
            }
            pk = null;
        }
        if (pk != null) {
            return IN_PK;
        }
        long now = System.currentTimeMillis();
        for (Store.PkInvite invite : store.pkInvites.values()) {
            if (invite.validUntil >= now && (invite.roomUid == roomUid || invite.targetRoomUid == roomUid)) {
                return INVITING;
            }
        }
        return 0;
    }

    private long gold(Pk pk, long roomUid) {
        return store.roomGiftGold.getOrDefault(roomUid, 0L) - (roomUid == pk.leftRoomUid ? pk.leftBase : pk.rightBase);
    }

    /** A room's strength: the gold of all gifts sent in it. */
    private long power(long roomUid) {
        return store.roomGiftGold.getOrDefault(roomUid, 0L);
    }

    private PbRoom.PbPkSquareOpponentVo opponent(Store.Room room) {
        return PbRoom.PbPkSquareOpponentVo.newBuilder().setRoomUid(room.uid).setRoomNick(room.title)
                .setRoomAvatar(nz(room.avatar)).setRoomOnlineNum(room.onlineNum).setPkStatus(status(room.uid))
                .setCurrentCombatPower((int) power(room.uid)).setTodayWinNum(wins.getOrDefault(room.uid, 0)).build();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
