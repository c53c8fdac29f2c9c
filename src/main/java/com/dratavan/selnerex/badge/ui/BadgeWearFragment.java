/*
 * Lists the badges that getWornBadgesByType returns for one type in a two-column grid. Tapping a
 * badge asks the server to add it with the fragment's seq. newInstance packs seq and type into the
 * arguments, and initiate reads both back (each defaults to 1) before loadBadges fills the adapter
 * built in onFindViews. A tap shows a progress dialog and calls BadgeModel.addBadge. On success it
 * calls setUsed(0) on the badge and posts a WearBadgeEvent; otherwise it toasts the server or
 * error message. onDestroy disposes of the load, drops the click listener and dismisses any open
 * dialog.
 */
package com.dratavan.selnerex.badge.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.badge.BadgeModel;
import com.dratavan.selnerex.badge.adapter.MyBadgeAdapter;
import com.dratavan.selnerex.badge.event.WearBadgeEvent;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BadgeWearFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MyBadgeAdapter adapter;
    /**
     * Passed unchanged to both addBadge and WearBadgeEvent, so every badge tapped in this page
     * goes to the same seq.
     */
    private int seq;
    private int type = 1;
    private Disposable disposable;

    public static BadgeWearFragment newInstance(int seq, int type) {
        BadgeWearFragment fragment = new BadgeWearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seq", seq);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        seq = getArguments().getInt("seq", 1);
        type = getArguments().getInt("type", 1);
        loadBadges();
    }

    private void loadBadges() {
        showLoading();
        disposable = BadgeModel.get().getWornBadgesByType(type)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ServiceResult<List<BadgeWear>>>() {
                    @Override
                    public void accept(ServiceResult<List<BadgeWear>> result) throws Exception {
                        // A successful result with a null or empty list is treated the same as a
                        // failure and shows the no-data state.
                        if (!result.isSuccess() || CollectionUtils2.isEmpty(result.getData())) {
                            showNoData();
                        } else {
                            hideStatus();
                            adapter.setBadges(result.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showNoData();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the list request is tracked here. A pending addBadge call is covered solely by
        // bindToLifecycle.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter = null;
        }
        mContext = null;
        // Closes a progress dialog that an in-flight addBadge call may have left open.
        getDialogManager().dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyBadgeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BadgeWear>() {
            @Override
            public void onItemClick(View view, int i, final BadgeWear badge) {
                getDialogManager().showProgressDialog();
                // The tapped badge is captured as final so the success callback can update that
                // same object.
                BadgeModel.get()
                        .addBadge(badge.getBadgeResId(), seq)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<ServiceResult<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ServiceResult<Object> serviceResult) {
                                getDialogManager().dismissDialog();
                                if (serviceResult.isSuccess()) {
                                    // Changes the local object before the event is posted, so
                                    // subscribers receive the badge in its updated state.
                                    badge.setUsed(0);
                                    EventBus.getDefault().post(new WearBadgeEvent(seq, badge));
                                } else {
                                    toast(serviceResult.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                                toast(e.getMessage());
                            }
                        });
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        // Shares its layout with BadgeListFragment; onFindViews expects it to contain
        // R.id.recycle_view.
        return com.dratavan.selnerex.R.layout.fragment_badge_list;
    }
}
