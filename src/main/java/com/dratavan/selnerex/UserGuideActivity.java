/*
 * A first-run guide that pages through GuidePagerAdapter's views and shows the enter button only
 * on the last page. Tapping the button stores false for the first-user preference, opens
 * MainActivity and finishes. The button's visibility before any page change comes from the layout,
 * because the listener runs only when a page is selected.
 */
package com.dratavan.selnerex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.PreferencesUtils;

public class UserGuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private ImageView enterButton;
    private GuidePagerAdapter pagerAdapter;

    private void initView() {
        viewPager = findViewById(R.id.view_page);
        enterButton = findViewById(R.id.enter_home);

        // pagerAdapter is read only for its page count; the pager is given a separate instance
        // built the same way, with three pages.
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(new GuidePagerAdapter(this));

        // 监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {}
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            public void onPageSelected(int position) {
                // 判断是否是最后一页，若是则显示按钮
                if (position == pagerAdapter.getCount() - 1) {
                    enterButton.setVisibility(View.VISIBLE);
                } else {
                    enterButton.setVisibility(View.GONE);
                }
            }
        });
        // 最后一页进入主页
        enterButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Stores false for the first-user flag before the main screen opens.
                PreferencesUtils.setFristUser(false);
                MainActivity.start(UserGuideActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initView();
    }
}
