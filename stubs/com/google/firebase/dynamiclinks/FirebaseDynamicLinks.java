// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks):
// there is no link service here, so an intent carries a deep link only as its own data; without
// one the result is null, as the service gives for an intent that has no link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    @NonNull
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<PendingDynamicLinkData> getDynamicLink(@NonNull Intent intent) {
        if (intent != null && intent.getData() != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            return Tasks.forResult(new PendingDynamicLinkData(intent.getData()));
        }
        return Tasks.forResult(null);
    }
}
