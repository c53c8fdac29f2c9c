/*
 * Binds rows of the user's own cars. Each CarInfo row gets a Glide-loaded preview, a price, a buy
 * or renew prompt, an expiry line, a use button, a label, a sold-out or not-for-sale tag and a
 * noble badge, and its buy and use views are registered for click callbacks. convert derives all
 * of these from status, remainingDay, isFree, isRenew, currencyType, labelType and isUsing, with
 * later steps overriding visibility set by earlier ones. renewCar and setUsingCar change the bound
 * data in place and then redraw, so the next convert reflects the change.
 */
package com.dratavan.selnerex.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.databinding.ItemCarGarageNormalBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationUtils;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

public class MyCarAdapter extends BaseAdapter<CarInfo> {

    public MyCarAdapter() {
        // data binding variable id
        super(R.layout.item_car_garage_normal, 8);
    }

    @Override
    protected void convert(BindingViewHolder holder, CarInfo item) {
        super.convert(holder, item);
        ItemCarGarageNormalBinding cb = (ItemCarGarageNormalBinding) holder.getBinding();
        // fitCenter with dontTransform scales the whole picture into the preview without cropping,
        // and dontAnimate avoids a fade when a recycled row gets a new image.
        GlideApp.with(cb.previewImage)
                .load(item.getPic())
                .dontAnimate()
                .dontTransform()
                .fitCenter()
                .into(cb.previewImage);

        holder.addOnClickListener(R.id.tv_buy);
        holder.addOnClickListener(R.id.tv_used);
        // 免费
        boolean free = item.isFree();
        boolean isPurchased = false;
        int remainingDay = item.getRemainingDay();// 剩余时间
        int status = item.getStatus();
        int currencyType = item.getCurrencyType();//货币类型 2:萝卜购买
        // Picks one of four prices: isRenew chooses the renewal price over the first-purchase one,
        // and currencyType 2 chooses the radish price. For example, a renewal with currencyType 2
        // shows getRadishRenewPrice, and a first buy with currencyType 1 shows getPrice.
        if (item.isRenew()) {
            if (currencyType == 2) {
                cb.sizeText.setText(String.valueOf(item.getRadishRenewPrice()));
            } else {
                cb.sizeText.setText(String.valueOf(item.getRenewPrice()));
            }
        } else {
            if (currencyType == 2) {
                cb.sizeText.setText(String.valueOf(item.getRadishPrice()));
            } else {
                cb.sizeText.setText(String.valueOf(item.getPrice()));
            }
        }

        // Status 3 with a non-negative remainingDay is the only case counted as purchased; it
        // shows a buy-again or free-renewal prompt and later enables the use button.
        if (remainingDay >= 0 && status == 3) {
            cb.nameText.setVisibility(View.VISIBLE);
            if (free) {
                cb.nameText.setText(R.string.renew_free);
            } else {
                cb.nameText.setText(R.string.buy_again);
            }
            isPurchased = true;
            cb.nameText.setBackgroundResource(R.drawable.bg_my_head_renew);
        } else {
            // Status 1 hides the prompt, while status 2 shows a buy or free prompt on the buy
            // background.
            if (status == 1) {
                cb.nameText.setVisibility(View.GONE);
            } else if (status == 2) {
                cb.nameText.setVisibility(View.VISIBLE);
                if (free) {
                    cb.nameText.setText(R.string.free);
                } else {
                    cb.nameText.setText(R.string.buy);
                }
                cb.nameText.setBackgroundResource(R.drawable.bg_my_head_buy);
            }
        }
        // 是否过期
        if (remainingDay >= 0 && status == 3) {
            cb.expireText.setText(
                    String.format(mContext.getResources().getString(R.string
                            .decoration_status_wrapper), mContext.getResources().getString(R
                            .string.decoration_remainder) + " "
                            + remainingDay + " " + mContext.getResources().getString(R
                            .string.day)));
        } else if (status == 1 || status == 2) {
            cb.expireText.setText(
                    String.format(cb.expireText.getResources().getString(R
                            .string.decoration_status_wrapper), cb.expireText.getResources().getString(R
                            .string.past_due)));
        }
        // Uses the purchased flag computed in the status branch, so this call must stay after that
        // branch.
        updateUseButton(cb.descText, isPurchased, item.isUsing());
        DecorationUtils.applyLabel(item, cb.priceView);
        // Runs after the status branch, so it decides nameText visibility last: label types 3
        // and 4 hide it, and status 1 keeps the GONE set above.
        if (3 == item.getLabelType() || 4 == item.getLabelType()) {
            cb.nameText.setVisibility(View.GONE);
        } else if (status != 1) {
            cb.nameText.setVisibility(View.VISIBLE);
        }
        // Status 1 takes precedence, so a sold-out row shows the sold-out tag even when its label
        // type is 3 or 4.
        if (status == 1) {
            cb.tagText.setVisibility(View.VISIBLE);
            cb.tagText.setText(R.string.sold_out);
        } else if (3 == item.getLabelType() || 4 == item.getLabelType()) {
            cb.tagText.setVisibility(View.VISIBLE);
            cb.tagText.setText(R.string.not_sell);
        } else {
            cb.tagText.setVisibility(View.GONE);
        }
        int resId = 0;
        // Ids 1, 2 and 4 to 7 choose a badge; any other id keeps 0 and clears the image.
        switch (item.getNobleId()) {
            case 1:
                resId = R.drawable.ic_tag_1;
                break;
            case 2:
                resId = R.drawable.ic_tag_2;
                break;
            case 4:
                resId = R.drawable.ic_tag_4;
                break;
            case 5:
                resId = R.drawable.ic_tag_5;
                break;
            case 6:
                resId = R.drawable.ic_tag_6;
                break;
            case 7:
                resId = R.drawable.ic_tag_7;
                break;
        }
        cb.badgeImage.setImageResource(resId);
    }

    public void renewCar(CarInfo carInfo) {
        // Returns without change for a car id of zero or less, an empty list, or a car that equals
        // no row.
        if (carInfo.getCarId() <= 0 || CollectionUtils2.isEmpty(mData)) {
            return;
        }
        int index = mData.indexOf(carInfo);
        if (index == -1) {
            return;
        }
        // Bought days are added to time still left and replace it otherwise: remaining 5 plus 30
        // gives 35, while remaining 0 or less with 30 bought gives just 30.
        if (mData.get(index).getRemainingDay() > 0) {
            mData.get(index).setRemainingDay(mData.get(index).getRemainingDay() + carInfo.getDays());
        } else {
            mData.get(index).setRemainingDay(carInfo.getDays());
        }
        // Status 3 makes convert show the row as purchased as long as remainingDay is not
        // negative.
        mData.get(index).setStatus(3);
        notifyItemChanged(index);
    }

    /**
     * 更改使用按钮状态
     */
    private void updateUseButton(TextView tvUse, boolean isPurchased, boolean usingCar) {
        // When not purchased, the button shows the can-use text on the invalid background and is
        // disabled. When purchased, it is enabled either way, showing the in-use text on the
        // invalid background for the car in use, or the can-use text on the use background
        // otherwise.
        if (!isPurchased) {
            tvUse.setVisibility(View.VISIBLE);
            tvUse.setText(R.string.label_can_use);
            tvUse.setBackgroundResource(R.drawable.bg_my_head_invalid);
            tvUse.setEnabled(false);
        } else {
            if (usingCar) {
                //取消使用
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText(R.string.label_used);
                tvUse.setBackgroundResource(R.drawable.bg_my_head_invalid);
                tvUse.setEnabled(true);
            } else {
                //使用
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText(R.string.label_can_use);
                tvUse.setBackgroundResource(R.drawable.bg_my_head_use);
                tvUse.setEnabled(true);
            }
        }
    }

    /**
     * 设置使用的车
     */
    public void setUsingCar(CarInfo usingCar) {
        // Does nothing on an empty list; otherwise rows whose car id equals the given car's id get
        // using 1 and every other row gets 0.
        if (CollectionUtils2.isEmpty(mData)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            CarInfo carInfo = mData.get(i);
            if (usingCar.getCarId() == carInfo.getCarId()) {
                carInfo.setUsing(1);
            } else {
                carInfo.setUsing(0);
            }
        }
        // Any row's use button may change, so the whole list is redrawn rather than single rows.
        notifyDataSetChanged();
    }
}
