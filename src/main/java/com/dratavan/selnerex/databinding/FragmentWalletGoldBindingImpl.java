/*
 * Shows one WalletInfo in three text views of the gold wallet layout. setWalletInfo stores the
 * wallet, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2 instead.
 * executeBindings takes and clears the flags under the object lock, so a change made while it runs
 * is kept for the next pass. If either bit is set, it formats three amounts and writes them to
 * balanceText, rechargeText and coinText. No observable inside the wallet is watched, so later
 * edits to the same wallet object show up only after another setWalletInfo or invalidateAll.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

public class FragmentWalletGoldBindingImpl extends FragmentWalletGoldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 1 to 3, the three text
     * views, are not listed here and are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_wall_gold_bg, 4);
        sViewsWithIds.put(R.id.tv_wall_gold_remain_before, 5);
        sViewsWithIds.put(R.id.tv_wall_gold_remain_after, 6);
        sViewsWithIds.put(R.id.btn_wall_gold_charge, 7);
        sViewsWithIds.put(R.id.bg_wallet_gold_list, 8);
        sViewsWithIds.put(R.id.tv_wallet_gold_normal, 9);
        sViewsWithIds.put(R.id.view_wallet_gold_line, 10);
        sViewsWithIds.put(R.id.tv_wallet_gold_noble, 11);
        sViewsWithIds.put(R.id.iv_wallet_question, 12);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll narrows it to bit 2.
     */
    private long dirtyFlags = -1L;

    public FragmentWalletGoldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size of 13 covers slot 0 (the root) through slot 12, the highest slot in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentWalletGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[8],
                (Button) bindings[7], (View) bindings[4],
                (ImageView) bindings[12], (TextView) bindings[1],
                (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[11], (TextView) bindings[3],
                (TextView) bindings[9], (TextView) bindings[2], (View) bindings[10]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, once they have been captured.
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.rechargeText.setTag(null);
        this.coinText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bit 1 is replaced, but bit 2 alone still passes the
            // mask of 3, so everything is rebound.
            dirtyFlags = 2L;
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
        // Only variable id 7 is accepted. Any other id returns false, and nothing is stored.
        if (7 == variableId) {
            setWalletInfo((WalletInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.mWallet = walletInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies listeners of this binding under the same id 7 that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        WalletInfo walletInfo;
        double goldNum = 0;
        double chargeGoldNum = 0;
        String coinTextString = null;
        String balanceTextString = null;
        String mboldNum = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        walletInfo = this.mWallet;
        // Mask 3 covers both bit 1 (new wallet) and bit 2 (full invalidate). Either one recomputes
        // all three strings.
        if ((dirtyFlags & 3L) != 0) {
            if (walletInfo != null) {
                goldNum = walletInfo.getGoldNum();
                mboldNum = walletInfo.getNobleGoldNum();
                chargeGoldNum = walletInfo.chargeGoldNum;
            }
            balanceTextString = ScoreFormatUtils.format(goldNum);
            // The noble amount arrives as a string and is parsed with Double.valueOf: "12.5"
            // becomes 12.5 before formatting, null becomes 0, and a non-numeric string throws
            // NumberFormatException out of the rebind.
            coinTextString = ScoreFormatUtils.format(mboldNum == null ? 0 : safeUnbox(Double.valueOf(mboldNum)));
            // The variable is reused: from here on it holds the formatted charge amount, not the
            // raw noble string.
            mboldNum = ScoreFormatUtils.format(chargeGoldNum);
        }
        if ((dirtyFlags & 3L) != 0) {
            // The mapping is by position: the gold amount goes to balanceText, the noble amount to
            // rechargeText, and the charge amount to coinText.
            TextViewBindingAdapter.setText(this.balanceText, balanceTextString);
            TextViewBindingAdapter.setText(this.rechargeText, coinTextString);
            TextViewBindingAdapter.setText(this.coinText, mboldNum);
        }
    }
}
