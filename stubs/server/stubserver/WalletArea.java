/*
 * Stand-in backend, wallet area (part of the stand-in server, not the real service): the purse
 * (gold from the Store's user, diamonds and radishes kept here), the radish wallet, the list of
 * charge products and the diamond-to-gold exchange behind the pay password that the account area
 * keeps. Purchases themselves go through the billing stand-in, which answers unpaid, so nothing
 * here adds gold for money: /charge/pay/order only records an unpaid order.
 */
package stubserver;

import java.util.ArrayList;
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

    /** What the wallet area holds beside the Store, one per store. */
    public static final class State {
        /** uid -> diamonds */
        public final Map<Long, Long> diamonds = new ConcurrentHashMap<>();
        /** uid -> radishes */
        public final Map<Long, Long> radishes = new ConcurrentHashMap<>();
        /** charge orders by record id: uid, chargeProdId, payChannel, paid (false until the store's purchase is verified) */
        public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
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
