/*
 * Pages through a user's photos in a ViewPager. One ImageView is created per page from the photo
 * URL and removed when the pager destroys that page. A tap on any photo is forwarded to the single
 * listener set through setClickListener, without the page index.
 */
package com.dratavan.selnerex.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.ArrayList;

public class UserPhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<UserPhoto> photos;

    public UserPhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView that instantiateItem returns, so an identity
        // comparison is enough.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object o) {
        container.removeView((View) o);
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int i) {
        ImageView photoView = new ImageView(context);
        UserPhoto userPhoto = photos.get(i);
        ImageLoadUtils.loadImage(context, userPhoto.getPhotoUrl(), photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set after pages already
                // exist.
                clickListener.onClick();
            }
        });
        return photoView;
    }

    private PhotoClickListener clickListener;

    public void setClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PhotoClickListener {
        void onClick();
    }
}
