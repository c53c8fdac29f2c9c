/*
 * Abstract chat screen base built around a MessageFragmentBase. It inflates the subclass layout,
 * lets the subclass build its views and toolbar, reads the "account" and "customization" extras,
 * then installs the fragment. Back presses and activity results reach the fragment before default
 * handling. The toolbar field, filled by initToolbar, is used for custom icon buttons and the
 * subtitle. canPlayVoice and canSendVoice refuse voice playback and recording while room audio
 * would clash.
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
import com.netease.nim.uikit.business.session.module.IplayAndSendVoice;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.ui.im.fragment.MessageFragmentBase;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;

import java.util.List;

public abstract class NewBaseMessageActivity extends BaseActivity implements IplayAndSendVoice {

    /**
     * Set from the result of switchContent in onCreate; null before it, hence the checks in
     * onBackPressed and onActivityResult.
     */
    private MessageFragmentBase fragment;
    /**
     * Taken from the "account" extra and passed to each custom button's click handler.
     */
    protected String account;

    /**
     * Optional session settings from the "customization" extra; null means no extra buttons and no
     * result forwarding.
     */
    private SessionCustomization customization;
    /**
     * Filled only by initToolbar; getToolbar and setToolbarSubtitle see null until it runs.
     */
    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // initView comes first so that a toolbar set up there exists before loadSessionExtras
        // tries to add buttons to it.
        initView();
        loadSessionExtras();
        // The cast relies on getFragment returning a MessageFragmentBase; the fragment is
        // committed as the screen's only content, without a back stack entry.
        this.fragment = (MessageFragmentBase) switchContent(getFragment());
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
        // If the fragment handles back (returns true) the activity stays open; otherwise normal
        // back handling, usually finishing, runs.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment, then to the customization with this activity as context;
        // neither filters by request code.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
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
     * A null or empty list, or a missing toolbar, returns early. Otherwise each option gets an
     * ImageView with its icon, a selector background and 10dp horizontal padding, and the row is
     * placed at the right of the toolbar, centred vertically.
     */
    private void addCustomButtons(Activity activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        // No parent is given, so the root params from the layout file are ignored; toolbarParam
        // sets them when the row is added.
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
                    // The click reads account when it happens, not when the icon is created.
                    button.onClick(NewBaseMessageActivity.this, v, account);
                }
            });

            customLayout.addView(imageView, params);
        }

        Toolbar.LayoutParams toolbarParam = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        toolbar.addView(customLayout, toolbarParam);

    }

    @Override
    protected boolean isValid() {
        // false once the activity is finishing or destroyed, so callbacks arriving late can skip
        // UI updates.
        return !isFinishing() && !isDestroyed();
    }

    protected abstract void initView();

    /**
     * Replaces the content without adding to the back stack.
     */
    public TFragment switchContent(TFragment fragment) {
        return switchContent(fragment, false);
    }

    protected TFragment switchContent(TFragment fragment, boolean hasBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment supplies its own container id, which must be present in the subclass
        // layout.
        fragmentTransaction.replace(fragment.getContainerId(), fragment);
        if (hasBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        try {
            // Committing with state loss avoids the failure after state is saved, but the change
            // is lost if the activity is rebuilt; any exception is ignored and the fragment is
            // returned either way.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }

    /**
     * rid must refer to a Toolbar in the inflated layout, because the result is used without a
     * null check.
     */
    public void initToolbar(int rid, ToolBarOptions options) {
        toolbar = findViewById(rid);

        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }

        // Runs after the titleId step, so a non-empty titleString replaces a resource title.
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }

        // Any non-zero colour int is applied, including opaque ARGB values like 0xFF000000, which
        // are negative. Zero means no colour was set.
        if (options.titleStringColor != 0) {
            toolbar.setTitleTextColor(options.titleStringColor);
        }

        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }

        // The toolbar becomes the support action bar only after title, colour and logo are set.
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setContentInsetStartWithNavigation(0);
            // Navigation clicks use onBackPressed, so the fragment can intercept them like a
            // hardware back.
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

    /**
     * Does nothing if initToolbar has not run.
     */
    public void setToolbarSubtitle(String subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    protected abstract MessageFragmentBase getFragment();

    protected abstract int getLayoutId();

    @Override
    public boolean canPlayVoice() {
        // An open dialog refuses playback without a second prompt, so notices never pile up.
        if (getDialogManager().isDialogShowing())
            return false;
        // No RTC engine means no room audio, so playback is allowed.
        if (RtcEngineManager.get() == null) {
            return true;
        }
        // Voice messages may only play while the room audio is muted or no room is open
        boolean isInRoom = RtcEngineManager.get().isRemoteMute;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            isInRoom = true;
        }

        // E.g. in an open room with remote audio unmuted the flag stays false: the notice dialog
        // appears and false is returned; its listener only handles dismiss.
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
        // An open dialog refuses recording silently.
        if (getDialogManager().isDialogShowing())
            return false;
        // No room data means nothing to clash with, so recording is allowed.
        if (AvRoomDataManager.get() == null) {
            return true;
        }
        // Recording is not allowed while the user is on a room mic
        boolean isInRoom = !AvRoomDataManager.get().isOwnerOnMic();
        // E.g. the owner is on mic: the flag is false, so the notice is shown and the caller gets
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
