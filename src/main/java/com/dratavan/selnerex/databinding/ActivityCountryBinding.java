/*
 * Exposes the search field and result list of a country screen, taken from the views that the
 * subclass passes to the constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCountryBinding extends ViewDataBinding {

    public final android.widget.EditText searchInput;
    public final androidx.recyclerview.widget.RecyclerView resultList;

    /**
     * The subclass passes slots 2, 3 and 1 in the order of these parameters.
     */
    protected ActivityCountryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView listView, com.dratavan.selnerex.base.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = etSearch;
        this.resultList = listView;
    }

}
