/*
 * Stand-in backend, sign-in area: /oauth/token checks the account and password and issues an
 * access token; /oauth/ticket exchanges a known access token for a ticket.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class AuthArea implements StubServer.Area {

    /** The app sends its password DES-encrypted and Base64-encoded with this shared key. */
    private static final String DES_KEY = System.getProperty("selnerex.server.desKey", "YOUR_DES_KEY_HERE");

    @Override
    public void register(StubServer server, Store store) {
        server.on("/oauth/token", request -> {
            Store.User user = store.findByAccount(request.param("phone"));
            if (user == null) {
                user = store.findByAccount(request.param("username"));
            }
            if (user == null) {
                return StubServer.Answer.error(404, "account not found");
            }
            if (!user.password.equals(decrypt(request.param("password")))) {
                return StubServer.Answer.error(401, "wrong password");
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("uid", user.uid);
            account.put("access_token", store.issueAccessToken(user.uid));
            account.put("token_type", "bearer");
            account.put("expires_in", 30L * 24 * 3600);
            // the IM token names the IM user: its uid (the IM stand-in reads the text before the ';')
            account.put("netEaseToken", user.uid + ";im");
            return StubServer.Answer.ok(account);
        });
        server.on("/oauth/ticket", request -> {
            Long uid = store.accessTokens.get(String.valueOf(request.param("access_token")));
            if (uid == null) {
                return StubServer.Answer.error(401, "invalid access token");
            }
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("uid", uid);
            ticket.put("ticket", store.issueTicket(uid));
            ticket.put("expires_in", 24L * 3600);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("issue_type", request.param("issue_type"));
            info.put("newRegisterUser", store.users.get(uid).newUser);
            info.put("tickets", Collections.singletonList(ticket));
            return StubServer.Answer.ok(info);
        });
    }

    static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
