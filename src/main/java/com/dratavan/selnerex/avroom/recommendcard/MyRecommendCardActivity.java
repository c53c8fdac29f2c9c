/*
 * Shows the user's recommend cards in four tabs: unused, in use, used and expired. Each tab is a
 * RecommendCardFragment built with a type from 1 to 4. The tab indicator and the ViewPager are
 * bound both ways. Tapping a tab selects its page, and MagicIndicatorHelper keeps the indicator in
 * step with swipes. The title bar gets a help icon that opens the help page in a web view.
 */
package com.dratavan.selnerex.avroom.recommendcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicatorHelper;
import com.dratavan.selnerex.avroom.treasurebox.TreasureTitleAdapter;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendCardActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Owned by the activity and read by index in RecommendPagerAdapter, so its order must match
     * the tab titles built in initIndicator.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyRecommendCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend_card);
        ButterKnife.bind(this);

        initTitleBar(R.string.my_recommend_position_text);
        initIndicator();

        // Types 1–4 line up with the titles unused, using, used, expired at indexes 0–3; the
        // fragment uses the type for its data query and adapter.
        fragments.add(RecommendCardFragment.newInstance(1));
        fragments.add(RecommendCardFragment.newInstance(2));
        fragments.add(RecommendCardFragment.newInstance(3));
        fragments.add(RecommendCardFragment.newInstance(4));
        // Set after the list is filled, so the adapter's count is 4 from its first query.
        viewPager.setAdapter(new RecommendPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    public void initTitleBar(int stringId) {
        super.initTitleBar(stringId);
        // The help action is added only when the base class has created a title bar; otherwise the
        // screen has no help icon.
        if (mTitleBar != null) {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_rcmd_help) {
                @Override
                public void performAction(View view) {
                    CommonWebViewActivity.launch(MyRecommendCardActivity.this.context, UriProvider.getRecommenHelpUri());
                }
            });
        }
    }

    private void initIndicator() {
        List<String> titles = new ArrayList<>();
        titles.add(BasicConfig.INSTANCE.getString(R.string.unused));
        titles.add(BasicConfig.INSTANCE.getString(R.string.using));
        titles.add(BasicConfig.INSTANCE.getString(R.string.used));
        titles.add(BasicConfig.INSTANCE.getString(R.string.expired));
        TreasureTitleAdapter adapter = new TreasureTitleAdapter(titles.toArray(new String[0]));
        // A tab tap moves the pager; the reverse direction, pager to indicator, comes from
        // MagicIndicatorHelper.bind below.
        adapter.setOnTabClickListener(position -> viewPager.setCurrentItem(position));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(adapter);
        // Adjust mode spreads the four tabs across the indicator's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    /**
     * Inner, not static, because it reads the activity's fragments list; the state adapter may
     * destroy off-screen fragments and ask getItem again.
     */
    class RecommendPagerAdapter extends FragmentStatePagerAdapter {

        public RecommendPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
