/*
 * Holds typed references to the views of one unique-number list row, plus the UniqueId shown in
 * it. The generated subclass gets the views from the layout, stores the bound item in uniqueId and
 * writes the item's fields into these views.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

public abstract class ItemMyUniqueIdBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView countText;
    public final TextView counterText;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView priceText;
    public final SuperTextView tagText;
    /**
     * Written only by setUniqueId in the subclass. Null is allowed and makes every derived value
     * fall back to its default.
     */
    protected UniqueId uniqueId;

    /**
     * Of the twelve views passed in, only eight are kept; coverImage, layoutUniqueId,
     * llMyHeadWearOption and llNameContainer are dropped. The names cross over: priceText2 becomes
     * counterText and priceText1 becomes priceText.
     */
    protected ItemMyUniqueIdBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , ImageView avatarImage
        , RelativeLayout layoutUniqueId
        , LinearLayout llMyHeadWearOption
        , LinearLayout llNameContainer
        , SuperTextView tagText
        , TextView levelText
        , TextView nameText
        , TextView numberText
        , TextView priceText2
        , TextView priceText1
        , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.countText = countText;
        this.counterText = priceText2;
        this.levelText = levelText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.priceText = priceText1;
        this.tagText = tagText;
    }
}
