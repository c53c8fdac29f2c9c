/*
 * Plays the room's player list through RtcEngineManager's audio mixing. It keeps the current song,
 * a stop/play/pause state and the last volumes set, and posts EventBus events when the song or the
 * state changes. play starts a given song, resumes a paused one, or starts the list when nothing
 * is current; playNext picks the song after the current one, wrapping around to the first. The
 * constructor listens to the room's event stream so that a finished mix moves on to the next song.
 */
package com.dratavan.xchat_android_core.player;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.player.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.player.event.MusicPlayingEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * Plays the player list through the voice engine's audio mixing, one song after the other.
 */
public class PlayerModel extends BaseModel implements IPlayerModel {
    public static final int STATE_STOP = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;

    private LocalMusicInfo current;
    private int state = STATE_STOP;
    private int currentVolume = 100;
    private int currentRecordingVolume = 100;

    public PlayerModel() {
        // Only a mixing-finished event that arrives while the state is STATE_PLAY advances the
        // list, so a finish after pause or stop is ignored.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(event -> event.getEvent() == RoomEvent.METHOD_ON_AUDIO_MIXING_FINISHED && state == STATE_PLAY)
                .subscribe(event -> {
                    // A negative result (empty list, missing file or engine error) leaves the
                    // player stopped and posts MusicPauseEvent.
                    if (playNext() < 0) {
                        state = STATE_STOP;
                        EventBus.getDefault().post(new MusicPauseEvent());
                    }
                });
    }

    @Override
    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return ModelHelper.getModel(IPlayerDbModel.class).queryPlayerListLocalMusicInfos();
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        if (localMusicInfo == null) {
            // With no song given and none current, playNext is used, which starts the first entry
            // of the player list.
            if (current == null) {
                return playNext();
            }
            // A paused current song resumes where it stopped instead of starting again from the
            // beginning.
            if (state == STATE_PAUSE) {
                RtcEngineManager.get().resumeAudioMixing();
                state = STATE_PLAY;
                EventBus.getDefault().post(new MusicPlayingEvent());
                return 0;
            }
            // Otherwise the current song is started again from its file, whether it was playing or
            // stopped.
            localMusicInfo = current;
        }
        String path = localMusicInfo.getLocalUri();
        // Returns -1 when the song has no path or its file no longer exists; current and state
        // stay as they were.
        if (path == null || !new File(path).exists()) {
            return -1;
        }
        // A negative engine result is returned as it is and also leaves current and state
        // unchanged.
        int ret = RtcEngineManager.get().startAudioMixing(path, false, 1);
        if (ret < 0) {
            return ret;
        }
        // The stored volume is applied to every new mix, so a level set through seekVolume carries
        // over from song to song.
        RtcEngineManager.get().adjustAudioMixingVolume(currentVolume);
        current = localMusicInfo;
        state = STATE_PLAY;
        EventBus.getDefault().post(new CurrentMusicUpdateEvent());
        EventBus.getDefault().post(new MusicPlayingEvent());
        return 0;
    }

    @Override
    public int playNext() {
        List<LocalMusicInfo> list = getPlayerListMusicInfos();
        if (list == null || list.isEmpty()) {
            return -3;
        }
        // With no current song, or a current song no longer in the list, the first entry is
        // played.
        int next = 0;
        if (current != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLocalId() == current.getLocalId()) {
                    // Wraps around: with 3 songs and the current one at index 2, next is (2 + 1) %
                    // 3 = 0.
                    next = (i + 1) % list.size();
                    break;
                }
            }
        }
        return play(list.get(next));
    }

    @Override
    public void pause() {
        if (state == STATE_PLAY) {
            RtcEngineManager.get().pauseAudioMixing();
            state = STATE_PAUSE;
            EventBus.getDefault().post(new MusicPauseEvent());
        }
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        return currentRecordingVolume;
    }

    @Override
    public void seekVolume(int volume) {
        // Stored even when nothing is playing, so that play can apply it to the next mix it
        // starts.
        currentVolume = volume;
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
    }

    @Override
    public void seekRecordingVolume(int volume) {
        currentRecordingVolume = volume;
        RtcEngineManager.get().adjustRecordingSignalVolume(volume);
    }
}
