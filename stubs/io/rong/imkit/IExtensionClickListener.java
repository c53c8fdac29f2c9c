// Stand-in for RongCloud IMKit (io.rong.imkit.IExtensionClickListener): what the chat input
// reports to its conversation.
package io.rong.imkit;

import android.view.View;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginClicked(io.rong.imkit.plugin.IPluginModule plugin, int position);
}
