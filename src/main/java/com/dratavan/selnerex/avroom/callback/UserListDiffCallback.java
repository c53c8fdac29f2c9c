/*
 * Tells DiffUtil how two UserInfo lists differ so a RecyclerView updates only the changed rows.
 * Rows match by uid, and a matched row counts as changed when its nickname differs. A null list is
 * reported as empty.
 */
package com.dratavan.selnerex.avroom.callback;

import androidx.recyclerview.widget.DiffUtil;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;
import java.util.Objects;

public  class UserListDiffCallback extends DiffUtil.Callback {
    private List<UserInfo> oldList;
    private List<UserInfo> newList;

    public UserListDiffCallback(List<UserInfo> oldList, List<UserInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        UserInfo oldItem = oldList.get(oldItemPosition);
        UserInfo newItem = newList.get(newItemPosition);
        return Objects.equals(oldItem.getUid(), newItem.getUid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        UserInfo oldItem = oldList.get(oldItemPosition);
        UserInfo newItem = newList.get(newItemPosition);

        // 比较 uid 与可能变化的昵称
        return Objects.equals(oldItem.getUid(), newItem.getUid()) &&
                Objects.equals(oldItem.getNick(), newItem.getNick());
    }
}
