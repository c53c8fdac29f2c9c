/*
 * RelativeLayout that stacks a WheelView filling its area under a centred pointer ImageView, and
 * lays its children out as a square. setConfig copies a WheelConfig into the wheel and calls
 * apply(), and rotateTo asks the wheel to spin to an area. One RotateListener receives the wheel's
 * animation and result events as well as pointer taps from this view. On the first measure the
 * pointer is resized to 17% of the width, keeping its aspect ratio.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.R;

import java.util.List;

public class WheelSurfView extends RelativeLayout {

    private WheelView wheel;
    private ImageView pointer;
    private boolean firstLayout = true;
    private Integer pointerResId;
    private Context context;
    /**
     * Kept here only for pointer taps; the wheel gets the same listener for its own events.
     */
    private RotateListener rotateListener;

    public WheelSurfView(Context context) {
        super(context);
        initView(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void rotateTo(int area) {
        if (wheel != null) this.wheel.rotateTo(area);
    }

    public void setConfig(WheelConfig config) {
        // Zero, 0f and null mean unset and leave the wheel's value unchanged, so none of those
        // values can be pushed through. rotateTime and showText are always copied, with rotateTime
        // defaulting to -1. config must not be null.
        if (config.colors != null) wheel.setmColors(config.colors);
        if (config.deses != null) wheel.setmDeses(config.deses);
        if (config.huanImgRes != 0) wheel.setmHuanImgRes(config.huanImgRes);
        if (config.icons != null) wheel.setmIcons(config.icons);
        if (config.mainImgRes != 0) wheel.setmMainImgRes(config.mainImgRes);
        if (config.minTimes != 0) wheel.setmMinTimes(config.minTimes);
        if (config.textColor != 0) wheel.setmTextColor(config.textColor);
        if (config.textSize != 0f) wheel.setmTextSize(config.textSize);
        if (config.type != 0) wheel.setmType(config.type);
        if (config.varTime != 0) wheel.setmVarTime(config.varTime);
        wheel.setmRotateTime(config.rotateTime);
        if (config.typeNum != 0) wheel.setmTypeNum(config.typeNum);
        wheel.setmShowText(config.showText);
        wheel.apply();
    }

    public void setRotateListener(RotateListener rotateListener) {
        wheel.setRotateListener(rotateListener);
        this.rotateListener = rotateListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height come straight from the parent's specs, and are 0 when a spec is
        // unspecified.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);
        if (firstLayout) { // Pointer图片本身太大 会超出父类布局范围造成无法点击 这里缩小比例
            // Flipping the flag means the resize listener is registered only once per view.
            firstLayout = !firstLayout;
            ViewTreeObserver viewTreeObserver = pointer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the resize runs on the first global layout only.
                    pointer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    float pointerWidth = pointer.getMeasuredWidth();
                    float pointerHeight = pointer.getMeasuredHeight();
                    double ratio = 0.17;
                    ViewGroup.LayoutParams params = pointer.getLayoutParams();
                    params.width = (int) (childWidthSize * ratio);
                    // With a width of 1000 and a 200×300 pointer image, the pointer becomes 170
                    // wide and 255 high.
                    params.height = (int) (childWidthSize * ratio * pointerHeight / pointerWidth);
                    pointer.setLayoutParams(params);

                }
            });
        }
        // Passing the width spec for both dimensions makes the children measure as an exact square
        // of side childWidthSize.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.wheelSurfView);
            try {
                // Reads styleable index 2 as the pointer drawable; a missing attribute gives 0,
                // which hides the pointer.
                pointerResId = a.getResourceId(2, 0);
            } finally {
                a.recycle();
            }
        }
        wheel = new WheelView(this.context, attrs);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        wheel.setLayoutParams(lp);
        addView(wheel);
        pointer = new ImageView(this.context);
        if (pointerResId == null || pointerResId == 0) {
            pointer.setVisibility(GONE);
        } else pointer.setImageResource(pointerResId);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        pointer.setLayoutParams(lp);
        // Added after the wheel, so the pointer draws on top and receives touches first.
        addView(pointer);
        pointer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateListener != null) rotateListener.onPointerClick((ImageView) v);
            }
        });
    }

    /**
     * Chainable settings holder; build() returns the same instance rather than a copy. Fields left
     * at 0 or null are skipped by setConfig.
     */
    public static final class WheelConfig {
        private int type; // 以哪种方式进行旋转
        private int minTimes; // 默认旋转的最小次数
        private float textSize; // 默认绘制文字的字体大小
        private int textColor; // 文字颜色
        private Integer mainImgRes = 0; // 转盘主背景资源id
        private Integer huanImgRes = 0; // 转盘滚轮背景资源id
        private int typeNum; // 一共有多少个样式方块
        private int varTime; // 多次旋转时改变的时间
        private long rotateTime = -1; // 自动旋转时间
        private String[] deses; // 奖项的文字描述
        private List<Bitmap> icons; // 图标
        private Integer[] colors; // 对应的每一块区域的颜色
        private boolean showText = true;

        public final WheelConfig setRotateTime(long rotateTime) {
            this.rotateTime = rotateTime;
            return this;
        }

        public final WheelConfig setType(int type) {
            this.type = type;
            return this;
        }

        public final WheelConfig setTypeNum(int typeNum) {
            this.typeNum = typeNum;
            return this;
        }

        public final WheelConfig setDeses(String[] deses) {
            this.deses = deses;
            return this;
        }

        public final WheelConfig setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public final WheelConfig setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public final WheelConfig setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public final WheelConfig setShowText(boolean showText) {
            this.showText = showText;
            return this;
        }

        public final WheelConfig build() {
            return this;
        }
    }
}
