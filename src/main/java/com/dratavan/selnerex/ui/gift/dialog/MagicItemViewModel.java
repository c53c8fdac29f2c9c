/*
 * Wraps a MagicInfo as one selectable cell in the gift dialog. It holds an observable selected
 * flag and the price as text for data binding, and it names the list_item_dialog_magic layout as
 * its view type.
 */
package com.dratavan.selnerex.ui.gift.dialog;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.adapter.BaseItem;

public class MagicItemViewModel extends BaseItem<MagicInfo> {
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableField<String> priceText = new ObservableField<>();

    public MagicItemViewModel(Context context, MagicInfo item, boolean selected) {
        super(context, item);
        this.selected.set(selected);
        // The price is set once, here, and changes to the MagicInfo later do not update it.
        this.priceText.set(item.getPrice() + "");
    }

    @Override
    public int getType() {
        return R.layout.list_item_dialog_magic;
    }

    public MagicInfo getMagicInfo() {
        return this.getData();
    }
}
