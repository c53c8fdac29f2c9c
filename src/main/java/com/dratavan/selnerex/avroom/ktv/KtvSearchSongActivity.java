/*
 * Builds a search screen whose edit box runs a song search when the keyboard's search action
 * fires. The first page of results, at most 20 songs, fills a list. A tapped song goes to
 * SongOrderHelper, which asks for confirmation and queues it. Each search replaces the whole list,
 * and a failed search shows its message as a toast.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

/**
 * KTV song search: the songs whose name or singer holds the typed words; a tap orders one.
 */
public class KtvSearchSongActivity extends BaseActivity {
    private BaseAdapter<MusicInfo> adapter;
    private EditText etSearch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, KtvSearchSongActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktv_search_song);
        initTitleBar(getString(R.string.karaoke));
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new BaseAdapter<>(R.layout.list_item_ktv_select, 17);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> SongOrderHelper.create(this, adapter.getItem(position)).show());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for any other action leaves it
            // to the edit box's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed first, so a query of only spaces is sent as an empty string.
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void search(String key) {
        // Only page 1 with a size of 20 is asked for, with no further paging. bindToLifecycle ties
        // the request to the activity so its result is dropped once the activity's lifecycle ends.
        KtvModel.get().searchMusic(key, 1, 20)
                .compose(RxHelper.<List<MusicInfo>>handleBeanData())
                .compose(bindToLifecycle())
                .subscribe(adapter::setNewData, e -> ToastUtil.show(e.getMessage()));
    }
}
