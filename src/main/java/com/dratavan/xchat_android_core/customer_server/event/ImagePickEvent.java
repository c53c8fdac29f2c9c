/*
 * Event that carries a picked image file to subscribers such as RotateImageAction.
 */
package com.dratavan.xchat_android_core.customer_server.event;

import java.io.File;

public class ImagePickEvent {
    public File file;

    public ImagePickEvent(File file) {
        this.file = file;
    }
}
