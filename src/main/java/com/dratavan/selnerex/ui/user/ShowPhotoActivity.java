/*
 * Shows a swipeable pager of user photos passed in the intent, with a "current/total" counter.
 * onCreate must run initView, loadPhotos and bindListeners in that order: loading needs the views,
 * and the photo click listener can only be set once the adapter exists. Tapping a photo closes the
 * screen.
 */
package com.dratavan.selnerex.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

public class ShowPhotoActivity extends BaseActivity {

    /**
     * Holds this activity. It is assigned in onCreate before loadPhotos and passed to the adapter
     * as its context.
     */
    private ShowPhotoActivity activity;
    private int position;
    private ViewPager viewPager;
    private UserPhotoPagerAdapter adapter;
    private ArrayList<UserPhoto> photos;
    private TextView countText;

    private void initView() {
        countText = findViewById(R.id.tv_count);
        viewPager = findViewById(com.dratavan.allo.R.id.viewpager);
    }

    private void loadPhotos() {
        // The start index defaults to 0. The counter is one-based, so position 2 with five photos
        // shows "3/5".
        position = getIntent().getIntExtra("position", 0);
        System.out.println("position===" + position);
        photos = (ArrayList<UserPhoto>) getIntent().getSerializableExtra("photoList");

        // Without a "photoList" extra no adapter is created, the pager stays empty, and
        // bindListeners sets no photo click listener.
        if (photos != null) {
            adapter = new UserPhotoPagerAdapter(activity, photos);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            countText.setText((position + 1) + "" + "/" + adapter.getCount());
        }
    }

    private void bindListeners() {
        // The counter is rewritten on every page selection from the new index and the adapter's
        // count.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    countText.setText((position + 1) + "" + "/" + adapter.getCount());
                }
                countText.setText((position + 1) + "" + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (adapter != null) {
            adapter.setClickListener(new UserPhotoPagerAdapter.PhotoClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        }
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_photo);
        activity = this;

        initView();
        loadPhotos();
        bindListeners();
    }


}
