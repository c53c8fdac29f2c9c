/*
 * Binds each row of the karaoke queue. The row's position decides its role: row 0 is the song
 * being sung and gets highlight colour and an animated indicator. Owner and admins can pin rows
 * from position 2 onward. Owner, admins or the user who queued a song can delete it, except row 0.
 * Pin and delete taps are forwarded as child clicks for the hosting screen to handle.
 */
package com.dratavan.selnerex.avroom.ktv;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.ui.widget.LivingIconView;
import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvSongListAdapter extends BaseAdapter {


	/**
	 * This overload and the next one both route to bindSongItem; this one casts, so the holder
	 * must be a BindingViewHolder or a ClassCastException follows.
	 */
	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindSongItem((BindingViewHolder) helper, (MusicInfo) item);
	}

	@Override
	protected void convert(BindingViewHolder helper, Object item) {
		bindSongItem(helper, (MusicInfo) item);
	}

	public KtvSongListAdapter(int layoutResId, int itemVariableId, @Nullable int[] viewTag) {
		super(layoutResId, itemVariableId, viewTag);
	}

	protected void bindSongItem(BindingViewHolder helper, MusicInfo item) {
		// Lets the base adapter bind the item to the layout's data-binding variable before
		// visibility and colour are adjusted.
		super.convert(helper, item);
		int position = helper.getLayoutPosition();
		//1.第一首为演唱中
		//2.房主、管理可以置顶删除
		//3.房主、管理、用户自己可以删除
		//默认状态为:未选中(黑色)
		//正在播放:红色
		boolean isRoomAdminOrOwner = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin();
		// Rows 0 and 1 never show the pin button, since row 0 is playing and row 1 is already
		// next; for example, row 2 shows it only to the owner or an admin.
		helper.setVisible(R.id.stv_top, position != 0 && position != 1 && isRoomAdminOrOwner);
		// A user who is neither owner nor admin sees delete only on rows whose uid matches theirs,
		// and never on row 0.
		helper.setVisible(R.id.stv_delete, position != 0 && (isRoomAdminOrOwner || (UserUtils.getCurrentUid() == item.getUid())));
		//设置文本颜色
		helper.setTextColor(R.id.tv_song_name, position == 0 ? 0xFFFF4362 : 0xFF333333);
		//演唱中
		helper.setVisible(R.id.tv_singing, position == 0);
		((LivingIconView) helper.getView(R.id.tv_singing)).stop();
		// Rows are recycled, so the indicator is stopped first and restarted only on row 0;
		// otherwise an animation left on a reused row would keep running.
		if (position == 0) {
			((LivingIconView) helper.getView(R.id.tv_singing)).start();
		}
		//添加点击事件
		helper.addOnClickListener(R.id.stv_top)
			.addOnClickListener(R.id.stv_delete);
	}
}
