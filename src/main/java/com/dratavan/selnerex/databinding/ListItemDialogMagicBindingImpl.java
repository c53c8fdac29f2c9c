/*
 * Fills one magic row from a MagicItemViewModel using a bitmask of pending changes. Setters and
 * observable callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the mask under the object lock, then updates only the views whose mask bits are set. Bit 0x1
 * follows the price text, 0x2 the selected flag, 0x4 a new model and 0x8 a full refresh, and the
 * price and selected observables are re-registered on each pass that touches them.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.selnerex.ui.gift.dialog.MagicItemViewModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

public class ListItemDialogMagicBindingImpl extends ListItemDialogMagicBinding {

    /**
     * Both are null, so mapBindings finds every view by its binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ListItemDialogMagicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: the root at index 0 and the four row views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemDialogMagicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array holds views by tag number, so index 2 is the icon, 4 the price, 3 the name and
        // 1 the selection marker; 2 is the count of watched observables.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[1]
        );
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        this.selectedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing is enough because 0x8 is in every mask
            // executeBindings tests (0xc, 0xd, 0xe), so all three view groups refresh.
            mDirtyFlags = 0x8L;
        }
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
        // 13 is the id of the model variable; any other id is not handled and returns false, and a
        // value that is not a MagicItemViewModel throws ClassCastException.
        if (13 == variableId) {
            setGiftDialogViewModel((MagicItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGiftDialogViewModel(@Nullable MagicItemViewModel GiftDialogViewModel) {
        this.mGiftDialogViewModel = GiftDialogViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateRegistration: 0 is priceText, 1 is
        // selected; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // A set() on the observable reports field id 0, the only change this row reacts to.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String magicInfoIcon = null;
        java.lang.String magicInfoName = null;
        boolean selectedGet = false;
        java.lang.String priceTextGet = null;
        ObservableBoolean selected = null;
        MagicInfo magicInfo = null;
        ObservableField<String> priceText = null;
        int selectedViewVISIBLEViewINVISIBLE = 0;
        MagicItemViewModel giftDialogViewModel = mGiftDialogViewModel;

        // 0xc means a new model or a full refresh. Icon and name are not observed, so later edits
        // to magicInfo show only after the model is set again or invalidateAll runs.
        if ((dirtyFlags & 0xcL) != 0) {

                if (giftDialogViewModel != null) {
                    // read giftDialogViewModel.magicInfo
                    magicInfo = giftDialogViewModel.getMagicInfo();
                }


                if (magicInfo != null) {
                    // read giftDialogViewModel.magicInfo.icon
                    magicInfoIcon = magicInfo.getIcon();
                    // read giftDialogViewModel.magicInfo.name
                    magicInfoName = magicInfo.getName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (giftDialogViewModel != null) {
                    // read giftDialogViewModel.priceText
                    priceText = giftDialogViewModel.priceText;
                }
                // Moves the listener from any old priceText to the current one, or drops it when
                // the model or its field is null.
                updateRegistration(0, priceText);


                if (priceText != null) {
                    // read giftDialogViewModel.priceText.get()
                    priceTextGet = priceText.get();
                }
        }
        // Example: selected.set(true) gives mask 0x2, which meets 0xe but neither 0xc nor 0xd, so
        // only the marker's visibility changes.
        if ((dirtyFlags & 0xeL) != 0) {

                if (giftDialogViewModel != null) {
                    // read giftDialogViewModel.selected
                    selected = giftDialogViewModel.selected;
                }
                updateRegistration(1, selected);


                if (selected != null) {
                    // read giftDialogViewModel.selected.get()
                    selectedGet = selected.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(selectedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read selectedGet ? View.VISIBLE : View.INVISIBLE
                selectedViewVISIBLEViewINVISIBLE = ((selectedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.setNomalUrl(this.iconView, magicInfoIcon);
            TextViewBindingAdapter.setText(this.nameView, magicInfoName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.priceView, priceTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.selectedView.setVisibility(selectedViewVISIBLEViewINVISIBLE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): giftDialogViewModel.priceText
        flag 1 (0x2L): giftDialogViewModel.selected
        flag 2 (0x4L): giftDialogViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): selectedView.INVISIBLE
        flag 5 (0x20L): selectedView.VISIBLE
    flag mapping end*/
}
