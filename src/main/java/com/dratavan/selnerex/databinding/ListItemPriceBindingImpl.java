/*
 * Binds one PrizeInfo into a list item that shows a circular image and two lines of text.
 * setPrizeInfo, or setVariable with id 15, stores the item, marks bit 0x1 dirty and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object lock and, if bit
 * 0x1 or 0x2 was set, pushes the image URL and both strings to the views. Each method that reads
 * or changes the dirty field does so inside a synchronized block.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ListItemPriceBindingImpl extends ListItemPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views with the avatar id go to slot 4 of the array built by mapBindings; the other slots
        // are filled from the layout's tagged views.
        viewIdMap.put(R.id.avatar, 4);
    }

    // views
    @NonNull
    private final TextView prizeNameView;
    @NonNull
    private final FrameLayout avatarLayout;
    /**
     * All bits are set at the start, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private long dirtyFlags = -1L;

    public ListItemPriceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings returns a five-slot array, and the private constructor casts its entries, so
        // a view of a different type at any of those slots throws ClassCastException there.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the value was ignored.
        if (15 == variableId) {
            setPrizeInfo((com.dratavan.xchat_android_core.room.bean.PrizeInfo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ListItemPriceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 4 goes to the base constructor as image, slot 1 becomes imageView, slot 2 textView,
        // slot 0 the root FrameLayout and slot 3 prizeNameView.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find each view.
        this.imageView.setTag(null);
        this.avatarLayout = (android.widget.FrameLayout) bindings[0];
        this.avatarLayout.setTag(null);
        this.prizeNameView = (android.widget.TextView) bindings[3];
        this.prizeNameView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass binds whatever mInfo holds, even null.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; executeBindings treats it like a changed PrizeInfo
            // because both bits are in the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is nothing to react
        // to here.
        return false;
    }

    public void setPrizeInfo(@Nullable com.dratavan.xchat_android_core.room.bean.PrizeInfo PrizeInfo) {
        this.mInfo = PrizeInfo;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a set right after construction
            // still leads to a single full bind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy is taken and the field zeroed under one lock, so a setPrizeInfo that lands
            // during binding sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int platformValue = 0;
        com.dratavan.xchat_android_core.room.bean.PrizeInfo prizeInfo = this.mInfo;
        java.lang.String prizeName = null;
        java.lang.String prizeValue = null;
        java.lang.String prizeImgUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null PrizeInfo the strings stay null and platformValue stays 0, so the
                // value view shows "0" rather than staying blank; platformValue 1500 would show
                // "1500".
                if (prizeInfo != null) {
                    // read prizeInfo.prizeName
                    prizeName = prizeInfo.getPrizeName();
                    // read prizeInfo.platformValue
                    platformValue = prizeInfo.getPlatformValue();
                    // read prizeInfo.prizeImgUrl
                    prizeImgUrl = prizeInfo.getPrizeImgUrl();
                }


                // read String.valueOf(prizeInfo.platformValue)
                prizeValue = java.lang.String.valueOf(platformValue);
        }
        // The same 0x3 mask guards the view writes, so a pass with no dirty bits leaves every view
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            com.dratavan.selnerex.bindadapter.ViewAdapter.setCircleUrl(this.imageView, prizeImgUrl);
            // prizeNameView receives the platform value text and textView receives the prize name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prizeNameView, prizeValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, prizeName);
        }
    }
}
