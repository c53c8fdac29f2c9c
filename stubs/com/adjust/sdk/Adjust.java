// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust): accepts the session calls and sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
