// Stand-in for the NetEase NIM UIKit launcher badge helper (com.netease.nim.uikit.common.badger.Badger):
// keeps the unread count; there is no launcher to badge here.
package com.netease.nim.uikit.common.badger;

public final class Badger {
    private static volatile int count;

    private Badger() {
    }

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, unreadCount);
    }

    public static int getBadgerCount() {
        return count;
    }
}
