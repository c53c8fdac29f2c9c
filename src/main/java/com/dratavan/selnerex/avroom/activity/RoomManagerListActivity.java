/*
 * Lists the current room's admins and lets the user remove an admin after a confirmation dialog.
 * The presenter is asked for page 1 on creation and on a retry. Results arrive through
 * showMembers, and clearMembers shows the network error state. A confirmed removal calls
 * markManager with the current room id, the user's uid as a string and false. showRoomMessage then
 * drops every row whose uid string equals its third argument, and shows the empty state once no
 * rows remain. Errors are shown as toasts ending in ":" plus the numeric code.
 */
package com.dratavan.selnerex.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RoomRemovableMemberAdapter;
import com.dratavan.selnerex.avroom.presenter.RoomManagerPresenter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.room.view.RoomMemberView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@CreatePresenter(RoomManagerPresenter.class)
public class RoomManagerListActivity extends BaseMvpActivity<RoomMemberView, RoomManagerPresenter>
        implements RoomRemovableMemberAdapter.OnMemberRemoveListener, RoomMemberView {

    private RecyclerView recyclerView;
    private TextView countView;
    private RoomRemovableMemberAdapter adapter;

    /**
     * Only page 1 is ever requested; there is no paging on this screen.
     */
    private void loadAdmins() {
        getMvpPresenter().loadManagerList(1);
    }

    private void initView() {
        countView = findViewById(R.id.count);
        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);

        adapter = new RoomRemovableMemberAdapter(this);
        adapter.setRemoveListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRemove(final UserInfo user) {
        // The room is read only when the user confirms, so a removal with no current room sends
        // nothing.
        getDialogManager().showOkCancelDialog(getString(R.string.tip_remove_admin), true, new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo != null) {
                    // Passes the room id, while the blacklist screen passes the room's uid. The
                    // user id goes as a string with false for this removal.
                    getMvpPresenter().markManager(roomInfo.getRoomId(), String.valueOf(user.getUid()), false);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void dismiss() {
                // Here "this" is the anonymous dialog listener, not the activity.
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
                loadAdmins();
            }
        };
    }

    @Override
    public void showMembers(List<UserInfo> users) {
        hideStatus();
        // A null or empty list shows the no-data state with a count of 0. Otherwise the rows are
        // replaced, and 2 admins, for example, put "2" into the count string.
        if (users != null && users.size() > 0) {
            adapter.setMembers(users);
            adapter.notifyDataSetChanged();
            countView.setText(getString(R.string.room_admin_list_num, String.valueOf(users.size())));
        } else {
            showNoData();
            countView.setText(getString(R.string.room_admin_list_num, String.valueOf(0)));
        }
    }

    @Override
    public void clearMembers() {
        // Nothing is removed from the adapter here; only the network error state is shown.
        showNetworkErr();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager_list);
        initTitleBar(getString(R.string.admin));

        initView();

        showLoading();
        loadAdmins();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog the dialog manager still has open before the base class destroys the
        // activity.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }

        super.onDestroy();
    }

    @Override
    public void showErrorMessage(int code, String message) {
        // With no message the fallback text is used. For example, code 7 gives the
        // failed-try-again text followed by ":7", and message "busy" with code 7 gives "busy:7".
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getString(R.string.failed_try_again) + ":" + code);
        } else {
            ToastUtils.show(message + ":" + code);
        }
    }

    @Override
    public void showRoomMessage(String roomId, String content, String temp) {
        // An empty uid string changes nothing.
        if (TextUtils.isEmpty(temp)) {
            return;
        }
        List<UserInfo> datas = adapter.getMembers();
        if (!CollectionUtils2.isEmpty(datas)) {
            hideStatus();

            // The iterator runs to the end and removes every row whose uid, turned into a string,
            // equals temp; for example, uid 1234 matches "1234".
            ListIterator<UserInfo> iterator = datas.listIterator();
            while (iterator.hasNext()) {
                UserInfo info = iterator.next();
                if (Objects.equals(String.valueOf(info.getUid()), temp)) {
                    iterator.remove();
                }
            }

            // The whole adapter is refreshed, since the positions of the removed rows are not
            // tracked.
            adapter.notifyDataSetChanged();

            // The empty message is shown only once the last row is gone.
            if (datas.size() == 0) {
                showNoData(getString(R.string.no_list_data));
            }
        } else {
            showNoData(getString(R.string.no_list_data));
        }
    }

    /**
     * No NEW_TASK flag is added, so the context passed in should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomManagerListActivity.class));
    }
}
