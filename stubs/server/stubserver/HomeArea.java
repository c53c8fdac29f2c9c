/*
 * Stand-in backend, home area (not the real service): the Home and Find tabs' room and user lists
 * (JSON, and protobuf for the pb home, hot-room, platform and common-banner paths),
 * countries, search, the current user's room (/room/get, room tags, room/open), banners (and their picture) and the recommend
 * and recall notices, the user match (/user/match). Every list is read from the Store, so a room that room/open creates shows
 * in the lists, in search and in /room/get.
 */
package stubserver;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.selnerex.main.proto.PbHome;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeArea implements StubServer.Area {

    /** The countries the store's rooms and users belong to (the seeded users are in China, 86): id, name, key letter, region number. */
    private static final Object[][] COUNTRIES = {
            {1, "Egypt", "E", 20}, {2, "Saudi Arabia", "S", 966}, {3, "India", "I", 91}, {4, "Turkey", "T", 90}, {5, "China", "C", 86}};

    /**
     * Banners: id, type (1 the home banner, 8 the activity dialog MainActivity asks for), name. Each
     * leads to the busiest open room (skip type 2: the skip URI is the room's uid).
     */
    private static final Object[][] BANNERS = {{1, 1, "Welcome"}, {2, 8, "Weekly party"}};

    /** The home, common and activity-dialog banners' picture (/banner/pic): a plain 2:1 PNG, so a banner shows and answers a tap. */
    private static final byte[] BANNER_PIC = bannerPic();

    /** uid -> banner ids of the activity dialogs that user has closed (/banner/dialog/del). */
    private final Map<Long, Set<Long>> sawBanners = new ConcurrentHashMap<>();
    /** Gold a returning user gets through /user/goback. */
    private static final long RECALL_GOLD = 100;

    /** uids that claimed their comeback gift through /user/goback. */
    private final Set<Long> recalled = ConcurrentHashMap.newKeySet();

    @Override
    public void register(StubServer server, Store store) {
        server.on("/room/get", request -> {
            Store.Room room = store.rooms.get(request.longParam("uid", 0));
            return StubServer.Answer.ok(room == null ? null : room(store, room));
        });
        StubServer.Handler open = request -> openRoom(store, request);
        server.on("/room/open", open);
        server.on("/v2/room/open", open);
        server.on("/home/pb/v6/home", request -> {
            // The popular page: the home banners (type 4) and the first page of rooms (type 2).
            PbHome.PbHomeInfo.Builder banners = PbHome.PbHomeInfo.newBuilder().setType(4).setTitle("Banners");
            for (Object[] b : BANNERS) {
                if ((Integer) b[1] == 1) {
                    banners.addBanners(PbHome.PbHomeBanner.newBuilder().setBannerId((Integer) b[0])
                            .setBannerName((String) b[2]).setBannerPic(server.url() + "banner/pic?id=" + b[0]).setSkipType(2).setSkipUri(bannerRoom(store)));
                }
            }
            PbHome.PbHomeInfo.Builder popular = PbHome.PbHomeInfo.newBuilder().setType(2).setTitle("Popular");
            for (Store.Room r : pbPage(store, 1, 20)) {
                popular.addHodRecommends(pbRoom(store, r));
            }
            return StubServer.Answer.pb(PbHttpResp.PbHomeResp.newBuilder().addData(banners).addData(popular).build());
        });
        server.on("/home/pb/v6/hotRoom", request -> {
            PbHttpReq.PbHomeReq req = request.pb(PbHttpReq.PbHomeReq.parser());
            PbHttpResp.PbHotRoomResp.Builder resp = PbHttpResp.PbHotRoomResp.newBuilder();
            for (Store.Room r : pbPage(store, req.getPage(), req.getPageSize())) {
                resp.addData(pbRoom(store, r));
            }
            return StubServer.Answer.pb(resp.build());
        });
        server.on("/home/pb/v6/platform", request -> {
            PbHttpReq.PbHomeReq req = request.pb(PbHttpReq.PbHomeReq.parser());
            PbHttpResp.PbRoomVoListResp.Builder resp = PbHttpResp.PbRoomVoListResp.newBuilder();
            for (Store.Room r : pbPage(store, req.getPage(), req.getPageSize())) {
                resp.addList(pbRoom(store, r));
            }
            return StubServer.Answer.pb(resp.build());
        });
        server.on("/allo-biz-notice/banner/pb/auth/list", request -> {
            // One banner strip per key asked for, each with the home banners.
            PbHttpReq.PbCommonBannerReq req = request.pb(PbHttpReq.PbCommonBannerReq.parser());
            PbHttpResp.PbCommonBannerResp.Builder resp = PbHttpResp.PbCommonBannerResp.newBuilder();
            for (String key : req.getBannerKeys().split(",")) {
                if (key.trim().isEmpty()) {
                    continue;
                }
                PbCommonBannerOuterClass.PbCommonBanner.Builder banner = PbCommonBannerOuterClass.PbCommonBanner.newBuilder();
                for (Object[] b : BANNERS) {
                    if ((Integer) b[1] == 1) {
                        banner.addItems(PbCommonBannerOuterClass.PbCommonBannerItem.newBuilder()
                                .setActionType(PbCommonBannerOuterClass.PbCommonBannerActionType.PbCommonBannerActionType_router)
                                .setActionUrl("/Jump/Pager/room/av_room?roomUid=" + bannerRoom(store))
                                .setBannerPic(server.url() + "banner/pic?id=" + b[0]));
                    }
                }
                resp.addBanners(banner);
            }
            return StubServer.Answer.pb(resp.build());
        });
        server.on("/banner/pic", request -> StubServer.Answer.image(BANNER_PIC));
        server.on("/room/tag/all", request -> {
            // The tags a room can be opened with (OpenRoomActivity's labels).
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Store.Tag tag : store.tags) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", tag.id);
                t.put("name", tag.name);
                tags.add(t);
            }
            return StubServer.Answer.ok(tags);
        });
        server.on("/search/room", request -> {
            String key = String.valueOf(request.param("key")).trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Store.Room r : sorted(store)) {
                Store.User owner = store.users.get(r.uid);
                if (!key.isEmpty() && (r.title.toLowerCase().contains(key) || String.valueOf(r.roomId).equals(key)
                        || owner != null && String.valueOf(owner.selnerexNo).equals(key))) {
                    found.add(room(store, r));
                }
            }
            return StubServer.Answer.ok(found);
        });
        server.on("/relevantRoom/getPersonallyRooms", request -> {
            // One section per relation the user has with rooms, as RelatedFragmentAdapter numbers them:
            // 2 rooms they manage, 3 rooms they joined, 7 rooms they visited; empty sections are left out.
            long uid = request.uid();
            List<Map<String, Object>> sections = new ArrayList<>();
            section(sections, 2, "My managed rooms", managed(store, uid));
            section(sections, 3, "My joined rooms", joined(store, uid));
            section(sections, 7, "Recently visited", visited(store, uid));
            return StubServer.Answer.ok(sections);
        });
        server.on("/room/member/getMyManageRooms", request -> page(managed(store, request.uid()), request, "pageNum"));
        server.on("/room/member/myJoinedRooms", request -> page(joined(store, request.uid()), request, "pageNum"));
        server.on("/relevantRoom/getRecentVisit", request -> page(visited(store, request.uid()), request, "page"));
        server.on("/relevantRoom/getNewRooms", request -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            List<Store.Room> newest = sorted(store);
            Collections.reverse(newest);
            for (Store.Room r : newest) {
                rooms.add(room(store, r));
            }
            return page(rooms, request, "page");
        });
        server.on("/relevantRoom/getActiveUsers", request -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Store.Room r : sorted(store)) {
                Store.User u = store.users.get(r.uid);
                if (u != null && r.valid) {
                    Map<String, Object> user = user(u);
                    user.put("inRoom", true);
                    users.add(user);
                }
            }
            return StubServer.Answer.ok(users);
        });
        server.on("/user/list/new", request -> {
            List<Map<String, Object>> users = new ArrayList<>();
            List<Store.User> all = new ArrayList<>(store.users.values());
            all.sort(Comparator.comparingLong((Store.User u) -> u.uid).reversed());
            for (Store.User u : all) {
                if (u.uid != request.uid() && u.nick != null) {
                    Map<String, Object> user = user(u);
                    user.put("following", false);
                    users.add(user);
                }
            }
            return page(users, request, "page");
        });
        server.on("/home/v4/countryList", request -> {
            List<Map<String, Object>> top = new ArrayList<>();
            List<Map<String, Object>> other = new ArrayList<>();
            for (Object[] c : COUNTRIES) {
                (roomsIn(store, (Integer) c[0]).isEmpty() ? other : top).add(country(c));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("topCountryList", top);
            info.put("otherCountryList", other);
            return StubServer.Answer.ok(info);
        });
        server.on("/country/getAreaHotCountryList", request -> {
            List<Map<String, Object>> countries = new ArrayList<>();
            for (Object[] c : COUNTRIES) {
                Map<String, Object> country = country(c);
                country.put("hot", !roomsIn(store, (Integer) c[0]).isEmpty());
                countries.add(country);
            }
            return StubServer.Answer.ok(countries);
        });
        server.on("/country/getCountryMap", request -> {
            Map<String, Object> byKey = new LinkedHashMap<>();
            for (Object[] c : COUNTRIES) {
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) byKey.computeIfAbsent((String) c[2], k -> new ArrayList<>());
                list.add(country(c));
            }
            return StubServer.Answer.ok(byKey);
        });
        server.on("/home/v6/countryIndex", request -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Store.Room r : roomsIn(store, (int) request.longParam("countryId", 0))) {
                rooms.add(room(store, r));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rooms", pageOf(rooms, request, "page"));
            return StubServer.Answer.ok(data);
        });
        server.on("/banner/query/list", request -> {
            int type = (int) request.longParam("bannerType", 1);
            Set<Long> saw = sawBanners.getOrDefault(request.uid(), Collections.emptySet());
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Object[] b : BANNERS) {
                if ((Integer) b[1] == type && !saw.contains(((Integer) b[0]).longValue())) {
                    Map<String, Object> banner = new LinkedHashMap<>();
                    banner.put("bannerId", b[0]);
                    banner.put("bannerName", b[2]);
                    banner.put("bannerPic", server.url() + "banner/pic?id=" + b[0]);
                    banner.put("skipType", 2);
                    banner.put("skipUri", bannerRoom(store));
                    banners.add(banner);
                }
            }
            return StubServer.Answer.ok(banners);
        });
        server.on("/banner/dialog/del", request -> {
            sawBanners.computeIfAbsent(request.uid(), k -> ConcurrentHashMap.newKeySet()).add(request.longParam("actId", 0));
            return StubServer.Answer.ok(null);
        });
        server.on("/user/recommend/room", request -> {
            // A user who has no room of their own is pointed at the busiest other room.
            long uid = request.uid();
            Map<String, Object> info = new LinkedHashMap<>();
            long recommend = 0;
            if (!store.rooms.containsKey(uid)) {
                for (Store.Room r : sorted(store)) {
                    if (r.uid != uid && r.valid) {
                        recommend = r.uid;
                        break;
                    }
                }
            }
            info.put("recommendRoomUid", recommend);
            return StubServer.Answer.ok(info);
        });
        server.on("/user/checkLostUser", request -> {
            Store.User user = store.users.get(request.uid());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("lostUser", user != null && user.lost);
            info.put("claimedAward", recalled.contains(request.uid()));
            return StubServer.Answer.ok(info);
        });
        server.on("/user/goback", request -> {
            // A returning user claims the comeback gift once.
            Store.User user = store.users.get(request.uid());
            if (user == null || !user.lost) {
                return StubServer.Answer.error(8005, "only returning users can claim this gift");
            }
            if (!recalled.add(user.uid)) {
                return StubServer.Answer.error(8006, "the comeback gift was already claimed");
            }
            user.gold += RECALL_GOLD;
            return StubServer.Answer.ok(null);
        });
        server.on("/user/match", request -> {
            // Matches the asker with another user, picked at random among those of the filter's gender (0 anyone).
            int gender = (int) request.longParam("gender", 0);
            List<Store.User> candidates = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.uid != request.uid() && u.nick != null && (gender == 0 || u.gender == gender)) {
                    candidates.add(u);
                }
            }
            if (candidates.isEmpty()) {
                return StubServer.Answer.error(404, "No users at the moment");
            }
            return StubServer.Answer.ok(user(candidates.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(candidates.size()))));
        });
    }

    private static StubServer.Answer openRoom(Store store, StubServer.Request request) {
        long uid = request.uid();
        Store.User owner = store.users.get(uid);
        if (owner == null) {
            return StubServer.Answer.error(401, "not signed in");
        }
        Store.Room existing = store.rooms.get(uid);
        if (existing != null && existing.valid && request.param("title") != null) {
            // the app then enters the room it is given
            return StubServer.Answer.json(1500, "you already have an open room", room(store, existing));
        }
        Store.Room room = existing != null ? existing : new Store.Room();
        if (existing == null) {
            room.uid = uid;
            long last = 5000;
            for (Store.Room r : store.rooms.values()) {
                last = Math.max(last, r.roomId);
            }
            room.roomId = last + 1;
            room.title = owner.nick + "'s room";
        }
        room.valid = true;
        String title = request.param("title");
        if (title != null && !title.isEmpty()) {
            room.title = title;
        }
        room.avatar = request.params.getOrDefault("avatar", room.avatar);
        room.tagId = (int) request.longParam("tagId", room.tagId);
        room.type = (int) request.longParam("type", room.type == 0 ? 3 : room.type);
        room.countryId = (int) request.longParam("countryId", room.countryId);
        room.roomDesc = request.params.getOrDefault("roomDesc", room.roomDesc);
        store.rooms.put(uid, room);
        return StubServer.Answer.ok(room(store, room));
    }

    /** The uid of the room banners lead to: the busiest open room. */
    private static String bannerRoom(Store store) {
        List<Store.Room> open = pbPage(store, 1, 1);
        return open.isEmpty() ? "" : String.valueOf(open.get(0).uid);
    }

    /** The 1-based page of open rooms, busiest first. */
    private static List<Store.Room> pbPage(Store store, int page, int pageSize) {
        List<Store.Room> open = new ArrayList<>();
        for (Store.Room r : sorted(store)) {
            if (r.valid) {
                open.add(r);
            }
        }
        int size = pageSize > 0 ? pageSize : 20;
        int from = Math.min(open.size(), (Math.max(1, page) - 1) * size);
        return open.subList(from, Math.min(open.size(), from + size));
    }

    private static PbRoom.PbRoomVo pbRoom(Store store, Store.Room r) {
        PbRoom.PbRoomVo.Builder room = PbRoom.PbRoomVo.newBuilder()
                .setUid(r.uid).setRoomId(r.roomId).setTitle(r.title).setAvatar(r.avatar == null ? "" : r.avatar)
                .setType(r.type == 0 ? 3 : r.type).setTagId(r.tagId).setOnlineNum(r.onlineNum)
                .setMemberNum(r.members.size()).setCountryId(r.countryId).setValid(r.valid);
        if (r.roomDesc != null) {
            room.setRoomDesc(r.roomDesc);
        }
        for (Store.Tag tag : store.tags) {
            if (tag.id == r.tagId) {
                room.setRoomTag(tag.name);
            }
        }
        Store.User owner = store.users.get(r.uid);
        if (owner != null) {
            room.setNick(owner.nick).setGender(owner.gender).setSelnerexNo(owner.selnerexNo);
        }
        return room.build();
    }

    /** Rooms busiest first, ties by room id. */
    private static List<Store.Room> sorted(Store store) {
        List<Store.Room> rooms = new ArrayList<>(store.rooms.values());
        rooms.sort(Comparator.comparingInt((Store.Room r) -> -r.onlineNum).thenComparingLong(r -> r.roomId));
        return rooms;
    }

    private static List<Store.Room> roomsIn(Store store, int countryId) {
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room r : sorted(store)) {
            if (r.countryId == countryId) {
                rooms.add(r);
            }
        }
        return rooms;
    }

    private static List<Map<String, Object>> managed(Store store, long uid) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Store.Room r : sorted(store)) {
            if (r.managers.contains(uid)) {
                rooms.add(room(store, r));
            }
        }
        return rooms;
    }

    private static List<Map<String, Object>> joined(Store store, long uid) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Store.Room r : sorted(store)) {
            if (r.members.contains(uid)) {
                rooms.add(room(store, r));
            }
        }
        return rooms;
    }

    private static List<Map<String, Object>> visited(Store store, long uid) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (long roomUid : store.recentVisits.getOrDefault(uid, Collections.emptyList())) {
            Store.Room r = store.rooms.get(roomUid);
            if (r != null) {
                rooms.add(room(store, r));
            }
        }
        return rooms;
    }

    private static void section(List<Map<String, Object>> sections, int type, String title, List<Map<String, Object>> rooms) {
        if (!rooms.isEmpty()) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("type", type);
            section.put("title", title);
            // HomeInfo carries its rooms as a JSON list that RelatedFragmentPresenter parses.
            section.put("data", rooms);
            sections.add(section);
        }
    }

    private static StubServer.Answer page(List<Map<String, Object>> all, StubServer.Request request, String pageName) {
        return StubServer.Answer.ok(pageOf(all, request, pageName));
    }

    /** The 1-based page the request asks for (pageSize 20 unless given). */
    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> all, StubServer.Request request, String pageName) {
        int page = (int) Math.max(1, request.longParam(pageName, 1));
        int size = (int) Math.max(1, request.longParam("pageSize", 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A room as RoomInfo/HomeRoom/SearchRoomInfo read it, with its owner's fields. */
    static Map<String, Object> room(Store store, Store.Room r) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("uid", r.uid);
        room.put("roomId", r.roomId);
        room.put("title", r.title);
        room.put("avatar", r.avatar);
        room.put("type", r.type == 0 ? 3 : r.type);
        room.put("roomDesc", r.roomDesc);
        room.put("valid", r.valid);
        room.put("tagId", r.tagId);
        for (Store.Tag tag : store.tags) {
            if (tag.id == r.tagId) {
                room.put("roomTag", tag.name);
            }
        }
        room.put("onlineNum", r.onlineNum);
        room.put("memberNum", r.members.size());
        room.put("countryId", String.valueOf(r.countryId));
        room.put("countryPic", "");
        // the room's 1v1 game while a player's invitation waits (room/updateGameStatus, status 3)
        Map<String, Object> game = store.roomGames.get(r.uid);
        if (game != null && Integer.valueOf(3).equals(game.get("status"))) {
            room.put("roomGame", game);
        }
        Store.User owner = store.users.get(r.uid);
        if (owner != null) {
            room.put("nick", owner.nick);
            room.put("gender", owner.gender);
            room.put("selnerexNo", owner.selnerexNo);
        }
        return room;
    }

    private static Map<String, Object> user(Store.User u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", u.uid);
        user.put("selnerexNo", u.selnerexNo);
        user.put("nick", u.nick);
        user.put("avatar", u.avatar);
        user.put("gender", u.gender);
        user.put("birth", u.birth);
        user.put("newUser", u.newUser);
        return user;
    }

    private static Map<String, Object> country(Object[] c) {
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("countryId", c[0]);
        country.put("countryName", c[1]);
        country.put("key", c[2]);
        country.put("regionNo", c[3]);
        country.put("countryPic", "");
        return country;
    }

    private static byte[] bannerPic() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x7B5CFF));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
