/*
 * Starts or stops each Animatable drawable held by an ImageView anywhere under the row by walking
 * the view tree recursively; stopAnim walks the same tree to halt what startAnim started.
 */
package com.dratavan.selnerex.base.list;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Holder of the first-load row: runs the animated drawables of its views while it is shown.
 */
public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public void startAnim() {
        animate(itemView, true);
    }

    public void stopAnim() {
        animate(itemView, false);
    }

    private static void animate(View view, boolean start) {
        // Only an ImageView's own drawable is checked; backgrounds, and views that are neither an
        // ImageView nor a ViewGroup, are left alone.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof Animatable) {
                if (start) {
                    ((Animatable) drawable).start();
                } else {
                    ((Animatable) drawable).stop();
                }
            }
        } else if (view instanceof ViewGroup) {
            // Recurses into each child, so nested layouts are reached at any depth.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                animate(group.getChildAt(i), start);
            }
        }
    }
}
