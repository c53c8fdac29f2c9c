/*
 * A PagerAdapter over three blank ImageViews that are built once in the constructor. Each page's
 * view also serves as its key object: it is added to the pager when instantiated and removed when
 * destroyed.
 */
package com.dratavan.selnerex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

  private List<ImageView> pages = new ArrayList<>();

  public GuidePagerAdapter(Context context) {
    populatePages(context);
  }

  private void populatePages(Context context) {
    ImageView page1 = new ImageView(context);
    pages.add(page1);
    ImageView page2 = new ImageView(context);
    pages.add(page2);
    ImageView page3 = new ImageView(context);
    pages.add(page3);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The same view instance is reused, so destroyItem must have removed it before it is added
    // again, because a view can have only one parent.
    container.addView(pages.get(position));
    return pages.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // This identity check works because instantiateItem returns the view itself as the key.
    return view == object;
  }
}
