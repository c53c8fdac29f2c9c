/*
 * On create, the screen queries the device's music through MediaStore and hands that list to
 * IPlayerDbModel to replace its stored local songs. It then shows the list the model returns, so
 * each row carries the model's local id and player-list flag. A tap flips that flag, first in the
 * model and then on the row's item, and the row's label switches between added and add.
 */
package com.dratavan.selnerex.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.player.IPlayerDbModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The room music player's "add music" screen, opened from MusicPlayerView: the songs on this
 * device are read from the media store into the player's song table, and a tap on a row puts the
 * song on the player list or takes it off again.
 */
public class AddMusicListActivity extends BaseActivity {

    /**
     * Extra key under which start stores the room id.
     */
    private static final String ROOM_ID = "ROOM_ID";

    private BaseQuickAdapter<LocalMusicInfo, BaseViewHolder> adapter;

    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, AddMusicListActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music_list);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(R.layout.item_add_music) {
            @Override
            protected void convert(BaseViewHolder helper, LocalMusicInfo item) {
                helper.setText(R.id.tv_song_name, item.getSongName());
                helper.setText(R.id.tv_add, item.isInPlayerList() ? R.string.room_music_added : R.string.room_music_add);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> toggle(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);

        IPlayerDbModel dbModel = ModelHelper.getModel(IPlayerDbModel.class);
        // The device list replaces the stored songs each time the screen opens. The rows are then
        // read back from the model rather than taken from the query.
        dbModel.replaceAllLocalMusics(queryDeviceSongs());
        adapter.setNewData(dbModel.queryAllLocalMusicInfos());
    }

    private void toggle(LocalMusicInfo info) {
        if (info == null) {
            return;
        }
        IPlayerDbModel dbModel = ModelHelper.getModel(IPlayerDbModel.class);
        // The database is changed first and then the item's flag is flipped to match it.
        // notifyDataSetChanged redraws every row's label.
        if (info.isInPlayerList()) {
            dbModel.deleteFromPlayerList(info.getLocalId());
        } else {
            dbModel.addToPlayerList(info.getLocalId());
        }
        info.setInPlayerList(!info.isInPlayerList());
        adapter.notifyDataSetChanged();
    }

    private List<LocalMusicInfo> queryDeviceSongs() {
        List<LocalMusicInfo> songs = new ArrayList<>();
        // The cursor reads these columns by index: 0 is the id, 1 the title and 2 the file path.
        // Their order here must match the getters below.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // Only rows flagged as music are read, sorted by title. try-with-resources closes the
        // cursor, and a null cursor gives an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                info.setLocalUri(cursor.getString(2));
                songs.add(info);
            }
        } catch (SecurityException e) {
            // Without the storage permission only the songs already stored are listed.
            return ModelHelper.getModel(IPlayerDbModel.class).queryAllLocalMusicInfos();
        }
        return songs;
    }
}
