package com.dratavan.selnerex.avroom.ktv;

import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.event.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The room's KTV song queue as this device knows it; the first song is the one being sung.
 */
public enum KtvMusicManager {
    INSTANCE;

    private final List<MusicInfo> musicList = new ArrayList<>();

    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    /** The song being sung, or an empty one while the queue is empty. */
    public MusicInfo getCurrMusic() {
        return musicList.isEmpty() ? new MusicInfo() : musicList.get(0);
    }

    /**
     * Ends the song being sung (byUser: the singer or a manager asked for it rather than the song
     * ending); the next song gets ready, or the KTV view shows that none is left.
     */
    public void switchSong(boolean byUser) {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        KtvModel.get().switchMusic(roomUid)
                .flatMap(ok -> loadRoomMusic(roomUid))
                .subscribe(list -> {
                    if (list.isEmpty()) {
                        EventBusManager.get().post(new KtvEvent(KtvEvent.NO_MUSIC));
                    }
                }, Throwable::printStackTrace);
    }

    /** Reads the room's queue from the server and tells the KTV screens what changed. */
    public Single<List<MusicInfo>> loadRoomMusic(long roomUid) {
        return KtvModel.get().getRoomMusic(roomUid)
                .compose(RxHelper.<RoomMusicInfo>handleBeanData())
                .map(info -> {
                    List<MusicInfo> musics = info.getMusics();
                    MusicInfo was = musicList.isEmpty() ? null : musicList.get(0);
                    musicList.clear();
                    if (musics != null) {
                        musicList.addAll(musics);
                    }
                    EventBusManager.get().post(new MusicCountEvent(musicList.size()));
                    EventBusManager.get().post(new KtvEvent(KtvEvent.MUSIC_UPDATE));
                    // the first song changed: it comes on, sung (pushed and played) from its singer's device
                    MusicInfo now = musicList.isEmpty() ? null : musicList.get(0);
                    if (now == null && was != null) {
                        RtcEngineManager.get().stopKtvSong();
                    } else if (now != null && (was == null || was.getMusicId() != now.getMusicId() || was.getUid() != now.getUid())) {
                        RtcEngineManager.get().startKtvSong(now.getMusicUrl(), now.getUid() == UserUtils.getCurrentUid());
                        EventBusManager.get().post(KtvEvent.newInstance(KtvEvent.SWITCH_MUSIC, now));
                    }
                    return musicList;
                });
    }
}
