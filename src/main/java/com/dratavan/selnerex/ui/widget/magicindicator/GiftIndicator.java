/*
 * Builds a horizontal row of gift tabs, one inflated item per GiftTab, and marks one tab as
 * selected by its type. setTabs must come first: it gives each tab its item view, which every
 * other method then reads. observeTabClicks turns taps into an Observable of tab types and also
 * moves the selection to the tapped tab.
 */
package com.dratavan.selnerex.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftIndicator extends LinearLayout {
    private Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Keeps the list passed to setTabs, not a copy, so show, hide, select and click wiring all
     * read the item views stored on those tabs.
     */
    private List<GiftTab> tabs = new ArrayList<>();
    private int currentType = 0;

    public void setTabs(List<GiftTab> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            GiftTab tab = tabs.get(i);
            // Each item gets a fixed height of 31dp and wraps its content in width; it starts with
            // the unselected title.
            View view = inflate(getContext(), R.layout.layout_gift_indicator_item, null);
            tab.setItemView(view);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 31.0));
            addView(view, layoutParams);
            tvTitle.setText(tab.getUnSelectedTitle());
        }
        this.tabs = tabs;
        // The argument is a tab type, so the selection goes to whichever tab has type 0, which
        // need not be the first tab.
        setPosition(0);
    }

    /**
     * Only the first tab with a matching type is changed; an unknown type does nothing.
     */
    public void showTab(int type) {
        for (GiftTab tab : tabs) {
            if (tab.getType() == type) {
                tab.getItemView().setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void hideTab(int type) {
        for (GiftTab tab : tabs) {
            if (tab.getType() == type) {
                tab.getItemView().setVisibility(View.GONE);
                break;
            }
        }
    }

    public int getCurrrentType() {
        return currentType;
    }

    /**
     * The selected tab shows its selected title and its line. The others switch to their
     * unselected title and keep their line INVISIBLE, so they keep their layout space, unlike
     * hideTab's GONE.
     */
    public void setPosition(int type) {
        currentType = type;
        for (int i = 0; i < tabs.size(); i++) {
            GiftTab tab = tabs.get(i);
            View view = tab.getItemView();
            TextView tvTitle = view.findViewById(R.id.tv_title);
            View lineView = view.findViewById(R.id.line);
            if (tab.getType() == currentType) {
                tvTitle.setSelected(true);
                lineView.setVisibility(View.VISIBLE);
                tvTitle.setText(tab.getSelectedTitle());
            } else {
                tvTitle.setSelected(false);
                lineView.setVisibility(View.INVISIBLE);
                tvTitle.setText(tab.getUnSelectedTitle());
            }
        }
    }

    /**
     * Listeners are set on each subscribe and replace any earlier click listener on the item view;
     * only tabs present at that moment are wired. Each tap emits the type first and then selects
     * that tab.
     */
    public Observable<Integer> observeTabClicks() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < tabs.size(); i++) {
                    final GiftTab tab = tabs.get(i);
                    tab.getItemView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            emitter.onNext(tab.getType());
                            setPosition(tab.getType());
                        }
                    });
                }
            }
        });
    }

    public GiftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
