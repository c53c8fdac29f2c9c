/*
 * Stand-in backend, red packet area (part of the stand-in server, not the real service): each
 * user's red packet balance, the amounts it can be withdrawn in, the withdrawal behind the pay
 * password that the account area keeps, the list of recent withdrawals and each user's red packet
 * bills (its withdrawals and the share red packets), read back by day. Sharing a room or a page brings
 * the sharer a red packet: added to the balance and told to the app as an IM red packet notice.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RedPacketArea implements StubServer.Area {

    /** The red packet balance each seeded user starts with. */
    static final long SEED_PACKETS = 150;
    /** packetId -> the amount it withdraws */
    static final long[] AMOUNTS = {10, 50, 100, 200};

    /** The red packet a share brings. */
    static final long SHARE_PACKET = 5;

    /** What the red packet area holds beside the Store, one per store. */
    public static final class State {
        /** uid -> red packet balance */
        public final Map<Long, Long> balance = new ConcurrentHashMap<>();
        /** recent withdrawals, newest first: nick and amount */
        public final List<Map<String, Object>> draws = new ArrayList<>();
        /** red packet bills, oldest first: uid, typeStr, packetNum, createTime */
        public final List<Map<String, Object>> records = new ArrayList<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    public static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /** A share by this user (room area: /room/invite, /usershare/save): its red packet goes into the bag, and the app is told; returns the packet. */
    static Map<String, Object> shared(Store store, long uid) {
        if (!store.users.containsKey(uid)) {
            return null;
        }
        State state = state(store);
        state.balance.merge(uid, SHARE_PACKET, Long::sum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("uid", uid);
        record.put("typeStr", "Share red packet");
        record.put("packetNum", SHARE_PACKET);
        record.put("createTime", System.currentTimeMillis());
        synchronized (state.records) {
            state.records.add(record);
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("packetName", "Share");
        packet.put("packetNum", String.valueOf(SHARE_PACKET));
        packet.put("needAlert", true);
        ImNotice.toUser(uid, "DC:GlobalGenericTextMessage", 11, 111, Collections.singletonMap("redPacketInfo", packet));
        return packet;
    }

    @Override
    public void register(StubServer server, Store store) {
        State state = state(store);
        for (Store.User u : store.users.values()) {
            state.balance.put(u.uid, SEED_PACKETS);
        }

        server.on("/statpacket/get", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("packetNum", String.valueOf(state.balance.getOrDefault(request.longParam("uid", 0), 0L)));
            data.put("registerCout", "0");
            data.put("chargeBonus", "0");
            return StubServer.Answer.ok(data);
        });

        server.on("/redpacket/list", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < AMOUNTS.length; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("packetId", i + 1);
                item.put("packetNum", AMOUNTS[i]);
                list.add(item);
            }
            return StubServer.Answer.ok(list);
        });

        server.on("/redpacket/withdraw", request -> {
            Store.User user = store.users.get(request.longParam("uid", 0));
            if (user == null) return StubServer.Answer.error(404, "user not found");
            String password = AccountArea.state(store).payPasswords.get(user.uid);
            if (password == null) return StubServer.Answer.error(1405, "set a payment password first");
            if (!password.equals(AuthArea.decrypt(request.param("paymentPwd")))) {
                return StubServer.Answer.error(1403, "the payment password is wrong");
            }
            int index = (int) request.longParam("packetId", 0) - 1;
            if (index < 0 || index >= AMOUNTS.length) return StubServer.Answer.error(1408, "no such amount");
            long have = state.balance.getOrDefault(user.uid, 0L);
            if (AMOUNTS[index] > have) return StubServer.Answer.error(1409, "not enough in red packets");
            long left = have - AMOUNTS[index];
            state.balance.put(user.uid, left);
            Map<String, Object> draw = new LinkedHashMap<>();
            draw.put("nick", user.nick);
            draw.put("packetNum", AMOUNTS[index]);
            synchronized (state.draws) {
                state.draws.add(0, draw);
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("uid", user.uid);
            record.put("typeStr", "Withdrawal");
            record.put("packetNum", AMOUNTS[index]);
            record.put("createTime", System.currentTimeMillis());
            synchronized (state.records) {
                state.records.add(record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("packetNum", String.valueOf(left));
            return StubServer.Answer.ok(data);
        });

        server.on("/packetrecord/get", request -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (state.records) {
                for (Map<String, Object> record : state.records) {
                    if (((Number) record.get("uid")).longValue() == request.longParam("uid", 0)) {
                        mine.add(record);
                    }
                }
            }
            return StubServer.Answer.ok(WalletArea.billPage(mine, "createTime", request.longParam("date", System.currentTimeMillis()),
                    request.longParam("pageNo", 1), request.longParam("pageSize", 50)));
        });

        server.on("/redpacket/drawlist", request -> {
            synchronized (state.draws) {
                return StubServer.Answer.ok(new ArrayList<>(state.draws));
            }
        });
    }
}
