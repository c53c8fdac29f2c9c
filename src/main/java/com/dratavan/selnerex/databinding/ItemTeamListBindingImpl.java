/*
 * Concrete team list row binding that finds its views by id, passes them to the base fields and
 * tracks pending work in one dirty-flag word. The constructor maps the views, clears the root
 * layout's tag, registers the binding on the root and calls invalidateAll. invalidateAll marks the
 * binding dirty and asks for a rebind, and executeBindings then only clears the flags. setVariable
 * accepts only variable id 17, as a TeamInfo.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;

public class ItemTeamListBindingImpl extends ItemTeamListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending from creation until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTeamListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-slot array. Slot 0 is passed on as
        // rootLayout, and slots 1 to 4 come from the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTeamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[4]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (View) bindings[1]
        );
        // The root layout's tag is cleared after mapBindings has used it, then setRootTag attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number decides which constructor argument receives the view. For example,
        // tv_team_name goes to slot 3, which is cast to TextView and becomes tvTeamName.
        // iv_avatar's id comes from com.dratavan.allo.R.
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_line, 1);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_team_name, 3);
        sViewsWithIds.put(R.id.cb, 4);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, so the caller knows this
        // layout has no such variable.
        if (17 == variableId) {
            setTeamInfo((TeamInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes a TeamInfo but stores nothing and sets no dirty bit, so calling it starts no rebind.
     */
    public void setTeamInfo(@Nullable TeamInfo TeamInfo) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, so hasPendingBindings returns false afterwards; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
}
