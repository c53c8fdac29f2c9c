/*
 * Wraps a GiftInfo as one gift cell in the gift dialog list, turning the gift's fields into values
 * the item layout can bind to. The constructor reads everything once: the observable fields hold
 * the selected and highlighted state and the formatted price, expiry and count text, and the plain
 * booleans hold badge flags. A non-zero gift level picks a tag drawable and turns off every badge
 * flag. Only the count can be refreshed later, through updateCountText.
 */
package com.dratavan.selnerex.ui.gift.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.adapter.BaseItem;

/**
 * 礼物列表项的listItem实体.
 */
public class GiftItemViewModel extends BaseItem<GiftInfo> {
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableField<String> priceText = new ObservableField<>();
    public final ObservableBoolean highlighted = new ObservableBoolean();
    public final ObservableBoolean luxury = new ObservableBoolean();
    public final ObservableField<String> expiryText = new ObservableField<>();
    public final ObservableField<String> countText = new ObservableField<>();

    // Icon drawable for the gift level tag (null if no level)
    public Drawable levelIcon = null;

    public boolean hasLatest = false;
    public boolean sendMsg = false;
    public boolean hasTimeLimit = false;
    public boolean hasEffect = false;
    public boolean playsSound = false;
    public boolean hasCp = false;

    public GiftItemViewModel(Context context, GiftInfo item, boolean selected, boolean highlighted) {
        super(context, item);
        this.selected.set(selected);
        // The gold price is turned into text by string concatenation, so a price of 120 binds as
        // "120".
        this.priceText.set(item.getGoldPrice() + "");
        this.highlighted.set(highlighted);
        // Only a gift type of exactly 7 marks the item as luxury.
        this.luxury.set(item.getGiftType() == 7);
        // %s prints the expired-day value as it is, so 3 gives "3day".
        this.expiryText.set(String.format("%sday", item.getExpiredDays()));
        // This can run inside the constructor because super has already stored item as data.
        updateCountText();
        int levelVal = item.getLevel();
        if (levelVal == 0) {
            levelIcon = null;
        } else {
            int res = 0;
            // Only levels 1, 2, 4, 5, 6 and 7 have a tag here; any other non-zero level leaves res
            // at 0, and levelIcon stays null.
            if (levelVal == 1) res = R.drawable.ic_tag_1;
            else if (levelVal == 2) res = R.drawable.ic_tag_2;
            else if (levelVal == 4) res = R.drawable.ic_tag_4;
            else if (levelVal == 5) res = R.drawable.ic_tag_5;
            else if (levelVal == 6) res = R.drawable.ic_tag_6;
            else if (levelVal == 7) res = R.drawable.ic_tag_7;
            levelIcon = res != 0 ? context.getResources().getDrawable(res) : null;
        }
        // Each flag needs levelVal == 0, so a gift with a level tag shows none of these badges,
        // whatever GiftInfo reports.
        this.hasLatest = item.isHasLatest() && levelVal == 0;
        this.sendMsg = item.isSendMsg() && levelVal == 0;
        this.hasTimeLimit = item.isHasTimeLimit() && levelVal == 0;
        this.hasEffect = item.isHasEffect() && levelVal == 0;
        this.playsSound = item.getGiftIsSound() == 1 && levelVal == 0;
        this.hasCp = item.isHasCp() && levelVal == 0;
    }

    public GiftInfo getGiftInfo() {
        return this.getData();
    }

    public void updateCountText() {
        // Reads the current count from the wrapped GiftInfo, so a count of 5 gives "x5". Call this
        // again after the count changes so the bound text follows.
        this.countText.set("x" + this.data.getCount());
    }

    @Override
    public int getType() {
        // The layout resource id doubles as the item's view type.
        return R.layout.list_item_dialog_gift;
    }
}
