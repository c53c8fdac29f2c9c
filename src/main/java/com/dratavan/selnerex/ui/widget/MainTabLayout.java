/*
 * Bottom navigation bar with four tabs (the message tab is a MainRedPointTab) and a separate open
 * button, all of which report clicks to this layout. A tab click is mapped to an index and passed
 * to selectTab. selectTab updates every tab's selected state and then tells the registered
 * OnTabClickListener. The open button only forwards onOpenTabClick and leaves the selection
 * unchanged. selectedIndex holds the only selection state. It starts at -1, so the first selectTab
 * call always runs.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratavan.selnerex.R;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {
    private MainTab homeTab;
    private MainTab attentionTab;//关注
    private MainTab meTab;
    private MainRedPointTab msgTab;
    private ImageView openTab;

    private int selectedIndex = -1;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.main_tab_layout, this);

        homeTab = findViewById(R.id.main_home_tab);
        attentionTab = findViewById(R.id.main_attention_tab);
        msgTab = findViewById(R.id.main_msg_tab);
        meTab = findViewById(R.id.main_me_tab);
        openTab = findViewById(R.id.main_open_tab);
        homeTab.setOnClickListener(this);
        attentionTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        openTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Indexes are home 0, message 1, attention 2 and me 3. selectTab repeats the same mapping,
        // so both places and any listener must change together.
        switch (v.getId()) {
            case R.id.main_home_tab: //首页
                selectTab(0);
                break;
            case R.id.main_attention_tab: //关注
                selectTab(2);
                break;
            case R.id.main_msg_tab: //消息
                selectTab(1);
                break;
            case R.id.main_me_tab: //我的
                selectTab(3);
                break;

            case R.id.main_open_tab: {
                if (tabClickListener != null)
                    tabClickListener.onOpenTabClick();
            }
            break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the LinearLayout state is returned; selectedIndex is not written into it.
        Parcelable superState = super.onSaveInstanceState();
        return superState;
    }

    public void selectTab(int index) {
        // Selecting the current index again returns here, so tapping an already selected tab does
        // not notify the listener again.
        if (selectedIndex == index)
            return;

        // An index outside 0..3 deselects all four tabs and is still reported and stored.
        homeTab.setTabSelected(index == 0);
        attentionTab.setTabSelected(index == 2);
        msgTab.setTabSelected(index == 1);
        meTab.setTabSelected(index == 3);

        // The listener runs before selectedIndex is updated, so during the callback the field
        // still holds the previous index.
        if (tabClickListener != null)
            tabClickListener.onTabSelected(index);

        selectedIndex = index;
    }

    public void setMsgNum(int num) {
        // The count is passed to the message tab unchanged.
        msgTab.setNumber(num);
    }

    private MainTabLayout.OnTabClickListener tabClickListener;

    public interface OnTabClickListener {
        void onTabSelected(int index);

        void onOpenTabClick();
    }

    public void setOnTabClickListener(MainTabLayout.OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }
}
