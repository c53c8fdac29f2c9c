/*
 * Abstract binding for a local music list screen. It holds two included layout bindings and a
 * RecyclerView, all fixed at construction. Each include is registered as a contained binding, so
 * the framework treats it as a child of this binding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLocalMusicListBinding extends ViewDataBinding {

    @NonNull
    public final LayoutBgMusicEmptyBinding headerInclude;
    @NonNull
    public final LayoutTitleMusicBinding listInclude;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityLocalMusicListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , LayoutBgMusicEmptyBinding headerInclude
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , LayoutTitleMusicBinding listInclude
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        // Registering an include routes its rebind requests through this parent. The RecyclerView
        // is a plain view and is not registered.
        setContainedBinding(this.headerInclude);
        this.recyclerView = recyclerView;
        this.listInclude = listInclude;
        setContainedBinding(this.listInclude);
    }

}
