/*
 * Tab made of a MainTab and a count badge inflated from a layout; selection is forwarded to the
 * MainTab, and setNumber shows or hides the badge.
 */
package com.dratavan.selnerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;

public class MainRedPointTab extends RelativeLayout{


    private MainTab mainTab;
    private TextView numberView;

    public MainRedPointTab(Context context) {
        this(context,null);
    }

    public MainRedPointTab(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainRedPointTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.maint_tab_red_poin_layout,this);
        setGravity(Gravity.CENTER);
        mainTab = findViewById(R.id.main_tab_msg);
        numberView = findViewById(R.id.msg_number);
    }

    public void setTabSelected(boolean selected){
        mainTab.setTabSelected(selected);
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number){
        // A count of zero or less hides the badge; counts above 99 show "99+", so 150 reads "99+"
        // and 7 reads "7". The text is still set while the badge is hidden.
        numberView.setVisibility(number <= 0 ? View.GONE : View.VISIBLE);
        if(number > 99){
            numberView.setText("99+");
        }else{
            numberView.setText(String.valueOf(number));
        }
    }
}
