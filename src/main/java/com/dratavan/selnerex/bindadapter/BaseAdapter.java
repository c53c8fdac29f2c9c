/*
 * Generic list adapter that renders each item through data binding. Rows are inflated as binding
 * layouts, and each bound item is assigned to the single binding variable id given at
 * construction.
 */
package com.dratavan.selnerex.bindadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private int brid;

    private int[] clickIds;
    public BaseAdapter(@LayoutRes int layoutResId,int brid) {
        this(layoutResId, brid, null);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // When the layout is not a data binding layout, the binding is null and plain inflation is
        // used instead. Otherwise the binding is stored as a tag on the row root under the support
        // id.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);

        return view;
    }

    public BaseAdapter(@LayoutRes int layoutResId,int brid, int[] clickIds) {
        super(layoutResId);
        this.clickIds = clickIds;
        this.brid = brid;
    }


    @Override
    protected void convert(BindingViewHolder helper, T item) {
        // Setting the variable and executing pending bindings at once updates the row
        // synchronously, so a recycled row does not show the previous item's values for a frame.
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(brid, item);
        binding.executePendingBindings();
    }
}
