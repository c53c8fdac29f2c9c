/*
 * Holds typed references to the badge screen's views so callers reach them without findViewById,
 * plus the click listener that the concrete binding pushes onto several of those views. Every view
 * field is final and filled once by the protected constructor, which the subclass calls with views
 * it has already located and cast. Each field takes the argument in the matching constructor
 * position, so the subclass must pass its slots in exactly this parameter order.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.HorizontalProgressView;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityBadgeBinding extends ViewDataBinding {

    /**
     * These names are positional labels, not layout ids: which view each field holds depends on
     * the slot the subclass passes in that position, for example firstImage receives the view at
     * slot 16.
     */
    public final BadgeHoldView badgeView;
    public final HorizontalProgressView progressView;
    public final MagicIndicator indicator;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final ImageView sixthImage;
    public final ImageView seventhImage;
    public final ImageView eighthImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final RelativeLayout firstRelative;
    public final RelativeLayout secondRelative;
    public final RelativeLayout thirdRelative;
    public final TitleBar titlebar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final ViewPager pager;

    /**
     * Stays null until the subclass's setter stores a listener; it is protected so the subclass's
     * executeBindings can read it when applying clicks.
     */
    protected View.OnClickListener clickHandler;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass will register;
     * the view arguments are not checked for null here.
     */
    protected ActivityBadgeBinding(Object bindingComponent, View root, int localFieldCount, BadgeHoldView badgeView,
                                HorizontalProgressView progressView, MagicIndicator indicator, ImageView firstImage,
                                ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage,
                                ImageView seventhImage, ImageView eighthImage, LinearLayout firstLayout, LinearLayout secondLayout,
                                RelativeLayout firstRelative,
                                RelativeLayout secondRelative, RelativeLayout thirdRelative, TitleBar titlebar,
                                TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
                                TextView sixthText, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.progressView = progressView;
        this.indicator = indicator;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstRelative = firstRelative;
        this.secondRelative = secondRelative;
        this.thirdRelative = thirdRelative;
        this.titlebar = titlebar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.pager = pager;
    }
}
