/*
 * Stand-in backend, voice room area (part of the stand-in server, not the real service): a room's
 * details, entering and leaving, its nine mic seats (up, down, lock, mute), gifts sent in it, its
 * settings, admins, blacklist and members, its contribution and charm rankings and its online
 * users, and the rooms' half-hour gift ranking. Each room keeps its state here; what a call
 * writes, the next call reads back. Seat changes (a user taking or leaving a seat or the room, the owner or
 * admins locking or muting one) reach the room's chat room as a queue notice through the IM stand-in (io.rong), as the service does through the IM,
 * and a room's update, or its queue mode switched (roomModeType 1), as its room-info notice. A user in the room who is no admin (a friend's invite
 * updates the room through updateByAdmin) gets the room back unchanged.
 * The user card's report page (the H5 inform page) is a plain form here.
 */
package stubserver;

import com.google.gson.Gson;
import com.selnerex.main.proto.PbGift;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoomMembers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.model.Conversation;

final class AvRoomArea implements StubServer.Area {

    static final int SEATS = 9;

    /** What a room holds beyond Store.Room: its settings, seats, people and gift totals. */
    static final class RoomState {
        String introduction = "";
        String roomPwd = "";
        String backPic = "";
        boolean closeScreen;
        boolean hasAnimationEffect = true;
        final long[] seatUid = new long[SEATS];
        final boolean[] seatLock = new boolean[SEATS];
        final boolean[] seatMute = new boolean[SEATS];
        final Set<Long> online = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<Long> black = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<Long> applies = Collections.synchronizedSet(new LinkedHashSet<>());
        final List<Long> queue = new java.util.concurrent.CopyOnWriteArrayList<>();
        boolean queueMode;
        final Map<Long, Long> contribution = new ConcurrentHashMap<>();
        final Map<Long, Long> charm = new ConcurrentHashMap<>();
    }

    private final Map<Long, RoomState> states = new ConcurrentHashMap<>();
    /** Every room gift sent: {room uid, gold, time in ms}, for the rooms' half-hour ranking. */
    private final List<long[]> roomGifts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** uid -> the room uid the user is in */
    private final Map<Long, Long> userRoom = new ConcurrentHashMap<>();
    private Store store;

    private RoomState state(long roomUid) {
        return states.computeIfAbsent(roomUid, k -> new RoomState());
    }

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        // the room, entering and leaving
        // As HomeArea's /room/get (no data when the user has no room), with the fields the room screen reads
        server.on("/room/get", r -> {
            Store.Room room = store.rooms.get(r.longParam("uid", 0));
            return StubServer.Answer.ok(room == null ? null : roomJson(room));
        });
        server.on("/userroom/inV2", r -> {
            long roomUid = r.longParam("roomUid", 0);
            Store.Room room = store.rooms.get(roomUid);
            if (room == null || !room.valid) {
                return StubServer.Answer.error(13002, "room does not exist");
            }
            long uid = r.uid();
            if (state(roomUid).black.contains(uid)) {
                return StubServer.Answer.error(13003, "you are on this room's blacklist");
            }
            leave(uid);
            state(roomUid).online.add(uid);
            userRoom.put(uid, roomUid);
            List<Long> recent = store.recentVisits.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            recent.remove(roomUid);
            recent.add(0, roomUid);
            return StubServer.Answer.ok(roomJson(room));
        });
        server.on("/userroom/get", r -> {
            Long roomUid = userRoom.get(r.longParam("uid", 0));
            Store.Room room = roomUid == null ? null : store.rooms.get(roomUid);
            return StubServer.Answer.ok(room == null ? null : roomJson(room));
        });
        server.on("/userroom/outV2", r -> {
            leave(r.longParam("uid", r.uid()));
            return StubServer.Answer.ok("ok");
        });
        server.on("/userroom/out", r -> {
            leave(r.longParam("uid", r.uid()));
            return StubServer.Answer.ok("ok");
        });
        server.on("/room/close", r -> {
            long uid = r.longParam("uid", r.uid());
            Store.Room room = store.rooms.get(uid);
            if (room == null) {
                return StubServer.Answer.error(404, "no room of yours");
            }
            room.valid = false;
            for (Long u : new ArrayList<>(state(uid).online)) {
                leave(u);
            }
            return StubServer.Answer.ok("ok");
        });
        server.on("/activity/query", r -> StubServer.Answer.ok(new ArrayList<>()));
        // the user card's Report: the inform page (UriProvider.getUserReportUrl) and what it sends
        server.on("/modules/inform/index.html", r -> StubServer.Answer.html("<html><body><form action=\"submit\">"
                + "<p>Report user " + r.longParam("reportUid", 0) + "</p>"
                + "<input type=\"hidden\" name=\"reportUid\" value=\"" + r.longParam("reportUid", 0) + "\">"
                + "<label><input type=\"radio\" name=\"reason\" value=\"spam\" checked>Spam</label>"
                + "<label><input type=\"radio\" name=\"reason\" value=\"abuse\">Abuse</label>"
                + "<button>Report</button></form></body></html>"));
        server.on("/modules/inform/submit", r -> StubServer.Answer.html("<html><body><p>User "
                + r.longParam("reportUid", 0) + " is reported (" + r.param("reason") + ").</p></body></html>"));
        server.on("/userroom/pb/userBehaviorReport", r -> StubServer.Answer.pb(PbHttpResp.PbRoomMemberListResp.getDefaultInstance()));
        // the heartbeat tells how many are in the room the user is in
        server.on("/user/mic/pb/heartbeat", r -> {
            PbHttpReq.PbMicPositionReq req = r.pb(PbHttpReq.PbMicPositionReq.parser());
            RoomState s = state(req.getRoomUid());
            return StubServer.Answer.pb(PbHttpResp.PbRoomHeartBeatReturnValVoResp.newBuilder()
                    .setOnlineNum(s.online.size()).setOnlineUserNum(s.online.size()).build());
        });
        server.on("/room/getUserRoomRole", r -> StubServer.Answer.ok(role(r.longParam("roomUid", 0), r.longParam("uid", 0))));

        // mics
        server.on("/user/mic/getRoomMicPositionList", r -> StubServer.Answer.ok(micQueue(r.longParam("roomUid", 0))));
        server.on("/user/mic/upmic", r -> {
            long roomUid = r.longParam("roomUid", 0);
            long micUid = r.longParam("micUid", r.uid());
            int position = (int) r.longParam("position", -1);
            RoomState s = state(roomUid);
            if (position < 0 || position >= SEATS) {
                return StubServer.Answer.error(414, "no such seat");
            }
            synchronized (s) {
                if (s.seatUid[position] != 0 && s.seatUid[position] != micUid) {
                    return StubServer.Answer.error(1500, "this seat is taken");
                }
                if (s.seatLock[position] && role(roomUid, micUid) == 3) {
                    return StubServer.Answer.error(1501, "this seat is locked");
                }
                downMic(s, micUid);
                s.seatUid[position] = micUid;
                s.queue.remove(micUid); // a seated user waits in the mic queue no more
            }
            noticeSeats(roomUid);
            return StubServer.Answer.ok(micQueue(roomUid));
        });
        server.on("/user/mic/downmic", r -> {
            long roomUid = r.longParam("roomUid", 0);
            RoomState s = state(roomUid);
            synchronized (s) {
                downMic(s, r.longParam("micUid", r.uid()));
            }
            noticeSeats(roomUid);
            return StubServer.Answer.ok(micQueue(roomUid));
        });
        server.on("/user/mic/lockPosition", r -> {
            long roomUid = r.longParam("roomUid", 0);
            int position = (int) r.longParam("position", -1);
            if (role(roomUid, r.longParam("uid", r.uid())) == 3) {
                return StubServer.Answer.error(403, "only the owner and admins lock seats");
            }
            if (position < 0 || position >= SEATS) {
                return StubServer.Answer.error(414, "no such seat");
            }
            state(roomUid).seatLock[position] = "1".equals(r.param("state"));
            noticeSeats(roomUid);
            return StubServer.Answer.ok(String.valueOf(roomUid));
        });
        server.on("/user/mic/micStatusSet", r -> {
            long roomUid = r.longParam("roomUid", 0);
            int position = (int) r.longParam("position", -1);
            if (role(roomUid, r.longParam("uid", r.uid())) == 3) {
                return StubServer.Answer.error(403, "only the owner and admins mute seats");
            }
            if (position < 0 || position >= SEATS) {
                return StubServer.Answer.error(414, "no such seat");
            }
            state(roomUid).seatMute[position] = r.longParam("status", 0) == 1;
            noticeSeats(roomUid);
            return StubServer.Answer.ok(String.valueOf(roomUid));
        });

        // the mic queue. POST (a form) joins or turns queue mode on, DELETE (a query) leaves or turns it off.
        server.on("/room/queue/enable", r -> {
            long roomUid = r.longParam("roomUid", 0);
            if (role(roomUid, r.longParam("operUid", r.uid())) == 3) {
                return StubServer.Answer.error(403, "only the owner and admins switch the mic queue");
            }
            state(roomUid).queueMode = isForm(r);
            // the room hears its new mode (roomModeType) in its room-info notice
            Store.Room room = store.rooms.get(roomUid);
            if (room != null) {
                notice(roomUid, 312, roomJson(room));
            }
            return StubServer.Answer.ok("ok");
        });
        server.on("/room/queue", r -> {
            RoomState s = state(r.longParam("roomUid", 0));
            long uid = r.longParam("operUid", r.uid());
            if (!isForm(r)) {
                s.queue.remove(uid);
            } else if (!s.queue.contains(uid)) {
                s.queue.add(uid);
            }
            return StubServer.Answer.ok(queue(s, uid));
        });
        server.on("/room/queue/list", r -> StubServer.Answer.ok(queue(state(r.longParam("roomUid", 0)), r.longParam("operUid", r.uid()))));
        server.on("/room/queue/size", r -> StubServer.Answer.ok(String.valueOf(state(r.longParam("roomUid", 0)).queue.size())));

        // gifts
        server.on("/gift/listV3", r -> {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("gift", gifts());
            return StubServer.Answer.ok(list);
        });
        server.on("/gift/pb/listV3", r -> {
            PbHttpResp.GiftListResp.Builder list = PbHttpResp.GiftListResp.newBuilder().setGiftVersion("1");
            for (Store.Gift g : store.gifts.values()) {
                list.addGift(PbGift.GiftVo.newBuilder().setGiftId(g.giftId).setGiftName(g.giftName)
                        .setGoldPrice(g.goldPrice).setGiftUrl(g.giftUrl).setConsumeType(1).setSeqNo(g.giftId).setGiftType(2));
            }
            return StubServer.Answer.pb(list.build());
        });
        server.on("/backpack/listUserBackpack", r -> StubServer.Answer.ok(new ArrayList<>()));
        server.on("/gift/radish/list", r -> StubServer.Answer.ok(new ArrayList<>()));
        server.on("/gift/sendV3", r -> sendGift(r, Collections.singletonList(r.longParam("targetUid", 0)), false));
        server.on("/gift/batch/send", r -> sendGift(r, uids(r.param("targetUids")), true));

        // settings, admins, blacklist
        server.on("/room/update", r -> update(r, r.longParam("uid", r.uid())));
        server.on("/room/updateByAdmin", r -> {
            long roomUid = r.longParam("roomUid", 0);
            long uid = r.longParam("uid", r.uid());
            if (role(roomUid, uid) == 3) {
                // a user in the room (a friend's invite updates the room as "isInvite") gets the room unchanged
                return state(roomUid).online.contains(uid) && store.rooms.get(roomUid) != null
                        ? StubServer.Answer.ok(roomJson(store.rooms.get(roomUid)))
                        : StubServer.Answer.error(403, "only the owner and admins change the room");
            }
            return update(r, roomUid);
        });
        server.on("/room/setCloseScreen", r -> {
            Store.Room room = store.roomById(r.longParam("roomId", 0));
            if (room == null) {
                return StubServer.Answer.error(404, "room does not exist");
            }
            state(room.uid).closeScreen = Boolean.parseBoolean(r.param("isCloseScreen"));
            return StubServer.Answer.ok(roomJson(room));
        });
        server.on("/room/member/addManagerMember", r -> manager(r, true));
        server.on("/room/member/removeManagerMember", r -> manager(r, false));
        server.on("/room/member/pb/getMyManagers", r -> {
            long roomUid = r.pb(PbHttpReq.PbHomeReq.parser()).getRoomUid();
            PbHttpResp.PbRoomMemberListResp.Builder list = PbHttpResp.PbRoomMemberListResp.newBuilder();
            for (Long uid : new ArrayList<>(managers(roomUid))) {
                list.addList(pbMember(roomUid, uid));
            }
            return StubServer.Answer.pb(list.build());
        });
        server.on("/room/member/getMyManagers", r -> StubServer.Answer.ok(users(managers(r.longParam("uid", r.uid())))));
        server.on("/room/member/isManager", r -> {
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("manager", role(r.longParam("roomUid", 0), r.longParam("uid", r.uid())) != 3);
            return StubServer.Answer.ok(check);
        });
        server.on("/userroom/blackList", r -> StubServer.Answer.ok(users(state(r.longParam("roomUid", 0)).black)));
        server.on("/userroom/isRoomBlackUser", r -> StubServer.Answer.ok(state(r.longParam("roomUid", 0)).black.contains(r.longParam("uid", 0))));
        server.on("/userroom/blackUser", r -> black(r, r.longParam("roomUid", 0), uids(r.param("blackUids"))));
        server.on("/userroom/blockUser", r -> black(r, r.longParam("roomUid", 0), uids(r.param("blockUids"))));

        // membership
        server.on("/room/member/apply", r -> {
            long roomUid = r.longParam("roomUid", 0);
            long uid = r.longParam("uid", r.uid());
            if (members(roomUid).contains(uid)) {
                return StubServer.Answer.error(1600, "you are already a member");
            }
            state(roomUid).applies.add(uid);
            return StubServer.Answer.ok("ok");
        });
        server.on("/room/member/approveOrRefuseByOwner", r -> {
            long roomUid = r.longParam("uid", r.uid());
            long member = r.longParam("memberUid", 0);
            if (!state(roomUid).applies.remove(member)) {
                return StubServer.Answer.error(1601, "no such application");
            }
            // operation 2 approves, 3 refuses
            if (r.longParam("operation", 0) == 2) {
                members(roomUid).add(member);
            }
            return StubServer.Answer.ok("ok");
        });
        server.on("/room/member/applyList", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> applies = members(r.longParam("roomUid", 0), state(r.longParam("roomUid", 0)).applies);
            // status 1: waiting for the owner
            applies.forEach(m -> m.put("memberStatus", 1));
            result.put("applyList", applies);
            return StubServer.Answer.ok(result);
        });
        server.on("/room/member/unReadApplyCount", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("unReadApply", state(r.longParam("uid", r.uid())).applies.size());
            return StubServer.Answer.ok(result);
        });
        server.on("/room/member/clearApplyUnreadNum", r -> StubServer.Answer.ok("ok"));
        server.on("/room/member/getJoinList", this::joinList);
        server.on("/room/member/v2/getJoinList", this::joinList);
        server.on("/room/member/pb/v2/getJoinList", r -> {
            long roomUid = r.pb(PbHttpReq.PbHomeReq.parser()).getRoomUid();
            RoomState s = state(roomUid);
            PbHttpResp.PbRoomMemberJoinVoResp.Builder list = PbHttpResp.PbRoomMemberJoinVoResp.newBuilder()
                    .setRoomOwner(pbMember(roomUid, roomUid)).setRoomRole(memberRole(roomUid, r.uid()))
                    .setTotalNum(members(roomUid).size()).setMaxNum(100);
            for (Long uid : new ArrayList<>(managers(roomUid))) {
                list.addManagerList(pbMember(roomUid, uid));
            }
            for (Long uid : new ArrayList<>(members(roomUid))) {
                list.addJoinList(pbMember(roomUid, uid));
            }
            return StubServer.Answer.pb(list.build());
        });
        server.on("/room/member/removeMember", r -> {
            members(r.longParam("uid", r.uid())).remove(r.longParam("memberUid", 0));
            return StubServer.Answer.ok("ok");
        });
        server.on("/room/member/leaveMember", r -> {
            members(r.longParam("roomUid", 0)).remove(r.longParam("uid", r.uid()));
            return StubServer.Answer.ok("ok");
        });

        // rankings
        server.on("/room/rankings", r -> ranking(state(r.longParam("roomUid", 0)).contribution));
        server.on("/room/recive/rankings", r -> ranking(state(r.longParam("roomUid", 0)).charm));
        server.on("/room/rankings/summary", r -> ranking(state(r.longParam("roomUid", 0)).contribution));
        server.on("/allrank/room/halfHour", r -> halfHour(r.longParam("currentRoomUid", 0)));

        // online users
        server.on("/room/getRoomOnlineUser", r -> StubServer.Answer.ok(users(state(r.longParam("roomUid", 0)).online)));
        server.on("/noble/room/user/get", r -> StubServer.Answer.ok(new ArrayList<>()));
        server.on("/room/invite", r -> {
            RedPacketArea.shared(store, r.uid());
            return StubServer.Answer.ok("ok");
        });
        server.on("/usershare/save", r -> StubServer.Answer.ok(RedPacketArea.shared(store, r.uid())));
    }

    /** The admins and members of a room live on the room in the store, where the home lists read them. */
    private Set<Long> managers(long roomUid) {
        Store.Room room = store.rooms.get(roomUid);
        return room == null ? new LinkedHashSet<>() : room.managers;
    }

    private Set<Long> members(long roomUid) {
        Store.Room room = store.rooms.get(roomUid);
        return room == null ? new LinkedHashSet<>() : room.members;
    }

    /** 1 owner, 2 admin, 3 anyone else: the room roles the app reads. */
    private int role(long roomUid, long uid) {
        return roomUid == uid ? 1 : managers(roomUid).contains(uid) ? 2 : 3;
    }

    /** The user's place among the room's members: 1 owner, 2 admin, 3 member, 4 applied, 5 visitor. */
    private int memberRole(long roomUid, long uid) {
        int role = role(roomUid, uid);
        if (role != 3 || members(roomUid).contains(uid)) {
            return role;
        }
        return state(roomUid).applies.contains(uid) ? 4 : 5;
    }

    private void leave(long uid) {
        Long roomUid = userRoom.remove(uid);
        if (roomUid != null) {
            RoomState s = state(roomUid);
            s.online.remove(uid);
            synchronized (s) {
                downMic(s, uid);
            }
            noticeSeats(roomUid);
        }
    }

    private static void downMic(RoomState s, long uid) {
        for (int i = 0; i < SEATS; i++) {
            if (s.seatUid[i] == uid) {
                s.seatUid[i] = 0;
            }
        }
    }

    /** The room as HomeArea shows it, with what the room screen also reads. */
    Map<String, Object> roomJson(Store.Room room) {
        RoomState s = state(room.uid);
        room.onlineNum = s.online.size();
        Map<String, Object> m = HomeArea.room(store, room);
        m.put("onlineUserNum", s.online.size());
        m.put("introduction", s.introduction);
        m.put("roomPwd", s.roomPwd);
        m.put("backPic", s.backPic);
        m.put("isCloseScreen", s.closeScreen);
        m.put("hasAnimationEffect", s.hasAnimationEffect);
        m.put("roomModeType", s.queueMode ? 1 : 0); // RoomModeType: 1 the mic queue
        m.put("onlineUserNum", s.online.size());
        return m;
    }

    private Map<String, Object> micQueue(long roomUid) {
        RoomState s = state(roomUid);
        Store.Room room = store.rooms.get(roomUid);
        Map<String, Object> micList = new LinkedHashMap<>();
        for (int i = 0; i < SEATS; i++) {
            Map<String, Object> seat = new LinkedHashMap<>();
            seat.put("position", i);
            seat.put("posiStat", s.seatLock[i] ? 1 : 0);
            seat.put("micStat", s.seatMute[i] ? 1 : 0);
            Store.User user = store.users.get(s.seatUid[i]);
            if (user != null) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("userinfo", userJson(user));
                member.put("role", role(roomUid, user.uid));
                seat.put("chatroomMember", member);
                seat.put("groupType", RoomPkArea.groupType(store, roomUid, user.uid));
            }
            micList.put(String.valueOf(i), seat);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", room == null ? 0 : room.roomId);
        m.put("micList", micList);
        m.put("msgtime", System.currentTimeMillis());
        return m;
    }

    /**
     * Tells everyone in the room's chat room that its seats changed, as the service does through the
     * IM service: a chat-room queue notice (event 317) carrying the seats, handed to the IM stand-in.
     */
    private void noticeSeats(long roomUid) {
        notice(roomUid, 317, micQueue(roomUid));
    }

    /** A chat-room notice of that event (317 the seats, 312 the room's info) carrying ext, handed to the IM stand-in. */
    private static void notice(long roomUid, int eventType, Object ext) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("eventType", eventType);
        notice.put("notifyExt", new Gson().toJson(ext));
        ImNotice.deliver(Conversation.ConversationType.CHATROOM, String.valueOf(roomUid), String.valueOf(roomUid),
                "DC:ChatRoomMicroQueueMessage", 0, 0, new Gson().toJson(notice));
    }

    static Map<String, Object> userJson(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("selnerexNo", u.selnerexNo);
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("birth", u.birth);
        m.put("signture", u.signture);
        return m;
    }

    private List<Map<String, Object>> users(Set<Long> uids) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (uids) {
            for (Long uid : uids) {
                Store.User u = store.users.get(uid);
                if (u != null) {
                    list.add(userJson(u));
                }
            }
        }
        return list;
    }

    private List<Map<String, Object>> members(long roomUid, Set<Long> uids) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (uids) {
            for (Long uid : uids) {
                Store.User u = store.users.get(uid);
                if (u != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roomUid", roomUid);
                    m.put("memberUid", u.uid);
                    m.put("nick", u.nick);
                    m.put("avatar", u.avatar);
                    m.put("gender", u.gender);
                    m.put("selnerexNo", u.selnerexNo);
                    m.put("memberRole", role(roomUid, u.uid));
                    list.add(m);
                }
            }
        }
        return list;
    }

    private PbRoomMembers.PbRoomMember pbMember(long roomUid, long uid) {
        Store.User u = store.users.get(uid);
        PbRoomMembers.PbRoomMember.Builder m = PbRoomMembers.PbRoomMember.newBuilder()
                .setRoomUid(roomUid).setMemberUid(uid).setMemberRole(role(roomUid, uid));
        if (u != null) {
            m.setNick(u.nick == null ? "" : u.nick).setAvatar(u.avatar == null ? "" : u.avatar)
                    .setGender(u.gender).setSelnerexNo(u.selnerexNo);
        }
        return m.build();
    }

    private StubServer.Answer joinList(StubServer.Request r) {
        long roomUid = r.longParam("roomUid", 0);
        RoomState s = state(roomUid);
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, Object>> owner = members(roomUid, Collections.singleton(roomUid));
        result.put("roomOwner", owner.isEmpty() ? null : owner.get(0));
        result.put("managerList", members(roomUid, managers(roomUid)));
        result.put("joinList", members(roomUid, members(roomUid)));
        result.put("roomRole", memberRole(roomUid, r.longParam("uid", r.uid())));
        result.put("totalNum", members(roomUid).size());
        result.put("maxNum", 100);
        return StubServer.Answer.ok(result);
    }

    private List<Map<String, Object>> gifts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Gift g : store.gifts.values()) {
            list.add(giftJson(g));
        }
        return list;
    }

    private static Map<String, Object> giftJson(Store.Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", g.giftId);
        m.put("giftName", g.giftName);
        m.put("goldPrice", g.goldPrice);
        m.put("giftUrl", g.giftUrl);
        m.put("consumeType", 1);
        // type 2: the ordinary gifts the gift dialog lists
        m.put("giftType", 2);
        return m;
    }

    private static boolean isForm(StubServer.Request r) {
        return r.headers.getOrDefault("content-type", "").contains("form-urlencoded");
    }

    private Map<String, Object> queue(RoomState s, long uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Long> uids = new ArrayList<>(s.queue);
        m.put("count", uids.size());
        m.put("myPos", uids.contains(uid) ? uids.indexOf(uid) + 1 : -1); // from 1; -1 not queued
        List<Map<String, Object>> queue = new ArrayList<>();
        for (Long u : uids) {
            Store.User user = store.users.get(u);
            if (user != null) {
                queue.add(userJson(user));
            }
        }
        m.put("queue", queue);
        return m;
    }

    private static List<Long> uids(String csv) {
        List<Long> list = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(Long.parseLong(s.trim()));
                }
            }
        }
        return list;
    }

    /** Takes the price from the sender's gold, adds it to the room's contribution and the receivers' charm. */
    private StubServer.Answer sendGift(StubServer.Request r, List<Long> targets, boolean batch) {
        Store.User sender = store.users.get(r.longParam("uid", r.uid()));
        Store.Gift gift = store.gifts.get((int) r.longParam("giftId", 0));
        int num = (int) r.longParam("giftNum", 1);
        if (sender == null || gift == null || targets.isEmpty() || num <= 0) {
            return StubServer.Answer.error(414, "wrong gift, count or receiver");
        }
        long cost = gift.goldPrice * num * targets.size();
        synchronized (sender) {
            if (sender.gold < cost) {
                return StubServer.Answer.error(2103, "not enough gold");
            }
            sender.gold -= cost;
        }
        WalletArea.giftSent(store, sender, gift, num, targets);
        long roomUid = r.longParam("roomUid", 0);
        RoomState s = state(roomUid);
        s.contribution.merge(sender.uid, cost, Long::sum);
        store.roomGiftGold.merge(roomUid, cost, Long::sum);
        RocketArea.fuelled(store, roomUid);
        roomGifts.add(new long[]{roomUid, cost, System.currentTimeMillis()});
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (Long target : targets) {
            s.charm.merge(target, gift.goldPrice * num, Long::sum);
            store.giftsReceived.computeIfAbsent(target, u -> new ConcurrentHashMap<>()).merge(gift.giftId, num, Integer::sum);
            Store.User t = store.users.get(target);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", target);
            m.put("nick", t == null ? "" : t.nick);
            m.put("avatar", t == null ? "" : t.avatar);
            receivers.add(m);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", sender.uid);
        info.put("nick", sender.nick);
        info.put("avatar", sender.avatar);
        info.put("giftId", gift.giftId);
        info.put("giftNum", num);
        info.put("gift", giftJson(gift));
        info.put("combo", Boolean.parseBoolean(r.param("isCombo")));
        info.put("comboNum", (int) r.longParam("comboNum", 1));
        if (batch) {
            info.put("targetUsers", receivers);
        } else {
            info.put("targetUid", targets.get(0));
            info.put("targetNick", receivers.get(0).get("nick"));
            info.put("targetAvatar", receivers.get(0).get("avatar"));
        }
        return StubServer.Answer.ok(info);
    }

    private StubServer.Answer update(StubServer.Request r, long roomUid) {
        Store.Room room = store.rooms.get(roomUid);
        if (room == null) {
            return StubServer.Answer.error(404, "room does not exist");
        }
        RoomState s = state(roomUid);
        if (r.param("title") != null) {
            room.title = r.param("title");
        }
        if (r.param("roomDesc") != null) {
            room.roomDesc = r.param("roomDesc");
        }
        if (r.param("introduction") != null) {
            s.introduction = r.param("introduction");
        }
        if (r.param("roomPwd") != null) {
            s.roomPwd = r.param("roomPwd");
        }
        if (r.param("tagId") != null) {
            room.tagId = (int) r.longParam("tagId", room.tagId);
        }
        if (r.param("hasAnimationEffect") != null) {
            s.hasAnimationEffect = Boolean.parseBoolean(r.param("hasAnimationEffect"));
        }
        if (r.param("avatar") != null) {
            room.avatar = r.param("avatar");
        }
        notice(roomUid, 312, roomJson(room));
        return StubServer.Answer.ok(roomJson(room));
    }

    private StubServer.Answer manager(StubServer.Request r, boolean add) {
        long roomUid = r.longParam("uid", r.uid());
        long managerUid = r.longParam("managerUid", 0);
        if (store.rooms.get(roomUid) == null || store.users.get(managerUid) == null) {
            return StubServer.Answer.error(404, "no such room or user");
        }
        if (add) {
            managers(roomUid).add(managerUid);
        } else {
            managers(roomUid).remove(managerUid);
        }
        return StubServer.Answer.ok(String.valueOf(managerUid));
    }

    /** type 1 puts the users on the room's blacklist (and out of the room), anything else takes them off. */
    private StubServer.Answer black(StubServer.Request r, long roomUid, List<Long> targets) {
        if (role(roomUid, r.longParam("uid", r.uid())) == 3) {
            return StubServer.Answer.error(403, "only the owner and admins keep the blacklist");
        }
        RoomState s = state(roomUid);
        for (Long target : targets) {
            if (r.longParam("type", 1) == 1) {
                s.black.add(target);
                if (roomUid == userRoom.getOrDefault(target, 0L)) {
                    leave(target);
                }
            } else {
                s.black.remove(target);
            }
        }
        return StubServer.Answer.ok("ok");
    }

    /** The rooms by the gold of the gifts sent in them in the current half hour; "me" is the given room. */
    private StubServer.Answer halfHour(long currentRoomUid) {
        long since = System.currentTimeMillis() / 1_800_000L * 1_800_000L;
        Map<Long, Long> totals = new LinkedHashMap<>();
        for (long[] gift : roomGifts) {
            if (gift[2] >= since) {
                totals.merge(gift[0], gift[1], Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> me = null;
        for (Map.Entry<Long, Long> e : entries) {
            Map<String, Object> m = halfHourRoom(e.getKey(), list.size() + 1, e.getValue());
            if (m != null) {
                list.add(m);
                if (e.getKey() == currentRoomUid) {
                    me = m;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("me", me != null ? me : halfHourRoom(currentRoomUid, 0, 0));
        data.put("rankVoList", list);
        return StubServer.Answer.ok(data);
    }

    private Map<String, Object> halfHourRoom(long roomUid, long seqNo, long totalNum) {
        Store.Room room = store.rooms.get(roomUid);
        Store.User owner = store.users.get(roomUid);
        if (room == null || owner == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", roomUid);
        m.put("avatar", room.avatar);
        m.put("roomTitle", room.title);
        m.put("selnerexNo", owner.selnerexNo);
        m.put("seqNo", seqNo);
        m.put("totalNum", totalNum);
        return m;
    }

    private StubServer.Answer ranking(Map<Long, Long> totals) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> rankings = new ArrayList<>();
        int rank = 1;
        for (Map.Entry<Long, Long> e : entries) {
            Store.User u = store.users.get(e.getKey());
            if (u == null) {
                continue;
            }
            Map<String, Object> m = userJson(u);
            m.put("goldAmount", e.getValue());
            m.put("ranking", rank++);
            rankings.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rankings", rankings);
        data.put("dayRankings", rankings);
        data.put("weekRankings", rankings);
        data.put("totalRankings", rankings);
        return StubServer.Answer.ok(data);
    }
}
