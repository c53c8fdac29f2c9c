// Stand-in for RongCloud IMKit (io.rong.imkit.fragment.ConversationFragment): one conversation,
// named by setUri (rong://<pkg>/conversation/<type>?targetId=<id>): its message list, filled from
// the local store and kept up to date with messages sent and received, and the chat input
// (RongExtension) whose send button sends a text message.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment implements IExtensionClickListener, RongIM.MessageObserver {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private AutoRefreshListView listView;
    private RongExtension extension;
    private MessageListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new AutoRefreshListView(context);
        listView.setId(idOf(context, "rc_list"));
        listView.setDivider(null);
        listView.setTranscriptMode(AutoRefreshListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        extension.setId(idOf(context, "rc_extension"));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        return root;
    }

    /** The app's id for a view of the kit's layout, looked up by name; View.NO_ID if it has none. */
    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    /** Whether back was used up here: the input has no open panel to close, so back goes to the screen. */
    public boolean onBackPressed() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        List<String> segments = uri.getPathSegments();
        String type = segments.isEmpty() ? "private" : segments.get(segments.size() - 1);
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(type.toLowerCase(Locale.US))) {
                conversationType = t;
            }
        }
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) {
            extension.setConversation(this, conversationType, targetId, this);
        }
        loadHistory();
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    private void loadHistory() {
        if (adapter == null || targetId == null) {
            return;
        }
        // Only the newest 50 stored messages are read, once per setUri; unlike IMKit's
        // conversation screen, no earlier pages are loaded when the list is pulled at the top, and
        // a failed read leaves the list as it was.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        adapter.clear();
                        Collections.reverse(messages);
                        for (Message m : messages) {
                            adapter.add(UIMessage.obtain(m));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongIM.addMessageObserver(this);
    }

    @Override
    public void onDestroy() {
        RongIM.removeMessageObserver(this);
        super.onDestroy();
    }

    /** A message sent or received: shown when it belongs to this conversation. */
    @Override
    public void onMessage(Message message) {
        if (adapter == null || message == null || message.getConversationType() != conversationType
                || !TextUtils.equals(message.getTargetId(), targetId)
                || adapter.findPosition(message.getMessageId()) >= 0) {
            return;
        }
        adapter.add(UIMessage.obtain(message));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                null, null, null);
    }

    @Override
    public void onPluginClicked(IPluginModule plugin, int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }
}
