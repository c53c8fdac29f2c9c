// Stand-in for RollViewPager (com.jude.rollviewpager.RollPagerView): a ViewPager that turns to
// the next page every play delay, with a page indicator at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View hintView;
    private int delay = 3000;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1 && playing) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        initHint();
        resume();
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        if (hint instanceof View) {
            hintView = (View) hint;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = Util.dip2px(getContext(), 6);
            addView(hintView, lp);
        } else {
            hintView = null;
        }
        initHint();
    }

    private void initHint() {
        if (hintView instanceof HintView && viewPager.getAdapter() != null) {
            ((HintView) hintView).initView(viewPager.getAdapter().getCount(), Gravity.CENTER);
            ((HintView) hintView).setCurrent(viewPager.getCurrentItem());
        }
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        resume();
    }

    /**
     * This stub ignores the duration, so page turns keep the ViewPager's own scroll speed;
     * RollViewPager's version sets the scroller to move pages over the given number of
     * milliseconds.
     */
    public void setAnimationDurtion(int during) {
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(next);
    }

    public void resume() {
        pause();
        PagerAdapter adapter = viewPager.getAdapter();
        if (delay > 0 && adapter != null && adapter.getCount() > 1) {
            playing = true;
            handler.postDelayed(next, delay);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
