/*
 * Declares the view handles of a headwear row and the HeadWearInfo bound into it, together with an
 * abstract setShowHeadWear that the subclass must implement. ItemHeadWearBindingImpl finds the
 * views and passes them up in the order the constructor expects.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public abstract class ItemHeadWearBinding extends ViewDataBinding {
    /**
     * Fields are assigned in the order in which the subclass casts its bindings array, so the
     * parameter order must match it.
     */
    protected ItemHeadWearBinding(Object bindingComponent, View root, int localFieldCount,
                              SimpleDraweeView avatarView,
                              ImageView iconView,
                              LinearLayout contentLayout,
                              RelativeLayout badgeLayout,
                              SuperTextView nameView) {
        super(bindingComponent, root, localFieldCount);

        this.avatarView = avatarView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.badgeLayout = badgeLayout;
        this.nameView = nameView;
    }

    public abstract void setShowHeadWear(Boolean showHeadWear);

    public final SimpleDraweeView avatarView;

    public final ImageView iconView;

    public final LinearLayout contentLayout;

    public final RelativeLayout badgeLayout;

    public final SuperTextView nameView;

    /**
     * setHeadWearInfo in the subclass writes it and executeBindings reads it; it may be null.
     */
    protected HeadWearInfo headWearInfo;
}
