/*
 * Binds a level-up dialog's left-panel background and title text to one Integer, selectedPosition.
 * Setting it, directly or through setVariable with id 2, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the bits under the
 * object lock. It then picks a drawable and a string resource from the value and applies both to
 * the views. Position 1 gives the wealthy variant, 2 the charming one, and any other value, null
 * included, the duration/time one.
 */
package com.dratavan.selnerex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogLevelUpBindingImpl extends DialogLevelUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to fixed slots 3 to 7 of the bindings array; slots 0 to 2 are filled with
     * views found by their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_svga, 3);
        sViewsWithIds.put(R.id.rl_level_num, 4);
        sViewsWithIds.put(R.id.tv_level, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.btn_go, 7);
    }

    public DialogLevelUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the five id-mapped views plus the three tagged ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogLevelUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.dratavan.selnerex.ui.widget.DABTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to locate these views during mapping are cleared once the views are held.
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Guarantees the first rebind runs executeBindings fully even if selectedPosition is never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because executeBindings treats bits 0x1 and 0x2 alike
                // through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable; a
        // non-Integer value throws ClassCastException.
        if (2 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(java.lang.Integer SelectedPosition) {
        this.selectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable boundViewLeftLayoutAndroidBackgroundDrawable = null;
        java.lang.String titleTextAndroidTextStringRes = null;
        boolean boolGiftEffectTypeCHARMINGGiftEffectTypeTIME = false;
        boolean selectedPositionIsCharming = false;
        // Copy and clear the bits in one locked step, so a change made while binding sets fresh
        // bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPositionGetValue = 0;
        java.lang.Integer selectedPosition = this.selectedPosition;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null selectedPosition unboxes to 0, which falls into the duration/time
                    // branch.
                    selectedPositionGetValue = ViewDataBinding.safeUnbox(selectedPosition);
                    // position 1 is the wealth level, position 2 the charm level
                    boolGiftEffectTypeCHARMINGGiftEffectTypeTIME = selectedPositionGetValue == 1;
            // Bits 0x4 and 0x10 mark the not-wealthy case; only those two are tested later, 0x4
            // choosing the background and 0x10 the title.
            if((dirtyFlags & 0x3L) != 0) {
                if(boolGiftEffectTypeCHARMINGGiftEffectTypeTIME) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Runs for any value other than 1; for example, value 2 sets selectedPositionIsCharming,
        // giving charming_level_up and bg_charm_level_up_dialog, while 0 or 3 gives
        // duration_level_up and bg_time_level_up_dialog.
        if ((dirtyFlags & 0x14L) != 0) {

                selectedPositionIsCharming = selectedPositionGetValue == 2;
            if((dirtyFlags & 0x10L) != 0) {
                if(selectedPositionIsCharming) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(selectedPositionIsCharming) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            if((dirtyFlags & 0x10L) != 0) {
                if(selectedPositionIsCharming) {
                    titleTextAndroidTextStringRes = titleText.getResources().getString(R.string.charming_level_up);
                }
                else {
                    titleTextAndroidTextStringRes = titleText.getResources().getString(R.string.duration_level_up);
                }
            }

            if((dirtyFlags & 0x4L) != 0) {
                if(selectedPositionIsCharming) {
                    boundViewLeftLayoutAndroidBackgroundDrawable = ViewDataBinding.getDrawableFromResource(leftLayout, R.drawable.bg_charm_level_up_dialog);
                }
                else {
                    boundViewLeftLayoutAndroidBackgroundDrawable = ViewDataBinding.getDrawableFromResource(leftLayout, R.drawable.bg_time_level_up_dialog);
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // For value 1 the wealthy background and title are chosen here; for other values
                // the choices made above are kept.
                if(boolGiftEffectTypeCHARMINGGiftEffectTypeTIME) {
                    boundViewLeftLayoutAndroidBackgroundDrawable = ViewDataBinding.getDrawableFromResource(leftLayout, R.drawable.bg_level_up_dialog);
                }



                if(boolGiftEffectTypeCHARMINGGiftEffectTypeTIME) {
                    titleTextAndroidTextStringRes = titleText.getResources().getString(R.string.wealthy_level_up);
                }
        }
        else {
            // With neither change bit set, nothing is written to the views below.
            boundViewLeftLayoutAndroidBackgroundDrawable = null;
            titleTextAndroidTextStringRes = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The views are only touched when selectedPosition changed or a full invalidation was
            // requested.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftLayout, boundViewLeftLayoutAndroidBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidTextStringRes);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
