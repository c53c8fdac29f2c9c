/*
 * Stand-in backend, social area (part of the stand-in server, not the real service): user info
 * get and update, photos, follow and unfollow (/fans/like), fans, following and friends lists,
 * relation counts, profile likes (/user/approvalee), live tags (each user starts with one
 * certified tag), invite details, the public chat hall's history and a user's gift wall (the gifts
 * the user received in rooms, which AvRoomArea's gift send records in the store). Follows, photos, likes, tags
 * and profile edits are kept here per server, so what a call writes, later calls read back.
 */
package stubserver;

import com.selnerex.main.proto.PbFans;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbLive;
import com.selnerex.main.proto.PbNoble;
import com.selnerex.main.proto.PbUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class SocialArea implements StubServer.Area {

    /** uid -> uids that user follows, in the order followed. */
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** uid -> that user's photos (pid -> url), in upload order. */
    private final Map<Long, Map<Long, String>> photos = new ConcurrentHashMap<>();
    /** liked uid -> (liker uid -> time) for the profile likes. */
    private final Map<Long, Map<Long, Long>> likes = new ConcurrentHashMap<>();
    /** uid -> profile fields the store's user has no field for (userDesc, hobby, region, countryId). */
    private final Map<Long, Map<String, String>> extra = new ConcurrentHashMap<>();
    /** uid -> that user's certified live tags. */
    private final Map<Long, List<Skill>> skills = new ConcurrentHashMap<>();
    private final AtomicLong nextPid = new AtomicLong(1);

    private static final class Skill {
        long liveId;
        String name;
        boolean used;
    }

    @Override
    public void register(StubServer server, Store store) {
        for (Store.User user : store.users.values()) {
            Skill skill = new Skill();
            skill.liveId = user.uid * 10 + 1;
            skill.name = "Singer";
            skill.used = true;
            skills.put(user.uid, Collections.synchronizedList(new ArrayList<>(Collections.singletonList(skill))));
        }
        server.on("/live/useOrDelete", request -> {
            List<Skill> mine = skills.getOrDefault(request.uid(), Collections.emptyList());
            long liveId = request.longParam("liveId", 0);
            Skill picked = mine.stream().filter(k -> k.liveId == liveId).findFirst().orElse(null);
            if (picked == null) {
                return StubServer.Answer.error(404, "no such live tag");
            }
            if ("1".equals(request.param("status"))) {
                mine.remove(picked);
            } else {
                mine.forEach(k -> k.used = k == picked);
            }
            return StubServer.Answer.ok("success");
        });
        server.on("/user/pb/get", request -> {
            Store.User user = store.users.get(request.pb(PbHttpReq.PbHomeReq.parser()).getUid());
            return user == null ? StubServer.Answer.pbError(404, "user not found") : StubServer.Answer.pb(userVo(store, user));
        });
        server.on("/user/pb/list", request -> {
            PbHttpResp.PbUserVoListResp.Builder list = PbHttpResp.PbUserVoListResp.newBuilder();
            for (long uid : request.pb(PbHttpReq.PbUserReq.parser()).getUidsList()) {
                Store.User user = store.users.get(uid);
                if (user != null) {
                    list.addData(userVo(store, user));
                }
            }
            return StubServer.Answer.pb(list.build());
        });
        server.on("/user/v2/update", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) {
                return StubServer.Answer.error(404, "user not found");
            }
            String nick = request.param("nick");
            if (nick != null && !nick.isEmpty()) {
                user.nick = nick;
            }
            if (request.param("avatar") != null && !request.param("avatar").isEmpty()) {
                user.avatar = request.param("avatar");
            }
            if (request.param("gender") != null && !request.param("gender").isEmpty()) {
                user.gender = Integer.parseInt(request.param("gender"));
            }
            if (request.param("birth") != null && !request.param("birth").isEmpty()) {
                user.birth = parseBirth(request.param("birth"));
            }
            if (request.param("signture") != null) {
                user.signture = request.param("signture");
            }
            Map<String, String> more = extra(user.uid);
            for (String key : new String[]{"userDesc", "hobby", "region", "countryId"}) {
                if (request.param(key) != null) {
                    more.put(key, request.param(key));
                }
            }
            user.newUser = false;
            return StubServer.Answer.ok(userJson(store, user));
        });
        server.on("/photo/upload", request -> {
            long uid = request.uid();
            if (!store.users.containsKey(uid)) {
                return StubServer.Answer.error(404, "user not found");
            }
            photos.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()))
                    .put(nextPid.getAndIncrement(), request.param("photoStr"));
            return StubServer.Answer.ok(null);
        });
        server.on("/photo/delPhoto", request -> {
            Map<Long, String> mine = photos.get(request.uid());
            if (mine == null || mine.remove(request.longParam("pid", -1)) == null) {
                return StubServer.Answer.error(404, "photo not found");
            }
            return StubServer.Answer.ok(null);
        });
        server.on("/fans/like", request -> {
            long uid = request.uid();
            long liked = request.longParam("likedUid", 0);
            if (!store.users.containsKey(liked)) {
                return StubServer.Answer.error(404, "user not found");
            }
            if (uid == liked) {
                return StubServer.Answer.error(1500, "cannot follow yourself");
            }
            if ("2".equals(request.param("type"))) {
                following(uid).remove(liked);
            } else {
                following(uid).add(liked);
            }
            return StubServer.Answer.ok("success");
        });
        server.on("/fans/fdelete", request -> {
            following(request.uid()).remove(request.longParam("likedUid", 0));
            return StubServer.Answer.ok("success");
        });
        server.on("/fans/islike", request -> StubServer.Answer.ok(
                following(request.uid()).contains(request.longParam("isLikeUid", 0))));
        server.on("/fans/isFriend", request -> StubServer.Answer.ok(
                isFriend(request.uid(), request.longParam("friendUid", 0))));
        server.on("/fans/following", request -> {
            List<Object> rows = new ArrayList<>();
            for (long uid : page(new ArrayList<>(following(request.uid())), request)) {
                Store.User user = store.users.get(uid);
                if (user != null) {
                    Map<String, Object> row = brief(user);
                    row.put("fansNum", fansOf(uid).size());
                    rows.add(row);
                }
            }
            return StubServer.Answer.ok(rows);
        });
        server.on("/fans/fanslist", request -> {
            List<Object> rows = new ArrayList<>();
            List<Long> fans = fansOf(request.uid());
            for (long uid : page(fans, request)) {
                Map<String, Object> row = brief(store.users.get(uid));
                row.put("isFriend", isFriend(request.uid(), uid));
                rows.add(row);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("fansList", rows);
            info.put("pageCount", pages(fans.size(), request.longParam("pageSize", 20)));
            return StubServer.Answer.ok(info);
        });
        server.on("/fans/pb/fanslist", request -> {
            PbHttpReq.PbHomeReq req = request.pb(PbHttpReq.PbHomeReq.parser());
            long uid = req.getUid() != 0 ? req.getUid() : request.uid();
            List<Long> fans = fansOf(uid);
            int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
            int from = Math.max(0, (Math.max(req.getPage(), 1) - 1) * size);
            PbHttpResp.PbFansRecordResp.Builder resp = PbHttpResp.PbFansRecordResp.newBuilder()
                    .setPageCount((int) pages(fans.size(), size));
            for (long fan : fans.subList(Math.min(from, fans.size()), Math.min(from + size, fans.size()))) {
                Store.User user = store.users.get(fan);
                resp.addFansList(PbFans.FansList.newBuilder().setUid(user.uid).setNick(nz(user.nick))
                        .setAvatar(nz(user.avatar)).setValid(true).setGender(user.gender).setBirth(user.birth)
                        .setFansNum(fansOf(fan).size()));
            }
            return StubServer.Answer.pb(resp.build());
        });
        server.on("/fans/pb/search/fans", request -> {
            PbHttpResp.PbSearchFansResp.Builder resp = PbHttpResp.PbSearchFansResp.newBuilder();
            for (long uid : friendsOf(request.uid())) {
                Store.User user = store.users.get(uid);
                resp.addData(PbFans.PbFansFollowVo.newBuilder().setUid(user.uid).setNick(nz(user.nick))
                        .setAvatar(nz(user.avatar)).setValid(true).setGender(user.gender).setBirth(user.birth)
                        .setUserDesc(nz(extra(uid).get("userDesc"))));
            }
            return StubServer.Answer.pb(resp.build());
        });
        server.on("/fans/search/fans", request -> {
            String key = String.valueOf(request.param("searchKey")).toLowerCase();
            List<Object> rows = new ArrayList<>();
            for (long uid : friendsOf(request.uid())) {
                Store.User user = store.users.get(uid);
                if (nz(user.nick).toLowerCase().contains(key) || String.valueOf(user.selnerexNo).equals(key)) {
                    Map<String, Object> row = brief(user);
                    row.put("selnerexNo", user.selnerexNo);
                    rows.add(row);
                }
            }
            return StubServer.Answer.ok(rows);
        });
        server.on("/user/pb/getFansInterrelatedNum", request -> {
            long uid = request.uid();
            return StubServer.Answer.pb(PbHttpResp.PbFansInterrelatedNumResp.newBuilder()
                    .setFansNum(fansOf(uid).size()).setFollowNum(following(uid).size())
                    .setFriendNum(friendsOf(uid).size()).setLikeNum(likesOf(uid).size()).build());
        });
        server.on("/user/approvalee/pb/like", request -> {
            PbHttpReq.PbLikeReq req = request.pb(PbHttpReq.PbLikeReq.parser());
            if (!store.users.containsKey(req.getUid())) {
                return StubServer.Answer.pbError(404, "user not found");
            }
            if (req.getIsLike()) {
                likesOf(req.getUid()).put(request.uid(), System.currentTimeMillis());
            } else {
                likesOf(req.getUid()).remove(request.uid());
            }
            return StubServer.Answer.pb(null);
        });
        server.on("/user/approvalee/pb/getLikeStatus", request -> {
            Map<Long, Long> theirs = likesOf(request.pb(PbHttpReq.PbUserLikeStatusReq.parser()).getUid());
            return StubServer.Answer.pb(PbHttpResp.PbUserLikeStatusResp.newBuilder()
                    .setHadLike(theirs.containsKey(request.uid())).setLikeNum(theirs.size()).build());
        });
        server.on("/user/approvalee/pb/info", request -> {
            long me = request.uid();
            Map<Long, Long> mine = likesOf(me);
            long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % (24L * 3600 * 1000);
            PbHttpResp.PbLikeListResp.Builder resp = PbHttpResp.PbLikeListResp.newBuilder()
                    .setTotalNum(mine.size()).setPageSize(request.pb(PbHttpReq.PbLikeListReq.parser()).getPageSize());
            int today = 0;
            for (Map.Entry<Long, Long> e : mine.entrySet()) {
                Store.User liker = store.users.get(e.getKey());
                if (e.getValue() >= dayStart) {
                    today++;
                }
                resp.addRows(PbHttpResp.PbUserLikeItem.newBuilder().setLikeTime(e.getValue())
                        .setHasLikeBack(likesOf(liker.uid).containsKey(me))
                        .setUserInfo(PbUser.PbSimpleUserVo.newBuilder().setUid(liker.uid).setNick(nz(liker.nick))
                                .setAvatar(nz(liker.avatar)).setGender(liker.gender)));
            }
            return StubServer.Answer.pb(resp.setTodayNum(today).build());
        });
        server.on("/user/invite/pb/getInviteDetail", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) {
                return StubServer.Answer.pbError(404, "user not found");
            }
            String base = server.url();
            return StubServer.Answer.pb(PbHttpResp.PbInviteFriendsResp.newBuilder()
                    .setInviteCode(String.valueOf(user.selnerexNo))
                    .setInvitePageUrl(base + "invite?code=" + user.selnerexNo)
                    .addInviteMsgs(user.nick + " invites you, code " + user.selnerexNo + ": " + base + "invite?code=" + user.selnerexNo)
                    .setInviteRuleUrl(base + "invite/rule").setInviteRankUrl(base + "invite/rank")
                    .setInviteNumUrl(base + "invite/num").setTotalInviteNum(0).build());
        });
        server.on("/giftwall/get", request -> {
            // the gifts the user received in rooms, each with its count, most first
            List<Map<String, Object>> wall = new ArrayList<>();
            store.giftsReceived.getOrDefault(request.longParam("uid", 0), Collections.emptyMap()).entrySet().stream()
                    .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(e -> {
                        Store.Gift gift = store.gifts.get(e.getKey());
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("giftName", gift.giftName);
                        row.put("reciveCount", e.getValue());
                        row.put("picUrl", gift.giftUrl);
                        wall.add(row);
                    });
            return StubServer.Answer.ok(wall);
        });
        server.on("/public/chatroom/getMsg", request -> StubServer.Answer.ok(new ArrayList<>()));
    }

    private Set<Long> following(long uid) {
        return follows.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private List<Long> fansOf(long uid) {
        List<Long> fans = new ArrayList<>();
        follows.forEach((fan, theirs) -> {
            if (theirs.contains(uid)) {
                fans.add(fan);
            }
        });
        Collections.sort(fans);
        return fans;
    }

    private boolean isFriend(long a, long b) {
        return following(a).contains(b) && following(b).contains(a);
    }

    private List<Long> friendsOf(long uid) {
        List<Long> friends = new ArrayList<>();
        for (long other : new ArrayList<>(following(uid))) {
            if (following(other).contains(uid)) {
                friends.add(other);
            }
        }
        return friends;
    }

    private Map<Long, Long> likesOf(long uid) {
        return likes.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Map<String, String> extra(long uid) {
        return extra.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    private static List<Long> page(List<Long> all, StubServer.Request request) {
        int size = (int) request.longParam("pageSize", 20);
        int from = (int) Math.max(0, (request.longParam("pageNo", 1) - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static long pages(int count, long size) {
        return size <= 0 ? 1 : Math.max(1, (count + size - 1) / size);
    }

    private static long parseBirth(String birth) {
        try {
            return Long.parseLong(birth);
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(birth).getTime();
            } catch (java.text.ParseException e2) {
                return 0;
            }
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> brief(Store.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", user.uid);
        row.put("nick", user.nick);
        row.put("avatar", user.avatar);
        row.put("gender", user.gender);
        row.put("birth", user.birth);
        row.put("valid", true);
        return row;
    }

    private Map<String, Object> userJson(Store store, Store.User user) {
        Map<String, Object> info = brief(user);
        info.put("selnerexNo", user.selnerexNo);
        info.put("signture", user.signture);
        info.put("newUser", user.newUser);
        info.put("fansNum", fansOf(user.uid).size());
        info.put("followNum", following(user.uid).size());
        info.putAll(extra(user.uid));
        List<Object> album = new ArrayList<>();
        photos.getOrDefault(user.uid, Collections.emptyMap()).forEach((pid, url) -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pid", pid);
            p.put("photoUrl", url);
            album.add(p);
        });
        info.put("privatePhoto", album);
        return info;
    }

    private PbHttpResp.PbUserVoResp userVo(Store store, Store.User user) {
        Map<String, String> more = extra(user.uid);
        PbHttpResp.PbUserVoResp.Builder vo = PbHttpResp.PbUserVoResp.newBuilder()
                .setUid(user.uid).setSelnerexNo(user.selnerexNo).setNick(nz(user.nick)).setAvatar(nz(user.avatar))
                .setGender(user.gender).setBirth(user.birth).setSignture(nz(user.signture)).setGoldNum(user.gold)
                .setNewUser(user.newUser).setPhone(nz(user.phone)).setIsBindPhone(user.phone != null)
                .setIsBindPasswd(AccountArea.state(store).withPassword.contains(user.uid))
                .setIsBindPaymentPwd(AccountArea.state(store).payPasswords.containsKey(user.uid))
                .setFansNum(fansOf(user.uid).size()).setFollowNum(following(user.uid).size())
                .setUserDesc(nz(more.get("userDesc"))).setHobby(nz(more.get("hobby")))
                .setRegion(nz(more.get("region")))
                // the user's experience level (the public hall's chat and the room's sound effects ask for one)
                .setUserLevelVo(PbUser.PbUserLevelVo.newBuilder().setExperLevelSeq(user.level));
        vo.setHallId(HallArea.hallIdOf(store, user.uid));
        vo.setBindType(user.bindType);
        if (user.nobleLevel > 0) {
            vo.setNobleUsers(PbNoble.PbNobleUser.newBuilder().setNobleId(user.nobleLevel));
        }
        if (more.get("countryId") != null && !more.get("countryId").isEmpty()) {
            vo.setCountryId(Integer.parseInt(more.get("countryId")));
        }
        List<Skill> mine = skills.getOrDefault(user.uid, Collections.emptyList());
        if (!mine.isEmpty()) {
            PbLive.PbLiveTagInfo.Builder tags = PbLive.PbLiveTagInfo.newBuilder().setLiveTag(true);
            for (Skill k : mine) {
                tags.addLiveSkillVoList(PbLive.PbLiveSkillItem.newBuilder().setId(k.liveId).setLiveId(k.liveId)
                        .setSkillName(k.name).setHasUse(k.used ? 1 : 0).setStatus(1).setValid(1));
                if (k.used) {
                    tags.setLiveSkillName(k.name);
                }
            }
            vo.setUserInfoSkillVo(tags);
        }
        photos.getOrDefault(user.uid, Collections.emptyMap()).forEach((pid, url) ->
                vo.addPrivatePhoto(PbUser.PbUserPhoto.newBuilder().setPid(pid).setPhotoUrl(nz(url))));
        return vo.build();
    }
}
