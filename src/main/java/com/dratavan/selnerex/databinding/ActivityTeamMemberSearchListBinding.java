/*
 * Abstract binding for the member search screen. It holds final references to the back and clear
 * icons, the result list, the search field and the empty-state text, each set once by a subclass
 * constructor. It also holds a click listener that the subclass setter stores and applies.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTeamMemberSearchListBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final EditText etSearch;
    public final TextView tvEmpty;

    /**
     * Subclasses must pass the views in exactly this parameter order.
     */
    protected ActivityTeamMemberSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivClear, RecyclerView recyclerView, EditText etSearch, ImageView ivBack2, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.etSearch = etSearch;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
