// Stand-in for RongCloud IMKit (io.rong.imkit.widget.adapter.MessageListAdapter): the rows of a
// conversation. Each message is drawn by the provider registered for its content (RongIM
// registerMessageTemplate), sent ones on the right, received ones on the left.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class MessageListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIMessage> items = new ArrayList<>();
    private final List<Class<?>> rowTypes = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        UIMessage m = getItem(position);
        return m == null ? -1 : m.getMessageId();
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void add(UIMessage message, int index) {
        items.add(index, message);
    }

    public void addCollection(Collection<UIMessage> collection) {
        items.addAll(collection);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public void clear() {
        items.clear();
    }

    /** The position of the message with this id, or -1. */
    public int findPosition(long messageId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    private IContainerItemProvider.MessageProvider providerOf(UIMessage message) {
        MessageContent content = message.getContent();
        return content == null ? null : RongIM.getMessageTemplate(content.getClass());
    }

    @Override
    public int getViewTypeCount() {
        return 64;
    }

    @Override
    public int getItemViewType(int position) {
        IContainerItemProvider.MessageProvider provider = providerOf(items.get(position));
        Class<?> key = provider == null ? Void.class : provider.getClass();
        int index = rowTypes.indexOf(key);
        if (index < 0) {
            rowTypes.add(key);
            index = rowTypes.size() - 1;
        }
        return Math.min(index, getViewTypeCount() - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        final UIMessage message = items.get(position);
        final IContainerItemProvider.MessageProvider provider = providerOf(message);
        FrameLayout row = convertView instanceof FrameLayout ? (FrameLayout) convertView : null;
        if (row == null || row.getChildCount() == 0) {
            row = new FrameLayout(mContext);
            View content = provider != null ? provider.newView(mContext, row) : new TextView(mContext);
            row.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        View content = row.getChildAt(0);
        // Only centerInHorizontal of the ProviderTag is read here: rows get no portrait, name,
        // time, progress, warning or read state, and a hide tag is ignored, whereas IMKit's
        // adapter lays these out from the tag.
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
        content.setLayoutParams(lp);
        if (provider != null) {
            provider.bindView(content, position, message);
            content.setOnClickListener(v -> {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l == null || !l.onMessageClick(v.getContext(), v, message.getMessage())) {
                    provider.onItemClick(v, position, message.getContent(), message);
                }
            });
            content.setOnLongClickListener(v -> {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l == null || !l.onMessageLongClick(v.getContext(), v, message.getMessage())) {
                    provider.onItemLongClick(v, position, message.getContent(), message);
                }
                return true;
            });
        } else if (content instanceof TextView) {
            ((TextView) content).setText(message.getObjectName());
        }
        return row;
    }

    /** The summary text of a message, from its provider. */
    @SuppressWarnings("unchecked")
    public Spannable getSummary(UIMessage message) {
        IContainerItemProvider.MessageProvider provider = providerOf(message);
        return provider == null ? null : provider.getContentSummary(mContext, message.getContent());
    }
}
