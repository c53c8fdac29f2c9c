/*
 * A RelativeLayout acting as a nested-scrolling parent that animates its top child out of and into
 * view as a nested child scrolls vertically. After inflation it binds the first child as content
 * and the last child as the top view. It records the top view's height from the first layout pass
 * that measures it positive, and it creates the animator through createController on the first
 * nested scroll start. On each scroll step it first syncs the duration and interpolator to the
 * animator. onNestedScroll then sums the consumed distance and decides whether to call show or
 * hide. Flings are never consumed.
 */
package com.dratavan.selnerex.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.dratavan.selnerex.behavior.animation.NegativeTranslateBehavior;
import com.dratavan.selnerex.home.behavior.BehaviorControllerFactory;
import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

/**
 * 带有顶部View可自动隐藏的嵌套滑动RelativeLayout
 *
 * 最后一个子View为顶部View，嵌套滑动时根据滑动距离显示/隐藏；
 * 第一个子View为内容区域，决定该ViewGroup的测量高度。
 */
public class TopNestedScrollParent extends RelativeLayout implements
        NestedScrollingParent, BehaviorControllerFactory {

    private Interpolator interpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();              //动画插值器
    private NestedScrollingParentHelper nestedHelper;          //处理嵌套滑动的辅助功能
    private int minScrollY = 5;                     //最小生效滑动距离
    private int scrollYDistance = 40;              //累加滑动距离
    /**
     * A signed sum, so scrolls in opposite directions cancel each other out before the threshold
     * check.
     */
    private int accumulatedDy;              //上下滑动累加距离
    private int duration = 400;                     //默认动画执行时间
    private VisibilityAnimator behavior;           //动画辅助类
    /**
     * Records only the last show or hide request, not whether its animation has finished.
     */
    private boolean hidden;                         //隐藏显示标志位
    private int topViewHeight;//顶部View的高度
    private boolean behaviorPending = true;         //标志位，用于初始化behavior
    private int touchY;
    private View contentView;
    private View topView;


    public TopNestedScrollParent(Context context) {
        super(context);
        initNestedHelper();
    }

    public TopNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedHelper();
    }


    /**
     * Must run after the children are inflated. With no children, getChildAt returns null and
     * registering the listener throws NullPointerException. With a single child, that child is
     * both the content and the top view.
     */
    private void bindChildViews(){
        topView = getChildAt(getChildCount()-1);
        contentView = getChildAt(0);
        topView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The listener stays registered, but once a positive height is stored, later layouts do not
     * change it; getTopViewHeight reads the live value instead.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (topViewHeight <= 0){
                topViewHeight = topView.getMeasuredHeight();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int y = touchY;
        }
    };

    /**
     * 设置嵌套滑动帮助类
     */
    private void initNestedHelper() {
        nestedHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * Reads the current measured height on every call, unlike topViewHeight, which is fixed after
     * the first positive measurement.
     */
    public int getTopViewHeight(){
        return topView.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindChildViews();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps the vertical scroll to the range 0 to topViewHeight. With a 120px top view,
        // scrollTo(0, 200) lands at 120 and scrollTo(0, -10) at 0. Until the height is known,
        // every y becomes 0.
        if (y<0){
            y = 0;
        }
        if (y>topViewHeight){
            y=topViewHeight;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces RelativeLayout's height with the content's bottom edge; for example, content
        // measured at 800px with a top of 120 gives 920. It is read after super.onMeasure, so the
        // content's measurement from this same pass is used.
        setMeasuredDimension(getMeasuredWidth(), contentView.getMeasuredHeight()+contentView.getTop());
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Passes null as the parent, so any override of createController must accept a null first
        // argument.
        if (behaviorPending) {
            behavior = createController(null, topView);
            behaviorPending = false;
        }
        // Horizontal-only nested scrolls are refused, so this parent gets no further callbacks for
        // them.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        nestedHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);

    }

    //每次滑动前同步动画时间和插值器
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Leaves consumed untouched, so the child scrolls the full dy. This relies on
        // onStartNestedScroll having already created the animator.
        behavior.setDuration(duration);
        behavior.setInterpolator(interpolator);
    }

    /**
     * 收集滑动距离，根据滑动距离显示/隐藏动画
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        // Skips only when both this step is under minScrollY and the running total is under
        // scrollYDistance. With the defaults of 5 and 40, repeated 3px downward steps are ignored
        // until the fourteenth step brings the total to 42, and then hide runs. Any single step of
        // 5px or more acts at once. The direction comes from this step's sign, not from the total.
        accumulatedDy += dyConsumed;
        //不满足滑动条件
        if (Math.abs(dyConsumed) < minScrollY &&
                Math.abs(accumulatedDy) < scrollYDistance)
            return;
        if (dyConsumed < 0) {//上滑
            if (hidden)
                show();
        } else if (dyConsumed > 0) {//下滑
            if (!hidden)
                hide();
        }
        // Resets after every step that passes the threshold, even when the state did not change or
        // dyConsumed was 0, so the next decision starts from a fresh count.
        accumulatedDy = 0;
    }

    @Override
    public void onStopNestedScroll(View child) {
        nestedHelper.onStopNestedScroll(child);

    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false leaves flings entirely to the child; showing and hiding depend only on
        // scroll steps.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }

    /**
     * 设置动画执行时间
     * @param duration ms
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 设置动画插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * 设置最小滑动距离
     * @param minScrollY px
     */
    public void setMinScrollY(int minScrollY) {
        this.minScrollY = minScrollY;
    }

    /**
     * 设置累加滑动距离
     * @param scrollYDistance px
     */
    public void setScrollYDistance(int scrollYDistance) {
        this.scrollYDistance = scrollYDistance;
    }

    /**
     * 显示
     */
    public void show() {
        // Before the first nested scroll start there is no animator, so the call is ignored and
        // hidden keeps its value.
        if (behavior == null) return;
        hidden = false;
        behavior.show();
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (behavior == null) return;
        hidden = true;
        behavior.hide();
    }

    /**
     * 子类可以重载次方法实现自己的Behavior动画
     * @return VisibilityAnimator
     */
    @Override
    public VisibilityAnimator createController(CoordinatorLayout p, View v) {
        // The default ignores p and builds a NegativeTranslateBehavior around the given view.
        return new NegativeTranslateBehavior(v);
    }
}
