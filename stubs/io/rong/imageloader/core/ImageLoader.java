// Stand-in for RongCloud's image loader (io.rong.imageloader.core.ImageLoader): loads a bitmap
// synchronously from a file or content address.
package io.rong.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap loadImageSync(String uri) {
        if (uri == null) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        String path = "file".equals(parsed.getScheme()) ? parsed.getPath() : (parsed.getScheme() == null ? uri : null);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
