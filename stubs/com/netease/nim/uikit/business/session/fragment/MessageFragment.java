// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.fragment.MessageFragment):
// a chat: the message list of the session named by the "account" and "type" arguments, a text
// input with a send button, and the customization's action buttons.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderDefault;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TFragment implements ModuleProxy {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected MessageListPanelEx messageListPanel;
    private final List<BaseAction> actions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        customization = (SessionCustomization) args.getSerializable("customization");

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(inflater.getContext());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout input = new LinearLayout(inflater.getContext());
        input.setOrientation(LinearLayout.HORIZONTAL);
        Container chat = new Container(getActivity(), sessionId, sessionType, this);
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.setContainer(chat);
                actions.add(action);
                ImageButton button = new ImageButton(inflater.getContext());
                button.setImageResource(action.getIconResId());
                button.setContentDescription(getString(action.getTitleId()));
                button.setOnClickListener(v -> action.onClick());
                input.addView(button);
            }
        }
        final EditText editText = new EditText(inflater.getContext());
        input.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text.trim())
                    && sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                editText.setText("");
            }
        });
        input.addView(send);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageListPanel = new MessageListPanelEx(sessionId, list, this::getViewHolderClass);
        return root;
    }

    /** The row class that shows a message; subclasses map their custom messages here. */
    protected Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        return MsgViewHolderDefault.class;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // In this stub, sending only marks the message successful and appends it to the local
        // list. Nothing goes over the network, unlike the UIKit's chat, which hands the message to
        // the NIM message service for delivery.
        message.setStatus(MsgStatusEnum.success);
        messageListPanel.onMsgSend(message);
        return true;
    }

    public MessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    /** Whether the fragment used the back press; a chat has nothing to close first. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }
}
