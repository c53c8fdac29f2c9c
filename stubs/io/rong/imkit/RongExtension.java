// Stand-in for RongCloud IMKit (io.rong.imkit.RongExtension): the chat input: a text field, a
// send button, and a plugin button that shows the plugins of the registered modules.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final EditText mEditText;
    private final Button mSendToggle;
    private final ImageView mPluginToggle;
    private final View mEmoticonToggle;
    private final View mVoiceToggle;
    private final LinearLayout mPluginLayout;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private IExtensionClickListener extensionClickListener;
    private androidx.fragment.app.Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private InputBar.Style style = InputBar.Style.STYLE_SWITCH_CONTAINER_EXTENSION;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        // The voice and emoticon toggles are created but never added to the bar, so this input
        // shows no voice or emoji buttons, unlike the real IMKit input bar.
        mVoiceToggle = new View(context);
        mEmoticonToggle = new View(context);
        mPluginToggle = new ImageView(context);
        mPluginToggle.setImageResource(android.R.drawable.ic_input_add);
        mEditText = new EditText(context);
        mSendToggle = new Button(context);
        mSendToggle.setText("Send");
        bar.addView(mPluginToggle);
        bar.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mSendToggle);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPluginLayout = new LinearLayout(context);
        mPluginLayout.setOrientation(HORIZONTAL);
        mPluginLayout.setVisibility(GONE);
        addView(mPluginLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSendToggle.setOnClickListener(v -> {
            if (extensionClickListener != null) {
                String text = mEditText.getText().toString();
                extensionClickListener.onSendToggleClick(v, text);
                mEditText.setText("");
            }
        });
        mPluginToggle.setOnClickListener(v ->
                mPluginLayout.setVisibility(mPluginLayout.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    /** Joins the input to a conversation and lays out the plugins of the registered modules. */
    public void setConversation(androidx.fragment.app.Fragment fragment, Conversation.ConversationType type,
                                String targetId, IExtensionClickListener listener) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.extensionClickListener = listener;
        plugins.clear();
        mPluginLayout.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int position = i;
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(plugin.obtainDrawable(getContext()));
            button.setContentDescription(plugin.obtainTitle(getContext()));
            button.setOnClickListener(v -> {
                mPluginLayout.setVisibility(GONE);
                if (listener != null) {
                    listener.onPluginClicked(plugin, position);
                }
                plugin.onClick(fragment, this);
            });
            mPluginLayout.addView(button);
        }
        mPluginToggle.setVisibility(plugins.isEmpty() ? GONE : VISIBLE);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, android.content.Intent data) {
        // Each plugin gets the unchanged request code, whereas the real RongExtension decodes the
        // plugin's position from the code's upper bits and passes the low bits to that one plugin.
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public EditText getInputEditText() {
        return mEditText;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public androidx.fragment.app.Fragment getFragment() {
        return fragment;
    }

    public void setInputBarStyle(InputBar.Style style) {
        this.style = style;
        // The style only decides whether the plugin toggle shows, hiding it for STYLE_CONTAINER;
        // the real input bar also rearranges its switch, container and extension parts for each
        // style.
        mPluginToggle.setVisibility(style == InputBar.Style.STYLE_CONTAINER || plugins.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        mSendToggle.setEnabled(enabled);
        mPluginToggle.setEnabled(enabled);
    }
}
