/*
 * Generates a random version-4 UUID as 32 hex characters, with the hyphens removed.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.UUID;

/**
 * UUID 生成工具类
 */

public class UuidUtils {
    public static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
