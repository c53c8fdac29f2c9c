/*
 * Binds a HeadWearInfo to a headwear row: its name, a price string, and a price colour and icon
 * chosen by currency type. setHeadWearInfo marks bit 0x1 and invalidateAll sets 0x4.
 * executeBindings takes these bits under the lock and, in one pass, derives further bits from the
 * currency type. Those bits decide which price field to read and which colour and icon resources
 * to load, and the pass then writes the name, price and icon views. The name, price and icon views
 * are held privately because they come only from binding tags.
 */
package com.dratavan.selnerex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class ItemHeadWearBindingImpl extends ItemHeadWearBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id lookups fill slots 4 to 7 of the 8-entry bindings array; slots 1 to 3 are the tagged
        // name, price and icon views, and slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head_wear, 4);
        sViewsWithIds.put(R.id.iv_head_wear, 5);
        sViewsWithIds.put(R.id.stv_tag, 6);
        sViewsWithIds.put(R.id.iv_noble_badge, 7);
    }
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x4, and bit 0x1 is
     * headWearInfo. Bits from 0x8 upward are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHeadWearBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHeadWearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (SuperTextView) bindings[6]
        );
        this.avatarView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 18 sets HeadWearInfo and id 5 goes to setShowHeadWear; other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setHeadWearInfo((HeadWearInfo) variable);
        }
        else if (5 == variableId) {
            setShowHeadWear((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHeadWearInfo(HeadWearInfo HeadWearInfo) {
        this.headWearInfo = HeadWearInfo;
        // The lock keeps this bit from being lost when executeBindings clears the flags at the
        // same time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setShowHeadWear(java.lang.Boolean showHeadWear) {}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeadWearInfo headWearInfo = this.headWearInfo;
        java.lang.String headWearInfoName = null;
        int headWearInfoCurrencyType = 0;
        // currency type 2 is priced in radish, 0 in gold, 1 in diamonds
        boolean notRadishPrice = false;
        boolean goldPrice = false;
        boolean diamondPrice = false;
        java.lang.String realPriceText = null;
        java.lang.String realRadishPriceText = null;
        java.lang.String priceText = null;
        Drawable currencyIcon = null;
        int currencyColor = 0;
        Drawable priceIcon = null;
        int priceColor = 0;

        // 0x5 covers a HeadWearInfo change and a full refresh. A null HeadWearInfo leaves the
        // currency type at 0, so it is treated as gold: the price text becomes "0", coloured
        // color_ffbe09, with icon_gold.
        if ((dirtyFlags & 0x5L) != 0) {
                if (headWearInfo != null) {
                    headWearInfoName = headWearInfo.getName();
                    headWearInfoCurrencyType = headWearInfo.getCurrencyType();
                }

                notRadishPrice = headWearInfoCurrencyType != 2;
                goldPrice = headWearInfoCurrencyType == 0;

            // These derived bits record which branches the later steps need, so each block below
            // reads only the price or resource it will use; they must be set before those blocks
            // run.
            if((dirtyFlags & 0x5L) != 0) {
                if(notRadishPrice) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if((dirtyFlags & 0x5L) != 0) {
                if(goldPrice) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // 0x100 means the currency is not type 2, so the price comes from getRealPrice, falling
        // back to 0 when HeadWearInfo is null.
        if ((dirtyFlags & 0x100L) != 0) {
            realPriceText = String.valueOf(headWearInfo != null ? headWearInfo.getRealPrice() : 0);
        }
        // 0xa00 is 0x200 combined with 0x800, and both are set only when the currency is not gold,
        // so diamondPrice is computed just for the types that need a non-gold colour and icon.
        if ((dirtyFlags & 0xa00L) != 0) {
            diamondPrice = headWearInfoCurrencyType == 1;

            if ((dirtyFlags & 0x800L) != 0) {
                if (diamondPrice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (diamondPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 0x800L) != 0) {
                // Type 1 gives ic_diamond; any other non-gold type, such as 2 or 3, gives
                // radish_gold.
                currencyIcon = getDrawableFromResource(mboundView3, diamondPrice ? R.drawable.ic_diamond : R.drawable.radish_gold);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // Type 1 gives color_DF36F1; any other non-gold type gets color_silver.
                currencyColor = getColorFromResource(mboundView2, diamondPrice ? R.color.color_DF36F1 : R.color.color_silver);
            }
        }
        // 0x80 means currency type 2, so the price comes from getRealRadishPrice instead.
        if ((dirtyFlags & 0x80L) != 0) {
            realRadishPriceText = String.valueOf(headWearInfo != null ? headWearInfo.getRealRadishPrice() : 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Worked cases: type 2 shows the radish price in color_silver with radish_gold; type 1
            // shows the real price in color_DF36F1 with ic_diamond; type 0 shows the real price in
            // color_ffbe09 with icon_gold, ignoring currencyColor and currencyIcon.
            priceText = notRadishPrice ? realPriceText : realRadishPriceText;
            priceColor = goldPrice ? getColorFromResource(mboundView2, R.color.color_ffbe09) : currencyColor;
            priceIcon = goldPrice ? getDrawableFromResource(mboundView3, R.drawable.icon_gold) : currencyIcon;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // mboundView1 takes the name, mboundView2 the price text and colour, and mboundView3
            // the currency icon; all four writes share the 0x5 guard, so an unrelated bit never
            // repaints them.
            TextViewBindingAdapter.setText(this.mboundView1, headWearInfoName);
            TextViewBindingAdapter.setText(this.mboundView2, priceText);
            this.mboundView2.setTextColor(priceColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, priceIcon);
        }
    }
}
