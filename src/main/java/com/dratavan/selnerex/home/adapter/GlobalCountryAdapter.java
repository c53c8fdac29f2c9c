/*
 * Shows country entries, where an item flagged as "more" shows a more icon and the localized
 * "more" label instead of the flag and name. Clicks are passed to the listener set through
 * setItemClickListener, with the view, the current adapter position and the item.
 */
package com.dratavan.selnerex.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class GlobalCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    private com.dratavan.xchat_android_core.base.listener.OnItemClickListener<CountryInfo> itemClickListener;

    public GlobalCountryAdapter() {
        super(R.layout.item_global_country);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CountryInfo item) {
        // In BaseQuickAdapter, setGone shows the view when the flag is true and makes it GONE
        // otherwise, so exactly one of the two icons is visible.
        helper.setGone(R.id.iv_country, !item.isMore());
        helper.setGone(R.id.iv_more, item.isMore());
        // The "more" item always shows the localized label; any other item shows its name, or an
        // empty string when the name is null or empty.
        helper.setText(R.id.tv_name, item.isMore() ? mContext.getString(R.string.home_more) : TextUtils.isEmpty(item.getCountryName()) ? "" : item.getCountryName());

        // An empty picture URL shows the default country icon, so a recycled row does not keep the
        // previous flag.
        if (TextUtils.isEmpty(item.getCountryPic())){
            ((SimpleDraweeView) helper.getView(R.id.iv_country)).setActualImageResource(R.drawable.defalut_icon_country);
        }else {
            ImageLoadUtils.loadImage(mContext, item.getCountryPic(), (SimpleDraweeView) helper.getView(R.id.iv_country));
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps do nothing.
                if (itemClickListener != null) {
                    // The position is read at click time rather than bind time.
                    itemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setItemClickListener(com.dratavan.xchat_android_core.base.listener.OnItemClickListener<CountryInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
