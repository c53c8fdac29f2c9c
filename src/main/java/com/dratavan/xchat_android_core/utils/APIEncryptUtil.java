/*
 * Stateless static helpers; urlEncodeToMap returns the same kind of string map that paramsToSign
 * and encryptParams take.
 */
package com.dratavan.xchat_android_core.utils;

import com.alibaba.fastjson.JSON;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;
import com.dratavan.xchat_android_library.utils.crypto.Md5Util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: the sign is the MD5 of the parameters sorted by name as "k=v&k=v"; sensitive
 * parameters travel DES-encrypted as one JSON string.
 */
public final class APIEncryptUtil {

    private APIEncryptUtil() {
    }

    public static String paramsToSign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys, so {b=2, a=1} signs as "a=1&b=2" whatever map the
        // caller passed; a null value signs as empty.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return Md5Util.md5String(sb.toString());
    }

    public static String encryptParams(Map<String, String> params) throws Exception {
        return DesCipher.encrypt(JSON.toJSONString(params));
    }

    /** Reads "a=1&b=2" (URL-encoded) into a map. */
    public static Map<String, String> urlEncodeToMap(String query) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty key; the value keeps everything after the
            // first '=', so "a=b=c" maps a to "b=c", and a repeated key keeps its last value.
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
