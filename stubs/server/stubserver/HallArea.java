/*
 * Stand-in backend, hall area (part of the stand-in server, not the real service): a hall is a
 * group of users under an owner, with managers who hold the permissions the owner gives them.
 * Its members (list, search, invite, remove, leave), managers and their permissions, the hall's
 * name, and the hall groups (create within the hall's limits, details, edit, notices, members,
 * invite, kick, managers, mute, leave, dissolve). Seeded with one hall owned by the first user,
 * the others its members, and one group of the owner and the second user; what a call writes,
 * later calls read back. Roles: 1 owner, 2 manager, 3 member. The user info names a user's hall
 * (hallId, SocialArea through hallIdOf).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class HallArea implements StubServer.Area {

    static final int OWNER = 1;
    static final int MANAGER = 2;
    static final int MEMBER = 3;
    static final int PUBLIC_MAX = 5;
    static final int PRIVATE_MAX = 5;
    static final int MEMBER_MAX = 200;

    /** permission codes and names; the last two are the ones the owner gives managers */
    private static final String[][] AUTHS = {
            {"hall_exit", "Leave the hall"},
            {"hall_manager_set", "Set managers"},
            {"member_join_manager", "Let members join"},
            {"member_exit_manager", "Remove members"}};
    private static final List<String> GRANTABLE = Arrays.asList("member_join_manager", "member_exit_manager");

    private static final class Hall {
        long id;
        String name;
        /** uid -> role, in the order they joined */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        /** manager uid -> the permissions given */
        final Map<Long, Set<String>> grants = new ConcurrentHashMap<>();
    }

    private static final class Group {
        long chatId;
        long hallId;
        String name;
        String icon = "";
        String notice = "";
        int type;
        /** uid -> role, in the order they joined */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final Set<Long> banned = ConcurrentHashMap.newKeySet();
        final Set<Long> promptOff = ConcurrentHashMap.newKeySet();
    }

    private static final Map<Store, Map<Long, Hall>> HALLS = new WeakHashMap<>();

    /** The hall the user is in, 0 when none (the user info's hallId). */
    static synchronized long hallIdOf(Store store, long uid) {
        for (Hall h : HALLS.getOrDefault(store, new LinkedHashMap<>()).values()) {
            if (h.members.containsKey(uid)) {
                return h.id;
            }
        }
        return 0;
    }

    private Map<Long, Hall> halls;
    private final Map<Long, Group> groups = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(500);
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        synchronized (HallArea.class) {
            halls = HALLS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
        }
        List<Store.User> users = new ArrayList<>(store.users.values());
        users.sort((a, b) -> Long.compare(a.uid, b.uid));
        if (users.size() >= 2) {
            Hall h = new Hall();
            h.id = nextId.incrementAndGet();
            h.name = users.get(0).nick + "'s hall";
            h.members.put(users.get(0).uid, OWNER);
            for (Store.User u : users.subList(1, users.size())) {
                h.members.put(u.uid, MEMBER);
            }
            halls.put(h.id, h);
            Group g = newGroup(h, h.name + " group", 1, users.get(0).uid);
            g.members.put(users.get(1).uid, MEMBER);
        }

        server.on("/hall/member/list", r -> withHall(r, h -> {
            List<Long> uids = new ArrayList<>(h.members.keySet());
            return StubServer.Answer.ok(memberPage(h, page(uids, r), uids.size()));
        }));
        server.on("/hall/member/search", r -> withHall(r, h -> {
            String key = r.param("key") == null ? "" : r.param("key").trim().toLowerCase();
            List<Long> found = new ArrayList<>();
            for (long uid : h.members.keySet()) {
                Store.User u = store.users.get(uid);
                if (u != null && !key.isEmpty() && (String.valueOf(u.selnerexNo).equals(key)
                        || (u.nick != null && u.nick.toLowerCase().contains(key)))) {
                    found.add(uid);
                }
            }
            return StubServer.Answer.ok(memberPage(h, found, found.size()));
        }));
        server.on("/hall/manager/list", r -> withHall(r, h -> {
            List<Long> managers = new ArrayList<>();
            h.members.forEach((uid, role) -> {
                if (role == MANAGER) managers.add(uid);
            });
            return StubServer.Answer.ok(memberPage(h, managers, managers.size()));
        }));
        server.on("/hall/manager/set", r -> asOwner(r, h -> {
            long target = r.longParam("managerUid", 0);
            if (h.members.getOrDefault(target, 0) != MEMBER) {
                return StubServer.Answer.error(3402, "Only a member can be made a manager");
            }
            h.members.put(target, MANAGER);
            h.grants.put(target, ConcurrentHashMap.newKeySet());
            return StubServer.Answer.ok(nick(target) + " is a manager now");
        }));
        server.on("/hall/manager/remove", r -> asOwner(r, h -> {
            long target = r.longParam("managerUid", 0);
            if (h.members.getOrDefault(target, 0) != MANAGER) {
                return StubServer.Answer.error(3403, "This user is not a manager");
            }
            h.members.put(target, MEMBER);
            h.grants.remove(target);
            return StubServer.Answer.ok(nick(target) + " is no longer a manager");
        }));
        server.on("/hall/manager/auths", r -> {
            Hall h = hallOf(r.uid());
            long manager = r.longParam("managerUid", 0);
            if (h == null || h.members.getOrDefault(manager, 0) != MANAGER) {
                return StubServer.Answer.error(3403, "This user is not a manager");
            }
            List<Object> list = new ArrayList<>();
            for (String[] a : AUTHS) {
                if (GRANTABLE.contains(a[0])) {
                    list.add(auth(a, h.grants.getOrDefault(manager, Set.of()).contains(a[0]) ? 1 : 0, false));
                }
            }
            return StubServer.Answer.ok(list);
        });
        server.on("/hall/manager/auths/set", r -> asOwner(r, h -> {
            long manager = r.longParam("managerUid", 0);
            if (h.members.getOrDefault(manager, 0) != MANAGER) {
                return StubServer.Answer.error(3403, "This user is not a manager");
            }
            Set<String> given = ConcurrentHashMap.newKeySet();
            for (String code : String.valueOf(r.param("authCodes")).split(",")) {
                if (GRANTABLE.contains(code.trim())) given.add(code.trim());
            }
            h.grants.put(manager, given);
            return StubServer.Answer.ok("Saved");
        }));
        server.on("/hall/auths", r -> {
            long uid = r.uid();
            Hall h = halls.get(r.longParam("hallId", 0));
            if (h == null || !h.members.containsKey(uid)) {
                return StubServer.Answer.error(3401, "You are not in this hall");
            }
            List<Object> list = new ArrayList<>();
            for (String[] a : AUTHS) {
                list.add(auth(a, 0, holds(h, uid, a[0])));
            }
            return StubServer.Answer.ok(list);
        });
        server.on("/hall/menus", r -> {
            Hall h = hallOf(r.uid());
            List<Object> list = new ArrayList<>();
            for (String[] a : AUTHS) {
                if (h != null && holds(h, r.uid(), a[0])) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("code", a[0]);
                    o.put("name", a[1]);
                    list.add(o);
                }
            }
            return StubServer.Answer.ok(list);
        });
        server.on("/hall/quit", r -> {
            Hall h = hallOf(r.uid());
            if (h == null) {
                return StubServer.Answer.error(3401, "You are not in a hall");
            }
            if (h.members.get(r.uid()) == OWNER) {
                return StubServer.Answer.error(3404, "The owner cannot leave the hall");
            }
            h.members.remove(r.uid());
            h.grants.remove(r.uid());
            return StubServer.Answer.ok("You left " + h.name);
        });
        server.on("/hall/member/remove", r -> {
            Hall h = hallOf(r.uid());
            long target = r.longParam("memberUid", 0);
            if (h == null || !holds(h, r.uid(), "member_exit_manager")) {
                return StubServer.Answer.error(3405, "You do not have this permission");
            }
            if (h.members.getOrDefault(target, 0) <= h.members.get(r.uid())) {
                return StubServer.Answer.error(3405, "You cannot remove this user");
            }
            h.members.remove(target);
            h.grants.remove(target);
            return StubServer.Answer.ok(nick(target) + " was removed");
        });
        server.on("/hall/member/invite", r -> {
            Hall h = hallOf(r.uid());
            long target = r.longParam("targetUid", 0);
            if (h == null || !holds(h, r.uid(), "member_join_manager")) {
                return StubServer.Answer.error(3405, "You do not have this permission");
            }
            if (!store.users.containsKey(target)) {
                return StubServer.Answer.error(404, "no such user");
            }
            if (hallOf(target) != null) {
                return StubServer.Answer.error(3406, nick(target) + " is already in a hall");
            }
            h.members.put(target, MEMBER);
            return StubServer.Answer.ok(nick(target) + " joined " + h.name);
        });
        server.on("/hall/name/update", r -> asOwner(r, h -> {
            String name = r.param("name") == null ? "" : r.param("name").trim();
            if (name.isEmpty() || name.length() > 15) {
                return StubServer.Answer.error(3407, "The name must have 1 to 15 characters");
            }
            h.name = name;
            return StubServer.Answer.ok(h.name);
        }));

        server.on("/hall/chat/limit", r -> {
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("publicMax", PUBLIC_MAX);
            limit.put("privateMax", PRIVATE_MAX);
            limit.put("memberMax", MEMBER_MAX);
            return StubServer.Answer.ok(limit);
        });
        server.on("/hall/chat/create", r -> {
            long uid = r.uid();
            Hall h = hallOf(uid);
            if (h == null || h.members.get(uid) == MEMBER) {
                return StubServer.Answer.error(3405, "Only the hall's owner and managers create groups");
            }
            String name = r.param("name") == null ? "" : r.param("name").trim();
            if (name.isEmpty()) {
                return StubServer.Answer.error(3407, "The group name is empty");
            }
            int type = (int) r.longParam("type", 1);
            long same = groups.values().stream().filter(g -> g.hallId == h.id && g.type == type).count();
            if (same >= (type == 1 ? PUBLIC_MAX : PRIVATE_MAX)) {
                return StubServer.Answer.error(3408, "The hall has no room for another group of this type");
            }
            Group g = newGroup(h, name, type, uid);
            g.icon = r.param("icon") == null ? "" : r.param("icon");
            for (long member : uids(r.param("members"))) {
                if (h.members.containsKey(member) && !g.members.containsKey(member)) {
                    g.members.put(member, MEMBER);
                }
            }
            return StubServer.Answer.ok(info(g, uid));
        });
        server.on("/hall/chat/detail", r -> {
            Group g = groups.values().stream().filter(x -> String.valueOf(x.chatId).equals(r.param("tid"))).findFirst().orElse(null);
            if (g == null || !g.members.containsKey(r.uid())) {
                return StubServer.Answer.error(3409, "You are not in this group");
            }
            return StubServer.Answer.ok(info(g, r.uid()));
        });
        server.on("/hall/chat/update", r -> withGroup(r, g -> {
            int role = g.members.get(r.uid());
            boolean identity = r.param("name") != null || r.param("icon") != null;
            if (role == MEMBER || (identity && role != OWNER)) {
                return StubServer.Answer.error(3405, "You do not have this permission");
            }
            if (r.param("name") != null) g.name = r.param("name");
            if (r.param("icon") != null) g.icon = r.param("icon");
            if (r.param("notice") != null) g.notice = r.param("notice");
            return StubServer.Answer.ok("Saved");
        }));
        server.on("/hall/chat/prompt", r -> withGroup(r, g -> {
            if ("true".equals(r.param("promptStatus"))) {
                g.promptOff.remove(r.uid());
            } else {
                g.promptOff.add(r.uid());
            }
            return StubServer.Answer.ok("Saved");
        }));
        server.on("/hall/chat/member/list", r -> withGroup(r, g -> {
            List<Long> uids = new ArrayList<>(g.members.keySet());
            List<Object> members = new ArrayList<>();
            for (long uid : page(uids, r)) {
                Map<String, Object> m = user(uid, g.members.get(uid));
                m.put("chatId", g.chatId);
                m.put("bannedStatus", g.banned.contains(uid));
                members.add(m);
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("count", uids.size());
            res.put("muteCount", g.banned.size());
            res.put("managerCount", g.members.values().stream().filter(x -> x == MANAGER).count());
            res.put("members", members);
            return StubServer.Answer.ok(res);
        }));
        server.on("/hall/chat/member/candidates", r -> withGroup(r, g -> {
            Hall h = halls.get(g.hallId);
            List<Long> out = new ArrayList<>();
            for (long uid : h.members.keySet()) {
                if (!g.members.containsKey(uid)) out.add(uid);
            }
            return StubServer.Answer.ok(memberPage(h, page(out, r), out.size()));
        }));
        server.on("/hall/chat/member/invite", r -> asGroupManager(r, g -> {
            Hall h = halls.get(g.hallId);
            int added = 0;
            for (long uid : uids(r.param("uids"))) {
                if (h.members.containsKey(uid) && !g.members.containsKey(uid) && g.members.size() < MEMBER_MAX) {
                    g.members.put(uid, MEMBER);
                    added++;
                }
            }
            return StubServer.Answer.ok(added + " invited");
        }));
        server.on("/hall/chat/member/kick", r -> asGroupManager(r, g -> {
            int role = g.members.get(r.uid());
            for (long uid : uids(r.param("uids"))) {
                if (g.members.getOrDefault(uid, 0) <= role) {
                    return StubServer.Answer.error(3405, "You cannot remove this member");
                }
            }
            for (long uid : uids(r.param("uids"))) {
                g.members.remove(uid);
                g.banned.remove(uid);
            }
            return StubServer.Answer.ok("Removed");
        }));
        server.on("/hall/chat/manager/set", r -> asGroupOwner(r, g -> {
            long target = r.longParam("managerUid", 0);
            if (g.members.getOrDefault(target, 0) != MEMBER) {
                return StubServer.Answer.error(3402, "Only a member can be made a manager");
            }
            g.members.put(target, MANAGER);
            return StubServer.Answer.ok(nick(target) + " is a manager now");
        }));
        server.on("/hall/chat/manager/remove", r -> asGroupOwner(r, g -> {
            long target = r.longParam("managerUid", 0);
            if (g.members.getOrDefault(target, 0) != MANAGER) {
                return StubServer.Answer.error(3403, "This user is not a manager");
            }
            g.members.put(target, MEMBER);
            return StubServer.Answer.ok(nick(target) + " is no longer a manager");
        }));
        server.on("/hall/chat/member/ban", r -> asGroupManager(r, g -> {
            long target = r.longParam("memberUid", 0);
            if (g.members.getOrDefault(target, 0) <= g.members.get(r.uid())) {
                return StubServer.Answer.error(3405, "You cannot mute this member");
            }
            if ("true".equals(r.param("ban"))) {
                g.banned.add(target);
                return StubServer.Answer.ok(nick(target) + " is muted");
            }
            g.banned.remove(target);
            return StubServer.Answer.ok(nick(target) + " can speak again");
        }));
        server.on("/hall/chat/quit", r -> withGroup(r, g -> {
            if (g.members.get(r.uid()) == OWNER) {
                return StubServer.Answer.error(3404, "The owner cannot leave the group");
            }
            g.members.remove(r.uid());
            g.banned.remove(r.uid());
            return StubServer.Answer.ok("You left " + g.name);
        }));
        server.on("/hall/chat/delete", r -> asGroupOwner(r, g -> {
            groups.remove(g.chatId);
            return StubServer.Answer.ok(g.name + " was dissolved");
        }));
    }

    private interface HallCall {
        StubServer.Answer on(Hall hall) throws Exception;
    }

    private interface GroupCall {
        StubServer.Answer on(Group group) throws Exception;
    }

    private Hall hallOf(long uid) {
        for (Hall h : halls.values()) {
            if (h.members.containsKey(uid)) return h;
        }
        return null;
    }

    /** The hall named by hallId, to a member of it. */
    private StubServer.Answer withHall(StubServer.Request r, HallCall call) throws Exception {
        Hall h = halls.get(r.longParam("hallId", 0));
        if (h == null || !h.members.containsKey(r.uid())) {
            return StubServer.Answer.error(3401, "You are not in this hall");
        }
        return call.on(h);
    }

    /** The caller's hall, to its owner. */
    private StubServer.Answer asOwner(StubServer.Request r, HallCall call) throws Exception {
        Hall h = hallOf(r.uid());
        if (h == null || h.members.get(r.uid()) != OWNER) {
            return StubServer.Answer.error(3405, "Only the hall's owner can do this");
        }
        return call.on(h);
    }

    /** The group named by chatId, to a member of it. */
    private StubServer.Answer withGroup(StubServer.Request r, GroupCall call) throws Exception {
        Group g = groups.get(r.longParam("chatId", 0));
        if (g == null || !g.members.containsKey(r.uid())) {
            return StubServer.Answer.error(3409, "You are not in this group");
        }
        return call.on(g);
    }

    private StubServer.Answer asGroupManager(StubServer.Request r, GroupCall call) throws Exception {
        return withGroup(r, g -> g.members.get(r.uid()) == MEMBER
                ? StubServer.Answer.error(3405, "You do not have this permission") : call.on(g));
    }

    private StubServer.Answer asGroupOwner(StubServer.Request r, GroupCall call) throws Exception {
        return withGroup(r, g -> g.members.get(r.uid()) != OWNER
                ? StubServer.Answer.error(3405, "Only the group's owner can do this") : call.on(g));
    }

    /** Whether the user holds the permission: the owner all but leaving, a manager leaving and what was given, a member leaving. */
    private static boolean holds(Hall h, long uid, String code) {
        Integer role = h.members.get(uid);
        if (role == null) return false;
        if (role == OWNER) return !"hall_exit".equals(code);
        if ("hall_exit".equals(code)) return true;
        return role == MANAGER && h.grants.getOrDefault(uid, Set.of()).contains(code);
    }

    private Group newGroup(Hall h, String name, int type, long owner) {
        Group g = new Group();
        g.chatId = nextId.incrementAndGet();
        g.hallId = h.id;
        g.name = name;
        g.type = type;
        g.members.put(owner, OWNER);
        groups.put(g.chatId, g);
        return g;
    }

    private Map<String, Object> info(Group g, long uid) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chatId", g.chatId);
        info.put("tid", String.valueOf(g.chatId));
        info.put("hallId", g.hallId);
        info.put("name", g.name);
        info.put("icon", g.icon);
        info.put("notice", g.notice);
        info.put("type", g.type);
        info.put("role", g.members.getOrDefault(uid, MEMBER));
        info.put("memberCount", g.members.size());
        info.put("promptStatus", !g.promptOff.contains(uid));
        List<String> all = new ArrayList<>();
        List<String> managers = new ArrayList<>();
        g.members.forEach((member, role) -> {
            String avatar = avatar(member);
            all.add(avatar);
            if (role == MANAGER) managers.add(avatar);
        });
        info.put("memberAvatars", all);
        info.put("managerAvatars", managers);
        return info;
    }

    private static Map<String, Object> auth(String[] a, int status, boolean own) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", a[0]);
        o.put("name", a[1]);
        o.put("status", status);
        o.put("ownAuth", own);
        return o;
    }

    private Map<String, Object> memberPage(Hall h, List<Long> uids, int count) {
        List<Object> members = new ArrayList<>();
        for (long uid : uids) {
            members.add(user(uid, h.members.getOrDefault(uid, MEMBER)));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("count", count);
        res.put("members", members);
        return res;
    }

    private Map<String, Object> user(long uid, int role) {
        Store.User u = store.users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("selnerexNo", u == null ? 0 : u.selnerexNo);
        m.put("nick", u == null ? "" : u.nick);
        m.put("avatar", avatar(uid));
        m.put("gender", u == null ? 0 : u.gender);
        m.put("roleType", role);
        return m;
    }

    private String nick(long uid) {
        Store.User u = store.users.get(uid);
        return u == null || u.nick == null ? String.valueOf(uid) : u.nick;
    }

    private String avatar(long uid) {
        Store.User u = store.users.get(uid);
        return u == null || u.avatar == null ? "" : u.avatar;
    }

    /** The page (page, pageSize; the first page is 1) of the list. */
    private static List<Long> page(List<Long> all, StubServer.Request r) {
        int page = (int) Math.max(1, r.longParam("page", 1));
        int size = (int) Math.max(1, r.longParam("pageSize", 50));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Set<Long> uids(String joined) {
        Set<Long> out = new LinkedHashSet<>();
        if (joined == null) return out;
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) out.add(Long.parseLong(s.trim()));
        }
        return out;
    }
}
