/*
 * Compound row widget that inflates its own layout of an icon, a label and a divider line, then
 * fills them from XML attributes. All three constructors funnel into init. The two public setters
 * change the same parts after inflation.
 */
package com.dratavan.selnerex.bills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;

/**
 * Description: 收益操作栏
 */
public class BillItemView extends RelativeLayout {

    private ImageView leftIcon;
    private TextView itemText;
    private View viewLine;

    public BillItemView(Context context) {
        this(context, null);
    }

    public BillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflation must come first, so that findViewById below can find the children now attached to
     * this layout.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_bill_item_view, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BillItemView, defStyleAttr, 0);

        // Attributes are read by position in the styleable array: an icon resource (default -1),
        // the label text, and a flag that hides the divider (default false, so the line shows).
        int iconRes = ta.getResourceId(2, -1);
        String text = ta.getString(1);
        boolean hiddenLine = ta.getBoolean(0, false);


        // The values are already copied into locals, so the TypedArray can be recycled before they
        // are applied.
        ta.recycle();


        leftIcon = findViewById(R.id.iv_left_icon);
        itemText = findViewById(R.id.tv_item_text);
        viewLine = findViewById(R.id.view_line);

        setBackgroundResource(R.drawable.bg_common_touch_while);

        setIconAndText(iconRes, text);
        setViewLine(hiddenLine);
    }

    public void setIconAndText(int iconRes, String text) {
        leftIcon.setImageResource(iconRes);
        itemText.setText(text);
    }

    public void setViewLine(boolean hiddenLine) {
        viewLine.setVisibility(hiddenLine ? View.GONE : View.VISIBLE);
    }
}
