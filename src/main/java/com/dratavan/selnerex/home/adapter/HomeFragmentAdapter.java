/*
 * Binds home list rows of several types by sending each HomeItem, by its item type, to one of
 * three binders: a horizontal strip of recommended rooms, a section title or a single room cell.
 * Binding runs through the payload overload of onBindViewHolder. It lets the base class bind first
 * and then calls bindHomeItem with the item at the position minus the header rows; convert does
 * nothing. The constructor is protected, passes no data and registers no item layouts in this
 * class.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.widget.NewRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {
    /**
     * Assigned from the row view in bindRecommendList and read later by the strip's click
     * listener. It is null until a type-1 row has been bound.
     */
    private Context context;

    protected HomeFragmentAdapter() {
        super(null);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        bindPlaceholder(helper, item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The raw payload list and the holder are cast, so every holder this adapter binds must be
        // a BaseViewHolder.
        bindItemAt((BaseViewHolder) holder, position, payloads);
    }

    public void bindItemAt(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base binding runs first. Header rows are then subtracted to reach the data index:
        // with one header, adapter position 3 maps to item 2.
        super.onBindViewHolder(holder, position, payloads);
        int viewType = holder.getItemViewType();
        if (viewType != 0) {
            bindHomeItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        } else {
            bindHomeItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    protected void bindHomeItem(BaseViewHolder holder, HomeItem item, @NonNull List<Object> payloads) {
        // Rows with no item at the computed index are left unbound.
        if (item == null) return;
        // Types other than 1, 24 and 25 match no case and nothing is bound.
        switch (item.getItemType()) {
            case 1:
                bindRecommendList(holder, item);
                break;
            case 24:
                bindTitleItem(holder, item);
                break;
            case 25:
                bindRoomItem(holder, item);
                break;

        }
    }

    private void bindRecommendList(BaseViewHolder holder, HomeItem item) {
        // Type-1 items must carry an ArrayList of HomeRoom as data; any other data type throws
        // ClassCastException here.
        ArrayList<HomeRoom> recommendRooms = (ArrayList<HomeRoom>) item.getData();
        context = holder.itemView.getContext();
        RecyclerView rvList = holder.getView(R.id.rv_list);
        // Each bind builds a new layout manager and a new HomeRecommendAdapter for the nested
        // list. Removing the item animator stops change animations in that list, and
        // setFocusable(false) keeps it from taking focus.
        rvList.setItemAnimator(null);
        rvList.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        HomeRecommendAdapter homeRoomGridAdapter = new HomeRecommendAdapter(context, recommendRooms);
        rvList.setAdapter(homeRoomGridAdapter);
        homeRoomGridAdapter.setOnItemClickListener((adapter, view1, pos) -> {
            // The bounds check yields null for a position the inner adapter no longer holds, so a
            // stale click opens nothing.
            HomeRoom homeRoom = pos >= 0 && pos < homeRoomGridAdapter.getItemCount() ? homeRoomGridAdapter.getItem(pos) : null;
            if (homeRoom != null) {
                AVRoomActivity.start(context, homeRoom.getUid());
            }
        });
    }

    private void bindRoomItem(BaseViewHolder holder, HomeItem item) {
        HomeRoom room = (HomeRoom) item.getData();
        NewRoomItemView riv_room_view = holder.getView(R.id.riv_room_view);
        View left = holder.getView(R.id.left);
        View right = holder.getView(R.id.right);
        riv_room_view.setRoomData(room);
        // The parity of the adapter position picks the visible spacer: positions 0, 2 and 4 show
        // the right spacer and hide the left, and odd positions do the reverse. The position
        // counts header rows, so adding one header flips the pattern.
        riv_room_view.setItemNum(holder.getAdapterPosition());
        if (holder.getAdapterPosition() % 2 == 0) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.GONE);
        } else {
            right.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
        }
    }


    private void bindTitleItem(BaseViewHolder holder, HomeItem item) {
        SuperTextView title = holder.getView(R.id.tv_title);
        // A second type of 1 gives a plain white background; any other value uses bg_home_title.
        if (item.getSecondType() == 1) {
            title.setBackgroundColor(Color.WHITE);
        } else {
            title.setBackgroundResource(R.drawable.bg_home_title);
        }
        // The U+200E left-to-right mark in front makes the title lay out left to right.
        holder.setText(R.id.tv_title, "\u200e" + item.getData());
    }

    /**
     * Empty hook that convert calls; the real binding happens in bindHomeItem.
     */
    protected void bindPlaceholder(BaseViewHolder helper, HomeItem item) {
    }
}
