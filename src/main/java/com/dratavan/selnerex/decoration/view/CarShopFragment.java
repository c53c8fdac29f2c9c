/*
 * Shows cars for sale in a two-column grid and forwards taps to the DecorationStoreActivity it is
 * attached to. The arguments from newInstance carry a store id and a tab position. Item taps move
 * the adapter's selection and show that car's info. Child taps pass the car to setActivityCar.
 * Refresh, load-more and the first load all go through loadCars, whose loading flag keeps requests
 * from overlapping. With position 1, the first load ends by calling setUserVisibleHint(true), so
 * the host marks cars as selected and shows the selected car.
 */
package com.dratavan.selnerex.decoration.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentRexylerviewCarBindBinding;
import com.dratavan.selnerex.decoration.adapter.CarShopAdapter;
import com.dratavan.selnerex.decoration.viewmodel.StoreCarListViewModel;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@BindLayout(R.layout.fragment_rexylerview_car_bind)
public class CarShopFragment extends BaseBindingFragment<FragmentRexylerviewCarBindBinding> {

    private StoreCarListViewModel viewModel;
    private CarShopAdapter adapter;
    private DecorationStoreActivity decorationStore;
    /**
     * True while a request is in flight; only the observer's accept sets it back to false.
     */
    private boolean loading = false;

    @Override
    public void initiate() {
        viewModel = new StoreCarListViewModel();
        if (getArguments() != null){
            viewModel.setStoreId(getArguments().getString("KEY_EXTRA_1"));
        }
        mBinding.setAdapter(viewModel);
        adapter = new CarShopAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (decorationStore != null) {
                decorationStore.setActivityCar((CarInfo) adapter1.getData().get(position));
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The selection is kept in the adapter and the whole list is redrawn, which clears the
            // highlight on the previously selected row.
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
            if (decorationStore != null) {
                decorationStore.showCarInfo((CarInfo) adapter1.getData().get(position));
            }
        });
        adapter.setOnLoadMoreListener(() -> loadCars(true, false));
        mBinding.swipeRefresh.setOnRefreshListener(() -> loadCars(false, false));
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int space = DensityUtil.dp2px(mContext, 10f);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(space, space, true));

        // Only a fragment created with position 1 finishes its first load by showing the selected
        // car, without waiting for a page change.
        loadCars(false, getArguments().getInt("position") == 1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of this cast, the fragment can only be hosted by DecorationStoreActivity; any
        // other activity throws ClassCastException.
        decorationStore = (DecorationStoreActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && decorationStore != null && adapter != null) {
            decorationStore.setCarSelected(true);
            // The selected position is used only if it lies inside the list. For example, with
            // selection 4 and 3 loaded cars, no car info is shown.
            if (!CollectionUtils2.isEmpty(adapter.getData()) && adapter.getData().size() > adapter.getSelectedPosition()) {
                decorationStore.showCarInfo(adapter.getData().get(adapter.getSelectedPosition()));
            }
        }
    }

    public CarShopAdapter getAdapter() {
        return adapter;
    }

    public static CarShopFragment newInstance(int position, String uid) {
        CarShopFragment fragment = new CarShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The uid is stored under KEY_EXTRA_1, which initiate passes to setStoreId.
        bundle.putString("KEY_EXTRA_1", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadCars(boolean loadMore, boolean turnToShowCar) {
        // A call made while another load is running is dropped, not queued, so a load-more during
        // a refresh is ignored.
        if (loading) return;
        loading = true;
        viewModel.loadData(loadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    // doAfterTerminate runs after both success and error, so the selected car is
                    // shown even when the load fails.
                    if (turnToShowCar) setUserVisibleHint(true);
                })
                .subscribe(new DontWarnObserver<List<CarInfo>>() {
                    @Override
                    public void accept(List<CarInfo> carInfos, String s) {
                        super.accept(carInfos, s);
                        loading = false;
                    }
                });
    }
}
