/*
 * Shows the current room's blacklist and lets the user unblock people one at a time. The presenter
 * is asked for page 1 on creation and on a retry. It reports back through showUserList, or through
 * onUserListEnd, which this screen treats as a failure. A confirmed removal asks the presenter to
 * unmark the user for the current room's uid. showUserInfo is then treated as the result of an
 * unblock: it drops every row with that user's uid from the list returned by adapter.getMembers(),
 * refreshes the adapter and updates the count text.
 */
package com.dratavan.selnerex.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRemovableMemberAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomBlackPresenter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.room.view.RoomUserView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;
import java.util.ListIterator;

@CreatePresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<RoomUserView, RoomBlackPresenter>
        implements RoomRemovableMemberAdapter.OnMemberRemoveListener, RoomUserView {

    private RecyclerView recyclerView;
    private TextView countView;
    private RoomRemovableMemberAdapter adapter;

    /**
     * Only page 1 is ever requested; there is no paging on this screen.
     */
    private void loadBlackList() {
        getMvpPresenter().loadBlackList(1);
    }

    private void initView() {
        countView = findViewById(R.id.count);
        // The recycler view id comes from the R class of another module, not this app's R.
        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);

        adapter = new RoomRemovableMemberAdapter(this);
        // Remove clicks on rows come back to this activity's onRemove.
        adapter.setRemoveListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showUserList(List<UserInfo> users) {
        // The loading or error status is hidden before choosing between the list and the empty
        // state.
        hideStatus();
        // Both null and empty lists show the no-data state with a count of 0. Otherwise the
        // members are replaced and the count shows the list size; for example, 3 users put "3"
        // into the count string.
        if (users != null && users.size() > 0) {
            adapter.setMembers(users);
            adapter.notifyDataSetChanged();
            countView.setText(getString(R.string.room_black_list_num, String.valueOf(users.size())));
        } else {
            showNoData();
            countView.setText(getString(R.string.room_black_list_num, String.valueOf(0)));
        }
    }

    @Override
    public void onRemove(final UserInfo user) {
        getDialogManager().showOkCancelDialog(getString(R.string.unblock_room_desc), true, new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                // The current room is read when the user confirms, not when the dialog opens. If
                // there is no current room, no request is sent.
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo != null) {
                    // The user is passed with false for this unblock request. The rows are updated
                    // later, in showUserInfo.
                    getMvpPresenter().markBlackList(roomInfo.getUid(), user, false);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void dismiss() {
                // Here "this" is the anonymous dialog listener, not the activity, so the listener
                // is what the dismiss event carries.
                DialogEventPublisher.postDismissEvent(this);
            }
        });
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler for the status view: it shows the loading state again and reloads page 1.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadBlackList();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_black_list);
        initTitleBar(getString(R.string.blocklist));

        initView();

        showLoading();
        loadBlackList();
    }

    @Override
    public void onUserListEnd() {
        // The end of the user list is shown as a network error, not as an empty list.
        showNetworkErr();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomBlackListActivity.class));
    }

    /**
     * Follow state is not displayed on this screen; the method exists only to satisfy
     * RoomUserView.
     */
    @Override
    public void showFollowState(int followState, String dirRes, boolean follow) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean contribution) {
        // A null user changes nothing and shows no success toast.
        if (userInfo == null) {
            return;
        }
        List<UserInfo> datas = adapter.getMembers();
        if (!CollectionUtils2.isEmpty(datas)) {
            hideStatus();

            // Rows are removed through the ListIterator, because removing from the list inside a
            // for-each loop would throw ConcurrentModificationException. The loop runs to the end,
            // so every row with a matching uid is removed, not just the first.
            ListIterator<UserInfo> iterator = datas.listIterator();
            while (iterator.hasNext()) {
                UserInfo info = iterator.next();
                if (info.getUid() == (userInfo.getUid())) {
                    iterator.remove();
                }
            }

            // The adapter is refreshed as a whole, since the positions of the removed rows are not
            // tracked.
            adapter.notifyDataSetChanged();
            // The count is taken after removal; for example, 4 rows with one match leave "3".
            countView.setText(getString(R.string.room_black_list_num, String.valueOf(datas.size())));

            if (datas.size() == 0) {
                showNoData();
            }
        } else {
            showNoData();
            countView.setText(getString(R.string.room_black_list_num, String.valueOf(0)));
        }

        // The success toast shows for any non-null user, even when no row matched.
        toast(R.string.success);
    }
}
