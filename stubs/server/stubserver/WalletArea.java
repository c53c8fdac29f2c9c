/*
 * Stand-in backend, wallet area (part of the stand-in server, not the real service): the purse
 * (gold from the Store's user, diamonds and radishes kept here), the radish wallet, the list of
 * charge products and the diamond-to-gold exchange behind the pay password that the account area
 * keeps. Purchases themselves go through the billing stand-in, which answers unpaid, so nothing
 * here adds gold for money: /charge/pay/order only records an unpaid order. Withdrawals: the bound
 * account (behind the SMS code the account area sent), the amounts, the withdrawal behind the pay
 * password. Bills: gift sends (recorded by the room area) and withdrawals, read back by day.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletArea implements StubServer.Area {

    /** Diamonds and radishes each seeded user starts with. */
    static final long SEED_DIAMONDS = 1000;
    static final long SEED_RADISHES = 200;
    /** The server's exchange rate: gold for one diamond (keyNum, the hammers the app shows, is not gold). */
    static final long GOLD_PER_DIAMOND = 1;
    /** The withdrawal amounts (cashProdId = index + 1): diamonds and the money they give. */
    static final long[][] CASH_PRODUCTS = {{100, 1}, {500, 5}, {2000, 20}};
    /** Bill types of /billrecord/get. */
    static final int GIFT_EXPEND = 1, GIFT_INCOME = 2, WITHDRAW = 5;

    /** What the wallet area holds beside the Store, one per store. */
    public static final class State {
        /** uid -> diamonds */
        public final Map<Long, Long> diamonds = new ConcurrentHashMap<>();
        /** uid -> radishes */
        public final Map<Long, Long> radishes = new ConcurrentHashMap<>();
        /** charge orders by record id: uid, chargeProdId, payChannel, paid (false until the store's purchase is verified) */
        public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
        /** uid -> the bound withdrawal account: aliPayAccount, aliPayAccountName */
        public final Map<Long, Map<String, String>> accounts = new ConcurrentHashMap<>();
        /** bills, oldest first: uid, type (GIFT_EXPEND ...), recordTime and the row's fields */
        public final List<Map<String, Object>> bills = new ArrayList<>();
    }

    /** Records a gift send (room area): the sender's expense, each receiver's income, paid to them in diamonds. */
    static void giftSent(Store store, Store.User sender, Store.Gift gift, int num, List<Long> targets) {
        State state = state(store);
        long worth = gift.goldPrice * num;
        for (Long target : targets) {
            Store.User receiver = store.users.get(target);
            String receiverNick = receiver == null ? "" : receiver.nick;
            state.diamonds.merge(target, worth / GOLD_PER_DIAMOND, Long::sum);
            bill(state, sender.uid, GIFT_EXPEND, row(gift, "goldNum", worth, "targetNick", receiverNick));
            bill(state, target, GIFT_INCOME, row(gift, "diamondNum", worth / GOLD_PER_DIAMOND, "targetNick", sender.nick));
        }
    }

    private static Map<String, Object> row(Store.Gift gift, String amountKey, long amount, String nickKey, String nick) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(amountKey, amount);
        row.put(nickKey, nick);
        row.put("giftName", gift.giftName);
        row.put("giftPic", gift.giftUrl);
        return row;
    }

    private static void bill(State state, long uid, int type, Map<String, Object> row) {
        row.put("uid", uid);
        row.put("type", type);
        row.put("recordTime", System.currentTimeMillis());
        synchronized (state.bills) {
            state.bills.add(row);
        }
    }

    /**
     * One page of the rows of one user and kind made before the end of the given day, newest first,
     * grouped by day as the bill screens read them: {"billList": [{"<the day's first millisecond>": [rows]}, ...]}.
     */
    static Map<String, Object> billPage(List<Map<String, Object>> rows, String timeKey, long date, long pageNo, long pageSize) {
        Calendar end = dayStart(date);
        end.add(Calendar.DAY_OF_MONTH, 1);
        List<Map<String, Object>> before = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (((Number) rows.get(i).get(timeKey)).longValue() < end.getTimeInMillis()) {
                before.add(rows.get(i));
            }
        }
        long from = Math.max(0, (pageNo - 1) * pageSize);
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (long i = from; i < Math.min(before.size(), from + pageSize); i++) {
            Map<String, Object> row = before.get((int) i);
            String day = String.valueOf(dayStart(((Number) row.get(timeKey)).longValue()).getTimeInMillis());
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> billList = new ArrayList<>();
        days.forEach((k, v) -> {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put(k, v);
            billList.add(group);
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billList", billList);
        return data;
    }

    private static Calendar dayStart(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    public static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    @Override
    public void register(StubServer server, Store store) {
        State state = state(store);
        for (Store.User u : store.users.values()) {
            state.diamonds.put(u.uid, SEED_DIAMONDS);
            state.radishes.put(u.uid, SEED_RADISHES);
        }

        server.on("/purse/query", request -> {
            Store.User user = store.users.get(request.uid());
            return user == null ? StubServer.Answer.error(404, "user not found") : StubServer.Answer.ok(purse(state, user));
        });

        server.on("/wallet/get", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", state.radishes.getOrDefault(request.uid(), 0L));
            return StubServer.Answer.ok(data);
        });

        server.on("/chargeprod/list", request -> {
            List<Map<String, Object>> products = new ArrayList<>();
            long[][] offers = {{60, 99}, {300, 499}, {980, 1499}, {1980, 2999}, {3280, 4999}, {6480, 9999}};
            for (long[] offer : offers) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("chargeProdId", "gold_" + offer[0]);
                product.put("prodName", offer[0] + " gold");
                product.put("money", offer[1]);
                products.add(product);
            }
            return StubServer.Answer.ok(products);
        });

        server.on("/charge/pay/order", request -> {
            Store.User user = store.users.get(request.uid());
            if (user == null) return StubServer.Answer.error(404, "user not found");
            String recordId = "order-" + (state.orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", user.uid);
            order.put("chargeProdId", request.param("chargeProdId"));
            order.put("payChannel", request.param("payChannel"));
            order.put("paid", false);
            state.orders.put(recordId, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recordId", recordId);
            return StubServer.Answer.ok(data);
        });

        server.on("/change/gold", request -> {
            Store.User user = store.users.get(request.longParam("uid", 0));
            if (user == null) return StubServer.Answer.error(404, "user not found");
            String password = AccountArea.state(store).payPasswords.get(user.uid);
            if (password == null) return StubServer.Answer.error(1405, "set a payment password first");
            if (!password.equals(AuthArea.decrypt(request.param("paymentPwd")))) {
                return StubServer.Answer.error(1403, "the payment password is wrong");
            }
            long diamondNum = request.longParam("diamondNum", 0);
            long gold = diamondNum * GOLD_PER_DIAMOND;
            long have = state.diamonds.getOrDefault(user.uid, 0L);
            if (diamondNum <= 0) return StubServer.Answer.error(1406, "nothing to exchange");
            if (diamondNum > have) return StubServer.Answer.error(1407, "not enough diamonds");
            state.diamonds.put(user.uid, have - diamondNum);
            user.gold += gold;
            return StubServer.Answer.ok(purse(state, user));
        });

        server.on("/billrecord/get", request -> {
            long uid = request.longParam("uid", 0);
            int type = (int) request.longParam("type", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (state.bills) {
                for (Map<String, Object> row : state.bills) {
                    if (((Number) row.get("uid")).longValue() == uid && ((Number) row.get("type")).intValue() == type) {
                        mine.add(row);
                    }
                }
            }
            return StubServer.Answer.ok(billPage(mine, "recordTime", request.longParam("date", System.currentTimeMillis()),
                    request.longParam("pageNo", 1), request.longParam("pageSize", 50)));
        });

        // nothing here moves radishes (the radish gift list is empty, sign-in gives gold), so their bills hold no rows
        StubServer.Handler noRadishBills = request -> StubServer.Answer.ok(billPage(new ArrayList<>(), "createTime", 0, 1, 1));
        server.on("/gift/radish/record/get", noRadishBills);
        server.on("/radish/bill/record/get", noRadishBills);

        server.on("/withDraw/exchange", request -> {
            Store.User user = store.users.get(request.longParam("uid", 0));
            if (user == null) return StubServer.Answer.error(404, "user not found");
            Map<String, String> account = state.accounts.getOrDefault(user.uid, Map.of());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("alipayAccount", account.get("aliPayAccount"));
            data.put("alipayAccountName", account.get("aliPayAccountName"));
            data.put("diamondNum", state.diamonds.getOrDefault(user.uid, 0L));
            data.put("isNotBoundPhone", user.phone == null || user.phone.isEmpty());
            return StubServer.Answer.ok(data);
        });

        server.on("/withDraw/findList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CASH_PRODUCTS.length; i++) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("cashProdId", i + 1);
                product.put("cashProdName", CASH_PRODUCTS[i][0] + " diamonds for " + CASH_PRODUCTS[i][1]);
                product.put("diamondNum", CASH_PRODUCTS[i][0]);
                product.put("cashNum", CASH_PRODUCTS[i][1]);
                list.add(product);
            }
            return StubServer.Answer.ok(list);
        });

        server.on("/withDraw/bound", request -> {
            Long uid = store.tickets.get(String.valueOf(request.param("ticket")));
            Store.User user = uid == null ? null : store.users.get(uid);
            if (user == null) return StubServer.Answer.error(401, "invalid ticket");
            String code = AccountArea.state(store).smsCodes.get(String.valueOf(user.phone));
            if (code == null || !code.equals(request.param("code"))) return StubServer.Answer.error(1401, "wrong verification code");
            AccountArea.state(store).smsCodes.remove(user.phone);
            Map<String, String> account = new LinkedHashMap<>();
            account.put("aliPayAccount", request.param("aliPayAccount"));
            account.put("aliPayAccountName", request.param("aliPayAccountName"));
            state.accounts.put(user.uid, account);
            return StubServer.Answer.ok(new LinkedHashMap<>());
        });

        server.on("/withDraw/withDrawCash", request -> {
            Long uid = store.tickets.get(String.valueOf(request.param("ticket")));
            Store.User user = uid == null ? null : store.users.get(uid);
            if (user == null) return StubServer.Answer.error(401, "invalid ticket");
            String password = AccountArea.state(store).payPasswords.get(user.uid);
            if (password == null) return StubServer.Answer.error(1405, "set a payment password first");
            if (!password.equals(AuthArea.decrypt(request.param("paymentPwd")))) {
                return StubServer.Answer.error(1403, "the payment password is wrong");
            }
            if (!state.accounts.containsKey(user.uid)) return StubServer.Answer.error(1410, "bind an account to withdraw to first");
            int index = (int) request.longParam("pid", 0) - 1;
            if (index < 0 || index >= CASH_PRODUCTS.length) return StubServer.Answer.error(1408, "no such amount");
            long have = state.diamonds.getOrDefault(user.uid, 0L);
            if (CASH_PRODUCTS[index][0] > have) return StubServer.Answer.error(1407, "not enough diamonds");
            state.diamonds.put(user.uid, have - CASH_PRODUCTS[index][0]);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("diamondNum", CASH_PRODUCTS[index][0]);
            row.put("money", CASH_PRODUCTS[index][1]);
            bill(state, user.uid, WITHDRAW, row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamondNum", have - CASH_PRODUCTS[index][0]);
            return StubServer.Answer.ok(data);
        });
    }

    private static Map<String, Object> purse(State state, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldNum", user.gold);
        data.put("nobleGoldNum", "0");
        data.put("radishGoldNum", state.radishes.getOrDefault(user.uid, 0L));
        data.put("diamondNum", state.diamonds.getOrDefault(user.uid, 0L));
        data.put("crystalNum", 0);
        data.put("amount", user.gold);
        return data;
    }
}
