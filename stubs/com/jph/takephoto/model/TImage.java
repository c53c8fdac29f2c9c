// Stand-in for TakePhoto (com.jph.takephoto.model.TImage): a picked image and its compressed copy.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Lacks the library's FromType, so it records no camera or gallery source.
 */
public class TImage implements Serializable {
    private final String originalPath;
    private String compressPath;
    private boolean compressed;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
