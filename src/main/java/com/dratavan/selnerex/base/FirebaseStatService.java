/*
 * Sends analytics events to Firebase Analytics by copying the string attribute map into a Bundle
 * that is logged under the event ID.
 */
package com.dratavan.selnerex.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavan.xchat_android_core.statistic.IStatService;

import java.util.Map;

public class FirebaseStatService implements IStatService {

    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseStatService(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onEvent(String eventID, Map<String, String> attributes) {
        // A null map means nothing is logged.
        if (null == attributes) return;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> stringEntry : attributes.entrySet()) {
            String key = stringEntry.getKey();
            // A null value becomes an empty string, while entries with an empty key are dropped.
            String value = stringEntry.getValue() == null ? "" : stringEntry.getValue();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            bundle.putString(key, value);
        }
        // An event with no usable attributes, for example a map holding only {"": "x"}, is never
        // sent.
        if (bundle.isEmpty()) return;
        mFirebaseAnalytics.logEvent(eventID, bundle);
    }
}
