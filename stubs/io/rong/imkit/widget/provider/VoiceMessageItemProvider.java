// Stand-in for RongCloud IMKit (io.rong.imkit.widget.provider.VoiceMessageItemProvider): shows a
// voice message's length and plays it when tapped.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    public VoiceMessageItemProvider(Context context) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        if (v instanceof TextView && content != null) {
            ((TextView) v).setText(content.getDuration() + "\"");
        }
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        if (content == null || content.getUri() == null) {
            return;
        }
        if (content.getUri().equals(AudioPlayManager.getInstance().getPlayingUri())) {
            AudioPlayManager.getInstance().stopPlay();
            return;
        }
        // Only plays or stops the voice and flips the row's listening flag; unlike IMKit's
        // provider, it does not mark a received voice as listened or play the unheard ones after
        // it.
        AudioPlayManager.getInstance().startPlay(view.getContext(), content.getUri(), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                message.setListening(true);
            }

            @Override
            public void onStop(Uri uri) {
                message.setListening(false);
            }

            @Override
            public void onComplete(Uri uri) {
                message.setListening(false);
            }
        });
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[Voice]");
    }
}
