/*
 * Declares the head-wear item binding: the constructor receives views in a fixed positional order
 * and stores them in public final fields. A protected HeadWearInfo holds the item the subclass
 * binds. The subclass writes values to levelText, priceText, dateText and validText, while
 * avatarView, badgeImage, nameText, descText and tagText are only exposed to other code.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public abstract class ItemMyHeadWearBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final SuperTextView nameText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView validText;

    /**
     * Arguments are matched by position; the subclass casts each bindings entry to the type of its
     * slot, so any reorder must be made in both places.
     */
    protected ItemMyHeadWearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        , ImageView badgeImage
        , RelativeLayout levelLayout
        , LinearLayout priceLayout
        , LinearLayout validLayout
        , SuperTextView nameText
        , TextView levelText
        , TextView priceText
        , TextView dateText
        , TextView descText
        , TextView tagText
        , TextView validText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.descText = descText;
        this.tagText = tagText;
        this.validText = validText;
    }

    /**
     * Null until the subclass setter runs; the subclass reads every value it shows from this
     * field.
     */
    @Nullable protected HeadWearInfo headWearInfo;

}
