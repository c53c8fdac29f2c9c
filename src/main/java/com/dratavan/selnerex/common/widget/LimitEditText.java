/*
 * Extends an AppCompat edit text with two input limits, read from XML and changeable at runtime: a
 * BanBlankFilter and a maximum length. The constructor and both setters go through applyFilters,
 * which rebuilds the filter array from the banBlank and maxLength fields; the attribute setup can
 * also swap the cursor drawable by reflection.
 */
package com.dratavan.selnerex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.BanBlankFilter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描    述： 常用的输入限制： 1.禁止空格 2.输入的最大值
 */
public class LimitEditText extends AppCompatEditText {
    /**
     * Zero or below means no length limit; -1 is the default when the attribute is absent.
     */
    private int maxLength;
    private boolean banBlank;

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitEditText);
        // Styled attributes are read by index: 0 enables the custom cursor (default true), 1 is
        // banBlank, 2 is maxLength.
        boolean useCustomCursor = typedArray.getBoolean(0, true);
        if (useCustomCursor) {
            // 通过反射替换光标样式
            try {
                // Writes TextView's private cursor-resource field; if it can't be found or set,
                // the exception is printed and the default cursor stays.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(this, R.drawable.shape_edit_cursor);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        banBlank = typedArray.getBoolean(1, false);
        maxLength = typedArray.getInteger(2, -1);
        applyFilters();

        typedArray.recycle();
    }


    public void setBanBlank(boolean banBlank) {
        this.banBlank = banBlank;
        // The array is cleared first because applyFilters only sets filters when at least one
        // applies; otherwise turning both limits off would keep the old filters.
        setFilters(new InputFilter[0]);
        applyFilters();
    }


    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[0]);
        applyFilters();
    }

    private void applyFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (banBlank) {
            filters.add(new BanBlankFilter());
        }

        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }

        if (filters.size() > 0) {
            setFilters(filters.toArray(new InputFilter[filters.size()]));
        }
    }

    /**
     * 设置EditText的文字, 并且光标保持在最后
     */
    public void setTextAutoCursor(CharSequence stringResId) {
        setText(stringResId);
        setSelection(getText().toString().length());
    }

}
