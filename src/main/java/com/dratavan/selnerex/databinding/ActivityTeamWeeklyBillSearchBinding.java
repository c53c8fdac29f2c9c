/*
 * Abstract binding for the weekly bill search screen. The constructor stores the back, search and
 * delete icons, the result list, the search field, the refresh layout and the empty text in final
 * fields. backButton and searchButton point to the same view objects as backIcon and searchIcon. A
 * click listener field holds whatever the subclass setter stores.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTeamWeeklyBillSearchBinding extends ViewDataBinding {

    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView emptyView;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView searchButton;
    public final android.widget.ImageView clearButton;

    /**
     * Subclasses must pass the views in this order, and the fifth image view becomes clearButton.
     */
    protected ActivityTeamWeeklyBillSearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.ImageView backIcon
            , @NonNull android.widget.ImageView searchIcon
            , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
            , @NonNull android.widget.EditText searchInput
            , @NonNull android.widget.ImageView deleteIcon
            , @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , @NonNull android.widget.TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = deleteIcon;
        this.searchButton = searchIcon;
        this.backButton = backIcon;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
