// Stand-in for RongCloud IMKit (io.rong.imkit.manager.AudioPlayManager): plays one voice message
// at a time through MediaPlayer and reports start, stop and completion.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void setPlayListener(IAudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Plays without requesting audio focus or watching the proximity sensor, unlike IMKit's
     * manager, which does both around playback.
     */
    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        stopPlay();
        listener = playListener;
        playingUri = audioUri;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            Uri uri = playingUri;
            release();
            if (listener != null) {
                listener.onComplete(uri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Uri uri = playingUri;
            release();
            if (listener != null) {
                listener.onStop(uri);
            }
            return true;
        });
        try {
            player.setDataSource(context, audioUri);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(audioUri);
            }
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onStop(audioUri);
            }
        }
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        Uri uri = playingUri;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started
        }
        release();
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingUri = null;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isInNormalMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null || am.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean isInVOIPMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
