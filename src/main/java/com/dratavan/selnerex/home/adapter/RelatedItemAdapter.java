/*
 * Binds HomeRoom entries into NewPopularRoomItemView cells. On each cell's item click, it records
 * an analytics event chosen by the section's second type and the cell's position. Only positions
 * 0, 1 and 2 record anything. The second type comes from setSecondType; left at 0, clicks send no
 * event.
 */
package com.dratavan.selnerex.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NewPopularRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.statistic.StatisticManager;

public class RelatedItemAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Defaults to 0, which matches none of the tracked types (2, 3, 6, 7).
     */
    private int secondType;

    public RelatedItemAdapter(boolean needPadding) {
        super(R.layout.item_popular_square_padding_35);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        NewPopularRoomItemView viewById = helper.getView(R.id.prv_room_view);
        viewById.bindHomeRoom(item);
        // A new listener is set on each bind; the position is read when the click happens, so it
        // reflects the cell's current place, and NO_POSITION (-1) matches no branch.
        viewById.setOnItemClickListener(new com.dratavan.xchat_android_core.base.listener.OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                if (secondType == 3){//加入房间
                    trackJoinedRoomClick(helper.getAdapterPosition());
                }else if (secondType == 2){//管理者房间
                    trackManagedRoomClick(helper.getAdapterPosition());
                }else if (secondType == 7){//最近访问
                    trackRecentVisitClick(helper.getAdapterPosition());
                }else if (secondType == 6){//家族房间
                    trackFamilyRoomClick(helper.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the data list directly, so mData must be non-null and the count equals the number
        // of rooms.
        return mData.size();
    }

    /**
     * Read only inside click handlers, so it must be set before the user can click;
     * RelatedFragmentAdapter sets it before attaching data.
     */
    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    /**
     * 加入房间 item 的点击次数
     */
    private void trackJoinedRoomClick(int adapterPosition) {
        // Position 0, 1 or 2 maps to joined-room event 1, 2 or 3; e.g. the third cell sends the
        // JoinedRoom3 event, and later cells send nothing.
        if (adapterPosition == 0){
            StatisticManager.Instance().umengEvent("HomePgae_Related_JoinedRoom1Click", "A050101--点击加入房间1的次数");
        }else if (adapterPosition == 1){
            StatisticManager.Instance().umengEvent("HomePgae_Related_JoinedRoom2Click","A050102--点击加入房间2的次数");
        }else if (adapterPosition == 2){
            StatisticManager.Instance().umengEvent("HomePgae_Related_JoinedRoom3Click","A050103--点击加入房间3的次数");
        }
    }
    /**
     * 是管理者房间 item 的点击次数
     */
    private void trackManagedRoomClick(int adapterPosition) {
        // Same position-to-event scheme for managed rooms: positions 0 to 2 give events 1 to 3,
        // others are not counted.
        if (adapterPosition == 0){
            StatisticManager.Instance().umengEvent("HomePgae_Related_ManagedRoom1Click", "A050201--点击是管理者房间1的次数");
        }else if (adapterPosition == 1){
            StatisticManager.Instance().umengEvent("HomePgae_Related_ManagedRoom2Click","A050202--点击是管理者房间2的次数");
        }else if (adapterPosition == 2){
            StatisticManager.Instance().umengEvent("HomePgae_Related_ManagedRoom3Click","A050203--点击是管理者房间3的次数");
        }
    }
    /**
     * 最近访问 item 的点击次数
     */
    private void trackRecentVisitClick(int adapterPosition) {
        // Recent-visit clicks use the same scheme; only the first three cells are counted.
        if (adapterPosition == 0){
            StatisticManager.Instance().umengEvent("HomePgae_Related_RecentVisit1Click", "A050301--点击最近访问房间1的次数");
        }else if (adapterPosition == 1){
            StatisticManager.Instance().umengEvent("HomePgae_Related_RecentVisit2Click","A050302--点击最近访问房间2的次数");
        }else if (adapterPosition == 2){
            StatisticManager.Instance().umengEvent("HomePgae_Related_RecentVisit3Click","A050303--点击最近访问房间3的次数");
        }
    }
    /**
     * 家族房间 item 的点击次数
     */
    private void trackFamilyRoomClick(int adapterPosition) {
        // Family-room clicks use the same scheme; a click on position 3 or beyond records no
        // event.
        if (adapterPosition == 0){
            StatisticManager.Instance().umengEvent("HomePgae_Related_FamilyRoom1Click", "A050401--点击家族房间1的次数");
        }else if (adapterPosition == 1){
            StatisticManager.Instance().umengEvent("HomePgae_Related_FamilyRoom2Click","A050402--点击家族房间2的次数");
        }else if (adapterPosition == 2){
            StatisticManager.Instance().umengEvent("HomePgae_Related_FamilyRoom3Click","A050403--点击家族房间3的次数");
        }
    }
}
