/*
 * Shows the signed-in user's owned items in a swipe-refreshable list, loaded through a view model
 * set to backpack mode with the user's uid. A tap on the use button binds or unbinds that item on
 * the server, then updates every row's used flag and refreshes the current user info and room
 * role. A tap on the buy button opens the purchase dialog and, after a purchase, extends that
 * row's expiry in place. After each load, the first item with decoration id 0 is dropped, and a
 * list left empty shows the no-data view.
 */
package com.dratavan.allo.unique_id;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.databinding.FrgMyDecorationCommonBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import io.reactivex.functions.Consumer;

@BindLayout(R.layout.frg_my_decoration_common)
public class MyUniqueIdFragment extends BaseBindingFragment<FrgMyDecorationCommonBinding> {

    private UniqueIdViewModel viewModel;
    private MyUniqueIdAdapter adapter;

    private void refreshData() {
        // Runs after the load either succeeds or fails. The empty check comes after the removal
        // below, so a list left empty by the removal shows the no-data view.
        this.viewModel.loadData(false).compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    List<UniqueId> data = adapter.getData();
                    // Only the first item with id 0 is removed. The break right after remove is
                    // needed, because continuing the for-each over the modified list would throw
                    // ConcurrentModificationException.
                    for (UniqueId uniqueId : data) {
                        if (uniqueId.getDecorationId() == 0){
                            data.remove(uniqueId);
                            break;
                        }
                    }
                    if (CollectionUtils2.isEmpty(adapter.getData())) {
                        showNoData(R.mipmap.ic_head_wear_no_data, getString(R.string.no_data));
                    }
                    adapter.notifyDataSetChanged();
                }).subscribe(list -> {}, throwable -> {});
    }

    private void useDecoration(int position) {
        UniqueId item = adapter.getData().get(position);
        final long id = item.getDecorationId();
        // The item is toggled: a used item is sent for unbinding and an unused one for binding. On
        // failure, doOnError toasts the message and the empty error consumer swallows the error,
        // so no row changes.
        this.viewModel.bindOrUnbind(id, !item.isUsing())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError(throwable -> toast(throwable.getMessage()))
                .subscribe(result -> {
                    // 仅切换当前项的使用状态，其余项置为未使用
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (id == adapter.getData().get(i).getDecorationId()) {
                            adapter.getData().get(i).setUsed(!item.isUsing());
                        } else {
                            adapter.getData().get(i).setUsed(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Once the list is updated, the current user info is refetched. On success
                    // RoomRoleUpdateConsumer updates the room role, and a failed refetch is
                    // ignored.
                    ModelHelper.getModel(IUserModel.class)
                            .updateCurrentUserInfo()
                            .subscribe(new RoomRoleUpdateConsumer(), new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }, throwable -> {});
    }

    private void buyDecoration(int position) {
        UniqueId uniqueId = adapter.getItem(position);
        // A null item opens no dialog.
        if (uniqueId == null) return;
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setDecoration(uniqueId);
        builder.setType(5);
        DecorationDialogHelper helper = new DecorationDialogHelper(mContext, getDialogManager(), builder.build());
        helper.show();
        helper.setListener(new DecorationDialogHelper.ActionCallback() {
            @Override
            public void onBagBought() {
                // An unexpired item gets the bought days added to what remains, so 3 left plus 7
                // bought gives 10. An expired item (0 or fewer days) restarts at 7.
                if (uniqueId.getExpireDays() > 0) {
                    uniqueId.setExpireDays(uniqueId.getExpireDays()+uniqueId.getDays());
                }else {
                    uniqueId.setExpireDays(uniqueId.getDays());
                }
                // Status 1 makes the adapter show the renew wording and the remaining-days text
                // instead of past due.
                uniqueId.setUserStatus(1);
                // The same object is put back at its position, and only that row is redrawn.
                adapter.getData().set(position, uniqueId);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initiate() {
        this.viewModel = new UniqueIdViewModel();
        // Backpack mode and the signed-in user's uid, passed as a string, decide what loadData
        // fetches.
        this.viewModel.setFromBackpack(true);
        String uid = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        this.viewModel.setUid(uid);
        mBinding.setPresenter(viewModel);
        adapter = new MyUniqueIdAdapter();
        // Child clicks arrive only for the ids registered in MyUniqueIdAdapter.convert, and any
        // other id is ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_used:
                    useDecoration(position);
                    break;
                case R.id.tv_buy:
                    buyDecoration(position);
                    break;
                default:
            }
        });

        mBinding.swipeRefresh.setOnRefreshListener(() -> {
            refreshData();
        });
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load runs once here at setup, and later loads come from the swipe refresh.
        refreshData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void showNoData(View contentView, @DrawableRes int resId, CharSequence message) {
        // Each guard returns without showing anything: an invalid activity, no content view, or no
        // status_layout with an id to host the child fragment.
        if (!checkActivityValid()) return;
        if (contentView == null) return;
        View v = contentView.findViewById(R.id.status_layout);
        if (v == null || v.getId() == View.NO_ID) return;
        BaseNetFragment fragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, resId, message);
        fragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the status container, so repeated calls don't
        // stack no-data views on top of each other.
        transaction.replace(v.getId(), fragment, "STATUS_TAG");
        transaction.commit();
    }
}
