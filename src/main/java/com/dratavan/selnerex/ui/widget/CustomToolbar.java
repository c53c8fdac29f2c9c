/*
 * Toolbar that adds two TextViews of its own in the constructor: a title centred in the bar, and a
 * right-hand text that stays hidden until non-empty text is set. Taps on the right text go through
 * onClick to an optional RightTextClickListener.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratavan.selnerex.R;

public class CustomToolbar extends Toolbar implements View.OnClickListener {

    private TextView centerTitleView;
    private TextView rightTextView;
    private RightTextClickListener rightTextClickListener;

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. The right text view is given tv_right_text in the constructor so
        // that it matches here; the toolbar id case does nothing.
        switch (v.getId()) {
            case R.id.toolbar:

                break;
            case R.id.tv_right_text:
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes a string resource id, not a literal number.
     */
    public void setCenterTitle(int res) {
        centerTitleView.setText(res);
    }

    public void setOnRightTextClickListener(RightTextClickListener listener) {
        rightTextClickListener = listener;
    }

    public void setRightText(CharSequence string) {
        // Null or empty text hides the view with GONE so it takes no space; any other text makes
        // it visible.
        rightTextView.setVisibility(TextUtils.isEmpty(string) ? GONE : VISIBLE);
        rightTextView.setText(string);
    }

    public void setCenterTitle(CharSequence string) {
        centerTitleView.setText(string);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTitleView = new TextView(context);
        addView(centerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightTextView = new TextView(context);
        rightTextView.setId(R.id.tv_right_text);
        // Stays hidden until setRightText gives it text.
        rightTextView.setVisibility(GONE);
        rightTextView.setOnClickListener(this);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public interface RightTextClickListener {
        void onRightTextClick();
    }
}
