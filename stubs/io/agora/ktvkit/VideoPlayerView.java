// Stand-in for Agora's KTV kit (io.agora.ktvkit.VideoPlayerView): the surface a karaoke video is
// drawn on.
package io.agora.ktvkit;

import android.content.Context;
import android.view.SurfaceView;

public class VideoPlayerView extends SurfaceView {
    private final KTVKit ktvKit;

    public VideoPlayerView(Context context, KTVKit ktvKit) {
        super(context);
        this.ktvKit = ktvKit;
    }

    public KTVKit getKtvKit() {
        return ktvKit;
    }
}
