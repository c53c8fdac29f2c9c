/*
 * Stand-in backend, account area (part of the stand-in server, not the real service): picture
 * captcha, SMS codes, sign-up, password reset and change, phone binding, linked accounts, pay
 * password, logout, the user blacklist and the User agreement page. Codes are "sent" by keeping them
 * here (state(store).smsCodes, graphCodes) and printing them; a check compares what the app sends
 * with what was issued. Passwords arrive DES+Base64 like at /oauth/token (AuthArea.decrypt).
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AccountArea implements StubServer.Area {

    /** What the account area holds beside the Store, one per store. */
    public static final class State {
        /** phone as sent ("971-501234567") -> the last SMS code issued to it */
        public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
        /** phone -> the last picture code issued to it */
        public final Map<String, String> graphCodes = new ConcurrentHashMap<>();
        /** uid -> pay password */
        public final Map<Long, String> payPasswords = new ConcurrentHashMap<>();
        /** uid -> linked account types (4 Facebook, 5 Google, 6 Instagram) -> open id */
        public final Map<Long, Map<Integer, String>> linked = new ConcurrentHashMap<>();
        /** uid -> the uids it blocked */
        public final Map<Long, Set<Long>> blacklist = new ConcurrentHashMap<>();
        /** uids that set a login password (sign-up, reset, bind with password) */
        public final Set<Long> withPassword = ConcurrentHashMap.newKeySet();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();
    private static final Random RANDOM = new Random();

    /** The account area's data for this store (tests read the codes it sent; the user area reads the flags). */
    public static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    @Override
    public void register(StubServer server, Store store) {
        State state = state(store);
        for (Store.User u : store.users.values()) {
            state.withPassword.add(u.uid);
            if (u.bindType == 2) {
                // a user who came through Facebook has it linked
                state.linked.computeIfAbsent(u.uid, k -> new ConcurrentHashMap<>()).put(4, "facebook-" + u.uid);
            }
        }

        server.on("/api/imgCode/get", request -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            state.graphCodes.put(String.valueOf(request.param("mobile")), code);
            return StubServer.Answer.image(picture(code));
        });
        server.on("/api/imgCode/verify", request -> {
            String issued = state.graphCodes.get(String.valueOf(request.param("mobile")));
            if (issued == null || !issued.equalsIgnoreCase(request.param("code"))) {
                return StubServer.Answer.error(1500, "wrong picture code");
            }
            return StubServer.Answer.ok("");
        });
        server.on("/sms/code", request -> {
            String phone = request.param("phone");
            String imageCode = request.param("imageCode");
            String issued = state.graphCodes.get(phone);
            if (imageCode != null && !imageCode.isEmpty() && issued != null && !issued.equalsIgnoreCase(imageCode)) {
                return StubServer.Answer.error(1500, "wrong picture code");
            }
            if ("1".equals(request.param("type")) && store.findByAccount(phone) != null) {
                return StubServer.Answer.error(1402, "this phone is already registered");
            }
            return StubServer.Answer.ok(sendSms(state, phone));
        });
        server.on("/acc/verification/code", request -> StubServer.Answer.ok(sendSms(state, request.param("phone"))));

        server.on("/acc/signup", request -> {
            String phone = request.param("phone");
            if (!codeMatches(state, phone, request.param("smsCode"))) {
                return StubServer.Answer.error(1401, "wrong verification code");
            }
            if (store.findByAccount(phone) != null) {
                return StubServer.Answer.error(1402, "this phone is already registered");
            }
            Store.User user = store.addUser(phone, AuthArea.decrypt(request.param("password")), null, 0);
            user.newUser = true;
            state.withPassword.add(user.uid);
            state.smsCodes.remove(phone);
            return StubServer.Answer.ok(null);
        });
        server.on("/acc/pwd/reset", request -> {
            String phone = request.param("phone");
            Store.User user = store.findByAccount(phone);
            if (user == null) {
                return StubServer.Answer.error(404, "account not found");
            }
            if (!codeMatches(state, phone, request.param("smsCode"))) {
                return StubServer.Answer.error(1401, "wrong verification code");
            }
            user.password = AuthArea.decrypt(request.param("newPwd"));
            state.withPassword.add(user.uid);
            state.smsCodes.remove(phone);
            return StubServer.Answer.ok(null);
        });
        server.on("/acc/pwd/modify", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            if (!user.password.equals(AuthArea.decrypt(request.param("pwd")))) {
                return StubServer.Answer.error(1403, "the old password is wrong");
            }
            user.password = AuthArea.decrypt(request.param("newPwd"));
            return StubServer.Answer.ok("");
        });
        server.on("/acc/pwd/set", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            user.password = AuthArea.decrypt(request.param("newPwd"));
            state.withPassword.add(user.uid);
            return StubServer.Answer.ok("");
        });
        server.on("/acc/logout", request -> {
            store.accessTokens.remove(String.valueOf(request.param("access_token")));
            return StubServer.Answer.ok("");
        });

        server.on("/user/isBindPhone", request -> {
            Store.User user = store.users.get(request.longParam("uid", 0));
            if (user == null || user.phone == null || user.phone.isEmpty()) {
                return StubServer.Answer.error(1404, "no phone bound");
            }
            return StubServer.Answer.ok(null);
        });
        server.on("/withDraw/phone/first", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            String phone = request.param("phone");
            String taken = bindPhone(store, state, user, phone, request.param("code"));
            if (taken != null) {
                return StubServer.Answer.error(1401, taken);
            }
            user.password = AuthArea.decrypt(request.param("pwd"));
            state.withPassword.add(user.uid);
            return StubServer.Answer.ok(true);
        });
        server.on("/withDraw/phone", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            String error = bindPhone(store, state, user, request.param("phone"), request.param("code"));
            return error != null ? StubServer.Answer.error(1401, error) : StubServer.Answer.ok("");
        });
        server.on("/sms/verify", request -> codeMatches(state, request.param("mobile"), request.param("code"))
                ? StubServer.Answer.ok("") : StubServer.Answer.error(1401, "wrong verification code"));
        server.on("/sms/verify/code", request -> codeMatches(state, request.param("mobile"), request.param("code"))
                ? StubServer.Answer.ok("") : StubServer.Answer.error(1401, "wrong verification code"));

        server.on("/account/bindinfo/get", request -> {
            Store.User user = byTicket(store, request);
            return user == null ? StubServer.Answer.error(401, "invalid ticket") : StubServer.Answer.ok(bindInfo(state, user));
        });
        server.on("/account/thrid/bind", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            state.linked.computeIfAbsent(user.uid, k -> new ConcurrentHashMap<>())
                    .put((int) request.longParam("type", 0), String.valueOf(request.param("openid")));
            return StubServer.Answer.ok(bindInfo(state, user));
        });
        server.on("/account/thrid/unbind", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            state.linked.getOrDefault(user.uid, new ConcurrentHashMap<>()).remove((int) request.longParam("type", 0));
            return StubServer.Answer.ok(bindInfo(state, user));
        });

        server.on("/user/paymentPasswd/reset", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            state.payPasswords.put(user.uid, AuthArea.decrypt(request.param("newPasswd")));
            return StubServer.Answer.ok("");
        });
        server.on("/user/paymentPasswd/modify", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            String old = state.payPasswords.get(user.uid);
            if (old == null || !old.equals(AuthArea.decrypt(request.param("oldPasswd")))) {
                return StubServer.Answer.error(1403, "the old payment password is wrong");
            }
            state.payPasswords.put(user.uid, AuthArea.decrypt(request.param("newPasswd")));
            return StubServer.Answer.ok("");
        });

        server.on("/user/getBlackUserList", request -> {
            Store.User user = byTicket(store, request);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long blocked : state.blacklist.getOrDefault(user.uid, Set.of())) {
                Store.User b = store.users.get(blocked);
                if (b != null) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", b.uid);
                    info.put("nick", b.nick);
                    info.put("avatar", b.avatar);
                    info.put("gender", b.gender);
                    info.put("selnerexNo", b.selnerexNo);
                    list.add(info);
                }
            }
            return StubServer.Answer.ok(list);
        });
        server.on("/user/blackUser", request -> {
            Store.User user = byTicket(store, request);
            long target = request.longParam("blackUid", 0);
            if (user == null) {
                return StubServer.Answer.error(401, "invalid ticket");
            }
            if (!store.users.containsKey(target)) {
                return StubServer.Answer.error(404, "user not found");
            }
            Set<Long> blocked = state.blacklist.computeIfAbsent(user.uid, k -> ConcurrentHashMap.newKeySet());
            if (request.longParam("type", 0) == 0) {
                blocked.add(target);
            } else {
                blocked.remove(target);
            }
            return StubServer.Answer.ok("");
        });
        server.on("/user/isBlackUser", request -> {
            Store.User user = byTicket(store, request);
            return user == null ? StubServer.Answer.error(401, "invalid ticket")
                    : StubServer.Answer.ok(state.blacklist.getOrDefault(user.uid, Set.of()).contains(request.longParam("blackUid", 0)));
        });
        // the User agreement page (UriProvider.getUserProtocolUrl) the login, sign-up and reset-password screens open
        server.on("/modules/rule/privacy1.html", request -> StubServer.Answer.html("<html><head><title>User agreement</title></head>"
                + "<body><h3>User agreement</h3><p>By signing up or logging in you agree to use the app lawfully, to keep your"
                + " password to yourself and to respect other users.</p></body></html>"));
    }

    /** The user the call's ticket was issued to (else the uid it names, for calls without a ticket). */
    private static Store.User byTicket(Store store, StubServer.Request request) {
        String ticket = request.ticket();
        Long uid = ticket == null || ticket.isEmpty() ? null : store.tickets.get(ticket);
        if (uid == null && (ticket == null || ticket.isEmpty())) {
            uid = request.uid();
        }
        return uid == null ? null : store.users.get(uid);
    }

    private static String sendSms(State state, String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        state.smsCodes.put(String.valueOf(phone), code);
        System.out.println("stand-in server: SMS code for " + phone + " is " + code);
        return "";
    }

    /** True when the code is the last one sent to this phone (with or without its area code). */
    private static boolean codeMatches(State state, String phone, String code) {
        if (phone == null || code == null) {
            return false;
        }
        for (Map.Entry<String, String> e : state.smsCodes.entrySet()) {
            String p = e.getKey();
            if ((p.equals(phone) || p.endsWith("-" + phone) || phone.endsWith("-" + p)) && e.getValue().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Binds the phone after its code checks out; returns the error text, or null when bound. */
    private static String bindPhone(Store store, State state, Store.User user, String phone, String code) {
        if (!codeMatches(state, phone, code)) {
            return "wrong verification code";
        }
        Store.User owner = store.findByAccount(phone);
        if (owner != null && owner.uid != user.uid) {
            return "this phone is bound to another account";
        }
        user.phone = phone;
        state.smsCodes.remove(phone);
        return null;
    }

    private static Map<String, Object> bindInfo(State state, Store.User user) {
        Map<Integer, String> linked = state.linked.getOrDefault(user.uid, Map.of());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isPh", user.phone);
        info.put("fb", linked.containsKey(4));
        info.put("gg", linked.containsKey(5));
        info.put("ins", linked.containsKey(6));
        info.put("twi", false);
        info.put("wa", false);
        return info;
    }

    /** The captcha picture: the code's digits on a light ground. */
    private static byte[] picture(String code) throws java.io.IOException {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x7938FA));
        try {
            g.setFont(g.getFont().deriveFont(28f));
            g.drawString(code, 20, 36);
        } catch (Throwable noFonts) {
            // A machine without fonts still gets the picture; the code is in the server's log.
        }
        g.dispose();
        System.out.println("stand-in server: picture code is " + code);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
