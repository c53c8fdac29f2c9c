/*
 * Shows a carousel of banner items fetched by key from the banner model, and hides the whole
 * widget when there is nothing to show. loadBanner stores the click listener and requests banners
 * for bannerKeys. It passes the first banner's item list to showBanners, which sets up the dot
 * indicators, a new adapter, the autoplay timing and an item click handler. That handler routes by
 * action type and then notifies the listener. Because loadBanner reads bannerKeys when it is
 * called, setBannerKeys only affects later loads.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.home.adapter.CommonBannerPagerAdapter;
import com.dratavan.xchat_android_core.banner.model.IBannerModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonBanner extends LinearLayout {

    /**
     * Default key, which the XML constructor overwrites with the styleable's first attribute; it
     * becomes null when that attribute is not set.
     */
    private String bannerKeys = "9";

    public String getBannerKeys() {
        return bannerKeys;
    }

    public void setBannerKeys(String keys) {
        bannerKeys = keys;
    }

    RollPagerView rollView = null;
    CommonBannerPagerAdapter adapter = null;
    OnBannerClickListener clickListener = null;
    private Context context = null;

    public CommonBanner(Context context) {
        this(context, null);
    }

    public CommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommnBaner, 0, 0);
        // Index 0 is the first attribute declared in the CommnBaner styleable.
        this.bannerKeys = ta.getString(0);
        this.context = context;
        ta.recycle();
        initView();
    }

    public void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        View view = inflate(getContext(), R.layout.layout_common_banner, this);
        view.findViewById(R.id.layout_first_charge_bundle);
        rollView = findViewById(R.id.roll_view);
    }

    public void loadBanner(OnBannerClickListener listener) {
        this.clickListener = listener;
        // The callback gets either the list or the throwable, so on failure banners is null and
        // the widget is hidden; only the first banner's items are shown and any later banners are
        // ignored.
        ModelHelper.getModel(IBannerModel.class).getCommonBanner(getBannerKeys()).subscribe((banners, throwable) -> {
            if (banners == null || banners.isEmpty()) {
                showBanners(rollView, null);
            } else {
                showBanners(rollView, banners.get(0).getItemsList());
            }
        });
    }

    private void showBanners(RollPagerView rollPagerView, List<PbCommonBannerOuterClass.PbCommonBannerItem> banners) {

        // A null or empty list hides the whole widget, while a missing pager returns without
        // changing visibility.
        if (banners == null) {
            this.setVisibility(View.GONE);
            return;
        }
        if (banners.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }

        if (rollPagerView == null) {
            return;
        }
        this.setVisibility(View.VISIBLE);

        if (!CollectionUtils2.isEmpty(banners)) {
            rollPagerView.setVisibility(VISIBLE);
            // White marks the current page and the translucent color marks the others; the
            // overrides below replace the default indicators with 5 dp dots.
            rollPagerView.setHintView(new ColorPointHintView(context, Color.WHITE, context.getResources().getColor(R.color.color_66FFFFFF)) {
                @Override
                public Drawable makeFocusDrawable() {
                    // With a single item both drawables are null, so no indicator dot is drawn for
                    // a one-page carousel.
                    if (banners != null && banners.size() == 1) return null;
                    GradientDrawable dot = new GradientDrawable();
                    dot.setColor(Color.WHITE);
                    dot.setSize(Util.dip2px(getContext(), 5), Util.dip2px(getContext(), 5));
                    return dot;
                }

                @Override
                public Drawable makeNormalDrawable() {
                    if (banners != null && banners.size() == 1) return null;
                    GradientDrawable dot = new GradientDrawable();
                    dot.setColor(CommonBanner.this.context.getResources().getColor(R.color.color_66FFFFFF));
                    dot.setSize(Util.dip2px(getContext(), 5), Util.dip2px(getContext(), 5));
                    return dot;
                }
            });

            // The adapter is built on every call with that call's list.
            adapter = new CommonBannerPagerAdapter(banners, context);

            rollPagerView.setAdapter(adapter);
            // Pages advance every 3000 ms, and each page change animates over 500 ms.
            rollPagerView.setPlayDelay(3000);
            rollPagerView.setAnimationDurtion(500);
            rollPagerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            adapter.setItemClickListener(new OnItemClickListener<PbCommonBannerOuterClass.PbCommonBannerItem>() {
                @Override
                public void onItemClick(View view, int position, PbCommonBannerOuterClass.PbCommonBannerItem item) {
                    // 1：应用内跳转，2：网页，3：网页弹窗
                    switch (item.getActionType().getNumber()) {
                        case 1:
                            // For type 1 the action URL is used directly as a router path, with no
                            // format arguments.
                            Router.goFormatted(item.getActionUrl(), new Object[0]);
                            break;
                        case 2:
                            // Web pages receive the address under the "url" key; type 3 passes the
                            // same key to the dialog route.
                            Map<String, Object> map = new HashMap<>();
                            map.put("url", item.getActionUrl());
                            Router.go("/Jump/Pager/other/web", map);
                            break;
                        case 3:
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("url", item.getActionUrl());
                            Router.go("/Jump/Pager/other/web_dialog", map1);
                            break;
                        default:
                            return;
                    }
                    if (clickListener != null) {
                        clickListener.onBannerClick(item);
                    }
                }
            });

        } else {
            rollPagerView.setVisibility(GONE);
        }

    }

    /**
     * Called with the tapped item, after its action has been routed.
     */
    public interface OnBannerClickListener {
        void onBannerClick(PbCommonBannerOuterClass.PbCommonBannerItem item);
    }
}
