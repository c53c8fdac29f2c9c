/*
 * Abstract host for a chat screen. It puts a MessageFragment into the subclass layout, builds the
 * toolbar, adds per-session icon buttons, and decides whether voice messages may play or be
 * recorded given the live room audio state. onCreate fixes the order: subclass layout, initView,
 * intent extras (account and customization), then the fragment swap. Back presses and activity
 * results go to the fragment first. The toolbar field is shared by initToolbar and the button
 * builder.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.IplayAndSendVoice;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;

import java.util.List;

public abstract class BaseMessageActivity extends BaseActivity implements IplayAndSendVoice {

    /**
     * Fragment installed by onCreate; null before that, which onBackPressed and onActivityResult
     * check for.
     */
    private MessageFragment messageFragment;
    /**
     * Read from the "account" extra; subclasses and the custom button clicks use it.
     */
    protected String account;

    /**
     * Deserialized from the "customization" extra; when null, no custom buttons are added and
     * results are not forwarded to it.
     */
    private SessionCustomization customization;
    /**
     * Assigned only by initToolbar, so it stays null for subclasses that never call it.
     */
    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // initView runs before loadSessionExtras, so a toolbar set up by initToolbar inside
        // initView already exists when custom buttons are added; otherwise addCustomButtons finds
        // null and adds nothing.
        initView();
        loadSessionExtras();
        this.messageFragment = (MessageFragment) switchContent(getMessageFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance: returning true keeps the activity open, otherwise
        // the default back handling runs.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the fragment and then to the
        // customization, with this activity as context.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void loadSessionExtras() {
        account = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addCustomButtons(this, customization.buttons);
        }
    }

    /**
     * Each option becomes an ImageView with 10dp side padding inside one inflated LinearLayout,
     * placed at the right of the toolbar and centred vertically; a null or empty list, or no
     * toolbar, leaves the toolbar as it was.
     */
    private void addCustomButtons(Activity activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        // Inflated with no parent, so the layout root's own params are dropped; toolbarParam
        // supplies them when the row is added.
        LinearLayout customLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (final SessionCustomization.OptionsButton button : buttons) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(button.iconId);

            imageView.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            int padding = ScreenUtil.dip2px(10.0F);
            imageView.setPadding(padding, 0, padding, 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // account is read when the icon is clicked, not when it is created.
                    button.onClick(BaseMessageActivity.this, v, account);
                }
            });

            customLayout.addView(imageView, params);
        }

        Toolbar.LayoutParams toolbarParam = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        toolbar.addView(customLayout, toolbarParam);

    }

    @Override
    protected boolean isValid() {
        // Tells callers whether UI work still makes sense: false once finishing has begun or the
        // activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    protected abstract void initView();

    /**
     * Replaces with no back stack entry, so back does not bring the previous fragment back.
     */
    public TFragment switchContent(TFragment fragment) {
        return switchContent(fragment, false);
    }

    protected TFragment switchContent(TFragment fragment, boolean hasBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment names its own container, which must exist in the layout from getLayoutId.
        fragmentTransaction.replace(fragment.getContainerId(), fragment);
        if (hasBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        try {
            // Allowing state loss lets the swap run after state is saved, at the cost of losing it
            // if the activity is recreated; any other exception is dropped and the fragment is
            // returned even though it may not be attached.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }

    /**
     * rid must name a Toolbar in the current layout; the lookup is not null-checked.
     */
    public void initToolbar(int rid, ToolBarOptions options) {
        toolbar = findViewById(rid);

        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }

        // Set after titleId, so when both are given the string is the title shown.
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }

        // Only non-zero values are applied. Zero means no title colour was set, and an opaque
        // ARGB colour such as 0xFF000000 is a negative int in Java.
        if (options.titleStringColor != 0) {
            toolbar.setTitleTextColor(options.titleStringColor);
        }

        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        // Title, colour and logo are applied before the toolbar becomes the support action bar.
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setContentInsetStartWithNavigation(0);
            // The navigation icon goes through onBackPressed, so the fragment can consume it like
            // a hardware back.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected abstract MessageFragment getMessageFragment();

    protected abstract int getLayoutId();

    @Override
    public boolean canPlayVoice() {
        // With any dialog already showing, playback is refused without a new prompt, so notices
        // never stack.
        if (getDialogManager().isDialogShowing())
            return false;
        // No RTC engine means there is no room audio to clash with.
        if (RtcEngineManager.get() == null) {
            return true;
        }
        // Voice messages may only play while the room audio is muted or no room is open
        boolean isInRoom = RtcEngineManager.get().isRemoteMute;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            isInRoom = true;
        }

        // E.g. a room is open and remote audio is not muted: the flag is false, the notice is
        // shown and false is returned; only dismiss does anything.
        if (!isInRoom) {
            SpannableString message = new SpannableString(getString(R.string.cannot_to_play_voice));
            getDialogManager().showOkDialog(getString(R.string.notice2), message, getString(R.string.ok), true, new ConfirmDialog.DialogListener() {
                @Override
                public void dismiss() {
                    DialogHelper.dismiss(this);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {

                }
            });
        }
        return isInRoom;
    }

    @Override
    public boolean canSendVoice() {
        // An open dialog blocks recording silently, as in canPlayVoice.
        if (getDialogManager().isDialogShowing())
            return false;
        if (AvRoomDataManager.get() == null) {
            // With no room data at all, recording is allowed.
            return true;
        }
        // Recording is not allowed while the user is on a room mic
        boolean isInRoom = !AvRoomDataManager.get().isOwnerOnMic();
        // E.g. the owner is on mic: the flag is false, the notice dialog opens and the caller gets
        // false.
        if (!isInRoom) {
            SpannableString message = new SpannableString(getString(R.string.cannot_to_send_voice));
            getDialogManager().showOkDialog(getString(R.string.notice2), message, getString(R.string.ok), true, new ConfirmDialog.DialogListener() {
                @Override
                public void dismiss() {
                    DialogHelper.dismiss(this);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {

                }
            });
        }
        return isInRoom;
    }
}
