/*
 * Builds a message and one button in onCreate from the three values given at construction. The
 * message names the needed level and the thing it unlocks when both are known; otherwise it shows
 * a generic noble-only line. The button label depends on whether the user already has a level.
 * Tapping the button closes the dialog and opens the noble intro page, and the current user's info
 * is refreshed when that page reports back.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

/**
 * Tells a user whose noble level is below the one a gift, emoji or action needs which level
 * that is, and offers the noble page.
 */
public class NobleOpenDialog extends Dialog {

    private final int currentLevel;
    private final int needLevel;
    private final String what;

    public NobleOpenDialog(Context context, int currentLevel, int needLevel, String what) {
        super(context);
        this.currentLevel = currentLevel;
        this.needLevel = needLevel;
        this.what = what;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // needLevel of 0 or below, or a null what, falls back to the generic text. For example,
        // needLevel 3 with what set fills both placeholders with level 3's noble name and with
        // what.
        message.setText(needLevel > 0 && what != null
                ? context.getString(R.string.noble_open_need, NobleUtil.getNobleName(needLevel), what)
                : context.getString(R.string.noble_only));
        root.addView(message);

        Button open = new Button(context);
        // A current level above 0 gets one label; 0 or below gets the other.
        open.setText(currentLevel > 0 ? R.string.me_noble_item_text : R.string.to_be_aristocracy);
        open.setOnClickListener(v -> {
            // Dismissed before launching, so the dialog isn't left over the page.
            dismiss();
            H5UrlModel h5Urls = CoreManager.get(IConfigCore.class).getH5Urls();
            // Without loaded H5 URL config, the tap only closes the dialog.
            if (h5Urls != null) {
                CommonWebViewActivity.launchWithCallback(context, h5Urls.getNobleIntroUrl(),
                        result -> ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe());
            }
        });
        root.addView(open);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }
}
