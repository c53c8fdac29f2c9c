/*
 * Shows a confirm dialog naming the song. On OK it asks the KTV model to add the song for the
 * current user in the current room. It then reloads the queue through KtvMusicManager, which
 * refreshes the KTV screens and starts playback if the first song changed. The server's reply or
 * the error is shown as a toast.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Asks the user to confirm a song, then adds it to the room's KTV queue and reloads the queue.
 */
public class SongOrderHelper {
    private final Context context;
    private final MusicInfo musicInfo;

    private SongOrderHelper(Context context, MusicInfo musicInfo) {
        this.context = context;
        this.musicInfo = musicInfo;
    }

    public static SongOrderHelper create(Context context, MusicInfo musicInfo) {
        return new SongOrderHelper(context, musicInfo);
    }

    public void show() {
        new ConfirmDialog(context).showOkCancelDialog(context.getString(R.string.ktv_order_song, musicInfo.getMusicName()), this::order);
    }

    private void order() {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        // map swaps the reloaded list back for the server's message, so the toast appears only
        // once both the order and the reload succeed.
        KtvModel.get().chooseMusic(musicInfo.getMusicId(), UserUtils.getCurrentUid(), roomUid)
                .flatMap(message -> KtvMusicManager.INSTANCE.loadRoomMusic(roomUid).map(list -> message))
                .subscribe(ToastUtil::show, e -> ToastUtil.show(e.getMessage()));
    }
}
