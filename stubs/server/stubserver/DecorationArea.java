/*
 * Stand-in backend, decoration area (part of the stand-in server, not the real service): the car
 * store (a small catalogue sold for gold, each purchase good for its number of days), each user's
 * garage (bought or given cars, their days left, the one in use), buying (gold taken from the user in
 * the Store, code 2103 when it is short), giving a car to another user and driving one; headwear the
 * same way (store, the user's headwear, buy, give, wear one or none); the unique-id
 * (pretty number) store: each number is sold once (bought for oneself or given), kept in the owner's
 * backpack, and bound as the owner's shown ID (unbinding gives the user's own number back). Kept per store.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DecorationArea implements StubServer.Area {

    /** A car of the store. */
    public static final class Car {
        public final int id;
        public final String name;
        public final int price;
        public final int days;

        Car(int id, String name, int price, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    /** A car in a user's garage. */
    public static final class OwnedCar {
        public int carId;
        public int daysLeft;
        public boolean using;
    }

    /** A pretty number of the store. */
    public static final class Pretty {
        public final int id;
        public final long prettyNo;
        public final int price;
        public final int days;

        Pretty(int id, long prettyNo, int price, int days) {
            this.id = id;
            this.prettyNo = prettyNo;
            this.price = price;
            this.days = days;
        }
    }

    /** A pretty number someone holds. */
    public static final class OwnedPretty {
        public long owner;
        public int daysLeft;
        public boolean bound;
    }

    /** A headwear of the store. */
    public static final class Headwear {
        public final int id;
        public final String name;
        public final int price;
        public final int days;

        Headwear(int id, String name, int price, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    /** A headwear in a user's wardrobe: its days left, worn or not. */
    public static final class OwnedHeadwear {
        public int daysLeft;
        public boolean used;
    }

    static final List<Headwear> HEADWEARS = List.of(
            new Headwear(1, "Crown", 200, 7),
            new Headwear(2, "Halo", 500, 15));

    static final List<Pretty> PRETTIES = List.of(
            new Pretty(1, 888888, 200, 30),
            new Pretty(2, 666666, 100, 7));

    static final List<Car> CARS = List.of(
            new Car(1, "Red Racer", 300, 7),
            new Car(2, "Night Cruiser", 800, 15),
            new Car(3, "Golden Carriage", 5000, 30));

    private static final Map<Store, Map<Long, Map<Integer, OwnedCar>>> GARAGES = new WeakHashMap<>();

    private static final Map<Store, Map<Integer, OwnedPretty>> PRETTY_OWNERS = new WeakHashMap<>();
    private static final Map<Store, Map<Long, Long>> OWN_NUMBERS = new WeakHashMap<>();

    /** pretty id -> its holder, one map per store. */
    public static synchronized Map<Integer, OwnedPretty> prettyOwners(Store store) {
        return PRETTY_OWNERS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    /** uid -> the user's own number while a pretty number is bound, one map per store. */
    private static synchronized Map<Long, Long> ownNumbers(Store store) {
        return OWN_NUMBERS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    private static final Map<Store, Map<Long, Map<Integer, OwnedHeadwear>>> WARDROBES = new WeakHashMap<>();

    /** uid -> headwearId -> the user's headwear, one map per store. */
    public static synchronized Map<Long, Map<Integer, OwnedHeadwear>> wardrobes(Store store) {
        return WARDROBES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    /** uid -> carId -> the user's car, one map per store. */
    public static synchronized Map<Long, Map<Integer, OwnedCar>> garages(Store store) {
        return GARAGES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Map<Integer, OwnedCar>> garages = garages(store);

        server.on("/car/goods/v2/list", r -> {
            Map<Integer, OwnedCar> garage = garages.getOrDefault(r.uid(), Map.of());
            List<Map<String, Object>> list = new ArrayList<>();
            int page = (int) r.longParam("page", 1);
            int size = (int) r.longParam("pageSize", 20);
            for (int i = (page - 1) * size; i >= 0 && i < CARS.size() && i < page * size; i++) {
                list.add(json(CARS.get(i), garage.get(CARS.get(i).id)));
            }
            return StubServer.Answer.ok(list);
        });

        server.on("/car/carport/v2/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // the garage of the user asked for (another user's profile), else the caller's
            garages.getOrDefault(r.longParam("uid", r.uid()), Map.of()).values().forEach(o -> list.add(json(car(o.carId), o)));
            return StubServer.Answer.ok(list);
        });

        server.on("/car/pay/v2/buy", r -> {
            Store.User user = store.users.get(r.uid());
            Car car = car((int) r.longParam("carId", 0));
            if (user == null || car == null) return StubServer.Answer.error(404, "no such car");
            if (user.gold < car.price) return StubServer.Answer.error(2103, "not enough gold");
            user.gold -= car.price;
            return StubServer.Answer.ok(json(car, add(garages, user.uid, car)));
        });

        server.on("/car/pay/v2/giveCar", r -> {
            Store.User user = store.users.get(r.uid());
            Store.User target = store.users.get(r.longParam("targetUid", 0));
            Car car = car((int) r.longParam("carId", 0));
            if (user == null || target == null || car == null) return StubServer.Answer.error(404, "no such car or user");
            if (user.gold < car.price) return StubServer.Answer.error(2103, "not enough gold");
            user.gold -= car.price;
            return StubServer.Answer.ok(json(car, add(garages, target.uid, car)));
        });

        server.on("/car/carport/use", r -> {
            Map<Integer, OwnedCar> garage = garages.getOrDefault(r.uid(), Map.of());
            int carId = (int) r.longParam("carId", 0);
            // any id the user does not own (the app sends -1) parks every car
            garage.values().forEach(o -> o.using = o.carId == carId);
            return StubServer.Answer.ok("");
        });

        Map<Long, Map<Integer, OwnedHeadwear>> wardrobes = wardrobes(store);

        server.on("/headwear/v2/list", r -> {
            Map<Integer, OwnedHeadwear> mine = wardrobes.getOrDefault(r.uid(), Map.of());
            List<Map<String, Object>> list = new ArrayList<>();
            HEADWEARS.forEach(h -> list.add(json(h, mine.get(h.id))));
            return StubServer.Answer.ok(page(list, r));
        });

        server.on("/headwear/v2/user/list", r -> {
            Map<Integer, OwnedHeadwear> mine = wardrobes.getOrDefault(r.uid(), Map.of());
            List<Map<String, Object>> list = new ArrayList<>();
            HEADWEARS.stream().filter(h -> mine.containsKey(h.id)).forEach(h -> list.add(json(h, mine.get(h.id))));
            return StubServer.Answer.ok(list);
        });

        server.on("/headwear/v2/buy", r -> buyHeadwear(store, wardrobes, r, r.uid()));
        server.on("/headwear/v2/headwear/donate", r -> buyHeadwear(store, wardrobes, r, r.longParam("targetUid", 0)));

        server.on("/v1/user/headwear/use", r -> {
            int id = (int) r.longParam("headwearId", 0);
            // 0 (or any headwear the user does not hold) takes every headwear off
            wardrobes.getOrDefault(r.uid(), Map.of()).forEach((hid, o) -> o.used = hid == id);
            return StubServer.Answer.ok("");
        });

        Map<Integer, OwnedPretty> owners = prettyOwners(store);
        Map<Long, Long> ownNumbers = ownNumbers(store);

        server.on("/api/store/pretty/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            PRETTIES.stream().filter(p -> !owners.containsKey(p.id)).forEach(p -> list.add(json(p, null)));
            return StubServer.Answer.ok(page(list, r));
        });

        server.on("/api/backpack/pretty/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            PRETTIES.stream().filter(p -> owners.containsKey(p.id) && owners.get(p.id).owner == r.uid())
                    .forEach(p -> list.add(json(p, owners.get(p.id))));
            return StubServer.Answer.ok(page(list, r));
        });

        server.on("/api/store/pretty/buy", r -> {
            Store.User user = store.users.get(r.uid());
            Store.User target = store.users.get(r.longParam("targetUid", r.uid()));
            Pretty pretty = pretty((int) r.longParam("prettyId", 0));
            if (user == null || target == null || pretty == null) return StubServer.Answer.error(404, "no such number or user");
            OwnedPretty held = owners.get(pretty.id);
            if (held != null && held.owner != target.uid) return StubServer.Answer.error(409, "this number is taken");
            if (user.gold < pretty.price) return StubServer.Answer.error(2103, "not enough gold");
            user.gold -= pretty.price;
            held = owners.computeIfAbsent(pretty.id, id -> new OwnedPretty());
            held.owner = target.uid;
            held.daysLeft += pretty.days;
            return StubServer.Answer.ok("");
        });

        server.on("/api/backpack/pretty/bind", r -> {
            Store.User user = store.users.get(r.uid());
            Pretty pretty = pretty((int) r.longParam("prettyId", 0));
            OwnedPretty held = pretty == null ? null : owners.get(pretty.id);
            if (user == null || held == null || held.owner != user.uid) return StubServer.Answer.error(404, "not your number");
            PRETTIES.forEach(p -> {
                OwnedPretty o = owners.get(p.id);
                if (o != null && o.owner == user.uid) o.bound = o == held;
            });
            ownNumbers.putIfAbsent(user.uid, user.selnerexNo);
            user.selnerexNo = pretty.prettyNo;
            return StubServer.Answer.ok("");
        });

        server.on("/api/backpack/pretty/unbind", r -> {
            Store.User user = store.users.get(r.uid());
            Pretty pretty = pretty((int) r.longParam("prettyId", 0));
            OwnedPretty held = pretty == null ? null : owners.get(pretty.id);
            if (user == null || held == null || held.owner != user.uid) return StubServer.Answer.error(404, "not your number");
            held.bound = false;
            Long own = ownNumbers.remove(user.uid);
            if (own != null) user.selnerexNo = own;
            return StubServer.Answer.ok("");
        });
    }

    /** The caller pays the headwear's price; the receiver (the caller or another user) gets its days. */
    private static StubServer.Answer buyHeadwear(Store store, Map<Long, Map<Integer, OwnedHeadwear>> wardrobes,
                                                 StubServer.Request r, long receiver) {
        Store.User user = store.users.get(r.uid());
        Store.User target = store.users.get(receiver);
        int id = (int) r.longParam("headwearId", 0);
        Headwear headwear = HEADWEARS.stream().filter(h -> h.id == id).findFirst().orElse(null);
        if (user == null || target == null || headwear == null) return StubServer.Answer.error(404, "no such headwear or user");
        if (user.gold < headwear.price) return StubServer.Answer.error(2103, "not enough gold");
        user.gold -= headwear.price;
        wardrobes.computeIfAbsent(target.uid, u -> new ConcurrentHashMap<>())
                .computeIfAbsent(headwear.id, h -> new OwnedHeadwear()).daysLeft += headwear.days;
        return StubServer.Answer.ok("");
    }

    /** A headwear as the app's HeadWearInfo reads it; held ones carry status 1 (valid), days left and used. */
    private static Map<String, Object> json(Headwear headwear, OwnedHeadwear owned) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("headwearId", headwear.id);
        m.put("headwearName", headwear.name);
        m.put("name", headwear.name);
        m.put("price", headwear.price);
        m.put("renewPrice", headwear.price);
        m.put("originalPrice", headwear.price);
        m.put("days", headwear.days);
        m.put("currencyType", 0);
        m.put("enable", true);
        m.put("enableStatus", true);
        m.put("pic", "");
        m.put("webp", "");
        m.put("status", owned == null ? 0 : HEADWEAR_IN_USE);
        m.put("expireDays", owned == null ? 0 : owned.daysLeft);
        m.put("used", owned != null && owned.used);
        return m;
    }

    /** HeadWearInfo.STATUS_IN_USED: held and not run out. */
    private static final int HEADWEAR_IN_USE = 1;

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, StubServer.Request r) {
        int page = (int) r.longParam("page", 1);
        int size = (int) r.longParam("pageSize", 20);
        return all.subList(Math.min(all.size(), Math.max(0, (page - 1) * size)), Math.min(all.size(), Math.max(0, page * size)));
    }

    static Pretty pretty(int id) {
        return PRETTIES.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    /** A pretty number as the app's UniqueId reads it; held ones carry their days left, userStatus 1 and used. */
    private static Map<String, Object> json(Pretty pretty, OwnedPretty held) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", pretty.id);
        m.put("prettyNo", pretty.prettyNo);
        m.put("prettyPrice", pretty.price);
        m.put("days", pretty.days);
        m.put("currencyType", 0);
        m.put("expireDays", held == null ? 0 : held.daysLeft);
        m.put("userStatus", held == null ? 0 : UNIQUE_ID_CAN_USE);
        m.put("used", held != null && held.bound);
        return m;
    }

    /** UniqueId.STATUS_USER_CAN_USE. */
    private static final int UNIQUE_ID_CAN_USE = 1;

    private static OwnedCar add(Map<Long, Map<Integer, OwnedCar>> garages, long uid, Car car) {
        OwnedCar owned = garages.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).computeIfAbsent(car.id, id -> {
            OwnedCar o = new OwnedCar();
            o.carId = id;
            return o;
        });
        owned.daysLeft += car.days;
        return owned;
    }

    static Car car(int id) {
        return CARS.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** A car as the app's CarInfo reads it; owned ones carry their days left, status 3 and the using flag. */
    private static Map<String, Object> json(Car car, OwnedCar owned) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", car.id);
        m.put("name", car.name);
        m.put("price", car.price);
        m.put("renewPrice", car.price);
        m.put("originalPrice", car.price);
        m.put("days", car.days);
        m.put("currencyType", 0);
        m.put("enableStatus", true);
        m.put("pic", "");
        m.put("effect", "");
        m.put("status", owned == null ? 0 : 3);
        m.put("expireDate", owned == null ? -1 : owned.daysLeft);
        m.put("using", owned != null && owned.using ? 1 : 0);
        return m;
    }
}
