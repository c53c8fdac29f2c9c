/*
 * Binds country entries into selectable items, each with a flag image and a name. The entry with
 * id -1 shows a local icon, while every other entry loads its picture from a URL. Each item's
 * selected flag drives the underline and the text colour.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class HomeCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        helper.setText(R.id.tv_name, item.getCountryName());
        // Both branches set the background and padding explicitly because recycled holders keep
        // what the previous item left; without this reset, the -1 entry could inherit the 3dp
        // padding of a flag.
        if (item.getCountryId() == -1) {
            helper.setBackgroundColor(R.id.iv_country, Color.parseColor("#00000000"));
            ((ImageView)helper.getView(R.id.iv_country)).setPadding(0,0,0,0);
            helper.setImageResource(R.id.iv_country, R.mipmap.icon_home_country_item_all);
        }else {
            helper.setBackgroundRes(R.id.iv_country, R.drawable.bg_home_country);
            ImageView imageView = helper.getView(R.id.iv_country);
            context = helper.itemView.getContext();
            int i = DensityUtils.dip2px(context,3d);
            imageView.setPadding(i,i,i,i);
            ImageLoadUtils.loadRectImage(context, item.getCountryPic(), helper.getView(R.id.iv_country), R.drawable.default_userinfo_head, DensityUtils.dip2px(context,15d));
        }
        // The line view is visible only for the selected item, and the dark text colour marks the
        // same item.
        helper.setGone(R.id.v_line, item.isSelected());
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isSelected() ? "#141445" : "#A4ACBB"));
    }

    protected HomeCountryAdapter() {
        super(0);
    }
}
