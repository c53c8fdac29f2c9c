/*
 * Shows a two-tab pager: MyMessageFragment at index 0 and RelatedToMeHeadLineFragment at index 1.
 * The hall's "related to me" menu entry opens it through start. init reads the opening tab once
 * from the "key_page" int extra. Unlike the home screen, this class sets no launch flags and does
 * not handle onNewIntent.
 */
package com.dratavan.selnerex.public_chat_hall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallRelatedToMeBinding;
import com.dratavan.selnerex.headline.RelatedToMeHeadLineFragment;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallPagerAdapter;
import com.dratavan.selnerex.publichall.gift.MyMessageFragment;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_public_chat_hall_related_to_me)
public class PublicChatHallRelatedToMeActivity  extends BaseBindingActivity<ActivityPublicChatHallRelatedToMeBinding> {
    /**
     * Titles are resolved from the application context when the activity object is constructed.
     * Their order must match the fragments added in init.
     */
    private final String[] tabTitles =  new String[]{BasicConfig.INSTANCE.getAppContext().getString(R.string.my_message),
            BasicConfig.INSTANCE.getAppContext().getString(R.string.my_news)};
    private int currentPage;
    private List<Fragment> fragments = new ArrayList<>();
    private PublicChatHallPagerAdapter pagerAdapter = new
            PublicChatHallPagerAdapter(getSupportFragmentManager());

    public static void start(Context context) {
        // Always opens at index 0, the MyMessageFragment tab.
        startAtPage(context, 0);
    }

    public static void startAtPage(Context context, int page) {
        Intent intent = new Intent(context, PublicChatHallRelatedToMeActivity.class);
        intent.putExtra("key_page", page);
        context.startActivity(intent);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void init() {
        fragments.add(MyMessageFragment.newInstance());
        fragments.add(RelatedToMeHeadLineFragment.newInstance());
        pagerAdapter.setFragments(fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles);
        mBinding.logoImage.setOnClickListener(this);
        // A missing extra defaults to 0; a value of 1 opens the headline tab.
        currentPage = getIntent().getIntExtra("key_page", 0);
        mBinding.viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the iv_back id finishes the activity; clicks on other ids do nothing here.
            case com.dratavan.allo.R.id.iv_back:

                finish();
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }
}
