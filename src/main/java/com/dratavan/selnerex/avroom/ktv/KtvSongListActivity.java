/*
 * Shows the room's KTV queue from KtvMusicManager, loaded once on creation. A row's stv_top view
 * pins a song, and any other child click deletes it. After either action succeeds, the queue is
 * reloaded through KtvMusicManager, which also starts or stops song playback when the first song
 * changed. The list is then refilled from the manager's copy. The server's message or an error's
 * message is shown as a toast.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.ArrayList;

import io.reactivex.Single;

/**
 * The room's KTV queue: the song being sung first; managers pin or delete songs, users delete
 * their own.
 */
public class KtvSongListActivity extends BaseActivity {
    private KtvSongListAdapter adapter;

    /** fromSelectSong: opened from the song picker. */
    public static void start(Context context, boolean fromSelectSong) {
        Intent intent = new Intent(context, KtvSongListActivity.class);
        intent.putExtra("fromSelectSong", fromSelectSong);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktv_song_list);
        initTitleBar(getString(R.string.karaoke));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new KtvSongListAdapter(R.layout.list_item_ktv_select, 17, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MusicInfo music = (MusicInfo) adapter.getItem(position);
            long roomUid = AvRoomDataManager.get().getRoomUid();
            // The row's music id, the uid of its owner and the current room identify the song for
            // either call.
            Single<String> action = view.getId() == R.id.stv_top
                    ? KtvModel.get().popMusic(music.getMusicId(), music.getUid(), roomUid)
                    : KtvModel.get().deleteUserChooseMusic(music.getMusicId(), music.getUid(), roomUid);
            // The reload runs only after the action succeeds. map then swaps the reloaded list
            // back for the action's message, so the toast shows the server's reply.
            action.flatMap(message -> KtvMusicManager.INSTANCE.loadRoomMusic(roomUid).map(list -> message))
                    .compose(bindToLifecycle())
                    .subscribe(message -> {
                        ToastUtil.show(message);
                        // A copy is passed so the adapter keeps its own list rather than the
                        // manager's, which each reload clears and refills in place.
                        adapter.setNewData(new ArrayList<>(KtvMusicManager.INSTANCE.getMusicList()));
                    }, e -> ToastUtil.show(e.getMessage()));
        });
        KtvMusicManager.INSTANCE.loadRoomMusic(AvRoomDataManager.get().getRoomUid())
                .compose(bindToLifecycle())
                .subscribe(list -> adapter.setNewData(new ArrayList<>(list)), e -> ToastUtil.show(e.getMessage()));
    }
}
