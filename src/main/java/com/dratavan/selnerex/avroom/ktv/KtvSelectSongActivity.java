/*
 * Shows the karaoke song picker: a paged song list, a live count of queued songs, and links to
 * search and to the song list. KtvSongLoader is the list's view model and loads pages. The
 * adapter's load-more callback asks the loader for the next page. Opening the screen from a share,
 * or ordering a song, requires the current user to be on mic. The queued count is read once from
 * KtvMusicManager and then kept current by MusicCountEvent updates.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * K歌 点歌
 */
@BindLayout(value = R.layout.activity_ktv_select_song)
public class KtvSelectSongActivity extends BaseBindingActivity<ActivityKtvSelectSongBinding>
	implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

	private BaseAdapter<MusicInfo> songAdapter;
	private KtvSongLoader songLoader;

	/**
	 * The on-mic check applies only when fromShare is true; otherwise the screen opens for any
	 * user once the double-click guard passes.
	 */
	public static void start(Context context, boolean fromShare) {
		// Drops the launch when ClickUtils reports a fast repeat tap within 500 ms, so one tap
		// cannot open two copies of the screen.
		if (ClickUtils.isFastDoubleClick(500L)) {
			return;
		}

		if (!AvRoomDataManager.get().isOnMic(UserUtils.getCurrentUid()) && fromShare) {
			new ConfirmDialog(context).showOkDialog(BasicConfig.INSTANCE.getString(R.string.on_the_wheat_can_sing_songs));
			return;
		}

		context.startActivity(new Intent(context, KtvSelectSongActivity.class));
	}

	@Override
	@SuppressLint("CheckResult")
	protected void init() {
		initTitleBar(getString(R.string.karaoke));
		// The loader gets the whole binding so it can fill views itself, and it also serves as the
		// layout's view model.
		songLoader = new KtvSongLoader(mBinding);
		mBinding.setViewModel(songLoader);
		mBinding.setClick(this);
		songAdapter = new BaseAdapter<>(R.layout.list_item_ktv_select, 17);
		// Registering load-more against the recycler view makes the adapter call
		// onLoadMoreRequested when the list end is reached.
		songAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
		// Pull-to-refresh is turned off, so paging through load-more is the only way more songs
		// arrive.
		mBinding.refreshLayout.setEnabled(false);
		mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mBinding.recyclerView.setAdapter(songAdapter);
		// First page load; false marks it as a fresh load rather than a load-more append.
		songLoader.loadData(this, false);
		songAdapter.setOnItemClickListener(this);
		// Sets the count from the manager's current list right away, because the event stream only
		// reports later changes.
		mBinding.tvPointedNum.setText(getString(R.string.pointed_num, String.valueOf(KtvMusicManager.INSTANCE.getMusicList().size())));
		// bindToLifecycle ends the subscription with the activity, and observeOn moves the text
		// update to the main thread whatever thread posts the event.
		EventBusManager.get()
				.observe(MusicCountEvent.class)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((Consumer<MusicCountEvent>) event -> mBinding.tvPointedNum.setText(getString(R.string.pointed_num, String.valueOf(event.getCount()))));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.container_search:
				KtvSearchSongActivity.start(context);
				break;
			case R.id.stv_ktv_song:
				KtvSongListActivity.start(context, true);
				break;
		}

	}

	@Override
	public void onLoadMoreRequested() {
		// true tells the loader to append the next page instead of reloading.
		songLoader.loadData(this, true);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (ClickUtils.isFastDoubleClick(500L)) {
			return;
		}

		// Unlike start, this check does not depend on how the screen was opened: ordering a song
		// always needs the user on mic.
		if (!AvRoomDataManager.get().isOnMic(UserUtils.getCurrentUid())) {
			getDialogManager().showOkDialog(BasicConfig.INSTANCE.getString(R.string.on_the_wheat_can_sing_songs));
			return;
		}

		// The tapped row's MusicInfo, read by position from the adapter data, is handed to the
		// order dialog.
		SongOrderHelper.create(context, (MusicInfo) adapter.getData().get(position)).show();
	}
}
