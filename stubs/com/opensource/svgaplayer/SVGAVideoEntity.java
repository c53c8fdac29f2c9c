// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): what a parsed SVGA file
// says about its movie: view box size, frame rate, frame count and its images by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.utils.SVGARect;

import java.util.Map;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    final Map<String, Bitmap> images;

    SVGAVideoEntity(double width, double height, int fps, int frames, Map<String, Bitmap> images) {
        this.images = images;
        this.videoSize = new SVGARect(0, 0, width, height);
        this.fps = fps <= 0 ? 20 : fps;
        this.frames = Math.max(frames, 1);
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
