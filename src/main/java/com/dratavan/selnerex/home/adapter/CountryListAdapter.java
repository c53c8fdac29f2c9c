/*
 * Lists countries as three row kinds chosen by each item's getItemType. Type 0 is a country row
 * with a picture and a name. Types 1 and 2 are key and title rows, and both display getKey. Each
 * type is paired with its layout in the constructor, and convert fills the views of that layout.
 */
package com.dratavan.selnerex.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class CountryListAdapter extends BaseMultiItemQuickAdapter<CountryInfo, BaseViewHolder> {

    public CountryListAdapter(List<CountryInfo> data) {
        super(data);
        // These type codes must equal the values CountryInfo.getItemType returns for this adapter
        // to pick the right layout.
        addItemType(0, R.layout.item_country_home);
        addItemType(1, R.layout.item_country_key);
        addItemType(2, R.layout.item_country_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 0:
                ImageView imageView = helper.getView(R.id.image);
                TextView nameView = helper.getView(R.id.name);
                // An empty picture URL clears the image instead of loading, so a recycled row does
                // not keep the previous country's picture.
                if (!TextUtils.isEmpty(item.getCountryPic())) {
                    // The image is loaded with rounded corners whose radius comes from a dimension
                    // resource, and the default cover is used as the placeholder.
                    ImageLoadUtils.loadRectImage(imageView.getContext(), item.getCountryPic(), imageView,
                        R.drawable.default_cover,
                        imageView.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size_4));
                } else {
                    imageView.setImageDrawable(null);
                }
                nameView.setText(item.getCountryName());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getKey());
                break;
            case 1:
                helper.setText(R.id.tv_key, item.getKey());
                break;
        }
    }

}
