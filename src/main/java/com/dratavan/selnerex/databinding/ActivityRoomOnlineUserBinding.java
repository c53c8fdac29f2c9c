/*
 * Holds typed references to the online-user room screen's views for androidx data binding; the
 * Impl subclass locates the views and hands them to this constructor in a fixed order, and some of
 * them are kept in public final fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_library.svga.SvgaView;

public abstract class ActivityRoomOnlineUserBinding extends ViewDataBinding {

    /**
     * Views arrive in the Impl's slot order; viewLine and dividerView are both taken from the id
     * argument, so they refer to one and the same view.
     */
    protected ActivityRoomOnlineUserBinding(Object bindingComponent, View root, int localFieldCount
            , SimpleDraweeView avatarView
            , FrameLayout avatarLayout
            , SvgaView svgaView
            , TitleBar text2
            , View id
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = id;
        this.avatarView = avatarView;
        this.svgaView = svgaView;
        this.viewLine = id;
    }
    public final SimpleDraweeView avatarView;
    public final SvgaView svgaView;
    public final View viewLine;
    public final View dividerView;
}
