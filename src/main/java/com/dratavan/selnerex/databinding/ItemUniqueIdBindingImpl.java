/*
 * Binds a UniqueId to one list item. The item's pretty number goes into tvThird, and its currency
 * type chooses the icon on the image at slot 3 and the text color of tvFirst. setUniqueId stores
 * the value, sets dirty bit 1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, then derives every value and writes the three views only when bit 1 or bit 2 was
 * set. Because the constructor calls invalidateAll, the first pass runs with bit 2 even before a
 * UniqueId is given.
 */
package com.dratavan.selnerex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

public class ItemUniqueIdBindingImpl extends ItemUniqueIdBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks a new UniqueId and bit 2 a full invalidation. Bits 4 to 0x200 are set only
     * inside executeBindings, to record which color and icon branch applies.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * Holds the currency icon image. tvThird, tvFirst and this image come from slots 1, 2 and 3,
     * which have no entry in viewsWithIds.
     */
    private final ImageView mboundView1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        // Only stv_tag and tv_days are found by id; they fill slots 4 and 5, which become
        // stvButton and tvSecond.
        sparseArray.put(R.id.stv_tag, 4);
        viewsWithIds.put(R.id.tv_days, 5);
    }

    public ItemUniqueIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ItemUniqueIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SuperTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[3];
        this.mboundView1.setTag(null);
        // Tags are cleared on the root and on the three views that executeBindings writes to.
        this.tvFirst.setTag(null);
        this.tvThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the same id that setUniqueId passes to notifyPropertyChanged.
        if (24 == variableId) {
            setUniqueId((UniqueId) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setUniqueId(UniqueId uniqueId) {
        this.mUniqueId = uniqueId;
        synchronized (this) {
            // OR keeps a pending invalidation bit 2 while adding bit 1 for the new value.
            this.mDirtyFlags |= 1;
        }
        // Tells property-change listeners on this binding that the UniqueId changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked block means a setUniqueId that runs during
        // this pass sets bit 1 again and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UniqueId uniqueId = this.mUniqueId;
        boolean isDiamond = true;
        Drawable currencyIcon = null;
        // Mask 3 covers bit 1 (new UniqueId) and bit 2 (invalidateAll); with neither set, nothing
        // is recomputed or written.
        long changedFlags = dirtyFlags & 3L;
        int currencyType;
        String prettyNoText;
        boolean isGold;
        if (changedFlags != 0L) {
            long prettyNo;
            // A null UniqueId binds as pretty number 0 and currency type 0, so tvThird shows "0"
            // with the gold icon and color.
            if (uniqueId != null) {
                prettyNo = uniqueId.getPrettyNo();
                currencyType = uniqueId.getCurrencyType();
            } else {
                prettyNo = 0L;
                currencyType = 0;
            }
            prettyNoText = String.valueOf(prettyNo);
            isGold = currencyType == 0;
            if (changedFlags != 0L) {
                if (isGold) {
                    // For a type other than 0, bits 4 and 0x100 are set, and the block below tests
                    // them to decide whether to look up the icon and color.
                    dirtyFlags = dirtyFlags | 8L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 4L | 0x100L;
                }
            }
        } else {
            prettyNoText = null;
            currencyType = 0;
            isGold = false;
        }
        // currency type 0 shows gold, 1 shows diamond, any other type shows radish
        int otherColor;
        Drawable otherIcon;
        // Entered only when the type is not gold. For example, type 1 keeps isDiamond true and
        // picks color_DF36F1 and ic_diamond, while type 2 sets it false and picks color_silver and
        // radish_gold.
        if ((dirtyFlags & 0x104L) != 0L) {
            if (currencyType != 1) {
                isDiamond = false;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                // Bits 16 to 128 record the diamond or radish choice; the resources themselves are
                // picked by isDiamond.
                dirtyFlags |= isDiamond ? 32L : 16L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= isDiamond ? 128L : 64L;
            }
            // Resources are resolved through tvFirst and mboundView1, so each lookup uses that
            // view's context.
            otherColor = (0x100L & dirtyFlags) != 0L ? ViewDataBinding.getColorFromResource(this.tvFirst, isDiamond ? R.color.color_DF36F1 : R.color.color_silver) : 0;
            otherIcon = (4L & dirtyFlags) != 0L ? ViewDataBinding.getDrawableFromResource(this.mboundView1, isDiamond ? R.drawable.ic_diamond : R.drawable.radish_gold)
                    : null;
        } else {
            otherIcon = null;
            otherColor = 0;
        }
        // bindFlags equals changedFlags, because the later ORs add only bits above 3.
        long bindFlags = dirtyFlags & 3L;
        int priceColor;
        if (bindFlags != 0L) {
            // Gold (type 0) loads icon_gold and color_ffbe09 here; other types reuse otherIcon and
            // otherColor from the block above.
            currencyIcon = isGold ? ViewDataBinding.getDrawableFromResource(this.mboundView1, R.drawable.icon_gold) : otherIcon;
            priceColor = isGold ? ViewDataBinding.getColorFromResource(this.tvFirst, R.color.color_ffbe09) : otherColor;
        } else {
            priceColor = 0;
        }
        if (bindFlags != 0L) {
            // All three writes happen together, so any UniqueId change refreshes the icon, color
            // and number at once.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, currencyIcon);
            this.tvFirst.setTextColor(priceColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, prettyNoText);
        }
    }
}
