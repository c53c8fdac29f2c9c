/*
 * Asks the media scanner to scan one file. The constructor connects, the connected callback
 * submits the file's absolute path with no MIME type, and completion disconnects before passing
 * the path and resulting Uri to the listener.
 */
package com.dratavan.selnerex.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    private FileScanListener listener;

    private MediaScannerConnection scanner;

    private File file;

    public MediaScanHelper(Context context, File file, FileScanListener listener) {
        this.listener = listener;
        this.file = file;
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
        // listener must be non-null; it is called after the scanner has been disconnected.
        listener.onFileScanned(path, uri);
    }

    public interface FileScanListener {
        void onFileScanned(String path, Uri uri);
    }

}
