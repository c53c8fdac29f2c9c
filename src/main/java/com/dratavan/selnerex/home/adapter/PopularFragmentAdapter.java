/*
 * Binds the mixed rows of a home list. Each HomeItem's item type picks a layout registered in the
 * constructor, and onBindViewHolder sends the item through dispatchItem to one binder per type.
 * Binders cast item.getData() to the list or bean their type expects, so the data must match the
 * type or the cast throws. Banner, marquee and horizontal-list rows build fresh child adapters on
 * every bind, and a horizontal room row nests another instance of this adapter, so its children
 * pass through the same switch. Clicks on room cards and on the top banner end in report methods
 * that log one statistic event per slot, for slots 0 to 5 only.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallHomeActivity;
import com.dratavan.selnerex.ui.widget.NewPopularRoomItemView;
import com.dratavan.selnerex.ui.widget.PageChangeListener;
import com.dratavan.selnerex.ui.widget.PopularRoomItemView;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.HorizontalEdgeDecoration;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeActivityBean;
import com.dratavan.xchat_android_core.home.bean.RankInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter whose binding is done in dispatchItem rather than in the base class's convert
 * hook.
 */
public class PopularFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    /**
     * Stores the context in the inherited mContext, which the banner and marquee binders read,
     * then maps each item type to its layout. Types 32 and 33 share one square layout, and types
     * 34 and 8 share the horizontal list layout, so their views carry the same ids and only
     * dispatchItem tells them apart.
     */
    public PopularFragmentAdapter(Context mContext, List<HomeItem> list) {
        super(list);
        this.mContext = mContext;
        addItemType(4, R.layout.item_popular_banner);
        addItemType(9, R.layout.item_popular_activity);

        addItemType(24, R.layout.item_popular_title);
        addItemType(32, R.layout.item_popular_square);
        addItemType(33, R.layout.item_popular_square);
        addItemType(35, R.layout.item_popular_square_no_padding);

        addItemType(34, R.layout.item_popular_hor_linear);

        addItemType(7, R.layout.list_item_home_rank);

        addItemType(42, R.layout.item_popular_square_new);

        addItemType(10, R.layout.list_item_home_top_line);

        addItemType(8, R.layout.item_popular_hor_linear);
    }

    /**
     * Fills a horizontal strip of entries from a list of BannerInfo. A null or empty list hides
     * the strip and returns before any adapter is attached.
     */
    private void bindFunctionList(BaseViewHolder helper, HomeItem item) {
        ArrayList<BannerInfo> list = (ArrayList<BannerInfo>) item.getData();
        RecyclerView mRecyclerView = helper.getView(com.dratavan.allo.R.id.recycler_view);
        if (CollectionUtils2.isEmpty(list)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        // Visibility is set back to visible here because a recycled holder may have been hidden by
        // an earlier empty bind.
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new layout manager and HomeFunctionAdapter are built on every bind, so nothing from
        // the previous item's strip carries over.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        HomeFunctionAdapter mAdapter = new HomeFunctionAdapter(helper.itemView.getContext(), list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads the list captured at this bind, so position indexes the same
                // list the child adapter shows; the entry's skip type and skip URI are handed to
                // JumpRouter unchanged.
                JumpRouter.handleJump(view.getContext(), list.get(position).getSkipType(), list.get(position).getSkipUri());
            }
        });
    }

    /**
     * Shows a horizontal row of child HomeItems. The child list gets its own
     * PopularFragmentAdapter, so each child is bound by the same type switch as the outer list. An
     * empty list hides the row.
     */
    private void bindSubPopularList(BaseViewHolder helper, HomeItem item) {
        ArrayList<HomeItem> list = (ArrayList<HomeItem>) item.getData();
        RecyclerView mRecyclerView = helper.getView(com.dratavan.allo.R.id.recycler_view);
        if (CollectionUtils2.isEmpty(list)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Reset to visible in case a recycled holder was hidden by an earlier empty bind.
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Holders are recycled, so the edge decoration is added only when none is attached yet.
        // Adding it on every bind would stack one more spacing each time the row is reused.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new HorizontalEdgeDecoration(ScreenUtil.dip2px(10), false, true));
        }
        // The nested adapter is recreated on each bind, so the child rows always reflect this
        // item's list.
        mRecyclerView.setAdapter(new PopularFragmentAdapter(helper.itemView.getContext(), list));
    }

    /**
     * Replaces the marquee's adapter with the rank entries from this item and starts scrolling
     * again on each bind. The list is passed as is, with no empty check.
     */
    private void bindMarquee(BaseViewHolder holder, HomeItem item) {
        ArrayList<RankInfo> list = (ArrayList<RankInfo>) item.getData();
        BetterMarqueeView mBetterMarqueeView = holder.getView(R.id.bmv_marquee_view);
        mBetterMarqueeView.setAdapter(new HomeRankAdapter(mContext, list));
        mBetterMarqueeView.startMarquee();
    }

    /**
     * Works like bindMarquee but hands an untyped list to HomeTopLineAdapter. It also puts a click
     * listener on the whole marquee view.
     */
    private void bindNewsMarquee(BaseViewHolder holder, HomeItem item) {
        ArrayList list = (ArrayList) item.getData();
        BetterMarqueeView mBetterMarqueeView = holder.getView(R.id.bmv_marquee_view);
        mBetterMarqueeView.setAdapter(new HomeTopLineAdapter(mContext, list));
        mBetterMarqueeView.startMarquee();
        mBetterMarqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click on the marquee opens the chat hall screen through startAtWhatsNew and
                // logs one click event, whichever line was showing.
                PublicChatHallHomeActivity.startAtWhatsNew(mContext);
                StatisticManager.Instance().umengEvent("HomePage_Popular_NewsClick", "A04015-头条点击次数");
            }
        });
    }

    /**
     * Sizes and starts the top banner carousel. A holder without roll_view is left untouched, and
     * a null or empty list hides the carousel.
     */
    private void bindBanner(BaseViewHolder helper, HomeItem item) {
        ArrayList<BannerInfo> banners = (ArrayList<BannerInfo>) item.getData();
        RollPagerView mRollPagerView = helper.getView(R.id.roll_view);

        if (mRollPagerView == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(banners)) {
            mRollPagerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mRollPagerView.getLayoutParams();
            // Width is the screen width minus 20 dp (16 + 4), converted to pixels.
            int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 16 + 4.0);
            layoutParams.width = width;
            // Height keeps a 354:100 width-to-height ratio in integer arithmetic, and multiplying
            // first keeps width / 354 from truncating. If dip2px turns 20 dp into 60 px on a 1080
            // px screen, width is 1020 and height is 102000 / 354 = 288 px.
            int height = width * 100 / 354;
            layoutParams.height = height;
            //设置高度适配
            mRollPagerView.setLayoutParams(layoutParams);

            // The listener from the previous bind is kept as a tag on the ViewPager. Removing it
            // first leaves one listener per pager; otherwise every rebind of a recycled holder
            // would add another, and the exposure event would be logged once per listener.
            Object oldPageListener = mRollPagerView.getViewPager().getTag(R.id.roll_view);
            if (oldPageListener instanceof PageChangeListener) {
                mRollPagerView.getViewPager().removeOnPageChangeListener((PageChangeListener) oldPageListener);
            }
            PageChangeListener pageChangeListener = new PageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // The exposure event is logged only when the last banner page is selected.
                    // banners is the list captured at this bind, so its size matches the adapter
                    // set below.
                    if (position == banners.size() - 1) {
                        StatisticManager.Instance().umengEvent("HomePage_Popular_BannerExposure", "A040700-Banner曝光事件", new HashMap<>());
                    }
                }
            };
            // Tag and registration go together so the next bind can find and remove exactly this
            // listener.
            mRollPagerView.getViewPager().setTag(R.id.roll_view, pageChangeListener);
            mRollPagerView.getViewPager().addOnPageChangeListener(pageChangeListener);
            // Hint indicators: the selected page gets a 9 x 4 dp white bar and the other pages get
            // a 4 x 4 dp dot in color_66FFFFFF, both with a 2 dp corner radius.
            mRollPagerView.setHintView(new ColorPointHintView(mContext, Color.WHITE, mContext.getResources().getColor(R.color.color_66FFFFFF)) {
                //选中时的drawable
                @Override
                public Drawable makeFocusDrawable() {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.WHITE);
                    //设置Drawable角的弧度
                    gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
                    //设置Drawable的宽高
                    gradientDrawable.setSize(Util.dip2px(getContext(), 9), Util.dip2px(getContext(), 4));

                    return gradientDrawable;
                }

                //默认时的drawable
                @Override
                public Drawable makeNormalDrawable() {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(PopularFragmentAdapter.this.mContext.getResources().getColor(R.color.color_66FFFFFF));
                    //设置Drawable角的弧度
                    gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 2));
                    //设置Drawable的宽高
                    gradientDrawable.setSize(Util.dip2px(getContext(), 4),
                            Util.dip2px(getContext(), 4));

                    return gradientDrawable;
                }
            });
            //设置适配器
            BannerPagerAdapter adapter = new BannerPagerAdapter(banners, mContext);
            // A new BannerPagerAdapter is created on every bind, replacing whatever the recycled
            // carousel showed.
            mRollPagerView.setAdapter(adapter);

            //设置播放间隔时间
            mRollPagerView.setPlayDelay(3 * 1000);
            // Pages advance every 3000 ms, and each transition runs for 500 ms.
            mRollPagerView.setAnimationDurtion(500);
            mRollPagerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            // Each click reports the page index and that banner's id. reportBannerClick logs
            // indexes 0 to 5 only, so later pages are not counted.
            adapter.setItemClickListener(new com.dratavan.xchat_android_core.base.listener.OnItemClickListener<BannerInfo>() {
                @Override
                public void onItemClick(View view, int position, BannerInfo bannerInfo) {
                    reportBannerClick(position, bannerInfo.getBannerId());
                }
            });
        } else {
            mRollPagerView.setVisibility(View.GONE);
        }
    }

    /**
     * Styles a section title by secondType: 5 gives the accent line a yellow background and any
     * other value purple; 2 hides the line and shows the image instead. The two checks are
     * independent, so type 2 still sets a purple background on the hidden line.
     */
    private void bindTitle(BaseViewHolder helper, HomeItem item) {
        View v_line = helper.getView(R.id.v_line);
        SuperTextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_image = helper.getView(R.id.iv_image);
        if (5 == item.getSecondType()) {
            v_line.setBackgroundResource(R.drawable.bg_yellow_round_3);
        } else {
            v_line.setBackgroundResource(R.drawable.bg_purple_round_3);
        }
        if (2 == item.getSecondType()) {
            iv_image.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
        } else {
            iv_image.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        }
        // The left-to-right mark keeps the title's text direction fixed. Data is joined by string
        // concatenation, so null data shows as the text null.
        tv_title.setText("\u200E" + item.getData());
    }

    /**
     * 绑定热门房间
     * @param helper 帮助类
     * @param item 数据项
     */
    private void bindRoomItem(BaseViewHolder helper, HomeItem item, int position) {
        // Types 32 and 33 must carry a HomeRoom as data, or this cast throws.
        final HomeRoom data = (HomeRoom) item.getData();
        PopularRoomItemView mPopularRoomItemView = helper.getView(R.id.prv_room_view);
        //根据第一级类型判断方向
        if (item.getItemType() == 32) {
            // Type 32: directionType 1 pads 10 dp on the left and any other value 10 dp on the
            // right, with 4 dp on the remaining sides.
            if (item.getDirectionType() == 1) {
                mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4));
            } else {
                mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4));
            }
        } else if (item.getItemType() == 33) {
            // Type 33 adds a third case: directionType 1 pads left 10 dp, 2 pads right 10 dp, and
            // any other value pads 4 dp on every side.
            if (item.getDirectionType() == 1) {
                mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4));
            } else if (item.getDirectionType() == 2) {
                mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4));
            } else {
                mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4));
            }
        }
        // The listener ignores its own arguments and reports by item.getPosition(). secondType 1
        // goes to the recommend counters, 2 to the hot-room counters, and any other value logs
        // nothing.
        mPopularRoomItemView.bindRoom(data);
        mPopularRoomItemView.setOnItemClickListener(new com.dratavan.xchat_android_core.base.listener.OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                if (item.getSecondType() == 1) {
                    reportRecommendClick(item.getPosition());
                } else if (item.getSecondType() == 2) {
                    reportHotRoomClick(item.getPosition());
                }
            }
        });
    }

    /**
     * Left empty; every row is bound from onBindViewHolder through dispatchItem, which also
     * receives the adapter position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeItem item) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // super runs first so the base adapter does its own holder work before this class binds
        // the data.
        super.onBindViewHolder(holder, position, payloads);
        if (holder.getItemViewType() == 0) {
            // getItem indexes the data list while position also counts header rows, so headers are
            // subtracted; with one header, position 3 binds getItem(2). Both branches bind the
            // same way whatever the view type.
            int index = position - getHeaderLayoutCount();
            HomeItem item = getItem(index);
            dispatchItem(holder, item, payloads, position);
        } else {
            int index = position - getHeaderLayoutCount();
            HomeItem item = getItem(index);
            dispatchItem(holder, item, payloads, position);
        }
    }

    /**
     * 根据不同类型展现不同数据
     *
     * @param helper  holder
     * @param item    数据
     * @param payloads 列表
     */

    protected void dispatchItem(BaseViewHolder helper, HomeItem item, List<Object> payloads, int position) {
        // A null item is skipped, so nothing is bound at that position.
        if (item == null) {
            return;
        }
        // Each registered type has one binder; 32 and 33 share bindRoomItem, and any other type
        // leaves the holder as inflated.
        switch (item.getItemType()) {
            case 4:
                bindBanner(helper, item);
                break;
            case 9:
                bindDotBanner(helper, item);
                break;
            case 24:
                bindTitle(helper, item);
                break;
            case 7:
                bindMarquee(helper, item);
                break;
            case 8:
                bindFunctionList(helper, item);
                break;
            case 34:
                bindSubPopularList(helper, item);
                break;
            case 32:
            case 33:
                bindRoomItem(helper, item, position);
                break;
            case 35:
                // Type 35 cards are one third of the screen after 60 dp is taken off. On a 1080 px
                // screen where 60 dp is 180 px, (1080 - 180) / 3 = 300 px.
                int width = (DensityUtils.getScreenWidth(helper.itemView.getContext()) - DensityUtils.dip2px(helper.itemView.getContext(), 60.0F)) / 3;
                bindSizedRoom(helper, item, width, position);
                break;
            case 42:
                bindNewRoom(helper, item, position);
                break;
            case 10:
                bindNewsMarquee(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same direction padding as type 32 in bindRoomItem, then forces the whole item view
     * to the given width.
     */
    private void bindSizedRoom(BaseViewHolder helper, HomeItem item, int width, int position) {
        final HomeRoom data = (HomeRoom) item.getData();
        PopularRoomItemView mPopularRoomItemView = helper.getView(R.id.prv_room_view);
        if (item.getDirectionType() == 1) {
            mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4));
        } else {
            mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4));
        }
        mPopularRoomItemView.bindRoom(data);
        // The width lives on the recycled itemView, so it is written again on every bind into the
        // params the view already holds.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = width;
        helper.itemView.setLayoutParams(layoutParams);
        // Reports clicks the same way bindRoomItem does, by secondType and item.getPosition().
        mPopularRoomItemView.setOnItemClickListener(new com.dratavan.xchat_android_core.base.listener.OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                if (item.getSecondType() == 1) {
                    reportRecommendClick(item.getPosition());
                } else if (item.getSecondType() == 2) {
                    reportHotRoomClick(item.getPosition());
                }
            }
        });

    }


    /**
     * Logs a separate event for each of the first six recommend slots; any position outside 0 to 5
     * logs nothing.
     */
    private void reportRecommendClick(int position) {
        if (position == 0) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend1Click", "A0409-官方推荐位1的点击数量");
        } else if (position == 1) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend2Click", "A0410-官方推荐位2的点击数量");
        } else if (position == 2) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend3Click", "A0411-官方推荐位3的点击数量");
        } else if (position == 3) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend4Click", "A0412-官方推荐位4的点击数量");
        } else if (position == 4) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend5Click", "A0413-官方推荐位5的点击数量");
        } else if (position == 5) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Recommend6Click", "A0414-官方推荐位6的点击数量");
        }
    }

    /**
     * Activity banner carousel with a fixed 94 dp height and hint bars of 7 x 2 dp in color_141445
     * for the selected page and color_D4D4D8 for the others. Unlike bindBanner, it attaches no
     * page or click listener.
     */
    private void bindDotBanner(BaseViewHolder helper, HomeItem item) {
        ArrayList<HomeActivityBean> banners = (ArrayList<HomeActivityBean>) item.getData();
        RollPagerView mRollPagerView = helper.getView(R.id.roll_view);

        if (mRollPagerView == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(banners)) {
            mRollPagerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mRollPagerView.getLayoutParams();
            // Width is the screen minus 7 dp; if 7 dp is 21 px, a 1080 px screen gives 1059 px.
            int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 2.5f + 4.5f);
            layoutParams.width = width;
            layoutParams.height = DensityUtils.dip2px(mRollPagerView.getContext(), 90 + 4);
            // Padding is cleared on every bind, so any padding the layout set is dropped.
            mRollPagerView.setPadding(0, 0, 0, 0);
            //设置高度适配
            mRollPagerView.setLayoutParams(layoutParams);

            mRollPagerView.setHintView(new ColorPointHintView(mContext, mContext.getResources().getColor(R.color.color_141445), mContext.getResources().getColor(R.color.color_D4D4D8)) {
                //选中时的drawable
                @Override
                public Drawable makeFocusDrawable() {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(PopularFragmentAdapter.this.mContext.getResources().getColor(R.color.color_141445));
                    //设置Drawable角的弧度
                    gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 1));
                    //设置Drawable的宽高
                    gradientDrawable.setSize(Util.dip2px(getContext(), 7), Util.dip2px(getContext(), 2));

                    return gradientDrawable;
                }

                //默认时的drawable
                @Override
                public Drawable makeNormalDrawable() {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(PopularFragmentAdapter.this.mContext.getResources().getColor(R.color.color_D4D4D8));
                    //设置Drawable角的弧度
                    gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 1));
                    //设置Drawable的宽高
                    gradientDrawable.setSize(Util.dip2px(getContext(), 7),
                            Util.dip2px(getContext(), 2));

                    return gradientDrawable;
                }
            });
            //设置适配器
            ActivityBannerAdapter adapter = new ActivityBannerAdapter(banners, mContext);
            mRollPagerView.setAdapter(adapter);

            //设置播放间隔时间
            mRollPagerView.setPlayDelay(3 * 1000);
            mRollPagerView.setAnimationDurtion(500);
            mRollPagerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();


        } else {
            mRollPagerView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a NewHomeRoom card for type 42 with the same direction padding as type 32; false is
     * passed to bindNewHomeRoom as its second argument.
     */
    private void bindNewRoom(BaseViewHolder helper, HomeItem item, int position) {
        final NewHomeRoom data = (NewHomeRoom) item.getData();
        com.dratavan.selnerex.ui.widget.NewPopularRoomItemView mPopularRoomItemView = helper.getView(R.id.prv_room_view);
        if (item.getDirectionType() == 1) {
            mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4));
        } else {
            mPopularRoomItemView.setPadding(DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 4), DensityUtils.dip2px(helper.itemView.getContext(), 10), DensityUtils.dip2px(helper.itemView.getContext(), 4));
        }
        mPopularRoomItemView.bindNewHomeRoom(data, false);

        // The lambda ignores its arguments and reports clicks by secondType and
        // item.getPosition(), the same as the other room binders.
        mPopularRoomItemView.setOnItemClickListener((view, pos, bean) -> {
            if (item.getSecondType() == 1) {
                reportRecommendClick(item.getPosition());
            } else if (item.getSecondType() == 2) {
                reportHotRoomClick(item.getPosition());
            }
        });
    }

    /**
     * Sends the banner id as an id parameter, then logs a separate event for each of banner slots
     * 0 to 5; later slots log nothing.
     */
    private void reportBannerClick(int position, long bannerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(bannerId));
        if (position == 0) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner1Click", "A040701-banner1位置点击数量", map);
        } else if (position == 1) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner2Click", "A040702-banner2位置点击数量", map);
        } else if (position == 2) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner3Click", "A040703-banner3位置点击数量", map);
        } else if (position == 3) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner4Click", "A040704-banner4位置点击数量", map);
        } else if (position == 4) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner5Click", "A040705-banner5位置点击数量", map);
        } else if (position == 5) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_Banner6Click", "A040706-banner6位置点击数量", map);
        }
    }

    /**
     * Hot-room counterpart of reportRecommendClick, with one event per slot and the same 0 to 5
     * limit.
     */
    private void reportHotRoomClick(int position) {
        if (position == 0) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend1Click", "A04016-热门推荐的房间1点击次数");
        } else if (position == 1) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend2Click", "A04017-热门推荐的房间2点击次数");
        } else if (position == 2) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend3Click", "A04018-热门推荐的房间3点击次数");
        } else if (position == 3) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend4Click", "A04019-热门推荐的房间4点击次数");
        } else if (position == 4) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend5Click", "A04020-热门推荐的房间5点击次数");
        } else if (position == 5) {
            StatisticManager.Instance().umengEvent("HomePage_Popular_HotRecommend6Click", "A04021-热门推荐的房间6点击次数");
        }
    }
}
