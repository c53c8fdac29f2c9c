/*
 * Shows one page of badges of a given type in a two-column grid, and broadcasts the tapped badge
 * as a BadgeSelectEvent. newInstance stores the type in the fragment arguments, and initiate reads
 * it back before calling loadData. loadData asks BadgeModel for page 1 with 20 items. On success
 * it writes the list into the adapter created in onFindViews, so that adapter must exist by the
 * time a result arrives. onDestroy detaches the adapter from the grid and disposes of any pending
 * request.
 */
package com.dratavan.selnerex.badge.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.badge.BadgeModel;
import com.dratavan.selnerex.badge.adapter.BadgeListAdapter;
import com.dratavan.selnerex.badge.event.BadgeSelectEvent;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.badge.model.BadgeList;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BadgeListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BadgeListAdapter adapter;
    /**
     * Replaced in initiate by the "type" argument, which falls back to 1 when it is absent.
     */
    private int badgeType = 1;
    /**
     * Only assigned here, so each load requests the first 20 badges.
     */
    private int page = 1;
    private Disposable disposable;

    public static BadgeListFragment newInstance(int badgeType) {
        BadgeListFragment fragment = new BadgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", badgeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // The key "type" must match the one written in newInstance, or the fallback of 1 is used.
        badgeType = getArguments().getInt("type", 1);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        adapter = null;
        // Disposing stops a late result from reaching the adapter, which was nulled just above.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getRootLayoutId() {
        return com.dratavan.selnerex.R.layout.fragment_badge_list;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BadgeListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BadgeList>() {
            @Override
            public void onItemClick(View view, int i, BadgeList badgeList) {
                // Other screens react through EventBus subscribers rather than a direct callback.
                EventBus.getDefault().post(new BadgeSelectEvent(badgeList));
            }
        });
    }

    public void loadData() {
        showLoading();
        // bindToLifecycle ties the request to the fragment's lifecycle, and the stored disposable
        // also lets onDestroy cancel it explicitly.
        disposable = BadgeModel.get().getBadgeList(badgeType, page, 20)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ServiceResult<List<BadgeList>>>() {
                    @Override
                    public void accept(ServiceResult<List<BadgeList>> result) throws Exception {
                        // A successful result hides the status view even when its list is empty.
                        // Only a failed result or an error shows the no-data state.
                        if (result.isSuccess()) {
                            hideStatus();
                            adapter.setBadges(result.getData());
                        } else {
                            showNoData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showNoData();
                    }
                });
    }

}
