/*
 * Handles the answer to a friend check started from a fans row's attention icon. It ignores
 * errors. In mode 0 it stops when the fan is already a friend, either by the item flag or by the
 * check. Otherwise it calls the adapter's onFindHim listener.
 */
package com.dratavan.selnerex.ui.relation.adapter;

import com.dratavan.xchat_android_core.user.bean.FansInfo;

import io.reactivex.functions.BiConsumer;

class FansFriendCheckConsumer implements BiConsumer<Boolean, Throwable> {
    final FansViewAdapter adapter;
    final FansInfo info;

    FansFriendCheckConsumer(FansViewAdapter adapter, FansInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void accept(Boolean haveFriend, Throwable throwable) throws Exception {
        if (throwable != null) {
            return;
        }
        if (adapter.type == 0 && (info.isFriend() || haveFriend)) {
            return;
        }
        if (adapter.listener != null)
            adapter.listener.onFindHim(info);
    }
}
