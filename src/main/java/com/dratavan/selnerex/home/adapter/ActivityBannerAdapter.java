/*
 * Supplies pages to a rolling view pager, one per HomeActivityBean, each a newly built
 * HomeActivityItemView bound to that bean and given its index; a null list yields zero pages.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.selnerex.ui.widget.HomeActivityItemView;
import com.dratavan.xchat_android_core.home.bean.HomeActivityBean;

import java.util.List;

/**
 * 首页卡片banner
 */
public class ActivityBannerAdapter extends StaticPagerAdapter {

    private Context context;
    private List<HomeActivityBean> activities;

    public ActivityBannerAdapter(List<HomeActivityBean> activities, Context context) {
        this.context = context;
        this.activities = activities;
    }
    @Override
    public View getView(ViewGroup container, final int position) {


        // A new item view is built on every call and nothing is cached, so any state set on a page
        // lives only in that instance.
        HomeActivityItemView viewById = new HomeActivityItemView(context);
        viewById.bindActivity(activities.get(position));
        viewById.setPosition(position);
        return viewById;
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }
}
