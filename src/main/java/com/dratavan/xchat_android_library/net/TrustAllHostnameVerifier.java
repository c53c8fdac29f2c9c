/*
 * Checks each HTTPS hostname by delegating to the platform default hostname verifier, which is
 * captured when the object is built, and returns that verifier's answer unchanged.
 */
package com.dratavan.xchat_android_library.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    // platform verifier captured at construction time
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public TrustAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }
}
