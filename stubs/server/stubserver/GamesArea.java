/*
 * Stand-in backend, room games area (part of the stand-in server, not the real service): the
 * turntable (wheel) game of a room. The starter applies with an entry fee, others join while it
 * waits, the starter starts it, and the wheel knocks out one joiner a round until one is left, who
 * takes the pot. An apply and a join are told to the room's chat room (IM notice 47/471, 47/472), as are a start (474),
 * its result once the app's wheel has played it out (475) and a cancel (476), and a finger guess's start and result (46/461, 46/462). A decided game stays readable until the room's next apply. Fees move the users' gold in the store; what a call writes, /get reads back.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class GamesArea implements StubServer.Area {

    /** TurntableGame.status: 1 waiting for joiners, 2 over (its result told), 3 decided and spinning, 4 cancelled. */
    static final int WAITING = 1, OVER = 2, SPINNING = 3, CANCELLED = 4;
    /** How long the app's wheel plays a decided game (ms): its countdown, each round's turn and pause, the winner's card. */
    static final long COUNTDOWN = 3000, ROUND = 2360 + 1180, WINNER = 5160;
    static final int MAX_NUM = 9;
    static final long APPLY_LIMIT_TIME = 60;

    static final class Wheel {
        String startRecordId;
        long roomUid;
        long starterUid;
        long winUid;
        int status;
        long startTime;
        long spunAt;
        int fee;
        final List<Long> joiners = new ArrayList<>();
        final List<Integer> gameResult = new ArrayList<>();
    }

    private final Map<Long, Wheel> wheels = new ConcurrentHashMap<>();
    static final int KEY_PRICE = 20, NUMBER_PRICE = 10;
    /** uid -> keys held; uid -> prizes drawn, latest first; finger games by id. */
    private final Map<Long, Integer> keys = new ConcurrentHashMap<>();
    private final Map<Long, List<Map<String, Object>>> draws = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> fingers = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** Tells each started wheel's result when the app has played it out. */
    private final ScheduledExecutorService timer = StubServer.timer("wheel-timer");
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        registerBox(server);
        registerNumberAndFinger(server);
        server.on("/room/game/wheel/feeList", r -> StubServer.Answer.ok(Arrays.asList("100", "500", "1000", "5000")));
        server.on("/room/game/wheel/get", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            return StubServer.Answer.ok(wheel == null ? null : json(wheel));
        });
        server.on("/room/game/wheel/apply", r -> {
            long uid = r.uid();
            long roomUid = r.longParam("roomUid", 0);
            int fee = (int) r.longParam("fee", 0);
            Wheel current = wheels.get(roomUid);
            if (current != null && current.status == WAITING) {
                return StubServer.Answer.error(500, "a wheel game is already on in this room");
            }
            if (fee <= 0) {
                return StubServer.Answer.error(500, "fee must be above zero");
            }
            Wheel wheel = new Wheel();
            wheel.startRecordId = roomUid + "-" + System.currentTimeMillis();
            wheel.roomUid = roomUid;
            wheel.starterUid = uid;
            wheel.status = WAITING;
            wheel.startTime = System.currentTimeMillis();
            wheel.fee = fee;
            if (Boolean.parseBoolean(r.param("isParticipate"))) {
                StubServer.Answer paid = pay(uid, fee);
                if (paid != null) {
                    return paid;
                }
                wheel.joiners.add(uid);
            }
            wheels.put(roomUid, wheel);
            ImNotice.toChatRoom(String.valueOf(roomUid), "DC:ChatRoomGenericMessage", 47, 471, json(wheel));
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/join", r -> {
            long uid = r.uid();
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING) {
                return StubServer.Answer.error(500, "no wheel game is waiting for joiners");
            }
            if (wheel.joiners.contains(uid)) {
                return StubServer.Answer.error(500, "already joined");
            }
            if (wheel.joiners.size() >= MAX_NUM) {
                return StubServer.Answer.error(500, "the wheel is full");
            }
            StubServer.Answer paid = pay(uid, wheel.fee);
            if (paid != null) {
                return paid;
            }
            wheel.joiners.add(uid);
            ImNotice.toChatRoom(String.valueOf(wheel.roomUid), "DC:ChatRoomGenericMessage", 47, 472, json(wheel));
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/cancel", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING || wheel.starterUid != r.uid()) {
                return StubServer.Answer.error(500, "only the starter can cancel a waiting wheel");
            }
            for (Long joiner : wheel.joiners) {
                refund(joiner, wheel.fee);
            }
            wheel.status = CANCELLED;
            ImNotice.toChatRoom(String.valueOf(wheel.roomUid), "DC:ChatRoomGenericMessage", 47, 476, json(wheel));
            return StubServer.Answer.ok(null);
        });
        server.on("/room/game/wheel/start", r -> {
            Wheel wheel = wheels.get(r.longParam("roomUid", 0));
            if (wheel == null || wheel.status != WAITING || wheel.starterUid != r.uid()) {
                return StubServer.Answer.error(500, "only the starter can start a waiting wheel");
            }
            if (wheel.joiners.size() < 2) {
                return StubServer.Answer.error(500, "a wheel needs two joiners");
            }
            // Each round knocks out the joiner at a random index of those still in; the last one wins.
            List<Long> left = new ArrayList<>(wheel.joiners);
            while (left.size() > 1) {
                int out = random.nextInt(left.size());
                wheel.gameResult.add(out);
                left.remove(out);
            }
            wheel.winUid = left.get(0);
            refund(wheel.winUid, (long) wheel.fee * wheel.joiners.size());
            wheel.status = SPINNING;
            wheel.spunAt = System.currentTimeMillis();
            ImNotice.toChatRoom(String.valueOf(wheel.roomUid), "DC:ChatRoomGenericMessage", 47, 474, json(wheel));
            timer.schedule(() -> {
                wheel.status = OVER;
                ImNotice.toChatRoom(String.valueOf(wheel.roomUid), "DC:ChatRoomGenericMessage", 47, 475, json(wheel));
            }, COUNTDOWN + ROUND * wheel.gameResult.size() + WINNER, TimeUnit.MILLISECONDS);
            return StubServer.Answer.ok(null);
        });
    }

    private void registerBox(StubServer server) {
        server.on("/box/userkey", r -> StubServer.Answer.ok(keyInfo(r.uid())));
        server.on("/box/buykey", r -> {
            long uid = r.uid();
            int num = (int) r.longParam("keyNum", 0);
            if (num <= 0) {
                return StubServer.Answer.error(500, "buy at least one key");
            }
            StubServer.Answer paid = pay(uid, (long) num * KEY_PRICE);
            if (paid != null) {
                return paid;
            }
            keys.merge(uid, num, Integer::sum);
            return StubServer.Answer.ok(keyInfo(uid));
        });
        server.on("/box/draw", r -> {
            long uid = r.uid();
            int num = (int) r.longParam("keyNum", 0);
            int held = keys.getOrDefault(uid, 0);
            if (num <= 0 || held < num) {
                return StubServer.Answer.error(500, "not enough keys");
            }
            keys.put(uid, held - num);
            List<Store.Gift> gifts = new ArrayList<>(store.gifts.values());
            Map<Integer, Map<String, Object>> won = new LinkedHashMap<>();
            for (int i = 0; i < num; i++) {
                Store.Gift gift = gifts.get(random.nextInt(gifts.size()));
                won.computeIfAbsent(gift.giftId, id -> prize(gift, 0)).merge("prizeNum", 1, (a, b) -> (Integer) a + (Integer) b);
            }
            List<Map<String, Object>> record = draws.computeIfAbsent(uid, u -> new ArrayList<>());
            for (Map<String, Object> prize : won.values()) {
                Map<String, Object> line = new LinkedHashMap<>(prize);
                line.put("createTime", String.valueOf(System.currentTimeMillis()));
                record.add(0, line);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("remainKeyNum", held - num);
            result.put("prizeItemList", new ArrayList<>(won.values()));
            return StubServer.Answer.ok(result);
        });
        server.on("/box/prizes", r -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Store.Gift gift : store.gifts.values()) {
                prizes.add(prize(gift, 1));
            }
            return StubServer.Answer.ok(prizes);
        });
        server.on("/box/prizes/withRate", r -> {
            List<Map<String, Object>> rates = new ArrayList<>();
            for (Store.Gift gift : store.gifts.values()) {
                Map<String, Object> rate = new LinkedHashMap<>();
                rate.put("prizeName", gift.giftName);
                rate.put("showRate", (100 / store.gifts.size()) + "%");
                rates.add(rate);
            }
            return StubServer.Answer.ok(rates);
        });
        server.on("/box/drawrecord", r -> {
            List<Map<String, Object>> record = draws.getOrDefault(r.uid(), new ArrayList<>());
            int page = (int) Math.max(1, r.longParam("page", 1)), size = (int) Math.max(1, r.longParam("pageSize", 20));
            int from = Math.min(record.size(), (page - 1) * size);
            return StubServer.Answer.ok(new ArrayList<>(record.subList(from, Math.min(record.size(), from + size))));
        });
        server.on("/box/configimgurl", r -> {
            Map<String, Object> urls = new LinkedHashMap<>();
            urls.put("backgroundUrl", "");
            urls.put("ruleUrl", server.url() + "h5/egg");
            return StubServer.Answer.ok(urls);
        });
    }

    private Map<String, Object> keyInfo(long uid) {
        Store.User user = store.users.get(uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goldNum", user == null ? 0 : user.gold);
        info.put("keyNum", keys.getOrDefault(uid, 0));
        info.put("keyPrice", KEY_PRICE);
        return info;
    }

    private static Map<String, Object> prize(Store.Gift gift, int num) {
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("prizeName", gift.giftName);
        prize.put("prizeImgUrl", gift.giftUrl);
        prize.put("platformValue", (int) gift.goldPrice);
        prize.put("prizeNum", num);
        prize.put("prizeLevel", gift.goldPrice >= 100 ? 2 : 1);
        return prize;
    }

    private void registerNumberAndFinger(StubServer server) {
        server.on("/room/game/number/price", r -> {
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("price", String.valueOf(NUMBER_PRICE));
            return StubServer.Answer.ok(price);
        });
        server.on("/room/game/number/play", r -> {
            StubServer.Answer paid = pay(r.uid(), NUMBER_PRICE);
            if (paid != null) {
                return paid;
            }
            List<Map<String, Object>> digits = new ArrayList<>();
            for (int i = 0; i <= 9; i++) {
                Map<String, Object> digit = new LinkedHashMap<>();
                digit.put("id", i);
                digit.put("numUrl", server.url() + "number/" + i + ".png");
                digit.put("price", String.valueOf(NUMBER_PRICE));
                digits.add(digit);
            }
            return StubServer.Answer.ok(digits);
        });
        server.on("/room/game/finger/prizeList", r -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Store.Gift gift : store.gifts.values()) {
                prizes.add(fingerPrize(gift));
            }
            return StubServer.Answer.ok(prizes);
        });
        server.on("/room/game/finger/start", r -> {
            long uid = r.uid();
            Store.Gift gift = store.gifts.get((int) r.longParam("prizeId", 0));
            if (gift == null) {
                return StubServer.Answer.error(500, "no such prize");
            }
            StubServer.Answer paid = pay(uid, gift.goldPrice);
            if (paid != null) {
                return paid;
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("fingerPkId", System.currentTimeMillis());
            game.put("prizeId", gift.giftId);
            game.put("roomId", r.longParam("roomId", 0));
            // the app reads the starter under pkUid and pkUserFg (the result line, the starter's name), the joiner under uid and userFg
            game.put("pkUid", uid);
            game.put("pkUserFg", (int) r.longParam("fingerIndex", 0));
            game.put("status", 1);
            Store.Room room = store.roomById((Long) game.get("roomId"));
            if (room != null) {
                game.put("roomUid", room.uid);
                game.put("roomName", room.title);
            }
            fingers.put((Long) game.get("fingerPkId"), game);
            tellRoom(game, 461);
            return StubServer.Answer.ok(game);
        });
        server.on("/room/game/finger/join", r -> {
            long uid = r.uid();
            Map<String, Object> game = fingers.get(r.longParam("fingerPkId", 0));
            if (game == null || (Integer) game.get("status") != 1 || (Long) game.get("pkUid") == uid) {
                return StubServer.Answer.error(500, "no finger game waiting for you");
            }
            Store.Gift gift = store.gifts.get((Integer) game.get("prizeId"));
            StubServer.Answer paid = pay(uid, gift.goldPrice);
            if (paid != null) {
                return paid;
            }
            int mine = (Integer) game.get("pkUserFg"), theirs = (int) r.longParam("fingerIndex", 0);
            game.put("uid", uid);
            game.put("userFg", theirs);
            game.put("status", 2);
            // gestures 1, 2, 3 in a circle: each beats the next one; the winner takes both stakes
            int end = mine == theirs ? 3 : (mine % 3 + 1 == theirs ? 1 : 2);
            game.put("endStatus", end);
            if (end == 3) {
                refund((Long) game.get("pkUid"), gift.goldPrice);
                refund(uid, gift.goldPrice);
            } else {
                refund(end == 1 ? (Long) game.get("pkUid") : uid, 2 * gift.goldPrice);
            }
            tellRoom(game, 462);
            return StubServer.Answer.ok(game);
        });
        server.on("/room/game/finger/get", r -> {
            Map<String, Object> game = fingers.get(r.longParam("fingerPkId", 0));
            return game == null ? StubServer.Answer.error(404, "no such finger game") : StubServer.Answer.ok(fingerDetail(game));
        });
        server.on("/room/game/finger/getRecord", r -> {
            List<Map<String, Object>> record = new ArrayList<>();
            for (Map<String, Object> game : fingers.values()) {
                if (game.get("roomId").equals(r.longParam("roomId", 0))) {
                    record.add(fingerDetail(game));
                }
            }
            return StubServer.Answer.ok(record);
        });
    }

    private static Map<String, Object> fingerPrize(Store.Gift gift) {
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("prizeId", gift.giftId);
        prize.put("num", 1);
        prize.put("status", true);
        prize.put("totlePrize", gift.goldPrice);
        prize.put("type", 1);
        prize.put("giftPicPath", gift.giftUrl);
        return prize;
    }

    private Map<String, Object> fingerDetail(Map<String, Object> game) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("starter", joiner((Long) game.get("pkUid")));
        if (game.containsKey("uid")) {
            detail.put("joiner", joiner((Long) game.get("uid")));
        }
        detail.put("fingerPk", game);
        detail.put("prize", fingerPrize(store.gifts.get((Integer) game.get("prizeId"))));
        return detail;
    }

    /** A started game (461) and its result (462) told to the room's chat room (named by its owner's uid) as the game's detail. */
    private void tellRoom(Map<String, Object> game, int second) {
        if (game.containsKey("roomUid")) {
            ImNotice.toChatRoom(String.valueOf(game.get("roomUid")), "DC:ChatRoomGenericMessage", 46, second, fingerDetail(game));
        }
    }

    private StubServer.Answer pay(long uid, long fee) {
        Store.User user = store.users.get(uid);
        if (user == null) {
            return StubServer.Answer.error(404, "user not found");
        }
        if (user.gold < fee) {
            return StubServer.Answer.error(2103, "not enough gold");
        }
        user.gold -= fee;
        return null;
    }

    private void refund(long uid, long gold) {
        Store.User user = store.users.get(uid);
        if (user != null) {
            user.gold += gold;
        }
    }

    private Map<String, Object> joiner(long uid) {
        Store.User user = store.users.get(uid);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("uid", uid);
        j.put("nick", user == null ? "" : user.nick);
        j.put("avatar", user == null ? "" : user.avatar);
        return j;
    }

    private Map<String, Object> json(Wheel wheel) {
        Map<String, Object> g = new LinkedHashMap<>();
        Store.Room room = null;
        for (Store.Room r : store.rooms.values()) {
            if (r.uid == wheel.roomUid) {
                room = r;
            }
        }
        List<Map<String, Object>> joiners = new ArrayList<>();
        for (Long uid : wheel.joiners) {
            joiners.add(joiner(uid));
        }
        g.put("startRecordId", wheel.startRecordId);
        g.put("roomUid", wheel.roomUid);
        g.put("roomName", room == null ? "" : room.title);
        g.put("starterUid", wheel.starterUid);
        g.put("starter", joiner(wheel.starterUid));
        g.put("status", wheel.status);
        g.put("startTime", wheel.startTime);
        g.put("fee", wheel.fee);
        g.put("num", wheel.joiners.size());
        g.put("totalFee", wheel.fee * wheel.joiners.size());
        g.put("maxNum", MAX_NUM);
        g.put("applyLimitTime", APPLY_LIMIT_TIME);
        g.put("joiners", joiners);
        if (wheel.winUid != 0) {
            g.put("winUid", wheel.winUid);
            g.put("winner", joiner(wheel.winUid));
            g.put("gameResult", wheel.gameResult);
            // The round in play by the time since the spin began: its countdown and first turn, then one a ROUND.
            long played = (System.currentTimeMillis() - wheel.spunAt - COUNTDOWN) / ROUND;
            g.put("currentRound", (int) Math.max(1, Math.min(wheel.gameResult.size(), played + 1)));
        }
        return g;
    }
}
