/*
 * Stand-in backend, family area (part of the stand-in server, not the real service): a user's
 * family, family details, lists and search, create (costs the user gold; the founder's family home
 * then shows the created notice once), apply and join, invite
 * and accept, quit and kick, edit, the member lists, the family currency (donate, trade, summary,
 * monthly records), the family's service contact, and the family groups (create, query, info,
 * members, add, kick, leave, managers, mute, edit, remove). Families are kept here per server, seeded
 * with one family and its group; what a call writes, later calls read back. Position 10 is the leader, 0 a member.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class FamilyArea implements StubServer.Area {

    static final int LEADER = 10;
    static final int MEMBER = 0;
    /** gold a family costs its founder (/family/familyParams, /family/addFamily) */
    static final long CREATE_GOLD = 100;

    private static final class Family {
        long id;
        String name;
        String icon = "";
        long leader;
        int verifyType;
        double money;
        /** uid -> position, in the order they joined */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    private static final class Group {
        long tid;
        long familyId;
        String name;
        String icon = "";
        boolean verify;
        /** uid -> role (1 owner, 2 manager, 3 member), in the order they joined */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final java.util.Set<Long> disabled = ConcurrentHashMap.newKeySet();
        final java.util.Set<Long> promptOff = ConcurrentHashMap.newKeySet();
    }

    private final Map<Long, Family> families = new ConcurrentHashMap<>();
    /** family groups by tid (the group chat's id) */
    private final Map<Long, Group> groups = new ConcurrentHashMap<>();
    /** invite id -> {family id, invited uid} */
    private final Map<Long, long[]> invites = new ConcurrentHashMap<>();
    /** families made through /family/addFamily whose founder has not yet had the created notice */
    private final java.util.Set<Long> unnoticed = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextId = new AtomicLong(300);
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        List<Store.User> users = new ArrayList<>(store.users.values());
        users.sort((a, b) -> Long.compare(a.uid, b.uid));
        if (users.size() >= 3) {
            Family f = create(users.get(2).uid, "Star Family", "");
            f.members.put(users.get(1).uid, MEMBER);
            Group g = new Group();
            g.tid = nextId.incrementAndGet();
            g.familyId = f.id;
            g.name = f.name + " chat";
            g.members.put(f.leader, 1);
            g.members.put(users.get(1).uid, 3);
            groups.put(g.tid, g);
        }
        server.on("/family/userFamily", r -> {
            long uid = r.longParam("uid", r.uid());
            Family f = mine(uid);
            return StubServer.Answer.ok(f == null ? null : info(f, uid));
        });
        server.on("/family/detail", r -> withFamily(r, f -> StubServer.Answer.ok(info(f, r.longParam("uid", r.uid())))));
        server.on("/family/familyInfo", r -> withFamily(r, f -> StubServer.Answer.ok(info(f, 0))));
        server.on("/family/list", r -> StubServer.Answer.ok(familyList(r, "")));
        server.on("/family/family/search", r -> StubServer.Answer.ok(familyList(r, r.param("key"))));
        server.on("/family/square", r -> StubServer.Answer.ok(new LinkedHashMap<>()));
        server.on("/family/v3/banner", r -> StubServer.Answer.ok(new ArrayList<>()));
        server.on("/family/familyParams", r -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("createFamilyNeedGold", String.valueOf(CREATE_GOLD));
            p.put("paramPicUrl", "");
            return StubServer.Answer.ok(p);
        });
        server.on("/family/addFamily", r -> {
            // FamilyCreateActivity sends the founder's selnerexNo as leader; a uid is taken too.
            Store.User user = byUidOrNo(r.longParam("leader", r.uid()));
            if (user == null) {
                return StubServer.Answer.error(404, "no such user");
            }
            long uid = user.uid;
            if (mine(uid) != null) {
                return StubServer.Answer.error(1501, "You are already in a family");
            }
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.Answer.error(1502, "The family name is empty");
            }
            if (user.gold < CREATE_GOLD) {
                return StubServer.Answer.error(2103, "Not enough gold");
            }
            user.gold -= CREATE_GOLD;
            Family f = create(uid, name.trim(), r.param("icon"));
            unnoticed.add(f.id);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("id", f.id);
            return StubServer.Answer.ok(res);
        });
        // the family home asks on each load: true (the created-family notice) once, to the founder of a family just made
        server.on("/family/familyCreateSuccessNotice", r -> withFamily(r, f ->
                StubServer.Answer.ok(f.leader == r.longParam("uid", r.uid()) && unnoticed.remove(f.id))));
        server.on("/family/modify", r -> withFamily(r, f -> {
            long uid = r.longParam("uid", r.uid());
            if (f.leader != uid) {
                return StubServer.Answer.error(1503, "Only the leader can edit the family");
            }
            if (r.param("familyName") != null && !r.param("familyName").isEmpty()) {
                f.name = r.param("familyName");
            }
            if (r.param("inputfile") != null && !r.param("inputfile").isEmpty()) {
                f.icon = r.param("inputfile");
            }
            if (r.param("verifyType") != null && !r.param("verifyType").isEmpty()) {
                f.verifyType = Integer.parseInt(r.param("verifyType"));
            }
            return StubServer.Answer.ok(info(f, uid));
        }));
        server.on("/family/apply", r -> withFamily(r, f -> {
            long uid = r.longParam("uid", r.uid());
            if (mine(uid) != null) {
                return StubServer.Answer.error(1501, "You are already in a family");
            }
            f.members.put(uid, MEMBER);
            return StubServer.Answer.ok(null);
        }));
        server.on("/family/invite", r -> {
            Family f = mine(r.longParam("uid", r.uid()));
            long target = r.longParam("targetId", 0);
            if (f == null) {
                return StubServer.Answer.error(1504, "You are not in a family");
            }
            if (mine(target) != null) {
                return StubServer.Answer.error(1501, "The user is already in a family");
            }
            invites.put(nextId.incrementAndGet(), new long[]{f.id, target});
            return StubServer.Answer.ok(null);
        });
        server.on("/family/invitation/accept", r -> {
            long[] invite = invites.remove(r.longParam("inviteId", 0));
            long uid = r.longParam("uid", r.uid());
            if (invite == null || invite[1] != uid || !families.containsKey(invite[0])) {
                return StubServer.Answer.error(1505, "The invitation has expired");
            }
            if (mine(uid) != null) {
                return StubServer.Answer.error(1501, "You are already in a family");
            }
            if (r.longParam("type", 1) == 1) {
                families.get(invite[0]).members.put(uid, MEMBER);
            }
            return StubServer.Answer.ok(null);
        });
        server.on("/family/quit", r -> withFamily(r, f -> {
            long uid = r.longParam("uid", r.uid());
            if (!f.members.containsKey(uid)) {
                return StubServer.Answer.error(1504, "You are not in this family");
            }
            if (f.leader == uid) {
                return StubServer.Answer.error(1506, "The leader cannot leave the family");
            }
            f.members.remove(uid);
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/kick", r -> {
            Family f = mine(r.longParam("uid", r.uid()));
            long target = r.longParam("targetId", 0);
            if (f == null || f.leader != r.longParam("uid", r.uid())) {
                return StubServer.Answer.error(1503, "Only the leader can remove members");
            }
            if (target == f.leader || f.members.remove(target) == null) {
                return StubServer.Answer.error(1504, "The user is not a member");
            }
            return StubServer.Answer.ok("success");
        });
        server.on("/family/allFamilymembers", r -> withFamily(r, f -> StubServer.Answer.ok(memberPage(r, f, null))));
        server.on("/family/familymember", r -> withFamily(r, f -> StubServer.Answer.ok(memberPage(r, f, r.param("key")))));
        // the member picker: the asker's family's members not in the group tid (with no tid, a group being made: all)
        server.on("/family/disJoin", r -> {
            Family f = mine(r.longParam("uid", r.uid()));
            if (f == null) {
                return StubServer.Answer.error(1504, "You are not in a family");
            }
            Group g = groups.get(r.longParam("tid", 0));
            Family notIn = new Family();
            f.members.forEach((m, p) -> {
                if (g == null || !g.members.containsKey(m)) {
                    notIn.members.put(m, p);
                }
            });
            return StubServer.Answer.ok(memberPage(r, notIn, r.param("key")));
        });
        server.on("/family/money/summary", r -> {
            long uid = r.longParam("targetUid", r.uid());
            Family f = mine(uid);
            if (f == null) {
                return StubServer.Answer.error(1504, "You are not in a family");
            }
            double income = 0;
            double cost = 0;
            for (Map<String, Object> rec : f.records) {
                double amount = (double) rec.get("amount");
                if (amount > 0) {
                    income += amount;
                } else {
                    cost -= amount;
                }
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("totalAmount", f.money);
            s.put("moneyName", "Family coin");
            s.put("position", f.members.get(uid));
            s.put("income", income);
            s.put("cost", cost);
            return StubServer.Answer.ok(s);
        });
        server.on("/family/money/donate", r -> {
            long uid = r.longParam("uid", r.uid());
            Family f = mine(uid);
            Store.User user = store.users.get(uid);
            double amount = Double.parseDouble(r.params.getOrDefault("amount", "0"));
            if (f == null || user == null) {
                return StubServer.Answer.error(1504, "You are not in a family");
            }
            if (amount <= 0 || user.gold < amount) {
                return StubServer.Answer.error(2103, "Not enough gold");
            }
            user.gold -= (long) amount;
            f.money += amount;
            record(f, user, "Donation", amount);
            return StubServer.Answer.ok("success");
        });
        server.on("/family/money/trade", r -> {
            long uid = r.longParam("uid", r.uid());
            long target = r.longParam("targetUid", 0);
            Family f = mine(uid);
            double amount = Double.parseDouble(r.params.getOrDefault("amount", "0"));
            if (f == null || f.leader != uid) {
                return StubServer.Answer.error(1503, "Only the leader can transfer family coins");
            }
            if (!f.members.containsKey(target)) {
                return StubServer.Answer.error(1504, "The user is not a member");
            }
            if (amount <= 0 || amount > f.money) {
                return StubServer.Answer.error(1507, "Not enough family coins");
            }
            f.money -= amount;
            record(f, store.users.get(target), "Transfer", -amount);
            return StubServer.Answer.ok("success");
        });
        server.on("/family/member/money/record", r -> {
            long uid = r.longParam("targetUid", r.uid());
            Family f = mine(uid);
            List<Object> months = new ArrayList<>();
            if (f != null && !f.records.isEmpty()) {
                Map<String, Object> month = new LinkedHashMap<>();
                double income = 0;
                double cost = 0;
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> rec : f.records) {
                    if (f.leader == uid || Long.valueOf(uid).equals(rec.get("uid"))) {
                        double amount = (double) rec.get("amount");
                        income += Math.max(amount, 0);
                        cost += Math.max(-amount, 0);
                        items.add(rec);
                    }
                }
                month.put("month", System.currentTimeMillis());
                month.put("moneyName", "Family coin");
                month.put("income", income);
                month.put("cost", cost);
                month.put("list", items);
                months.add(month);
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("recordMonVos", months);
            return StubServer.Answer.ok(res);
        });
        server.on("/family/customservice", r -> {
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("type", 1);
            service.put("content", users.isEmpty() ? "" : users.get(0).nick);
            service.put("uid", users.isEmpty() ? "" : String.valueOf(users.get(0).uid));
            List<Object> services = new ArrayList<>();
            services.add(service);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("services", services);
            return StubServer.Answer.ok(res);
        });
        registerGroups(server);
    }

    /** The family groups: a group belongs to a family, its chat id is its tid. */
    private void registerGroups(StubServer server) {
        server.on("/family/group/create", r -> {
            long uid = r.longParam("uid", r.uid());
            Family f = families.get(r.longParam("familyId", 0));
            if (f == null || !f.members.containsKey(uid)) {
                return StubServer.Answer.error(1504, "You are not in this family");
            }
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.Answer.error(1509, "The group name is empty");
            }
            Group g = new Group();
            g.tid = nextId.incrementAndGet();
            g.familyId = f.id;
            g.name = name.trim();
            g.icon = r.param("icon") == null ? "" : r.param("icon");
            g.verify = Boolean.parseBoolean(r.param("isVerify"));
            g.members.put(uid, 1);
            for (String m : r.params.getOrDefault("members", "").split(",")) {
                if (!m.trim().isEmpty() && f.members.containsKey(Long.parseLong(m.trim()))) {
                    g.members.putIfAbsent(Long.parseLong(m.trim()), 3);
                }
            }
            groups.put(g.tid, g);
            return StubServer.Answer.ok(String.valueOf(g.tid));
        });
        server.on("/family/group/query", r -> StubServer.Answer.ok(familyGroups(r, false)));
        server.on("/family/group/queryJoin", r -> StubServer.Answer.ok(familyGroups(r, true)));
        server.on("/family/group/get", r -> withGroup(r, "tid", g -> StubServer.Answer.ok(group(g, r.longParam("uid", r.uid())))));
        server.on("/family/group/member/count", r -> withGroup(r, "chatId", g -> StubServer.Answer.ok(g.members.size())));
        server.on("/family/group/member/queryMember", r -> withGroup(r, "chatId", g -> {
            List<Object> list = groupMembers(g, null, r);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("count", g.members.size());
            res.put("memberList", list);
            return StubServer.Answer.ok(res);
        }));
        server.on("/family/group/member/queryBySelnerexNo", r -> withGroup(r, "chatId", g ->
                StubServer.Answer.ok(groupMembers(g, r.param("key"), r))));
        server.on("/family/group/member/add", r -> withGroup(r, "chatId", g -> {
            if (g.members.getOrDefault(r.longParam("uid", r.uid()), 3) > 2) {
                return StubServer.Answer.error(1503, "Only the owner and managers can add members");
            }
            Family f = families.get(g.familyId);
            for (String m : r.params.getOrDefault("targetUids", "").split(",")) {
                if (!m.trim().isEmpty() && f != null && f.members.containsKey(Long.parseLong(m.trim()))) {
                    g.members.putIfAbsent(Long.parseLong(m.trim()), 3);
                }
            }
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/member/kick", r -> withGroup(r, "chatId", g -> {
            long target = r.longParam("targetUid", 0);
            if (g.members.getOrDefault(r.longParam("uid", r.uid()), 3) >= g.members.getOrDefault(target, 3)) {
                return StubServer.Answer.error(1503, "You cannot remove this member");
            }
            g.members.remove(target);
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/member/leave", r -> withGroup(r, "chatId", g -> {
            long uid = r.longParam("uid", r.uid());
            if (g.members.getOrDefault(uid, 0) == 1) {
                return StubServer.Answer.error(1506, "The owner cannot leave the group");
            }
            g.members.remove(uid);
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/remove", r -> withGroup(r, "chatId", g -> {
            if (g.members.getOrDefault(r.longParam("uid", r.uid()), 0) != 1) {
                return StubServer.Answer.error(1503, "Only the owner can remove the group");
            }
            groups.remove(g.tid);
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/update", r -> withGroup(r, "chatId", g -> {
            long uid = r.longParam("uid", r.uid());
            if (g.members.getOrDefault(uid, 3) > 2) {
                return StubServer.Answer.error(1503, "Only the owner and managers can edit the group");
            }
            if (r.param("name") != null && !r.param("name").isEmpty()) {
                g.name = r.param("name");
            }
            if (r.param("icon") != null && !r.param("icon").isEmpty()) {
                g.icon = r.param("icon");
            }
            if (r.param("isVerify") != null) {
                g.verify = Boolean.parseBoolean(r.param("isVerify"));
            }
            return StubServer.Answer.ok(group(g, uid));
        }));
        server.on("/family/group/member/setManager", r -> setRole(r, 2));
        server.on("/family/group/member/unManager", r -> setRole(r, 3));
        server.on("/family/group/member/mute", r -> withGroup(r, "chatId", g -> {
            long uid = r.longParam("uid", r.uid());
            if (Boolean.parseBoolean(r.param("ope"))) {
                g.promptOff.add(uid);
            } else {
                g.promptOff.remove(uid);
            }
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/member/disable", r -> withGroup(r, "chatId", g -> {
            long target = r.longParam("targetUid", 0);
            if (g.members.getOrDefault(r.longParam("uid", r.uid()), 3) > 2 || !g.members.containsKey(target)) {
                return StubServer.Answer.error(1503, "You cannot mute this member");
            }
            if (Boolean.parseBoolean(r.param("mute"))) {
                g.disabled.add(target);
            } else {
                g.disabled.remove(target);
            }
            return StubServer.Answer.ok("success");
        }));
        server.on("/family/group/money/record/week", r -> withGroup(r, "groupId", g -> {
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("weekAmount", 0.0);
            res.put("totalAmount", 0.0);
            res.put("weekRecords", new ArrayList<>());
            return StubServer.Answer.ok(res);
        }));
    }

    private StubServer.Answer setRole(StubServer.Request r, int role) {
        return withGroup(r, "chatId", g -> {
            long target = r.longParam("targetUid", 0);
            if (g.members.getOrDefault(r.longParam("uid", r.uid()), 0) != 1 || !g.members.containsKey(target) || g.members.get(target) == 1) {
                return StubServer.Answer.error(1503, "Only the owner can set managers");
            }
            g.members.put(target, role);
            return StubServer.Answer.ok("success");
        });
    }

    private StubServer.Answer withGroup(StubServer.Request r, String param, java.util.function.Function<Group, StubServer.Answer> then) {
        Group g = groups.get(r.longParam(param, 0));
        return g == null ? StubServer.Answer.error(1510, "The group does not exist") : then.apply(g);
    }

    private Map<String, Object> group(Group g, long uid) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", String.valueOf(g.tid));
        t.put("tid", String.valueOf(g.tid));
        t.put("name", g.name);
        t.put("familyId", String.valueOf(g.familyId));
        t.put("icon", g.icon);
        t.put("memberCount", g.members.size());
        t.put("managerCount", (int) g.members.values().stream().filter(x -> x == 2).count());
        t.put("disabledCount", g.disabled.size());
        t.put("isExists", g.members.containsKey(uid));
        t.put("isVerify", g.verify);
        // the family's group list (FamilyGroupInfo) reads them as exists and verify
        t.put("exists", g.members.containsKey(uid));
        t.put("verify", g.verify);
        t.put("role", g.members.getOrDefault(uid, 3));
        t.put("isPromt", !g.promptOff.contains(uid));
        t.put("memberUid", String.valueOf(uid));
        return t;
    }

    private List<Object> familyGroups(StubServer.Request r, boolean joinedOnly) {
        long uid = r.longParam("uid", r.uid());
        long familyId = r.longParam("familyId", 0);
        List<Object> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.familyId == familyId && (!joinedOnly || g.members.containsKey(uid))) {
                list.add(group(g, uid));
            }
        }
        return list;
    }

    private List<Object> groupMembers(Group g, String key, StubServer.Request r) {
        int page = (int) r.longParam("page", 1);
        int size = (int) r.longParam("pageSize", 20);
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Map.Entry<Long, Integer> e : g.members.entrySet()) {
            Store.User u = store.users.get(e.getKey());
            if (key != null && !key.isEmpty() && (u == null || !(String.valueOf(u.selnerexNo).contains(key)
                    || (u.nick != null && u.nick.toLowerCase().contains(key.toLowerCase()))))) {
                continue;
            }
            if (index >= (page - 1) * size && index < page * size) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", e.getKey());
                m.put("selnerexNo", u == null ? 0 : u.selnerexNo);
                m.put("nick", u == null ? "" : u.nick);
                m.put("avatar", u == null ? "" : u.avatar);
                m.put("gender", u == null ? 0 : u.gender);
                m.put("familyId", String.valueOf(g.familyId));
                m.put("chatId", String.valueOf(g.tid));
                m.put("tid", String.valueOf(g.tid));
                m.put("role", e.getValue());
                m.put("isPromt", !g.promptOff.contains(e.getKey()));
                m.put("isDisable", g.disabled.contains(e.getKey()));
                list.add(m);
            }
            index++;
        }
        return list;
    }

    private Family create(long leader, String name, String icon) {
        Family f = new Family();
        f.id = nextId.incrementAndGet();
        f.name = name;
        f.icon = icon == null ? "" : icon;
        f.leader = leader;
        f.members.put(leader, LEADER);
        families.put(f.id, f);
        return f;
    }

    private Store.User byUidOrNo(long id) {
        Store.User user = store.users.get(id);
        if (user == null) {
            for (Store.User u : store.users.values()) {
                if (u.selnerexNo == id) {
                    return u;
                }
            }
        }
        return user;
    }

    private Family mine(long uid) {
        for (Family f : families.values()) {
            if (f.members.containsKey(uid)) {
                return f;
            }
        }
        return null;
    }

    private StubServer.Answer withFamily(StubServer.Request r, java.util.function.Function<Family, StubServer.Answer> then) {
        Family f = families.get(r.longParam("familyId", 0));
        return f == null ? StubServer.Answer.error(1508, "The family does not exist") : then.apply(f);
    }

    private void record(Family f, Store.User user, String title, double amount) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("uid", user == null ? 0L : user.uid);
        rec.put("avatar", user == null ? "" : user.avatar);
        rec.put("title", title + (user == null ? "" : " - " + user.nick));
        rec.put("amount", amount);
        rec.put("time", System.currentTimeMillis());
        rec.put("source", title);
        rec.put("type", amount > 0 ? 1 : 2);
        f.records.add(0, rec);
    }

    private Map<String, Object> member(long uid, int position) {
        Store.User u = store.users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("name", u == null ? "" : u.nick);
        m.put("icon", u == null ? "" : u.avatar);
        m.put("position", position);
        m.put("selnerexNo", u == null ? 0 : u.selnerexNo);
        m.put("gender", u == null ? 0 : u.gender);
        m.put("birth", u == null ? 0 : u.birth);
        return m;
    }

    private Map<String, Object> info(Family f, long uid) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("familyId", String.valueOf(f.id));
        i.put("familyName", f.name);
        i.put("familyIcon", f.icon);
        i.put("position", f.members.getOrDefault(uid, MEMBER));
        i.put("memberCount", f.members.size());
        i.put("enterStatus", f.members.containsKey(uid) ? 1 : 0);
        i.put("familyMoney", f.money);
        i.put("moneyName", "Family coin");
        i.put("verifyType", f.verifyType);
        i.put("leader", member(f.leader, LEADER));
        List<Object> members = new ArrayList<>();
        f.members.forEach((m, p) -> members.add(member(m, p)));
        i.put("members", members);
        i.put("games", new ArrayList<>());
        List<Object> familyGroups = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.familyId == f.id && g.members.containsKey(uid)) {
                familyGroups.add(group(g, uid));
            }
        }
        i.put("groups", familyGroups);
        return i;
    }

    private Map<String, Object> familyList(StubServer.Request r, String key) {
        List<Object> list = new ArrayList<>();
        int page = (int) r.longParam("page", 1);
        int size = (int) r.longParam("pageSize", 20);
        int index = 0;
        for (Family f : families.values()) {
            if (key == null || key.isEmpty() || f.name.toLowerCase().contains(key.toLowerCase()) || String.valueOf(f.id).equals(key)) {
                if (index >= (page - 1) * size && index < page * size) {
                    list.add(info(f, r.longParam("uid", r.uid())));
                }
                index++;
            }
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("familys", list);
        return res;
    }

    private Map<String, Object> memberPage(StubServer.Request r, Family f, String key) {
        List<Object> list = new ArrayList<>();
        // the picker's search asks for page 0: the first page
        int page = Math.max(1, (int) r.longParam("page", 1));
        int size = (int) r.longParam("pageSize", 20);
        int index = 0;
        for (Map.Entry<Long, Integer> e : f.members.entrySet()) {
            Map<String, Object> m = member(e.getKey(), e.getValue());
            if (key == null || String.valueOf(m.get("name")).toLowerCase().contains(key.toLowerCase())
                    || String.valueOf(m.get("selnerexNo")).equals(key)) {
                if (index >= (page - 1) * size && index < page * size) {
                    list.add(m);
                }
                index++;
            }
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("count", index);
        res.put("members", list);
        return res;
    }
}
