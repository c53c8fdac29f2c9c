/*
 * Concrete team member row binding that maps sixteen view slots from the row, hands fifteen of
 * them to the base constructor in a fixed order and keeps slot 0 as its root LinearLayout. The
 * constructor clears that layout's tag, registers the binding on the root and marks everything
 * dirty. hasPendingBindings, invalidateAll and executeBindings share the dirtyFlags word under the
 * instance lock. setVariable accepts only id 12, as a TeamMemberInfo, and executeBindings writes
 * nothing to the views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ItemTeamMemberListBindingImpl extends ItemTeamMemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // iv_avatar comes from com.dratavan.allo.R, and the other ids come from
        // com.dratavan.selnerex.R. Slots 1 to 15 decide which super constructor argument receives each
        // view.
        viewIdMap.put(R.id.iv_avatar, 1);
        viewIdMap.put(com.dratavan.selnerex.R.id.noble_head_wear, 2);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_user_office_position, 3);
        viewIdMap.put(com.dratavan.selnerex.R.id.tv_name, 4);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_user_badge, 5);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_noble_level, 6);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_gender, 7);
        viewIdMap.put(com.dratavan.selnerex.R.id.v_gender, 8);
        viewIdMap.put(com.dratavan.selnerex.R.id.tv_age, 9);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_user_level, 10);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_user_charm, 11);
        viewIdMap.put(com.dratavan.selnerex.R.id.iv_user_time, 12);
        viewIdMap.put(com.dratavan.selnerex.R.id.tv_selnerex_id, 13);
        viewIdMap.put(com.dratavan.selnerex.R.id.btn_member_operation, 14);
        viewIdMap.put(com.dratavan.selnerex.R.id.diver, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins with every bit set, so the binding counts as pending from creation; invalidateAll
     * then sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ItemTeamMemberListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 16 covers slot 0 and slots 1 to 15 from viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell this layout has no such variable.
        if (12 == variableId) {
            setMemberInfo((com.dratavan.xchat_android_core.team.bean.TeamMemberInfo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ItemTeamMemberListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the view found at that slot. For example, slot 14
        // (btn_member_operation) becomes the ImageButton argument and slot 1 (iv_avatar) the
        // HeadImageView. A type mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[14]
                , (android.view.View) bindings[15]
                , (com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Slot 0 has no entry in viewIdMap and is kept here as the row's LinearLayout; its tag is
        // cleared next.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind before any variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; executeBindings is the only method here that clears
            // the word.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, so any bits set earlier are replaced.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    /**
     * Takes the member info without storing it or setting a dirty bit.
     */
    public void setMemberInfo(@Nullable com.dratavan.xchat_android_core.team.bean.TeamMemberInfo MemberInfo) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state without updating any view.
            dirtyFlags = 0;
        }
    }
}
