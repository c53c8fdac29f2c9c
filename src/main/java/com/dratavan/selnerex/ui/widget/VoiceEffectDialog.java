/*
 * Bottom-sheet dialog that shows voice effects in pages and plays the one the user taps. When the
 * dialog is created, the effect list is fetched asynchronously, split into pages of nine, and
 * shown in a ViewPager with a dot indicator and one three-column grid RecyclerView per page. Page
 * RecyclerViews are cached by position and reused when the pager recreates a page. A tap plays the
 * effect through RtcEngineManager, logs a statistics event and marks the effect as selected,
 * clearing the mark on the other cached pages; currentPage remembers the visible page so that show
 * can refresh it.
 */
package com.dratavan.selnerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.VoiceEffectAdapter;
import com.dratavan.selnerex.ui.gift.dialog.PageIndicatorView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.selnerex.utils.ChatPermissionUtils;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.voiceeffect.VoiceEffectBean;
import com.dratavan.xchat_android_core.voiceeffect.VoiceEffectModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 声音特效Dialog.
 *
 */
public class VoiceEffectDialog extends BottomSheetDialog {
    /**
     * Kept for the getSystemService call in onCreate.
     */
    private Context context;

    /**
     * 当前显示的第几页下标
     */
    private int currentPage = -1;

    private PageIndicatorView indicatorView;
    private ViewPager viewPager;
    /**
     * Page views keyed by pager position. This is null until showPages runs, and entries stay
     * after destroyItem so they can be reused.
     */
    private SparseArray<RecyclerView> recyclerViews;

    /**
     * Uses the SelnerexBottomSheetDialog style; the effect list loads in onCreate, so the pager stays
     * empty until it arrives.
     */
    public VoiceEffectDialog(@NonNull Context context) {
        super(context, R.style.SelnerexBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the sheet closes it.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_voice_effect);
        indicatorView = findViewById(R.id.piv_bottom);
        viewPager = findViewById(R.id.vp_content);

        //高度自定义，初始化高度为屏幕高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);

        // The window is stretched to full width and height.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }

        // Runs on every creation; the pager stays empty until the result arrives.
        loadVoiceEffects();
    }

    /**
     * 重新显示的话，获取对应界面的 RecyclerView 刷新数据
     */
    @Override
    public void show() {
        super.show();
        // currentPage is set only in onPageSelected, so it stays -1 until a page change is
        // reported, and until then no page is refreshed here.
        if (recyclerViews != null && currentPage >= 0 && currentPage < recyclerViews.size()) {
            if (recyclerViews.get(currentPage) != null && recyclerViews.get(currentPage).getAdapter() != null) {
                recyclerViews.get(currentPage).getAdapter().notifyDataSetChanged();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadVoiceEffects() {
        // Receives either the list or an error. An error shows its message as a toast and closes
        // the dialog.
        VoiceEffectModel.get().getVoiceEffectList().subscribe(new BiConsumer<List<VoiceEffectBean>, Throwable>() {
            @Override
            public void accept(List<VoiceEffectBean> data, Throwable throwable) throws Exception {
                    if (throwable != null) {
                        ToastUtils.show(throwable.getMessage());
                        dismiss();
                    } else {
                        List<List<VoiceEffectBean>> pages = new ArrayList<>();
                        List<VoiceEffectBean> pageData = new ArrayList<>();
                        for (VoiceEffectBean bean : data) {
                            pageData.add(bean);
                            // Fills pages of nine. For example, 20 effects give pages of 9, 9 and
                            // 2, while 18 give exactly two pages, and the empty remainder is
                            // dropped by the check below.
                            if (pageData.size() == 9) {
                                pages.add(pageData);
                                pageData = new ArrayList<>();
                            }
                        }
                        if (!CollectionUtils2.isEmpty(pageData)) {
                            pages.add(pageData);
                        }

                        // An empty list produces no pages, so nothing is shown and the dialog
                        // stays open but empty.
                        if (!CollectionUtils2.isEmpty(pages)) {
                            showPages(pages);
                        }
                    }
            }
        });
    }

    private void showPages(final List<List<VoiceEffectBean>> pages) {
        if (CollectionUtils2.isEmpty(pages)) {
            return;
        }

        // Dots are 5 dp, and the first dot is selected to match the pager's starting page.
        indicatorView.setHeight(UIUtil.dip2px(getContext(), 5.0));
        indicatorView.setDotSize(UIUtil.dip2px(getContext(), 5.0));
        indicatorView.setPageCount(pages.size());
        indicatorView.setSelectRes(R.drawable.shape_indicator_present_visible_circle);
        indicatorView.setNoSelectRes(R.drawable.shape_indicator_present_invisible_circle);
        indicatorView.setSelectedPage(0);

        viewPager.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the indicator's space when there is only one page.
        indicatorView.setVisibility(pages.size() <= 1 ? View.INVISIBLE : View.VISIBLE);

        // Each call starts a fresh cache for the new adapter.
        recyclerViews = new SparseArray<>();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Clears the page's selection before removing its view; the view stays in the
                // cache so instantiateItem can reuse it.
                RecyclerView recyclerView = recyclerViews.get(position);
                VoiceEffectAdapter voiceEffectAdapter = (VoiceEffectAdapter) recyclerView.getAdapter();
                if (voiceEffectAdapter != null) {
                    voiceEffectAdapter.setSelectedSoundId(-1);
                    voiceEffectAdapter.notifyDataSetChanged();
                }
                container.removeView(recyclerView);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView recyclerView;
                VoiceEffectAdapter voiceEffectAdapter;
                //如果缓存中不存在 recyclerView 则创建一个新的
                if (recyclerViews.get(position) == null) {
                    recyclerView = new RecyclerView(getContext());
                    recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.MATCH_PARENT));
                    // Three columns, so a full page of nine shows as three rows.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.addItemDecoration(new ColorDividerDecoration(0,
                            DensityUtil.dip2px(getContext(), 10f),
                            DensityUtil.dip2px(getContext(), 20f)
                            , false));
                    voiceEffectAdapter = new VoiceEffectAdapter();
                    recyclerView.setAdapter(voiceEffectAdapter);
                    recyclerViews.put(position, recyclerView);
                } else {
                    recyclerView = recyclerViews.get(position);
                    voiceEffectAdapter = (VoiceEffectAdapter) recyclerView.getAdapter();
                    if (voiceEffectAdapter != null) {
                        // A reused page starts with no selection.
                        voiceEffectAdapter.setSelectedSoundId(-1);
                    }
                }
                if (voiceEffectAdapter != null) {
                    // The page's data and click listener are set on every instantiation, for new
                    // and reused views alike.
                    voiceEffectAdapter.setNewData(pages.get(position));
                    voiceEffectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                            if (CollectionUtils2.isEmpty(adapter.getData())) {
                                return;
                            }
                            // Taps outside the current data range are ignored.
                            if (itemPosition < 0 || itemPosition >= adapter.getData().size()) {
                                return;
                            }
                            // Without sound-effect permission the tap does nothing: no playback,
                            // no statistic and no selection.
                            if (!ChatPermissionUtils.canPlaySoundEffect()) {
                                return;
                            }

                            // Plays the effect from its file path; the selection mark is updated
                            // only after playback and logging.
                            RtcEngineManager.get().playEffect(((VoiceEffectBean) adapter.getData().get(itemPosition)).getFilePath());

                            Map<String, String> map = new HashMap<>();
                            // The event carries the file path, and the event id ends with the
                            // sound id, so sound id 7 gives room_voice_click_7.
                            map.put("event", "voice_effect_url:" + ((VoiceEffectBean) adapter.getData().get(itemPosition)).getFilePath());
                            StatisticManager.Instance().onEvent(container.getContext(),
                                    "room_voice_click_" + ((VoiceEffectBean) adapter.getData().get(itemPosition)).getSoundId(), "声效点击", map);

                            //所有页面只允许显示一个被选中的item
                            for (int i = 0; i < recyclerViews.size(); i++) {
                                // Walks cache keys from 0 up to size minus one and clears the
                                // selection on each other page it finds; afterwards the tapped
                                // sound id is marked on this page.
                                if (i != position) {
                                    RecyclerView recyclerView = recyclerViews.get(i);
                                    if (recyclerView != null && recyclerView.getAdapter() instanceof VoiceEffectAdapter) {
                                        ((VoiceEffectAdapter) recyclerView.getAdapter()).setSelectedSoundId(-1);
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                            ((VoiceEffectAdapter) adapter).setSelectedSoundId(
                                    ((VoiceEffectBean) adapter.getData().get(itemPosition)).getSoundId());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded so that show can refresh this page when the dialog is shown again.
                currentPage = position;
                if (recyclerViews != null && position >= 0 && position < recyclerViews.size()) {
                    //当前页面刷新后重置声效
                    if (recyclerViews.get(position) != null && recyclerViews.get(position).getAdapter() != null) {
                        recyclerViews.get(position).getAdapter().notifyDataSetChanged();
                    }
                }
                // With only one page the indicator is hidden, so it is not updated.
                if (pages.size() > 1) {
                    indicatorView.setSelectedPage(position);
                }
            }
        });

    }

}
