/*
 * Shows headwear items for sale in a three-column grid and reports the chosen one to the
 * DecorationStoreActivity it is attached to. newInstance stores a store uid and a tab position in
 * the arguments. initiate wires item taps, load-more and refresh to loadHeadWears, which uses a
 * loading flag so requests don't overlap. When the page becomes visible, it tells the host that
 * headwear, not cars, is the selected kind and shows the selected item, clamped to the list. With
 * position 0, a successful first load calls that visibility path directly.
 */
package com.dratavan.selnerex.decoration.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentRexylerviewHeadwearBindBinding;
import com.dratavan.selnerex.decoration.adapter.HeadWearShopAdapter;
import com.dratavan.selnerex.decoration.viewmodel.HeadWearListViewModel;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@BindLayout(R.layout.fragment_rexylerview_headwear_bind)
public class HeadWearShopFragment extends BaseBindingFragment<FragmentRexylerviewHeadwearBindBinding> {

    private HeadWearListViewModel viewModel;
    private HeadWearShopAdapter adapter;
    private DecorationStoreActivity decorationStore;
    /**
     * True while a request is in flight; only the observer's accept sets it back to false.
     */
    private boolean loading = false;

    @Override
    public void initiate() {
        viewModel = new HeadWearListViewModel();
        viewModel.setStoreUid(getArguments().getString("uid"));
        mBinding.setViewModel(viewModel);
        adapter = new HeadWearShopAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the stored selection changes here; unlike the car shop, no redraw is requested.
            this.adapter.setSelectedPosition(position);
            if (decorationStore != null) {
                decorationStore.showHeadWear((HeadWearInfo) adapter1.getData().get(position));
            }
        });
        // The load-more listener is bound to the recycler view, so the adapter triggers it as the
        // list scrolls to its end.
        adapter.setOnLoadMoreListener(() -> loadHeadWears(true, false), mBinding.recyclerView);
        mBinding.swipeRefresh.setOnRefreshListener(() -> {
            loadHeadWears(false, false);
        });
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int space = DensityUtil.dp2px(mContext, 10f);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(space, space, true));
        // Only a fragment created with position 0 shows the selected item as soon as its first
        // load succeeds.
        loadHeadWears(false, getArguments().getInt("position") == 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of this cast, only DecorationStoreActivity can host this fragment; any other
        // activity throws ClassCastException.
        decorationStore = (DecorationStoreActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && decorationStore != null) {
            // Passing false tells the host that headwear is now the active kind of decoration.
            decorationStore.setCarSelected(false);
            if (!CollectionUtils2.isEmpty(adapter.getData())) {
                int selectedPosition = adapter.getSelectedPosition();
                // A selection past the end is clamped to the last item. For example, with
                // selection 5 and 3 items, index 2 is shown.
                if (selectedPosition > adapter.getData().size() - 1) {
                    selectedPosition = adapter.getData().size() - 1;
                }
                decorationStore.showHeadWear(adapter.getData().get(selectedPosition));
            }
        }
    }

    public HeadWearShopAdapter getAdapter() {
        return adapter;
    }

    public static HeadWearShopFragment newInstance(int position, String uid) {
        HeadWearShopFragment fragment = new HeadWearShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadHeadWears(boolean loadMore, boolean turnToShowHeadWear) {
        // A call made while a load is running is dropped, so a refresh during a load-more does
        // nothing.
        if (loading) return;
        loading = true;
        viewModel.loadData(loadMore)
                .compose(bindToLifecycle())
                .doAfterSuccess(headWearInfos -> {
                    // doAfterSuccess runs only after a successful load, so a failed first load
                    // shows nothing.
                    if (turnToShowHeadWear) setUserVisibleHint(true);
                })
                .subscribe(new DontWarnObserver<List<HeadWearInfo>>() {
                    @Override
                    public void accept(List<HeadWearInfo> headWearInfos, String s) {
                        super.accept(headWearInfos, s);
                        loading = false;
                    }
                });
    }
}
