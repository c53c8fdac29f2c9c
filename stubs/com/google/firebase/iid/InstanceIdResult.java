// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult): the id and push token
// of this install.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getToken();
}
