// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.PendingDynamicLinkData):
// the deep link an app was opened with.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
