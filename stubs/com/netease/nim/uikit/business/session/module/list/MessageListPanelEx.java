// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.module.list.MessageListPanelEx):
// the message list of one chat, kept in memory, shown in a RecyclerView.
package com.netease.nim.uikit.business.session.module.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelEx implements MessageListPanelHelper.LocalMessageObserver {
    private final String sessionId;
    private final RecyclerView recyclerView;
    /**
     * The list holds only messages sent or added while this panel is open. This stub loads no
     * stored history, unlike the UIKit's panel, which queries the session's earlier messages.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final BaseMultiItemFetchLoadAdapter adapter;

    public MessageListPanelEx(String sessionId, RecyclerView recyclerView, BaseMultiItemFetchLoadAdapter.HolderFactory factory) {
        this.sessionId = sessionId;
        this.recyclerView = recyclerView;
        this.adapter = new BaseMultiItemFetchLoadAdapter(recyclerView, items, factory);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        MessageListPanelHelper.getInstance().registerObserver(this, true);
    }

    public void onDestroy() {
        MessageListPanelHelper.getInstance().registerObserver(this, false);
    }

    /** Shows a message of this chat at the end of the list. */
    public void onMsgSend(IMMessage message) {
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        recyclerView.scrollToPosition(items.size() - 1);
    }

    public int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    public void refreshViewHolderByIndex(int index) {
        if (index >= 0 && index < items.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onAddMessage(IMMessage msg) {
        if (msg != null && TextUtils.equals(sessionId, msg.getSessionId())) {
            onMsgSend(msg);
        }
    }

    @Override
    public void onClearMessages(String account) {
        if (TextUtils.equals(sessionId, account)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
