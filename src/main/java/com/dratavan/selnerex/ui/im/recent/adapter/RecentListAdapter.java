/*
 * Binds each RecentListBean to a row built from item_recent_contact, and while paging is on it
 * asks for the next page when the last row is bound. Two flags control this:
 * setEnableLoadMore(true) turns paging on and clears the end mark, and loadMoreEnd() sets the end
 * mark. Binding the last position calls requestLoadMore() only when paging is on and no end mark
 * is set.
 */
package com.dratavan.selnerex.ui.im.recent.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Rows of the conversation list (RecentContactsFragment): avatar, title, the latest message or the
 * draft, the time and the unread count. Asks for the next page when the last row shows, while
 * load-more is enabled.
 */
public class RecentListAdapter extends BaseQuickAdapter<RecentListBean, RecentListAdapter.Holder> {

    /**
     * False until setEnableLoadMore(true) is called, so a fresh adapter never asks for more pages.
     */
    private boolean enableLoadMore;
    /**
     * Set by loadMoreEnd and cleared only when load-more is enabled again; while it is set, no
     * further page is requested.
     */
    private boolean loadMoreEnd;

    public RecentListAdapter(RecyclerView recyclerView, List<RecentListBean> data) {
        super(recyclerView, data);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (enable) {
            loadMoreEnd = false;
        }
    }

    public void loadMoreEnd(boolean gone) {
        loadMoreEnd = true;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecentListBean item = getItem(position);
        // A conversation with an empty title shows its target id instead.
        holder.title.setText(TextUtils.isEmpty(item.getRecentTitle()) ? item.getTargetId() : item.getRecentTitle());
        // A non-empty draft wins over the latest message; with neither, the line is blank.
        if (!TextUtils.isEmpty(item.getDraft())) {
            holder.content.setText(item.getDraft());
        } else {
            holder.content.setText(item.getLatestMessage() == null ? "" : item.getLatestMessage().getRecentContent());
        }
        // A received time of 0 or less leaves the time blank; otherwise it is shown relative to
        // now, such as some minutes ago.
        holder.time.setText(item.getReceivedTime() > 0 ? DateUtils.getRelativeTimeSpanString(item.getReceivedTime()) : "");
        // The badge hides at a count of 0, but its text is set on every bind, so a recycled row
        // never keeps an earlier conversation's count.
        holder.unread.setVisibility(item.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(item.getUnreadMessageCount()));
        ImageLoadUtils.loadAvatar(holder.itemView.getContext(), item.getAvatar(), holder.avatar, true);
        // With 10 rows, binding position 9 asks for the next page. Each rebind of that last
        // position asks again until loadMoreEnd() or setEnableLoadMore(false) is called.
        if (enableLoadMore && !loadMoreEnd && position == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    /**
     * Looks up the row's five views once, so binding only sets their contents.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            unread = itemView.findViewById(R.id.tv_unread);
        }
    }
}
