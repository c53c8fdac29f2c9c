/*
 * Lists treasure box prizes in a pull-to-refresh list backed by PrizeListViewModel. When the list
 * ends up with no items, a no-data state is shown. Loading starts in init and runs again on each
 * pull. The screen closes on the close button or on room event code 2.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeBinding;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * 说明：获得奖励
 */
@BindLayout(R.layout.activity_box_prize)
public class BoxPrizeActivity extends BaseBindingActivity<ActivityBoxPrizeBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private BaseAdapter<PrizeInfo> prizeAdapter;
    private PrizeListViewModel prizeViewModel;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxPrizeActivity.class));
    }

    private void loadPrizes(boolean more) {
        // Whether the load succeeded or failed, the result and the error are both dropped by empty
        // handlers. The outcome shows only through the adapter's item count afterwards.
        prizeViewModel.loadData(more)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    // doAfterTerminate runs after success or error: zero items shows the no-data
                    // state, and any items hide the status view.
                    if (prizeAdapter.getItemCount() == 0) {
                        showNoData();
                    } else {
                        hideStatus();
                    }
                })
                .subscribe(result -> { }, throwable -> { });
    }

    @Override
    protected void init() {
        // The view model must exist before it is bound and before loadPrizes, which uses it.
        prizeViewModel = new PrizeListViewModel();
        mBinding.setTreasureBox(prizeViewModel);

        // 15 为列表项绑定的变量 id
        prizeAdapter = new BaseAdapter<>(R.layout.list_item_price, 15);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(prizeAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);

        loadPrizes(false);

        mBinding.setClickListener(this);

        // The close-on-event subscription is bound to the lifecycle and is also added to
        // mCompositeDisposable.
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((RoomEvent event) -> event.getEvent() == 2)
                .subscribe((RoomEvent event) -> finish()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close :
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The refresh listener is cleared before super.onDestroy, so the layout stops holding a
        // reference to this activity.
        if (mBinding.refreshLayout != null) {
            mBinding.refreshLayout.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh passes false for more, the same as the first load in init.
        loadPrizes(false);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }
}
