/*
 * A bottom-bar tab that shows an icon above a title and switches between a normal and a selected
 * look. The icons, an optional Lottie animation file, the title and both text colours are read
 * once in init from the MainTab XML attributes. setTabSelected stores the selected flag. It then
 * either shows the normal icon or, when selected, plays the animation or shows the selected icon.
 * The animator listener reads that same flag when an animation ends or is cancelled, so the icon
 * left on screen follows the latest selection state.
 */
package com.dratavan.selnerex.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.StringUtils2;

/**
 * 用于主界面底部Tab图标切换。
 */
public class MainTab extends LinearLayout {
    private LottieAnimationView animationView;
    private TextView titleView;
    private Context context;
    private int normalIconRes;
    private int selectedIconRes;
    private String animationFile;
    /**
     * Read by the animator listener, so it is assigned in setTabSelected before refreshIcon can
     * start an animation.
     */
    private boolean selected;

    private int unselectedColor;
    private int selectedColor;

    static {
        Color.parseColor("#CBD4DD");
    }

    public void setIcon(int resId) {
        // A zero id means no resource. selectedIconRes defaults to 0, so a tab with neither a
        // selected icon nor an animation keeps its normal icon when it is selected.
        if (resId == 0)
            return;

        animationView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        inflate(this.context, R.layout.layout_main_tab, this);

        animationView = findViewById(R.id.iv);
        animationView.addAnimatorListener(animatorListener);
        titleView = findViewById(R.id.tv);

        // MainTab styleable indices: 0 normal icon, 1 animation file, 2 selected icon,
        // 3 title, 4 unselected color, 5 selected color
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        // Without the attribute the tab falls back to the home icon. The selected icon and the
        // animation file have no default and stay 0 and null.
        normalIconRes = a.getResourceId(0, R.mipmap.ic_main_tab_home);
        selectedIconRes = a.getResourceId(2, 0);
        animationFile = a.getString(1);
        String title = a.getString(3);
        unselectedColor = a.getColor(4, Color.parseColor("#9c9c9c"));
        selectedColor = a.getColor(5, Color.BLACK);
        a.recycle();

        titleView.setText(title);

        // Every tab starts in the unselected look, with the normal icon and the unselected colour.
        setTabSelected(false);
    }

    private void refreshIcon() {
        // A non-empty animation file takes priority over the selected icon. The static icon is
        // only set afterwards, when the listener sees the animation end or cancel.
        if (StringUtils2.isNotEmpty(animationFile)) {
            animationView.setAnimation(animationFile);
            animationView.playAnimation();
        } else {
            setIcon(selectedIconRes);
        }
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setIcon(selected ? selectedIconRes : normalIconRes);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            setIcon(selected ? selectedIconRes : normalIconRes);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void setTabSelected(boolean selected) {
        this.selected = selected;

        if (!selected) {
            setIcon(normalIconRes);
        } else {
            refreshIcon();
        }

        setTextColor(selected ? selectedColor : unselectedColor);
    }
}
