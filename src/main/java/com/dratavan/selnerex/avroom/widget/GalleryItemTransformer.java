package com.dratavan.selnerex.avroom.widget;

import android.view.View;

/**
 * The gallery's card look: the card in the middle shows at full size, a card one place away at
 * 80 % and half faded, and cards in between in proportion.
 */
public class GalleryItemTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float away = Math.abs(fraction);
        float scale = 1f - 0.2f * away;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.5f * away);
    }
}
