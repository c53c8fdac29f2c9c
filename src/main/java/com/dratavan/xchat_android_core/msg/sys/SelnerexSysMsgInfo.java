/*
 * System message record with routing fields and a string parameter map, converted to and from a
 * flat map of objects. convertToMap stores params as a JSON string, and convertMapToObject parses
 * it back, so the two must be used as a pair.
 */
package com.dratavan.xchat_android_core.msg.sys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class SelnerexSysMsgInfo implements Serializable {
    /**
     * Values for the state field.
     */
    public static final int STATE_UNTREATED = 1;
    public static final int STATE_AGREE = 2;
    public static final int STATE_REFUSED = 3;
    public static final int STATE_OUT_DATE = 4;
    public static final int MSG_HAS_EXPIRED = 7005;
    public static final int FAMILY_HAS_JOINED = 7002;
    public static final int FAMILY_HAS_REJECTED = 7003;
    private String url;
    private int state;
    private int routerType;
    private int routerValue;
    private Map<String, String> params;
    private String layout;


    /**
     * Returns null when params is null or has no teamId entry.
     */
    public String getTeamId() {
        if (params == null) return null;
        if (params.containsKey("teamId")) {
            return params.get("teamId");
        } else {
            return null;
        }
    }

    public static Map<String, Object> convertToMap(SelnerexSysMsgInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", info.getUrl());
        map.put("state", info.getState());
        map.put("routerType", info.getRouterType());
        map.put("routerValue", info.getRouterValue());
        map.put("layout", info.getLayout());
        // Null params serialise to the text null, which parses back to null params.
        map.put("params", new Gson().toJson(info.getParams()));
        return map;
    }

    public static SelnerexSysMsgInfo convertMapToObject(Map<String, Object> map) {
        SelnerexSysMsgInfo info = new SelnerexSysMsgInfo();
        if (map != null) {
            // A missing url becomes the text "null" here, unlike layout, which stays null.
            info.setUrl(String.valueOf(map.get("url")));
            // These casts need Integer values. A missing key throws NullPointerException on
            // unboxing, and another number type throws ClassCastException.
            info.setState((Integer) map.get("state"));
            info.setRouterType((Integer) map.get("routerType"));
            info.setRouterValue((Integer) map.get("routerValue"));
            info.setLayout((String) map.get("layout"));
            Map<String, String> params = new Gson().fromJson((String) map.get("params"), new TypeToken<Map<String, String>>() {
            }.getType());
            info.setParams(params);
        }
        return info;
    }
}
