/*
 * Shows the state of a list's next page inside the descendant view with id loading_more. Both
 * public methods build a fresh view, a spinner or an error image, and pass it to one helper. The
 * helper puts that view alone, centred, in loading_more, sets its click listener and makes it
 * visible. If the layout has no such view, nothing happens.
 */
package com.dratavan.selnerex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dratavan.selnerex.R;

/**
 * A list's frame whose child {@code loading_more} shows the state of the next page: loading, or an error
 * image that retries when tapped.
 */
public class StatusLayout extends FrameLayout {

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPageLoading() {
        // Passing a null listener also clears any retry listener left by an earlier error state.
        showInLoadingMore(new ProgressBar(getContext()), null);
    }

    public void showPageError(int imgRes, View.OnClickListener retryListener) {
        ImageView image = new ImageView(getContext());
        // Zero or a negative id falls back to the common no-data image.
        image.setImageResource(imgRes > 0 ? imgRes : R.mipmap.ic_common_no_data);
        showInLoadingMore(image, retryListener);
    }

    private void showInLoadingMore(View content, View.OnClickListener listener) {
        // This searches this layout and all its descendants, not just its direct children.
        View loadingMore = findViewById(R.id.loading_more);
        if (loadingMore == null) {
            return;
        }
        // A loading_more that is not a group shows no new content, but it still gets the listener
        // and becomes visible.
        if (loadingMore instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) loadingMore;
            // Removing the old content first means loading and error never show at the same time.
            group.removeAllViews();
            group.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingMore.setOnClickListener(listener);
        loadingMore.setVisibility(VISIBLE);
    }
}
