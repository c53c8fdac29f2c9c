/*
 * Keeps seven views of a family card layout in public final fields, assigned once by the generated
 * subclass in its constructor. The parameter names do not match the fields, so the assignments
 * show which view ends up where.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutUserFamilyBinding extends ViewDataBinding {

    public final RoundedImageView avatarImage;
    public final RoundedImageView coverImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected LayoutUserFamilyBinding(Object bindingComponent, View root, int localFieldCount,
                                   RoundedImageView roundedImageView, RoundedImageView roundedImageView2,
                                   ImageView imageView, LinearLayout relativeLayout, LinearLayout linearLayout,
                                   TextView textView, TextView textView2, TextView t, TextView textView3) {
        super(bindingComponent, root, localFieldCount);
        // Fields follow the assignments, not the parameter names: relativeLayout becomes
        // leftLayout, linearLayout becomes rightLayout and t becomes thirdText.
        this.avatarImage = roundedImageView;
        this.coverImage = roundedImageView2;
        this.leftLayout = relativeLayout;
        this.rightLayout = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = t;
    }
}
