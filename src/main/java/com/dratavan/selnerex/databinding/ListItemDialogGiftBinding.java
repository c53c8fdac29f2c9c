/*
 * Declares the views of a gift grid cell and the view model that its generated subclass binds to
 * them. The subclass maps views into slots and passes them to the protected constructor in a fixed
 * order. It then stores the model in giftDialog through setGiftItem and reads it in each binding
 * pass to set text, images and visibility on these fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.ui.gift.dialog.GiftItemViewModel;

public abstract class ListItemDialogGiftBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;
    public final RelativeLayout contentLayout;
    public final View dividerView;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView10;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView7;
    public final AppCompatImageView imageView8;
    public final AppCompatImageView imageView9;
    public final TextView nameText;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView titleText;
    /**
     * Read at the start of every binding pass; while it is null, bound texts become null and the
     * icons are hidden.
     */
    protected GiftItemViewModel giftDialog;

    protected ListItemDialogGiftBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , AppCompatImageView closeIcon
        , RelativeLayout contentLayout
        , TextView nameText
        , AppCompatImageView imageView1
        , AppCompatImageView imageView2
        , AppCompatImageView imageView3
        , AppCompatImageView imageView4
        , AppCompatImageView imageView5
        , AppCompatImageView imageView6
        , AppCompatImageView imageView7
        , AppCompatImageView imageView8
        , AppCompatImageView imageView9
        , AppCompatImageView imageView10
        , TextView textView1
        , TextView textView2
        , LinearLayout layoutPagerIndexLayout
        , View dividerView
    ) {
        // The subclass passes 6, one registration slot per observable it watches.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.dividerView = dividerView;
    }
}
