package com.dratavan.xchat_android_core.certification.event;

/**
 * The outcome of the identity certification, for the web page that asked for it.
 */
public class CertificationResultEvent {
    private final int status;

    public CertificationResultEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
