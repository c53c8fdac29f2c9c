/*
 * Binds one live PK pairing per list row: each side's online count, room name and formatted gold
 * total, a split bar whose left share comes from the two gold totals, and both room avatars drawn
 * into one PkTwoImageView. Avatars load through Glide as bitmaps into custom targets that feed the
 * left or right half of that view. The targets are kept in the view's tag, so rebinding a recycled
 * row can cancel the previous item's loads first. Taps on the avatar view are passed on as
 * item-child clicks with the row's adapter position.
 */
package com.dratavan.allo.pk.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.main.proto.PbRoom;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.allo.R;
import com.dratavan.allo.pk.util.PkFormatUtil;
import com.dratavan.allo.pk.util.PkTwoImageView;
import com.dratavan.allo.pk.util.PkTwoValueView;
import com.dratavan.selnerex.ui.widget.SoundWaveView;

import java.util.List;

public class PkCenterAdapter extends BaseQuickAdapter<PbRoom.PbPkingRoomVo, BaseViewHolder> {

    /**
     * Every row inflates item_pk_center, and the list passed in becomes the adapter's data.
     */
    public PkCenterAdapter(List<PbRoom.PbPkingRoomVo> voList) {
        super(R.layout.item_pk_center, voList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbRoom.PbPkingRoomVo vo) {
        ((SoundWaveView) helper.getView(R.id.swv_num1)).startWave();
        helper.setText(R.id.tv_room_num1, String.valueOf(vo.getLeftPersonNum()));
        helper.setText(R.id.tv_room_name1,vo.getLeftRoomNick());
        double value = vo.getLeftTotalGold();
        helper.setText(R.id.tv_room_pk_value1, PkFormatUtil.Companion.formatCount(value));

        ((SoundWaveView) helper.getView(R.id.swv_num2)).startWave();
        helper.setText(R.id.tv_room_num2, String.valueOf(vo.getRightPersonNum()));
        helper.setText(R.id.tv_room_name2,vo.getRightRoomNick());

        value = vo.getRightTotalGold();
        helper.setText(R.id.tv_room_pk_value2, PkFormatUtil.Companion.formatCount(value));
        // Left share of the bar as a whole percent. When both totals are zero the division would
        // be by zero, so that case is pinned to an even 50. Otherwise left / (left + right) is
        // truncated: 300 and 100 give 0.75, which becomes 75, and 1 and 2 give 0.333, which
        // becomes 33.
        int blueValue = 50;
        if (vo.getLeftTotalGold() == 0 && vo.getRightTotalGold() == 0) {
            blueValue = 50;
        } else {
            // The double cast keeps the division fractional even when the totals are integral;
            // integer division here would yield only 0 or 1.
            double v = (double) vo.getLeftTotalGold()/(vo.getLeftTotalGold() + vo.getRightTotalGold());
            blueValue = (int) (v * 100);
        }
        ((PkTwoValueView) helper.getView(R.id.pkv)).setLeftPercent(blueValue);

        PkTwoImageView imageView = helper.getView(R.id.pkiv);

        // Targets from the last bind of this view, if any. Clearing them cancels loads still
        // running for the row's previous item, so a late old avatar cannot overwrite the new one.
        Target<?>[] targets = (Target<?>[]) imageView.getTag(R.id.pkiv);
        if (targets != null) {
            GlideApp.with(helper.itemView.getContext()).clear(targets[0]);
            GlideApp.with(helper.itemView.getContext()).clear(targets[1]);
        }
        // A fresh pair is tagged before the loads start, so the next rebind finds them and clears
        // them.
        targets = new Target<?>[2];
        imageView.setTag(R.id.pkiv, targets);

        // Left avatar. The placeholder and error drawables are turned into bitmaps through
        // toBitmap, so the left half has an image to show while loading, after a failure and after
        // being cleared.
        targets[0] = GlideApp.with(helper.itemView.getContext()).asBitmap().load(vo.getLeftRoomAvatar())
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.default_cover).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady( Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setLeftBitmap(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) imageView.setLeftBitmap(toBitmap(placeholder));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null) imageView.setLeftBitmap(toBitmap(errorDrawable));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide calls this when the target is cleared, including the clear calls above
                // during a rebind, and the half falls back to the placeholder image.
                if (placeholder != null) imageView.setLeftBitmap(toBitmap(placeholder));
            }
        });

        // Right avatar, handled the same way as the left but feeding setRightBitmap.
        targets[1] = GlideApp.with(helper.itemView.getContext()).asBitmap().load(vo.getRightRoomAvatar())
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.default_cover).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady( Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setRightBitmap(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) imageView.setRightBitmap(toBitmap(placeholder));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null) imageView.setRightBitmap(toBitmap(errorDrawable));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (placeholder != null) imageView.setRightBitmap(toBitmap(placeholder));
            }
        });

        // PkTwoImageView records which half the finger lifted on before its super call handles the
        // click, so a listener can read getEventUp() to tell the left room from the right. The
        // position is read at tap time and can be RecyclerView.NO_POSITION while the row is being
        // removed.
        imageView.setOnClickListener(view -> {
            if (getOnItemChildClickListener()!=null){
                getOnItemChildClickListener().onItemChildClick(PkCenterAdapter.this,view,helper.getAdapterPosition());
            }
        });
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable. Any other kind is drawn onto
     * a new ARGB_8888 bitmap at its intrinsic size. Both sizes are raised to at least 1 because
     * drawables without an intrinsic size report -1, which createBitmap would reject.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
