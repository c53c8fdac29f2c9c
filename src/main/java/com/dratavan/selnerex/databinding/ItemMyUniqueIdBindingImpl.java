/*
 * Binds one UniqueId to a list row. The constructor collects the row's views through mapBindings
 * and hands them to the base class, and setUniqueId stores the item and marks it dirty.
 * executeBindings later turns the item's used flag, currency type, user status, number and source
 * into labels, backgrounds, colors, an icon and a visibility. A 64-bit mask guards this: bit 0x1
 * means the item changed and bit 0x2 means everything is invalid, and either one makes the next
 * pass rewrite every bound view.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

public class ItemMyUniqueIdBindingImpl extends ItemMyUniqueIdBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots of the 15-entry bindings array; slots 0 to 6 are not listed here
     * and are filled by mapBindings from the views' binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ll_head_img, 7);
        viewsWithIds.put(R.id.iv_car_cover, 8);
        viewsWithIds.put(R.id.iv_noble_badge, 9);
        viewsWithIds.put(R.id.stv_tag, 10);
        viewsWithIds.put(R.id.ll_name_container, 11);
        viewsWithIds.put(R.id.tv_counters, 12);
        viewsWithIds.put(R.id.ll_my_head_wear_option, 13);
        viewsWithIds.put(R.id.tv_no_seal, 14);
    }

    private final RelativeLayout rootLayout;
    private final ImageView ivStatusIcon;
    private final ImageView ivCoinIcon;
    /**
     * Starts with every bit set, so a bind is pending from construction; invalidateAll in the
     * constructor narrows this to 0x2.
     */
    private long dirtyFlags = -1L;

    public ItemMyUniqueIdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                includes, viewsWithIds));
    }

    private ItemMyUniqueIdBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order matters here: bindings[8] goes to coverImage and bindings[9] to avatarImage,
        // while bindings[12] ends up as counterText and bindings[14] as priceText through the base
        // constructor's swap.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[9],
                (RelativeLayout) bindings[7], (LinearLayout) bindings[13],
                (LinearLayout) bindings[11], (SuperTextView) bindings[10],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags are cleared once the views are resolved, and setRootTag then stores
        // this binding as the root view's tag.
        this.rootLayout.setTag(null);
        this.ivStatusIcon = (ImageView) bindings[1];
        this.ivStatusIcon.setTag(null);
        this.ivCoinIcon = (ImageView) bindings[4];
        this.ivCoinIcon.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.levelText.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a row drawn before setUniqueId is called still shows the
        // null-item defaults.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 24 is the only variable id accepted, the same id setUniqueId reports through
        // notifyPropertyChanged; any other id returns false so the caller can tell it was not
        // applied.
        if (24 == variableId) {
            setUniqueId((UniqueId) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside an already bound UniqueId are
        // not picked up; only another setUniqueId or invalidateAll triggers a rebind.
        return false;
    }

    public void setUniqueId(UniqueId uniqueId) {
        this.uniqueId = uniqueId;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so a setUniqueId arriving during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UniqueId uniqueId = this.uniqueId;
        boolean uniqueIdUsed = false;
        long prettyNoUniqueId = 0;
        int _uniqueIdCurrencyType = 0;
        String counterLabel = null;
        Drawable counterBackground = null;
        int uniqueIdUserStatus = 0;
        String actionLabel = null;
        String uniqueIdPrettyNo = null;
        Drawable actionBackground = null;
        int uniqueIdComeFrom = 0;
        boolean _uniqueIdCurrencyType1 = false;
        boolean uniqueIdComeFrom4 = false;
        int coinColor = 0;
        Drawable coinDrawable = null;
        int levelTextColor = 0;
        Drawable coinIcon = null;
        int statusIconVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every read keeps its default (used false; type, status, source and
            // number 0). The row then shows label_can_use, the buy action, the text "0",
            // color_FFB606 and icon_gold.
            if (uniqueId != null) {
                // read uniqueId.used
                uniqueIdUsed = uniqueId.isUsed();
                // read uniqueId.currencyType
                _uniqueIdCurrencyType = uniqueId.getCurrencyType();
                // read uniqueId.userStatus
                uniqueIdUserStatus = uniqueId.getUserStatus();
                // read uniqueId.prettyNo
                prettyNoUniqueId = uniqueId.getPrettyNo();
                // read uniqueId.comeFrom
                uniqueIdComeFrom = uniqueId.getComeFrom();
            }
            // Bits from 0x4 upward go only into this local copy. They record which branch each
            // condition took, so later steps such as the 0x410 block know which values they must
            // compute.
            if ((dirtyFlags & 0x3L) != 0) {
                if (uniqueIdUsed) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (uniqueIdUsed) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // read uniqueId.used ? @drawable/bg_my_head_invalid : @drawable/bg_my_head_use
            counterBackground =
                    getDrawableFromResource(this.counterText, uniqueIdUsed
                            ? R.drawable.bg_my_head_invalid
                            : R.drawable.bg_my_head_use);
            // read uniqueId.used ? @string/label_used : @string/label_can_use
            counterLabel =
                    (uniqueIdUsed) ? counterText.getResources().getString(R.string.label_used) :
                            counterText.getResources().getString(R.string.label_can_use);
            // read uniqueId.currencyType == 1
            _uniqueIdCurrencyType1 = _uniqueIdCurrencyType == 1;
            // read uniqueId.userStatus == 1
            boolean uniqueIdUserStatus1 = uniqueIdUserStatus == 1;
            // read String.valueOf(uniqueId.prettyNo)
            uniqueIdPrettyNo = String.valueOf(prettyNoUniqueId);
            // read uniqueId.comeFrom == 4
            uniqueIdComeFrom4 = uniqueIdComeFrom == 4;
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: currencyType 1 sets 0x20 and 0x800, so the block below is skipped and
                // ic_diamond with color_DF36F1 is chosen further down. Any other type sets 0x10
                // and 0x400 and takes the other currency path.
                if (_uniqueIdCurrencyType1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (uniqueIdUserStatus1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (uniqueIdComeFrom4) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read uniqueId.userStatus == 1 ? @string/renew : @string/buy
            actionLabel =
                    (uniqueIdUserStatus1) ? nameText.getResources().getString(R.string.renew)
                            : nameText.getResources().getString(R.string.buy);
            // read uniqueId.userStatus == 1 ? @drawable/bg_my_head_renew : @drawable/bg_my_head_buy
            actionBackground =
                    getDrawableFromResource(this.nameText, uniqueIdUserStatus1
                            ? R.drawable.bg_my_head_renew
                            : R.drawable.bg_my_head_buy);
        }
        // Runs only when currencyType is not 1. Type 2 gives color_silver and radish_gold; type 0,
        // 3 or any other value gives color_FFB606 and icon_gold.
        if ((dirtyFlags & 0x410L) != 0) {
            // read uniqueId.currencyType == 2
            boolean _uniqueIdCurrencyType2 = (_uniqueIdCurrencyType == 2);
            // 0x400 and 0x10 are always set together above, so coinColor and coinDrawable are both
            // computed in the same pass.
            if ((dirtyFlags & 0x400L) != 0) {
                if (_uniqueIdCurrencyType2) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (_uniqueIdCurrencyType2) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }

            // read uniqueId.currencyType == 2 ? @color/color_silver : @color/color_FFB606
            coinColor =
                    (dirtyFlags & 0x400L) != 0
                            ? getColorFromResource(this.levelText, _uniqueIdCurrencyType2
                            ? R.color.color_silver
                            : R.color.color_FFB606) : 0;
            // read uniqueId.currencyType == 2 ? @drawable/radish_gold : @drawable/icon_gold
            coinDrawable =
                    (dirtyFlags & 0x10L) != 0
                            ? getDrawableFromResource(this.ivCoinIcon, _uniqueIdCurrencyType2
                            ? R.drawable.radish_gold
                            : R.drawable.icon_gold) : null;
        }
        // read uniqueId.comeFrom == 6 (only checked when comeFrom is not 4)
        boolean showStatusIcon = (dirtyFlags & 0x40L) != 0 && uniqueIdComeFrom == 6;
        // comeFrom 6 has already set showStatusIcon through bit 0x40, and comeFrom 4 sets it
        // below. Every other source leaves it false, which gives View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read uniqueId.currencyType == 1 ? @drawable/ic_diamond : coinDrawable
            coinIcon = _uniqueIdCurrencyType1
                    ? getDrawableFromResource(this.ivCoinIcon, R.drawable.ic_diamond)
                    : coinDrawable;
            if (uniqueIdComeFrom4) {
                showStatusIcon = true;
            }
            // read uniqueId.currencyType == 1 ? @color/color_DF36F1 : coinColor
            levelTextColor = _uniqueIdCurrencyType1
                    ? getColorFromResource(this.levelText, R.color.color_DF36F1)
                    : coinColor;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showStatusIcon) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // read (uniqueId.comeFrom == 4 || uniqueId.comeFrom == 6) ? View.VISIBLE : View.GONE
            statusIconVisibility = (showStatusIcon ? View.VISIBLE : View.GONE);
        }

        // nameText gets the renew or buy text and background, priceText the number as text,
        // counterText the used or can-use label and background, levelText the color and ivCoinIcon
        // the icon. avatarImage, countText, numberText and tagText are not written here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivStatusIcon.setVisibility(statusIconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivCoinIcon, coinIcon);
            ViewBindingAdapter.setBackground(this.nameText, actionBackground);
            TextViewBindingAdapter.setText(this.nameText, actionLabel);
            TextViewBindingAdapter.setText(this.priceText, uniqueIdPrettyNo);
            this.levelText.setTextColor(levelTextColor);
            ViewBindingAdapter.setBackground(this.counterText, counterBackground);
            TextViewBindingAdapter.setText(this.counterText, counterLabel);
        }
    }
}
