// Stand-in for RongCloud push (io.rong.push.platform.google.RongFirebaseMessagingService): the
// FCM service that hands push tokens and messages to RongCloud; here it keeps the last token.
package io.rong.push.platform.google;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class RongFirebaseMessagingService extends FirebaseMessagingService {
    private static volatile String pushToken;

    public static String getPushToken() {
        return pushToken;
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        pushToken = token;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
