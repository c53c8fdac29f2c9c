/*
 * Holds the texts, gold icon and title bar of a gold wallet screen, plus the WalletInfo and click
 * listener that a subclass binds to them. The subclass constructor passes the views in the order
 * of this constructor's parameters. The abstract setters are where the subclass stores each value
 * and schedules a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

public abstract class ActivityWalletGoldBinding extends ViewDataBinding {

    public final TextView balanceText;
    public final ImageView goldIcon;
    public final TitleBar titleBar;
    public final TextView goldText;
    public final TextView remainBeforeText;
    public final TextView remainAfterText;
    public final TextView nobleText;

    /**
     * Read by the subclass's binding pass; it stays null until setWalletInfo runs.
     */
    protected WalletInfo walletInfo;

    protected View.OnClickListener clickHandler;

    protected ActivityWalletGoldBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView textView, ImageView imageView, TitleBar t, TextView textview1, TextView textview2, TextView textview3, TextView textview4) {
        super(bindingComponent, root, localFieldCount);
        this.balanceText = textView;
        this.goldIcon = imageView;
        this.titleBar = t;
        this.goldText = textview1;
        this.remainBeforeText = textview2;
        this.remainAfterText = textview3;
        this.nobleText = textview4;
    }

    /**
     * Sets the walletInfo
     */
    public abstract void setWalletInfo(WalletInfo walletInfo);

    /**
     * Sets the clickHandler
     */
    public abstract void setClickListener(View.OnClickListener clickHandler);
}
