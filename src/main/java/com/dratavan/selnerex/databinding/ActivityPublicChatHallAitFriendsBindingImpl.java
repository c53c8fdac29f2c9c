/*
 * Binds the views of a layout that has a title bar, a search-hints frame, a tab strip, a pager, a
 * text view and a button, and puts one click listener on both the button and the text view. The
 * constructor maps the inflated tree into a seven-slot array, hands slots 1–6 to the base type and
 * keeps slot 0 as the root. A dirty word guarded by the instance lock records what changed:
 * setClickListener sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * word, then reapplies the listener if either bit is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityPublicChatHallAitFriendsBindingImpl extends ActivityPublicChatHallAitFriendsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.fl_search_hints, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.stl_public_chat_hall, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vp_ait_friend, 6);
    }

    // runtime
    private long dirtyFlags = -1;

    public ActivityPublicChatHallAitFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root at 0, two views without mapped ids at 1 and 2, and four
        // id-mapped views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ActivityPublicChatHallAitFriendsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[]bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (FrameLayout) bindings[4]
                , (SlidingTabLayout) bindings[5]
                , (TitleBar) bindings[3]
                , (TextView) bindings[1]
                , (ViewPager) bindings[6]
        );
        // Slots 0, 1 and 2 are not in the id map, so only their tags are cleared here before
        // setRootTag stores this binding on the root.
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass applies the listener even if setClickListener
        // is never called; both views then get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 16 is the click listener's variable id; any other id returns false to show the variable
        // was not taken.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x1 marks a listener change; the OR keeps a pending 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // The 0x3 mask covers both bits, so either a listener change or a full invalidation
        // reapplies the listener; with neither bit set, the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, since the local field count is 0, so there
        // is never a change to handle.
        return false;
    }
}
