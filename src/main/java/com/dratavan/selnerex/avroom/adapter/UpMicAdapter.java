/*
 * Lists the room's mic seats for taking one: the adapter holds only empty-string placeholders, one
 * per seat, and each bind looks up the real seat by its adapter position in AvRoomDataManager.
 * Empty seats are clickable and send their position to the observer given at construction, while
 * occupied seats are made unclickable. Seat 0 is labelled as the homeowner and the rest by number.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class UpMicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private io.reactivex.functions.Consumer<Integer> micClickObserver;

    public UpMicAdapter(Context context,io.reactivex.functions.Consumer<Integer> observer) {
        super(R.layout.item_user_card_up_mic);
        this.context = context;
        this.micClickObserver = observer;
        // Nine seats, or two in a CP room; the strings are blank and unused, only their count
        // matters, and the count is fixed when the adapter is built.
        List<String> emptyList = new ArrayList<>();
        int size = 9;
        if (AvRoomDataManager.get().isCpRoom()) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            emptyList.add("");
        }
        setNewData(emptyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 获取位置信息
        final int pos = helper.getAdapterPosition();
        RoomMicroInfo micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos);
        // 为空
        if (micInfo == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_mic);
        // 麦位允许被点击
        if (micInfo.isEmptySeat()) {
            imageView.setImageResource(R.drawable.icon_up_mic_false);
            helper.itemView.setClickable(true);
            // Each tap wraps the position in a Single and subscribes the observer, which receives
            // it at once.
            helper.itemView.setOnClickListener(v  -> Single.just(pos).subscribe(micClickObserver));
        } else {
            imageView.setImageResource(R.drawable.icon_up_mic_ture);
            // Turning clickable off stops a listener left from an earlier empty-seat bind from
            // firing on an occupied seat.
            helper.itemView.setClickable(false);
        }
        // 显示麦位名称
        TextView tvPos = helper.getView(R.id.tv_pos);
        if (pos == 0) {
            tvPos.setText(mContext.getString(R.string.homeowner));
        } else {
            // Other seats fill which_mic_position with their position, e.g. seat 3 is formatted
            // with 3.
            tvPos.setText(String.format(context.getResources().getString(R.string.which_mic_position), pos));
        }
    }
}
