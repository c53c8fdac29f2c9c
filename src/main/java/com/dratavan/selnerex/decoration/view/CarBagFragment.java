/*
 * Shows the user's owned cars in a list, lets them switch which car is in use, and hands buy taps
 * to an ICarView. initiate builds the view model, adapter and listeners and does the first load.
 * Later loads come from pull-to-refresh, or from the page becoming visible when the view's
 * consumeBadgeFlag returns true. After each load the entry with car id 0 is dropped, and a no-data
 * placeholder fills the status_layout container if nothing is left. useCar calls the car model and
 * then rewrites each row's using flag locally instead of reloading.
 */
package com.dratavan.selnerex.decoration.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FrgMyCarDecorationCommonBinding;
import com.dratavan.selnerex.decoration.adapter.MyCarAdapter;
import com.dratavan.selnerex.decoration.viewmodel.MyCarListViewModel;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.ui.widget.LoadingDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Owned cars of the user. carView is set through newInstance, or from the host on a buy tap after
 * recreation.
 */
@BindLayout(R.layout.frg_my_car_decoration_common)
public class CarBagFragment extends BaseBindingFragment<FrgMyCarDecorationCommonBinding> {
    private boolean firstLoad = true;

    private ICarView carView;
    private MyCarAdapter adapter;
    private MyCarListViewModel viewModel;

    @SuppressLint("CheckResult")
    private void loadMyCars() {
        // viewModel stays null until initiate runs, so a visibility callback that arrives earlier
        // does nothing.
        if (viewModel == null) return;
        viewModel.loadData(false).compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    // 删除默认的车
                    List<CarInfo> carInfos = adapter.getData();
                    // Only the first row with car id 0 is removed. The break right after remove
                    // stops the for-each loop from going on over the list it has just changed.
                    for (CarInfo info : carInfos) {
                        if (info.getCarId() == 0) {
                            carInfos.remove(info);
                            break;
                        }
                    }
                    // The empty check comes after the removal, so a load that returns only the
                    // id-0 entry still shows the no-data placeholder.
                    if (CollectionUtils2.isEmpty(adapter.getData())) {
                        showNoData(R.mipmap.ic_car_no_data, getString(R.string.car_no_data));
                    }
                    adapter.notifyDataSetChanged();
                })
                .subscribe();
    }

    /**
     * carView is kept only in a field, not in the arguments, so a fragment the system recreates
     * has it null until the tv_buy handler falls back to the activity.
     */
    public static CarBagFragment newInstance(ICarView carView) {
        CarBagFragment fragment = new CarBagFragment();
        fragment.carView = carView;
        return fragment;
    }

    @Override
    public void initiate() {
        viewModel = new MyCarListViewModel();
        mBinding.setListItemInfo(viewModel);
        adapter = new MyCarAdapter();
        // Child clicks are dispatched by view id; ids other than the two cases are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_buy:
                    // tv_buy hands the car to the host's buy dialog. tv_used switches the car in
                    // use. After recreation newInstance is not called again, so the host is the view.
                    if (carView == null && getActivity() instanceof ICarView) {
                        carView = (ICarView) getActivity();
                    }
                    if (carView != null) {
                        carView.showCarPrice(adapter.getItem(position));
                    }
                    break;
                case R.id.tv_used:
                    useCar(adapter.getItem(position));
                    break;
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(() -> loadMyCars());
        // Item animations are off, so notifyDataSetChanged and setNewData redraw rows without
        // change animations.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMyCars();
    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With MyDecorationActivity as host, the flag is cleared when it is read. Only the
            // first visit after a badge is set triggers a reload.
            if (carView != null && carView.consumeBadgeFlag()) {
                loadMyCars();
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(View root, int imageId, CharSequence msg) {
        if (!checkActivityValid()) return;
        if (root == null) return;
        View container;
        if ((container = root.findViewById(R.id.status_layout)) == null || container.getId() <= 0) return;
        BaseNetFragment baseFragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_middle_iv, imageId, msg);
        baseFragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(container.getId(), baseFragment, "STATUS_TAG");
        transaction.commit();
    }

    /**
     * Lets the host update rows after a purchase or after it drives a car.
     */
    public MyCarAdapter getAdapter() {
        return adapter;
    }

    @SuppressLint("CheckResult")
    private void useCar(CarInfo carInfo) {
        // Tapping the car already in use sends 0 instead of its id. For example, if car 5 is in
        // use, tapping it sends 0, and tapping car 7 sends 7.
        int carId = carInfo.isUsing() ? 0 : carInfo.getCarId();
        // The dialog is shown before the request and dismissed in both the success and the error
        // branch.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ModelHelper.getModel(ICarModel.class).driveThisCar(carId)
                .subscribe(serviceResult -> {
                    loadingDialog.dismiss();
                    // Refreshes the cached login user info, since the car in use has changed.
                    ModelHelper.getModel(IUserModel.class).onlyUpdateLoginUserInfoCache();
                    List<CarInfo> data = adapter.getData();
                    // Each row whose id equals carId is marked in use and every other row is
                    // cleared. With carId 0 no row matches, because load removed the id-0 entry,
                    // so every row ends up not in use.
                    for (CarInfo info : data) {
                        if (carId == info.getCarId()) {
                            info.setUsing(1);
                        } else {
                            info.setUsing(0);
                        }
                    }
                    adapter.setNewData(data);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(R.string.use_car_error);
                    }
                });
    }
}
