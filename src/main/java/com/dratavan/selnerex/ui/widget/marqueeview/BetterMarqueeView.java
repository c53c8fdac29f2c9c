/*
 * Marquee that flips between two reused child views fed by an ItemAdapter. refreshViews builds the
 * children from the item count. Each time an in-animation ends, the next position is bound to the
 * child that is not shown, so the next flip shows it. The started flag lets startMarquee be called
 * before or after setAdapter.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class BetterMarqueeView extends MarqueeView {
    private ItemAdapter adapter;
    /**
     * Set by startMarquee and read by refreshViews to decide whether flipping starts with a new
     * adapter.
     */
    private boolean started = false;

    public BetterMarqueeView(Context context) {
        this(context, null);
    }

    public BetterMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupInAnimation();
    }

    private void setupInAnimation() {
        setInAndOutAnim(animIn, animOut);
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                position++;
                // Position wraps to 0 at the item count. With 3 items the children start bound to
                // 0 and 1 with position 1. After the first flip, item 2 goes to the hidden child;
                // after the next, position wraps and item 0 is bound.
                if (position >= adapter.getItemCount()) {
                    position = 0;
                }

                // 动画结束后给下一个要显示的子视图绑定数据
                View view = getChildAt((getDisplayedChild() + 1) % 2);
                if (null != view) {
                    adapter.bindViewHolder((ItemViewHolder) view.getTag(), position);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void refreshViews() {
        removeAllViews();
        clearAnimation();

        int count = adapter.getItemCount();
        if (count > 1) {
            if (started) {
                startFlipping();
            } else {
                stopFlipping();
            }

            // Only two children exist for any count above one; later items are bound into them as
            // they flip. Position ends at 1, the item on the second child.
            for (int i = 0; i < 2; i++) {
                ItemViewHolder holder = adapter.createViewHolder(this);
                holder.itemView.setTag(holder);
                addView(holder.itemView);

                adapter.bindViewHolder(holder, i);
                position = i;
            }
        } else if (adapter.getItemCount() > 0) {
            stopFlipping();
            ItemViewHolder holder = adapter.createViewHolder(this);
            holder.itemView.setTag(holder);
            addView(holder.itemView);

            adapter.bindViewHolder(holder, 0);
            position = 0;
        } else {
            stopFlipping();
        }
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        this.adapter.attachView(this);

        refreshViews();
    }

    public void startMarquee() {
        if (null != adapter && adapter.getItemCount() > 1) {
            setAutoStart(true);
            startFlipping();
        }

        // Set even with no adapter or a single item, so a later setAdapter starts flipping.
        started = true;
    }

    public static abstract class ItemViewHolder {
        /**
         * Also stored as the view's tag, so the animation listener can get the holder back from a
         * child.
         */
        public View itemView;

        public ItemViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public static abstract class ItemAdapter<VH extends ItemViewHolder> {
        public abstract int getItemCount();
        public abstract VH createViewHolder(ViewGroup parent);
        public abstract void bindViewHolder(VH holder, int position);

        private void attachView(BetterMarqueeView view) {

        }
    }
}
