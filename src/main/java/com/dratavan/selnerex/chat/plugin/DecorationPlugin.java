/*
 * Adds a decoration entry to the chat extension panel. It supplies the entry's icon and title. A
 * tap opens the decoration store for the conversation's target id, and activity results are
 * ignored.
 */
package com.dratavan.selnerex.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.xchat_android_library.utils.IntUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class DecorationPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.pugin_icon_decoration);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.decoration_plugin);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The extension's target id is a string, so IntUtils.parseLong turns it into the long id
        // the store's launch method takes.
        DecorationStoreActivity.launch(currentFragment.getContext(), IntUtils.parseLong(extension.getTargetId()));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
