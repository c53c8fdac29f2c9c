/*
 * Holds one data-binding object per RecyclerView row: create inflates the layout and wraps its
 * binding, and bind pushes an item into it.
 */
package com.dratavan.xchat_android_library.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TypedBindingViewHolder extends RecyclerView.ViewHolder {
    protected final ViewDataBinding binding;

    public TypedBindingViewHolder(ViewDataBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(int variableId, Typed item) {
        binding.setVariable(variableId, item);
        // Applies the new value at once, so the row is up to date within the same bind pass.
        binding.executePendingBindings();
    }
    public static TypedBindingViewHolder create(ViewGroup parent, int layoutId) {
        // Inflates without attaching to the parent, because RecyclerView attaches rows itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new TypedBindingViewHolder(binding);
    }
}
