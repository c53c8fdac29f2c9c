/*
 * Shows the amounts of a WalletInfo as formatted text and attaches one click listener to three
 * views. Each setter stores its value, sets a dirty bit (0x1 for the wallet, 0x2 for the listener)
 * and requests a rebind. invalidateAll sets 0x4. executeBindings takes the bits under the lock and
 * redoes only the parts they cover.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

public class ActivityWalletGoldBindingImpl extends ActivityWalletGoldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar has an id entry. The other views land in slots 1 to 6 through their
        // binding tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.title_bar, 7);
    }

    private final FrameLayout rootLayout;

    public ActivityWalletGoldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityWalletGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: slot 6 becomes balanceText, 3
        // goldIcon, 7 the title bar, 2 goldText, 4 and 5 the two remain texts, and 1 nobleText.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (TitleBar) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.balanceText.setTag(null);
        this.goldIcon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goldText.setTag(null);
        this.remainBeforeText.setTag(null);
        this.remainAfterText.setTag(null);
        this.nobleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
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
        WalletInfo walletInfo = this.walletInfo;
        View.OnClickListener clickListener = this.clickHandler;
        String walletInfoNobleGoldNum = null;
        String goldNumStr = null;
        String nobleGoldStr = null;
        String chargeGoldStr = null;

        // 0x5 is 0x1 | 0x4, that is, a new WalletInfo or a full invalidate. With walletInfo null,
        // gold and charge gold stay 0.0, and the null noble string unboxes to 0.0 through
        // safeUnbox, so all three texts get ScoreFormatUtils.format(0.0).
        if ((dirtyFlags & 0x5L) != 0) {
            double goldNum = 0.0;
            double chargeGoldNum = 0.0;
            if (walletInfo != null) {
                goldNum = walletInfo.getGoldNum();
                walletInfoNobleGoldNum = walletInfo.getNobleGoldNum();
                chargeGoldNum = walletInfo.chargeGoldNum;
            }
            goldNumStr = ScoreFormatUtils.format(goldNum);
            // The noble amount arrives as a String; a value Double.valueOf cannot parse throws
            // NumberFormatException out of this pass.
            Double nobleGoldNum = walletInfoNobleGoldNum == null ? null : Double.valueOf(walletInfoNobleGoldNum);
            chargeGoldStr = ScoreFormatUtils.format(chargeGoldNum);
            nobleGoldStr = ScoreFormatUtils.format(ViewDataBinding.safeUnbox(nobleGoldNum));
        }
        // 0x6 is 0x2 | 0x4, that is, a new listener or a full invalidate. balanceText, goldIcon
        // and remainAfterText share the one listener, and a null listener is set as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.balanceText.setOnClickListener(clickListener);
            this.goldIcon.setOnClickListener(clickListener);
            this.remainAfterText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Charge gold goes to goldText, the noble amount to remainBeforeText and the gold
            // count to nobleText.
            TextViewBindingAdapter.setText(this.goldText, chargeGoldStr);
            TextViewBindingAdapter.setText(this.remainBeforeText, nobleGoldStr);
            TextViewBindingAdapter.setText(this.nobleText, goldNumStr);
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 goes to setWalletInfo and id 16 to setClickListener, and any other id reports
        // false. A value of the wrong type makes the cast throw ClassCastException.
        if (7 == variableId) {
            setWalletInfo((WalletInfo) variable);
        } else if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the field count given to super is 0), so field changes never
        // request a rebind.
        return false;
    }
}
