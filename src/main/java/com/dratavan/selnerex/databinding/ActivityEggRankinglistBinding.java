/*
 * Exposes the located views as public fields and holds the click listener that a generated
 * subclass applies to the close button during its binding pass. Callers can read that listener
 * back through getClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the egg ranking list (activity_egg_rankinglist): the close button, the title and price
 * header and the ranked list.
 */
public abstract class ActivityEggRankinglistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.LinearLayout llTopInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.dratavan.selnerex.common.widget.StatusLayout statusLayout;
    @NonNull
    public final View topBg;
    @NonNull
    public final android.widget.TextView tvEggPrice;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Written by the subclass's setClickListener; null until then.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * Parameter order must match the casts in the subclass constructor; each argument goes to the
     * field of the same name.
     */
    protected ActivityEggRankinglistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.LinearLayout llTopInfo
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.dratavan.selnerex.common.widget.StatusLayout statusLayout
        , View topBg
        , android.widget.TextView tvEggPrice
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.llTopInfo = llTopInfo;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
        this.topBg = topBg;
        this.tvEggPrice = tvEggPrice;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the listener and schedule a rebind. The close button receives it only
     * in the next binding pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
