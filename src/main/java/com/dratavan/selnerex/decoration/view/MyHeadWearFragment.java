/*
 * Shows the current user's headwear list and lets each row be worn, taken off or bought. The list
 * loads once at start and again on pull-to-refresh. Child clicks in a row go to useHeadWear or
 * buyHeadWear. Both methods change the adapter's own data list in place and then notify the
 * adapter, so that list holds the visible state. Wearing calls the view model and then refreshes
 * the cached current user. Buying opens a purchase dialog and updates the row's expiry once the
 * dialog reports success. An empty list swaps a no-data fragment into the status layout.
 */
package com.dratavan.selnerex.decoration.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FrgMyHeadwearDecorationCommonBinding;
import com.dratavan.selnerex.decoration.adapter.MyHeadWearAdapter;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.selnerex.decoration.viewmodel.HeadWearListViewModel;
import com.dratavan.selnerex.decoration.viewmodel.PlaceholderViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@BindLayout(R.layout.frg_my_headwear_decoration_common)
public class MyHeadWearFragment extends BaseBindingFragment<FrgMyHeadwearDecorationCommonBinding> {
    private HeadWearListViewModel viewModel;

    private MyHeadWearAdapter adapter;

    /**
     * Success values and errors are both discarded, so the follow-up work runs in doAfterTerminate
     * against whatever the adapter holds when the stream ends.
     */
    private void loadHeadWearList() {
        viewModel.loadData(false)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    // The empty check runs before the id-0 removal below. A list whose only entry
                    // has id 0 therefore ends up with no rows and no no-data view.
                    if (CollectionUtils2.isEmpty(adapter.getData())) {
                        showNoData(R.mipmap.ic_head_wear_no_data, getString(R.string.head_wear_no_data));
                    }
                    // Removes only the first entry whose id is 0. Breaking right after remove
                    // stops the for-each from advancing over a list it has just changed. Example:
                    // ids [0, 5, 7] become [5, 7].
                    List<HeadWearInfo> data = adapter.getData();
                    for (HeadWearInfo info : data) {
                        if (info.getHeadwearId() == 0) {
                            data.remove(info);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                })
                .subscribe(list -> { }, throwable -> { });
    }

    /**
     * Toggles wearing: a row already in use sends id 0, and any other row sends its own id. On
     * success each row whose id equals the sent id is marked used and every other row unused.
     * Example: taking off id 5 sends 0, so no row stays used, because id-0 rows are removed on
     * load.
     */
    private void useHeadWear(int position) {
        HeadWearInfo info = adapter.getData().get(position);
        Log.i("MyHeadWearFragment", "name:" + info.getHeadwearName());
        int id = info.isUsed() ? 0 : info.getHeadwearId();
        int selectedId = id;
        viewModel.fetchUserHeadWear(String.valueOf(id))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError(throwable -> {
                    toast(throwable.getMessage());
                })
                .subscribe(aVoid -> {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (selectedId == adapter.getData().get(i).getHeadwearId()) {
                            adapter.getData().get(i).setUsed(true);
                        } else {
                            adapter.getData().get(i).setUsed(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Reloads the cached current user and passes the result to
                    // RoomRoleUpdateConsumer with this fragment; errors are ignored.
                    ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe(new RoomRoleUpdateConsumer(this), throwable -> {
                    });
                }, throwable -> {
                });
    }

    /**
     * Returns early when there is no item at the position. Otherwise it builds the purchase dialog
     * for this headwear, then attaches the success callback after show.
     */
    private void buyHeadWear(int position) {
        HeadWearInfo headWear = adapter.getItem(position);
        if (headWear == null) return;
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setDecoration(headWear);
        builder.setType(1);
        DecorationDialogHelper.Options options = builder.build();
        DecorationDialogHelper helper = new DecorationDialogHelper(mContext, getDialogManager(), options);
        helper.show();
        helper.setListener(new DecorationDialogHelper.ActionCallback() {
            @Override
            public void onHeadwearBought() {
                // Adds the bought duration to any remaining days, or starts from it when none
                // remain. Example: expireDays 3 and days 7 give 10, while expireDays 0 and days 7
                // give 7. Only this row is redrawn.
                if (headWear.getExpireDays() > 0) {
                    headWear.setExpireDays(headWear.getExpireDays() + headWear.getDays());
                } else {
                    headWear.setExpireDays(headWear.getDays());
                }
                headWear.setStatus(1);
                adapter.getData().set(position, headWear);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The adapter, its click listener and the refresh hook are all set before the first load, so
     * the load's doAfterTerminate never sees a null adapter.
     */
    @Override
    public void initiate() {
        viewModel = new HeadWearListViewModel();
        new PlaceholderViewModel();
        viewModel.setMine(true);
        mBinding.setViewModel(viewModel);

        adapter = new MyHeadWearAdapter();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_used:
                    useHeadWear(position);
                    break;
                case R.id.tv_buy:
                    buyHeadWear(position);
                    break;
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(this::loadHeadWearList);
        // With no item animator, notifyItemChanged after a purchase redraws the row without the
        // default change animation.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadHeadWearList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Replaces the status_layout container inside parentView with a large-image no-data fragment
     * whose click runs the load listener. It returns quietly when the activity is invalid,
     * parentView is null, or the container is missing or has no id, because replace needs a real
     * container id.
     */
    @Override
    public void showNoData(View parentView, int svgResId, CharSequence message) {
        if (!checkActivityValid()) {
            return;
        }

        if (parentView == null) {
            return;
        }
        View statusView = parentView.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() == View.NO_ID) {
            return;
        }
        NoDataFragment df = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, svgResId, message);
        df.setClickListener(getLoadListener());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(statusView.getId(), df, "STATUS_TAG");
        transaction.commit();
    }

    public MyHeadWearAdapter getAdapter() {
        return adapter;
    }
}
