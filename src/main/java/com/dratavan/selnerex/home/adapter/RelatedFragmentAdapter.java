/*
 * Shows the related-rooms list as rows of two kinds: type 24 is a section title, and type 34 is a
 * three-column grid of rooms. Both are styled by the item's second type. Binding happens in the
 * onBindViewHolder override. After the base class binds, it maps the adapter position to a data
 * item and dispatches by item type to bindTitle or bindRoomList; the convert hook stays empty.
 * Each room grid bind creates a fresh RelatedItemAdapter and passes it the second type, which that
 * adapter uses to pick click statistics.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.home.activity.AdminRoomActivity;
import com.dratavan.selnerex.home.activity.HomeRoomListActivity;
import com.dratavan.selnerex.home.activity.MemberRoomActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class RelatedFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    public RelatedFragmentAdapter(Context context, List<HomeItem> data) {
        super(data);
        // The base class field is set from the constructor so the bind methods can use it for dp
        // conversion and starting activities.
        mContext = context;
        // Item type ids used by convertByType; a HomeItem's getItemType must return 24 or 34 to be
        // laid out and bound here.
        addItemType(24, R.layout.item_related_title);//标题
        addItemType(34, R.layout.item_related_recycleview);//房间列表
    }

    /**
     * Intentionally empty: all binding runs through convertByType from onBindViewHolder.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {

    }

    private void bindRoomList(BaseViewHolder holder, HomeItem item) {
        List<HomeRoom> dataList = null;
        try {
            // Unchecked cast: the elements are not verified here, so a list holding other types
            // only fails later when the grid binds a room.
            dataList = (List<HomeRoom>) item.getData();
        } catch (Exception e) {
            //数据不是列表时按空列表处理
        }

        RecyclerView rv_room_list = holder.getView(R.id.rv_room_list);
        TextView tv_empty = holder.getView(R.id.tv_empty);

        // For a null or empty list, the grid is hidden and a message chosen by second type is
        // shown; type 6 and unknown types show blank text.
        if (CollectionUtils2.isEmpty(dataList)) {
            rv_room_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            if (item.getSecondType() == 2) {//管理者房间
                tv_empty.setText(R.string.havent_managed_any_room);
            } else if (item.getSecondType() == 3) {//加入房间
                tv_empty.setText(R.string.havent_joined_any_room);
            } else if (item.getSecondType() == 6) {//家族房间
                tv_empty.setText("");
            } else if (item.getSecondType() == 7) {//最近访问
                tv_empty.setText(R.string.havent_entered_any_room);
            } else {
                tv_empty.setText("");
            }

        } else {
            rv_room_list.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // A new layout manager and adapter are attached on every bind, so no grid state
            // carries over between rows.
            rv_room_list.setLayoutManager(new GridLayoutManager(mContext, 3));
            RelatedItemAdapter relatedItemAdapter = new RelatedItemAdapter(false);
            relatedItemAdapter.setSecondType(item.getSecondType());
            rv_room_list.setAdapter(relatedItemAdapter);
            relatedItemAdapter.setNewData(dataList);

            // Only second types 2 and 3 open a full room screen from this listener; 6 and 7 do
            // nothing here.
            rv_room_list.setOnClickListener(v -> {
                if (item.getSecondType() == 2) {//管理者房间
                    AdminRoomActivity.start(mContext);
                } else if (item.getSecondType() == 3) {//加入房间
                    MemberRoomActivity.start(mContext);
                }
            });
        }
    }


    /**
     * Payloads are accepted but not used, so a partial rebind redoes the whole row; a null item or
     * an unknown type leaves the inflated row unbound.
     */
    protected void convertByType(BaseViewHolder helper, HomeItem item, List<Object> payloads) {
        if (item == null) return;
        switch (item.getItemType()) {
            case 24:
                bindTitle(helper, item);
                break;
            case 34:
                bindRoomList(helper, item);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(helper, position, payloads);
        if (helper.getItemViewType() == 0) {
            // Subtracting the header count turns an adapter position into a data index, e.g. with
            // one header, adapter position 3 reads data item 2.
            HomeItem homeItem = getItem(position - getHeaderLayoutCount());
            convertByType(helper, homeItem, payloads);
        } else {
            HomeItem homeItem = getItem(position - getHeaderLayoutCount());
            convertByType(helper, homeItem, payloads);
        }
    }

    private void bindTitle(BaseViewHolder helper, HomeItem item) {
        View v_line = helper.getView(R.id.v_line);
        SuperTextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        SuperTextView stv_more = helper.getView(R.id.stv_more);
        ConstraintLayout cl_root = helper.getView(R.id.cl_root);
        // Padding is 7.5dp left, 5dp top, none on the right and 3dp bottom, converted to pixels on
        // every bind.
        cl_root.setPadding(DensityUtils.dpToPx(mContext, 7.5), DensityUtils.dpToPx(mContext, 5), 0, DensityUtils.dpToPx(mContext, 3));

        // Family rooms (type 6) show no arrow or "more" label, and their title tap below does
        // nothing.
        if (item.getSecondType() == 6) {//家族房间
            iv_arrow.setVisibility(View.GONE);
            stv_more.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            stv_more.setVisibility(View.VISIBLE);
        }
        // Color of the block before the title: types 2 and any unknown type get yellow, 3 and 6
        // get green, 7 gets purple.
        switch (item.getSecondType()) {//标题前面的色块
            case 2://管理者房间
                v_line.setBackgroundResource(R.drawable.bg_yellow_round_3);
                break;
            case 3://加入房间
                v_line.setBackgroundResource(R.drawable.bg_green_round_3);
                break;
            case 6://家族房间
                v_line.setBackgroundResource(R.drawable.bg_green_round_3);
                break;
            case 7://最近访问
                v_line.setBackgroundResource(R.drawable.bg_purple_round_3);
                break;
            default:
                v_line.setBackgroundResource(R.drawable.bg_yellow_round_3);
        }

        // For title rows the data is the title text; string concatenation turns null data into the
        // text "null".
        tv_title.setText(item.getData() + "");
        // Types 2, 3 and 7 open HomeRoomListActivity with the second type and the title text; any
        // other type leaves the row inert.
        helper.itemView.setOnClickListener(v -> {
            if (item.getSecondType() == 2) {//管理者房间
                HomeRoomListActivity.start(mContext, item.getSecondType(), item.getData() + "");
            } else if (item.getSecondType() == 3) {//加入房间
                HomeRoomListActivity.start(mContext, item.getSecondType(), item.getData() + "");
            } else if (item.getSecondType() == 7) {//最近访问
                HomeRoomListActivity.start(mContext, item.getSecondType(), item.getData() + "");
            }
        });
    }


}
