/*
 * Shows a paged list of unique IDs inside DecorationStoreActivity and lets the user pick one for
 * that activity to display. initiate builds the view model from the fragment arguments, wires the
 * adapter's click and load-more listeners, and starts the first load. Pull-to-refresh calls
 * refreshData, which installs a new adapter and reloads from the first page. loadData uses the
 * loading flag so only one request runs at a time, and after a load setUserVisibleHint can push
 * the selected item to the host. onAttach casts the host to DecorationStoreActivity, so the
 * fragment can only be attached to that activity.
 */
package com.dratavan.allo.unique_id;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.databinding.FragmentRexylerviewBindBinding;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import java.util.List;

@BindLayout(R.layout.fragment_rexylerview_bind)
public class UniqueIdFragment extends BaseBindingFragment<FragmentRexylerviewBindBinding> {

    private UniqueIdViewModel viewModel;
    private UniqueIdAdapter adapter;
    private DecorationStoreActivity storeActivity;

    /**
     * Set while a request is in flight so that refreshes and scroll-triggered load-more calls do
     * not start a second request; it is cleared in the observer's accept.
     */
    private boolean loading = false;

    public void refreshData() {
        adapter = new UniqueIdAdapter();
        // A tap records the position and redraws every row so only the new row appears selected,
        // then hands that item to the host activity.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            adapter.setSelectedPosition(i);
            adapter.notifyDataSetChanged();
            if (storeActivity != null)
                storeActivity.showUniqueId((UniqueId) baseQuickAdapter.getData().get(i));
        });
        // Paging passes setSelect false, so loading more rows does not push the selection to the
        // host again.
        adapter.setOnLoadMoreListener(() -> loadData(true, false));
        mBinding.recyclerView.setAdapter(adapter);

        // A refresh reloads the first page with setSelect true, so the item at the adapter's
        // selected position is pushed to the host once data arrives.
        loadData(false, true);
    }

    @Override
    public void initiate() {
        viewModel = new UniqueIdViewModel();
        if (getArguments() != null) {
            // The uid is kept as a string; the view model parses it to a long on every request.
            viewModel.setUid(getArguments().getString("KEY_EXTRA_1"));
        }
        mBinding.setUniqueInfo(viewModel);
        adapter = new UniqueIdAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            adapter.setSelectedPosition(i);
            adapter.notifyDataSetChanged();
            if (storeActivity != null)
                storeActivity.showUniqueId((UniqueId) baseQuickAdapter.getData().get(i));
        });
        adapter.setOnLoadMoreListener(() -> loadData(true, false));

        mBinding.refreshLayout.setOnRefreshListener(this::refreshData);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DensityUtil.dip2px(mContext, 10.0F);
        // With no item animator, the full notifyDataSetChanged after each tap redraws the rows
        // without a change animation.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        // Only the fragment created with position 2 pushes its selection to the host after its
        // first load.
        loadData(false, getArguments().getInt("position") == 2);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        storeActivity = (DecorationStoreActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (storeActivity != null) {
                storeActivity.setCarSelected(false);
                // The list is empty before the first load, so the host is updated only once data
                // exists; get(selectedPosition) expects the selected position to lie inside the
                // data.
                if (!CollectionUtils2.isEmpty(adapter.getData())) {
                    storeActivity.showUniqueId(adapter.getData().get(adapter.getSelectedPosition()));
                }
            }
        }
    }

    public UniqueIdAdapter getAdapter() {
        return adapter;
    }

    public static UniqueIdFragment newInstance(int position, String uid) {
        UniqueIdFragment fragment = new UniqueIdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("KEY_EXTRA_1", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads the next page when loadMore is true, or the first page otherwise; setSelect controls
     * whether the selection is pushed to the host afterwards.
     */
    public void loadData(boolean loadMore, boolean setSelect) {
        if (loading)
            return;
        loading = true;
        // bindToLifecycle ends the stream along with the fragment; doAfterTerminate calls
        // setUserVisibleHint(setSelect) on completion or error, which touches the host only when
        // setSelect is true.
        viewModel.loadData(loadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> setUserVisibleHint(setSelect))
                .subscribe(new DontWarnObserver<List<UniqueId>>() {
                    @Override
                    public void accept(List<UniqueId> uniqueIds, String message) {
                        super.accept(uniqueIds, message);
                        // The flag is reset here in the result callback, which lets the next load
                        // or page request through.
                        loading = false;
                        if (setSelect) {
                            // Runs 300 ms later on the handler and reads the adapter's data and
                            // selected position as they are at that moment.
                            HandlerUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setUserVisibleHint(true);
                                }
                            }, 300);
                        }
                    }
                });
    }

}
