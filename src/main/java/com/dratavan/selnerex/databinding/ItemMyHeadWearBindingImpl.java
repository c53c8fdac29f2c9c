/*
 * Binds a HeadWearInfo to one row of the user's head-wear list. setHeadWearInfo, or setVariable
 * with id 18, stores the item and sets bit 0x1; invalidateAll sets bit 0x2; each requests a
 * rebind. executeBindings reads come-from, currency type, used state and status from the item. It
 * turns them into a cover visibility, a badge drawable, a date colour, label strings and
 * backgrounds, and writes them to the views. Bits above 0x2 are set only in the method's local
 * copy of the flags, to choose which resources to load.
 */
package com.dratavan.selnerex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class ItemMyHeadWearBindingImpl extends ItemMyHeadWearBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids 7 to 14 are found by view id; the root and indexes 1 to 6 have no entry here and are
        // found through their layout tags.
        sViewsWithIds.put(R.id.ll_head_img, 7);
        sViewsWithIds.put(R.id.iv_car_cover, 8);
        sViewsWithIds.put(R.id.iv_noble_badge, 9);
        sViewsWithIds.put(R.id.stv_tag, 10);
        sViewsWithIds.put(R.id.ll_name_container, 11);
        sViewsWithIds.put(R.id.tv_counters, 12);
        sViewsWithIds.put(R.id.ll_my_head_wear_option, 13);
        sViewsWithIds.put(R.id.tv_no_seal, 14);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Index 1 of the bindings; only its visibility is bound, and it is hidden when the item's
     * come-from is 1.
     */
    private final ImageView coverImageView;
    /**
     * Index 4, which is a different view from the base field badgeImage at index 9; this one
     * receives the currency badge drawable.
     */
    private final ImageView badgeImageView;
    // pending binding bits; starts fully dirty
    private long mDirtyFlags = -1L;

    public ItemMyHeadWearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 15 slots run from index 0 for the root up to 14, the highest index in sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 15,
                        sIncludes, sViewsWithIds));
    }

    private ItemMyHeadWearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions map to base fields as follows: 8 becomes avatarView, 9 badgeImage, 10
        // nameText, 5 levelText, 2 priceText, 3 dateText, 12 descText, 14 tagText and 6 validText.
        super(bindingComponent, root, 0
                , (SimpleDraweeView) bindings[8]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[11]
                , (SuperTextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImageView = (ImageView) bindings[1];
        this.coverImageView.setTag(null);
        this.badgeImageView = (ImageView) bindings[4];
        this.badgeImageView.setTag(null);
        // These four are tag-found views held as base fields, so their tags are cleared here just
        // like the locally held ones.
        this.levelText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.validText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first bind is a full refresh.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 18 is accepted; any other id returns false without storing anything, and a value
        // of the wrong type fails the cast.
        if (18 == variableId) {
            setHeadWearInfo((com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeadWearInfo(com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo HeadWearInfo) {
        this.headWearInfo = HeadWearInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction only bits 0x1 and 0x2 are ever written to the field; the higher
            // bits exist only in the local copy inside executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo = this.headWearInfo;
        // Defaults kept when headWearInfo is null: zero, false and null. They select a visible
        // cover, the icon_gold badge with color_FFB606, buy with bg_my_head_buy, label_can_use
        // with bg_my_head_use, and a null name.
        int headWearInfoComeFrom = 0;
        int headWearInfoStatus = 0;
        boolean headWearInfoIsDiamond = false;
        java.lang.String headWearInfoHeadwearName = null;
        boolean headWearInfoComeFrom1 = false;
        java.lang.String validTextJavaLangStringHeadWearInfoIsUsedToStringValidTextAndroidStringLabelCanUseValidTextAndroidStringLabelUsed = null;
        int headWearInfoCurrencyType = 0;
        boolean headWearInfoIsUsed = false;
        Drawable headWearInfoIsUsedAndroidDrawableBgMyHeadInvalidAndroidDrawableBgMyHeadUse = null;
        java.lang.String levelTextAndroidStringRenewAndroidStringBuy = null;
        Drawable levelTextAndroidDrawableBgMyHeadRenewAndroidDrawableBgMyHeadBuy = null;
        int headWearInfoComeFrom1ViewGONEViewVISIBLE = 0;
        Drawable badgeImageViewDrawable = null;
        int dateTextGoldColor = 0;
        int dateTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // read headWearInfo != null
            boolean headWearInfoJavaLangObjectNull = (headWearInfo) != (null);
            if(headWearInfoJavaLangObjectNull) {
                //read headWearInfo.getComeFrom()
                headWearInfoComeFrom = headWearInfo.getComeFrom();
            }
            if(headWearInfoJavaLangObjectNull) {
                //read headWearInfo.getCurrencyType()
                headWearInfoCurrencyType = headWearInfo.getCurrencyType();
            }
            if(headWearInfoJavaLangObjectNull) {
                //read headWearInfo.isUsed()
                headWearInfoIsUsed = headWearInfo.isUsed();
            }
            if(headWearInfoJavaLangObjectNull) {
                //read headWearInfo.getStatus()
                headWearInfoStatus = headWearInfo.getStatus();
            }

            if(headWearInfoJavaLangObjectNull) {
                //read headWearInfo.getHeadwearName()
                headWearInfoHeadwearName = headWearInfo.getHeadwearName();
            }

            // Records the used branch in local bits 0x8 and 0x800, or 0x4 and 0x400; among the
            // added bits, only 0x10 and 0x40, set below, decide a later step.
            if((dirtyFlags & 0x3L) != 0) {
                if(headWearInfoIsUsed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                }
            }


            // read headWearInfo.getComeFrom() == 1
            headWearInfoComeFrom1 = (headWearInfoComeFrom) == (1);
            // read headWearInfo.getCurrencyType() == 1
            headWearInfoIsDiamond = (headWearInfoCurrencyType) == (1);



            // isUsed true gives label_used with bg_my_head_invalid; false gives label_can_use with
            // bg_my_head_use.
            if(headWearInfoIsUsed) {
                    // read headWearInfo.isUsed() ? validText.getResources().getString(R.string.label_used) : validText.getResources().getString(R.string.label_can_use)
                    validTextJavaLangStringHeadWearInfoIsUsedToStringValidTextAndroidStringLabelCanUseValidTextAndroidStringLabelUsed = validText.getResources().getString(R.string.label_used);
            }
            else {
                    // read headWearInfo.isUsed() ? validText.getResources().getString(R.string.label_used) : validText.getResources().getString(R.string.label_can_use)
                    validTextJavaLangStringHeadWearInfoIsUsedToStringValidTextAndroidStringLabelCanUseValidTextAndroidStringLabelUsed = validText.getResources().getString(R.string.label_can_use);
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(headWearInfoComeFrom1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Currency type 1 is the diamond case and sets 0x20 and 0x80. Any other value,
            // including the null default 0, sets 0x10 and 0x40, and those two bits let the 0x50
            // block below compute the gold badge and colour.
            if((dirtyFlags & 0x3L) != 0) {
                if(headWearInfoIsDiamond) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read headWearInfo.isUsed() ? @drawable/bg_my_head_invalid : @drawable/bg_my_head_use
            headWearInfoIsUsedAndroidDrawableBgMyHeadInvalidAndroidDrawableBgMyHeadUse = ViewDataBinding.getDrawableFromResource(validText,
                    headWearInfoIsUsed ? R.drawable.bg_my_head_invalid : R.drawable.bg_my_head_use);
            if((dirtyFlags & 0x3L) != 0) {
                if(headWearInfoStatus==1) {
                        dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                }
            }


            // read headWearInfo.getComeFrom() == 1 ? View.GONE : View.VISIBLE
            headWearInfoComeFrom1ViewGONEViewVISIBLE = headWearInfoComeFrom1 ? 8 : 0;
            // read headWearInfo.getStatus() == 1
            boolean headWearInfoStatus1 = (headWearInfoStatus) == (1);
            // Status 1 gives the renew string with bg_my_head_renew on levelText; every other
            // status, including 0 for a null item, gives buy with bg_my_head_buy.
            if(headWearInfoStatus1) {
                //read levelText.getResources().getString(R.string.renew)
                levelTextAndroidStringRenewAndroidStringBuy = levelText.getResources().getString(R.string.renew);
            }
            else {
                        //read levelText.getResources().getString(R.string.buy)
                        levelTextAndroidStringRenewAndroidStringBuy = levelText.getResources().getString(R.string.buy);
                    }


            // read headWearInfo.getStatus() == 1 ? @drawable/bg_my_head_renew : @drawable/bg_my_head_buy
            levelTextAndroidDrawableBgMyHeadRenewAndroidDrawableBgMyHeadBuy = ViewDataBinding.getDrawableFromResource(levelText, headWearInfoStatus1 ? R.drawable.bg_my_head_renew : R.drawable.bg_my_head_buy);
        }
        // Entered only on the non-diamond path, since only that path sets 0x10 or 0x40; it always
        // sets both, so both branches below run together.
        if ((dirtyFlags & 0x50L) != 0) {

            // read headWearInfo.getCurrencyType() == 2
            boolean headWearInfoCurrencyType2 = (headWearInfoCurrencyType) == (2);

            // Currency type 2 swaps the gold resources for their alternates: radish_gold instead
            // of icon_gold, and color_silver instead of color_FFB606.
            if ((dirtyFlags & 0x40L) != 0) {
                if(headWearInfoCurrencyType2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if(headWearInfoCurrencyType2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            // read headWearInfo.getCurrencyType() == 2 ? @drawable/radish_gold : @drawable/icon_gold
            if ((dirtyFlags & 0x40L) != 0) {
                // Example: currency 2 loads radish_gold; currency 0 or 3 loads icon_gold.
                badgeImageViewDrawable = ViewDataBinding.getDrawableFromResource(badgeImageView,
                        headWearInfoCurrencyType2 ? R.drawable.radish_gold : R.drawable.icon_gold);
            }
            // read headWearInfo.getCurrencyType() == 2 ? @color/color_silver : @color/color_FFB606
            if ((dirtyFlags & 0x10L) != 0) {
                dateTextGoldColor = ViewDataBinding.getColorFromResource(dateText,
                        headWearInfoCurrencyType2 ? R.color.color_silver : R.color.color_FFB606);
            }
        }
        // Merges the two paths: diamond uses color_DF36F1 and ic_diamond, and otherwise the gold
        // colour and badge computed above are kept. Example: currency 1 gives color_DF36F1, while
        // currency 2 gives color_silver from the 0x50 block.
        if ((dirtyFlags & 0x3L) != 0) {

                // read headWearInfo.getCurrencyType() == 1 ? @color/color_DF36F1 : the gold colour above
                dateTextColor = headWearInfoIsDiamond ? ViewDataBinding.getColorFromResource(dateText, R.color.color_DF36F1) : dateTextGoldColor;

                // read headWearInfo.getCurrencyType() == 1 ? @drawable/ic_diamond : the gold drawable above
                if (headWearInfoIsDiamond) {
                    badgeImageViewDrawable = ViewDataBinding.getDrawableFromResource(badgeImageView, R.drawable.ic_diamond);
                }
            }
        else {
            // Reached only when neither 0x1 nor 0x2 is set, and in that case the view updates
            // below are skipped as well.
            badgeImageViewDrawable = null;
            dateTextColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Every view is rewritten whenever either base flag is set, because the higher
                // bits only choose values and never limit which views are updated.
                coverImageView.setVisibility(headWearInfoComeFrom1ViewGONEViewVISIBLE);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(badgeImageView, badgeImageViewDrawable);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(levelText, levelTextAndroidDrawableBgMyHeadRenewAndroidDrawableBgMyHeadBuy);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(levelText, levelTextAndroidStringRenewAndroidStringBuy);
                // priceText shows getHeadwearName, or null for a null item.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, headWearInfoHeadwearName);
                // setTextColor takes the resolved colour value, not a resource id.
                dateText.setTextColor(dateTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(validText, headWearInfoIsUsedAndroidDrawableBgMyHeadInvalidAndroidDrawableBgMyHeadUse);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(validText, validTextJavaLangStringHeadWearInfoIsUsedToStringValidTextAndroidStringLabelCanUseValidTextAndroidStringLabelUsed);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the HeadWearInfo object appear only
        // after setHeadWearInfo or invalidateAll is called again.
        return false;
    }

}
