/*
 * Binds the dialog's rvOPtList field to the RecyclerView with id rv_opt_list inside the given
 * source view, and clears it again on unbind. unbind nulls its target first, so a second call
 * throws IllegalStateException. For that reason the dialog drops its Unbinder after unbinding and
 * binds again only when it holds none.
 */
package com.dratavan.selnerex.avroom.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class RoomOperationDialog_ViewBinding implements Unbinder {
    private RoomOperationDialog target;

    @UiThread
    public RoomOperationDialog_ViewBinding(RoomOperationDialog target, View source) {
        this.target = target;

        target.rvOPtList = Utils.findRequiredViewAsType(source, R.id.rv_opt_list, "field 'rvOPtList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOperationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOPtList = null;
    }
}
