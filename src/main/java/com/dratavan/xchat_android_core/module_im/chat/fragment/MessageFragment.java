/*
 * Extends the Rong conversation screen for one chat: it builds the conversation URI from its
 * arguments, swaps in a custom list adapter, and sends text through the app's own IM manager
 * instead of the library's send path. It also lets callers disable input with an explanatory hint,
 * and removes deleted messages from the list when event-bus events arrive. Event-bus registration
 * spans onCreate to onDestroy, and the view references found in onCreateView are needed by the
 * disable and reset methods.
 */
package com.dratavan.xchat_android_core.module_im.chat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.chat.adapter.MessageAdapter;
import com.dratavan.xchat_android_core.module_im.convert.impl.RongImMessageConverter;
import com.dratavan.xchat_android_core.module_im.event.MessageDeleteEvent;
import com.dratavan.xchat_android_core.module_im.utils.EditUtils;
import com.dratavan.xchat_android_core.module_im.utils.FieldUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends ConversationFragment {
    /**
     * Argument keys: callers must put both in the fragment's arguments, since onActivityCreated
     * reads the bundle without a null check.
     */
    public static String TARGET_ID = "TARGET_ID";
    public static String SESSION_TYPE = "SESSION_TYPE";
    private String targetUserId;
    private IMMessage.SessionType sessionType;
    private AutoRefreshListView listView;
    private MessageAdapter messageAdapter;

    private RongExtension rongExtension;
    private EditText messageEditText;

    /**
     * Enables or disables the input box and reaches the extension's send, emoji, plugin and voice
     * toggles by private field name through reflection; any that cannot be read or are not views
     * are skipped, and exceptions are swallowed, so a renamed field silently leaves that button
     * unchanged.
     */
    private void setupDisable(boolean enable) {
        if (messageEditText != null) {
            messageEditText.setEnabled(enable);
            // The hint colour is set to grey whether input is being enabled or disabled.
            messageEditText.setHintTextColor(Color.parseColor("#999999"));
            try {
                Object sendToggle = FieldUtils.get(rongExtension, "mSendToggle");
                Object mEmoticonToggle = FieldUtils.get(rongExtension, "mEmoticonToggle");
                Object pluginToggle = FieldUtils.get(rongExtension, "mPluginToggle");
                Object mVoiceToggle = FieldUtils.get(rongExtension, "mVoiceToggle");
                if (sendToggle != null && sendToggle instanceof View) {
                    ((View)sendToggle).setEnabled(enable);
                }
                if (mEmoticonToggle != null && mEmoticonToggle instanceof View) {
                    ((View)mEmoticonToggle).setEnabled(enable);
                }
                if (pluginToggle != null && pluginToggle instanceof View) {
                    ((View)pluginToggle).setEnabled(enable);
                }
                if (mVoiceToggle != null && mVoiceToggle instanceof View) {
                    ((View)mVoiceToggle).setEnabled(enable);
                }
            } catch (Exception e) {

            }
        }
    }

    public void disableButtons() {
        if (messageEditText != null) {
            // Clears any draft text, then shows the ban hint and disables input; does nothing
            // before onCreateView has found the input box.
            messageEditText.setText("");
            messageEditText.setHint(NimUIKit.getContext().getString(R.string.baned_find_admin_to_free));
            setupDisable(false);
        }
    }

    public void disableButtonsForNonFriend() {
        if (messageEditText != null) {
            messageEditText.setText("");
            messageEditText.setHint(NimUIKit.getContext().getString(R.string.not_friend_to_send_message));
            setupDisable(false);
        }
    }

    public void resetButtons() {
        if (messageEditText != null) {
            // Only clears the hint; draft text cleared by a disable call is not restored.
            messageEditText.setHint("");
            setupDisable(true);
        }
    }

    /**
     * 加载Message
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing arguments bundle throws here; an absent session-type int reads as 0 before
        // typeOfValue maps it.
        targetUserId = getArguments().getString(TARGET_ID);
        sessionType = IMMessage.SessionType.typeOfValue(getArguments().getInt(SESSION_TYPE));
        // Assumes the active converter is the Rong one; any other implementation makes this cast
        // fail.
        RongImMessageConverter rongConverter = (RongImMessageConverter)IIMManager.getInstance().getMessageConverter();
        Uri uri = Uri.parse("rong://" + getActivity()
                .getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(rongConverter.getConversationType(sessionType).getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetUserId)
                .build();
        setUri(uri);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registering here rather than in onCreateView avoids
        // a second registration when the view is recreated.
        EventBus.getDefault().register(this);
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            // If the parent returns no view or the extension is absent, messageEditText stays null
            // and the disable and reset methods do nothing.
            listView = findViewById(view, com.dratavan.xchat_android_core.R.id.rc_list);
            rongExtension = findViewById(view, com.dratavan.xchat_android_core.R.id.rc_extension);
            if (rongExtension != null) {
                messageEditText = rongExtension.getInputEditText();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDelete(MessageDeleteEvent deleteEvent) {
        // Negative IDs are treated as invalid and ignored.
        if (deleteEvent == null || deleteEvent.getMessageId() < 0) {
            return;
        }
        // The adapter exists only after the parent has called onResolveAdapter.
        if (messageAdapter == null) {
            return;
        }
        // Walks from the end so removing index i does not shift items still to be visited; every
        // matching row is removed, not just the first.
        for (int i = messageAdapter.getCount() - 1; i >= 0; i--) {
            UIMessage uiMessage = messageAdapter.getItem(i);
            if (uiMessage.getMessage() != null
                    && Objects.equals(uiMessage.getMessage().getMessageId(), deleteEvent.getMessageId())) {
                messageAdapter.remove(i);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 构建 适配器
     */
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Keeps the adapter reference so delete events can remove rows from it.
        messageAdapter = new MessageAdapter(context);
        return messageAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 点击发送按钮(文字)
     */
    @Override
    public void onSendToggleClick(View v, String text) {
        // Rejects empty or whitespace-only text before any other check.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            RLog.e("ConversationFragment", "text content must not be null");
            return;
        }
        // Text that fails the content check is refused with a toast and not sent.
        if (!EditUtils.checkSendMsg(text)) {
            ToastUtils.show(com.dratavan.xchat_android_core.R.string.edit_msg_check_tip);
            return;
        }
        IMMessage imMessage = new IMMessage.Builder(IMMessage.MessageType.TEXT, sessionType, targetUserId).builderTextMessage(text);
        // The subscription ignores success and the disposable; on failure only the error's message
        // is shown in a toast.
        IIMManager.getInstance().sendMessage(imMessage)
                .subscribe(new SingleObserver<IMMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(IMMessage imMessage) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

}
