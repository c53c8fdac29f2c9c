// Stand-in for RongCloud IMKit (io.rong.imkit.widget.provider.ImageMessageItemProvider): shows
// the thumbnail of an image message.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView image = new ImageView(context);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    /**
     * No background loading or tap action here, whereas IMKit's provider loads the picture
     * asynchronously and opens it full screen when tapped.
     */
    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        if (v instanceof ImageView && content != null) {
            ((ImageView) v).setImageURI(content.getThumUri() != null ? content.getThumUri() : content.getMediaUrl());
        }
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[Image]");
    }
}
