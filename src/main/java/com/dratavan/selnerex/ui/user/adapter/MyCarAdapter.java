/*
 * Binds each owned car to a list row showing its name and a rounded picture. A status flag is
 * shown for status 2 (expired) and status 1 (out of shelves) with matching background and text,
 * and taps on the picture are reported as child-item clicks.
 */
package com.dratavan.selnerex.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class MyCarAdapter extends BaseQuickAdapter<CarInfo , BaseViewHolder> {
    public MyCarAdapter() {
        super(R.layout.user_info_my_car_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {
        // -1 means "no resource"; any status other than 1 or 2 hides the flag and leaves its
        // background and text untouched.
        int bg = -1;
        int text = -1;

        if (item.getStatus() == 2) {
            bg = R.drawable.bg_user_info_car_expired;
            text = R.string.past_due;
        } else if (item.getStatus() == 1) {
            bg = R.drawable.bg_user_info_car_out_of_shelves;
            text = R.string.out_of_shelves;
        }

        helper.setVisible(R.id.user_info_car_flag, item.getStatus() == 2 || item.getStatus() == 1)
                .setText(R.id.user_info_car_name, item.getName())
                .addOnClickListener(R.id.user_info_car_pic);

        if (bg != -1) {
            helper.setBackgroundRes(R.id.user_info_car_flag, bg);
        }

        if (text != -1) {
            helper.setText(R.id.user_info_car_flag, text);
        }

        ImageView imageView = helper.getView(R.id.user_info_car_pic);
        // The picture is loaded with a corner value of 10 passed to the rounding loader.
        ImageLoadUtils.loadRectImage(mContext, item.getPic(), imageView , 10);
    }
}
