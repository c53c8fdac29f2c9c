/*
 * Builds a horizontal bar in code: a back label on the left, a title with a hidden subtitle in the
 * middle that takes the leftover width, and a row of action buttons on the right. onMeasure forces
 * the height to 48dp, plus the system status bar height when setImmersive(true), which also pads
 * the top by that amount. Each added Action becomes a TextView tagged with the action, so
 * getViewByAction can find it later. actionTextColor is kept so that buttons added after
 * setActionTextColor match the earlier ones, and icons pass through icon(), which caps their drawn
 * height.
 */
package com.dratavan.selnerex.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;

/**
 * The screens' title bar: a back button on the left, the title (and subtitle) in the middle and the
 * actions (text or image buttons) on the right. Immersive, it also covers the status bar above it.
 */
public class TitleBar extends LinearLayout {

    /**
     * Content height in dp, without any status bar; dp() turns it into pixels at measure time.
     */
    private static final int BAR_HEIGHT_DP = 48;

    private final TextView leftText;
    private final TextView titleText;
    private final TextView subTitleText;
    private final LinearLayout actionLayout;
    /**
     * Colour each action button gets when added; setActionTextColor changes it and repaints the
     * buttons already shown.
     */
    private int actionTextColor = Color.BLACK;
    /**
     * Set only through setImmersive and read by getmHeight, so the top padding and the measured
     * height follow the same flag.
     */
    private boolean immersive;

    /** A button on the right of the bar: its text or image, and what a click does. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * An action shown by its drawable; getText returning null is what sends addAction down its
     * icon branch.
     */
    public abstract static class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * An action shown by its text; getDrawable returns 0, meaning no drawable.
     */
    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp of horizontal padding, shared by the back label and the action row.
        int padding = dp(8);

        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        addView(leftText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // a long title shrinks (down to 10sp) to show whole between the back button and the actions
        titleText.setAutoSizeTextTypeUniformWithConfiguration(10, 17, 1, TypedValue.COMPLEX_UNIT_SP);
        titleText.setGravity(Gravity.CENTER);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleText.setSingleLine();
        subTitleText.setVisibility(GONE);
        center.addView(titleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        center.addView(subTitleText);
        // Width 0 with weight 1 gives the title block all the width left after the back label and
        // the actions have measured themselves.
        addView(center, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        actionLayout.setPadding(padding, 0, padding, 0);
        addView(actionLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        // The top padding pushes the children below the status bar; only the top changes, and the
        // left, right and bottom padding are kept.
        setPadding(getPaddingLeft(), immersive ? getStatusBarHeight() : 0, getPaddingRight(), getPaddingBottom());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exact whatever the parent asks, e.g. 48dp at density 2 is 96 px, or 96 +
        // 63 = 159 px when immersive with a 63 px status bar.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getmHeight(), MeasureSpec.EXACTLY));
    }

    /** The bar's height, with the status bar when immersive. */
    public int getmHeight() {
        return dp(BAR_HEIGHT_DP) + (immersive ? getStatusBarHeight() : 0);
    }

    /**
     * Reads the platform dimension from the system resources and returns 0 when it is not defined,
     * so immersive mode then adds nothing.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitleColor(int color) {
        // The back label takes the same colour so the left side matches the title.
        titleText.setTextColor(color);
        leftText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    public void setCommonBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        // The icon sits left of the back word; a resId of 0 gives no icon, but the word still
        // shows.
        leftText.setCompoundDrawables(icon(resId), null, null, null);
        leftText.setText(R.string.back);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
        // Every button addAction makes is a TextView, so each is recoloured here; buttons added
        // later read actionTextColor.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            View view = actionLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }

    /** Adds a button for the action at the right end; its view is tagged with the action. */
    public View addAction(final Action action) {
        View view;
        // Null or empty text picks the icon branch, so a TextAction with empty text lands here
        // too, with drawable 0.
        if (TextUtils.isEmpty(action.getText())) {
            // The icons are placeholders: each shows with its word, the string word_<icon name>.
            TextView image = new TextView(getContext());
            image.setCompoundDrawables(icon(action.getDrawable()), null, null, null);
            image.setGravity(Gravity.CENTER);
            image.setTextColor(actionTextColor);
            // With drawable 0 there is no resource name to look up, so the word is skipped and the
            // button stays blank.
            int word = action.getDrawable() == 0 ? 0 : getResources().getIdentifier(
                    "word_" + getResources().getResourceEntryName(action.getDrawable()), "string", getContext().getPackageName());
            if (word != 0) {
                image.setText(word);
            }
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextColor(actionTextColor);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        view.setPadding(dp(8), 0, dp(8), 0);
        // The tag lets getViewByAction find this button from the action object.
        view.setTag(action);
        // The click is passed straight to the action, together with the clicked button.
        view.setOnClickListener(action::performAction);
        actionLayout.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getViewByAction(Action action) {
        // Matches the tag with equals and returns null for an action that was never added or has
        // been removed.
        return actionLayout.findViewWithTag(action);
    }

    public int getActionCount() {
        return actionLayout.getChildCount();
    }

    public void removeActionAt(int index) {
        // Indexes follow the order the actions were added, counting from the left.
        actionLayout.removeViewAt(index);
    }

    public void removeAllActions() {
        actionLayout.removeAllViews();
    }

    /** The icon, drawn at most 24dp high (the placeholder art is 48 px), so the title keeps its room; null for none. */
    private Drawable icon(int resId) {
        Drawable icon = resId == 0 ? null : getContext().getDrawable(resId);
        if (icon != null) {
            // Example: a 48x48 px icon at density 1 gets height min(48, 24) = 24 and width
            // 48*24/48 = 24; at density 3 the cap is 72, so it stays 48x48. The width scales with
            // the height to keep the aspect ratio, and a non-positive intrinsic height skips the
            // division.
            int height = Math.min(icon.getIntrinsicHeight(), dp(24));
            icon.setBounds(0, 0, icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicWidth() * height / icon.getIntrinsicHeight() : icon.getIntrinsicWidth(), height);
        }
        return icon;
    }

    private int dp(int value) {
        // The result is truncated toward zero, e.g. 8dp at density 2.625 is 21.0, giving 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
