/*
 * Stand-in backend, sign-in area (part of the stand-in server, not the real service): the daily
 * sign-in, its gold draw, the reminder switch and the rewards for total sign-in days. Each user's
 * sign-in state is kept here; signing and drawing add gold to the user in the Store. A user with no
 * bound phone is refused with code 30001, which the app answers with its bind-phone dialog.
 * The live path: getSignStatusV2 (pb) tells whether the user signed today, and the H5 sign page served
 * here (plain HTML) signs through /sign/sign and tells the app through its JS bridge, as the app's pages do.
 */
package stubserver;

import com.selnerex.main.proto.PbHttpResp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SignInArea implements StubServer.Area {

    /** Gold a sign-in gives, and the gold the draw opened every seventh day gives. */
    static final int SIGN_GOLD = 50;
    static final int DRAW_GOLD = 300;

    /** One user's sign-in record. */
    public static final class Record {
        public LocalDate lastSign;
        public int totalDay;
        public int todaySignDay;
        public boolean remind;
        /** 0 no draw, 1 a draw waits, 2 drawn */
        public int drawGold;
        public int drawGoldNum;
        public String drawGoldDate;
        public final Set<Long> receivedRewards = ConcurrentHashMap.newKeySet();
    }

    /** A reward for reaching a number of total sign-in days. */
    static final class Reward {
        final long configId;
        final String name;
        final int signDays;
        final int gold;

        Reward(long configId, String name, int signDays, int gold) {
            this.configId = configId;
            this.name = name;
            this.signDays = signDays;
            this.gold = gold;
        }
    }

    static final List<Reward> REWARDS = List.of(
            new Reward(1, "Gold x100", 3, 100),
            new Reward(2, "Gold x300", 7, 300),
            new Reward(3, "Gold x1000", 15, 1000));

    private static final Map<Store, Map<Long, Record>> RECORDS = new WeakHashMap<>();
    /** The gold pool: every sign-in adds its gold to it, every draw takes its gold out. */
    private static final Map<Store, AtomicLong> POOLS = new WeakHashMap<>();

    /** uid -> sign-in record, one map per store. */
    public static synchronized Map<Long, Record> records(Store store) {
        return RECORDS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    static synchronized AtomicLong pool(Store store) {
        return POOLS.computeIfAbsent(store, s -> new AtomicLong());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Record> records = records(store);
        AtomicLong pool = pool(store);

        server.on("/sign/signDetail", request ->
                StubServer.Answer.ok(detail(pool.get(), records.computeIfAbsent(request.uid(), u -> new Record()))));

        server.on("/sign/sign", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) return StubServer.Answer.error(404, "user not found");
            if (user.phone == null || user.phone.isEmpty()) return StubServer.Answer.error(30001, "bind a phone first");
            Record record = records.computeIfAbsent(user.uid, u -> new Record());
            LocalDate today = LocalDate.now();
            if (today.equals(record.lastSign)) return StubServer.Answer.error(1500, "already signed in today");
            record.todaySignDay = today.minusDays(1).equals(record.lastSign) ? record.todaySignDay + 1 : 1;
            record.lastSign = today;
            record.totalDay++;
            if (record.totalDay % 7 == 0) record.drawGold = 1;
            user.gold += SIGN_GOLD;
            pool.addAndGet(SIGN_GOLD);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signGoldNum", SIGN_GOLD);
            return StubServer.Answer.ok(data);
        });

        server.on("/sign/draw", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) return StubServer.Answer.error(404, "user not found");
            if (user.phone == null || user.phone.isEmpty()) return StubServer.Answer.error(30001, "bind a phone first");
            Record record = records.computeIfAbsent(user.uid, u -> new Record());
            if (record.drawGold != 1) return StubServer.Answer.error(1501, "nothing to draw");
            record.drawGold = 2;
            record.drawGoldNum = DRAW_GOLD;
            record.drawGoldDate = LocalDate.now().toString();
            user.gold += DRAW_GOLD;
            pool.updateAndGet(p -> Math.max(0, p - DRAW_GOLD));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goldNum", DRAW_GOLD);
            return StubServer.Answer.ok(data);
        });

        server.on("/sign/remind", request -> {
            Record record = records.computeIfAbsent(request.longParam("operUid", 0), u -> new Record());
            record.remind = !record.remind;
            return StubServer.Answer.ok(null);
        });

        server.on("/allo-task-service/sign/pb/auth/getSignStatusV2", request -> {
            Record record = records.computeIfAbsent(request.uid(), u -> new Record());
            return StubServer.Answer.pb(PbHttpResp.PbSignTodayStatusRespV2.newBuilder()
                    .setSigned(LocalDate.now().equals(record.lastSign) ? 1 : 0).build());
        });

        server.on("/h5/signUrl", request -> StubServer.Answer.html(SIGN_PAGE));
        server.on("/h5/dailyTaskUrl", request -> StubServer.Answer.html(DAILY_TASK_PAGE));

        server.on("/sign/drawNotice", request -> StubServer.Answer.ok(new ArrayList<>()));

        server.on("/sign/rewardTotalNotice", request ->
                StubServer.Answer.ok(rewards(records.computeIfAbsent(request.uid(), u -> new Record()))));
        server.on("/sign/rewardTodayNotice", request ->
                StubServer.Answer.ok(rewards(records.computeIfAbsent(request.uid(), u -> new Record()))));

        server.on("/sign/receiveTotalReward", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) return StubServer.Answer.error(404, "user not found");
            Record record = records.computeIfAbsent(user.uid, u -> new Record());
            long configId = request.longParam("configId", 0);
            Reward reward = REWARDS.stream().filter(r -> r.configId == configId).findFirst().orElse(null);
            if (reward == null) return StubServer.Answer.error(1502, "no such reward");
            if (record.totalDay < reward.signDays) return StubServer.Answer.error(1503, "not enough sign-in days");
            if (!record.receivedRewards.add(configId)) return StubServer.Answer.error(1504, "reward already received");
            user.gold += reward.gold;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prizeName", reward.name);
            data.put("num", String.valueOf(reward.gold));
            data.put("signDays", reward.signDays);
            data.put("showText", reward.name);
            return StubServer.Answer.ok(data);
        });
    }

    /** The H5 sign page: signs the user in and tells the app (module "data", method "signInSuccess"). */
    static final String SIGN_PAGE = "<html><body><button onclick=\"sign()\">Sign in</button><p id=\"msg\"></p><script>"
            + "function sign(){var uid=androidJsObj.getUid(),ticket=androidJsObj.getTicket();"
            + "fetch('/sign/sign?uid='+uid+'&ticket='+ticket,{method:'POST'}).then(function(r){return r.json();})"
            + ".then(function(r){if(r.code==200){androidJsObj.jsCallNative(JSON.stringify({module:'data',method:'signInSuccess'}));}"
            + "document.getElementById('msg').textContent=r.code==200?'+'+r.data.signGoldNum:r.message;});}"
            + "</script></body></html>";

    /** The H5 daily task page: shows the user's sign-in days. */
    static final String DAILY_TASK_PAGE = "<html><body><h3>Daily tasks</h3><p id=\"days\"></p><script>"
            + "fetch('/sign/signDetail?uid='+androidJsObj.getUid(),{method:'POST'}).then(function(r){return r.json();})"
            + ".then(function(r){document.getElementById('days').textContent='Signed in '+r.data.totalDay+' days';});"
            + "</script></body></html>";

    private static Map<String, Object> detail(long pool, Record record) {
        boolean signed = LocalDate.now().equals(record.lastSign);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isSignRemind", record.remind ? 1 : 0);
        data.put("isSign", signed ? 1 : 0);
        data.put("isDrawGold", record.drawGold);
        data.put("drawGoldNum", record.drawGoldNum);
        data.put("showGoldNum", pool);
        data.put("totalDay", record.totalDay);
        data.put("drawGoldDate", record.drawGoldDate);
        data.put("todaySignDay", record.todaySignDay);
        data.put("needSignDialog", !signed);
        data.put("showText", signed ? "+" + SIGN_GOLD : "");
        return data;
    }

    private static List<Map<String, Object>> rewards(Record record) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Reward reward : REWARDS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("signRewardConfigId", reward.configId);
            item.put("signRewardName", reward.name);
            item.put("signDays", reward.signDays);
            item.put("isReceive", record.receivedRewards.contains(reward.configId) ? 1 : 0);
            list.add(item);
        }
        return list;
    }
}
