/*
 * Holds final references to a dialog's text views and container layout so callers can reach them
 * without lookups; the subclass hands the views to the constructor along with the superclass's
 * local field count.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRoomImposeBinding extends ViewDataBinding {

    public final TextView nameText;
    public final LinearLayout containerLayout;
    public final TextView tipText;
    public final TextView countText;
    public final TextView emptyText;
    public final TextView actionText;

    /**
     * Left for subclasses to assign; this class neither reads nor writes it.
     */
    protected View.OnClickListener clickHandler;

    protected DialogRoomImposeBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView textView, LinearLayout linearLayout,
                               LinearLayout infoPanel, TextView textView2, TextView textView3, TextView t,
                               TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = textView;
        this.containerLayout = linearLayout;
        this.tipText = textView2;
        this.countText = textView3;
        this.emptyText = t;
        this.actionText = textView4;
    }
}
