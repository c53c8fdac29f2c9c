/*
 * Lists the hall's members so the user can give a member role type 2 or take it away, and shows
 * how many members hold role 2. onCreate sets up the swipe refresh and the adapter, then loads
 * members. Tapping a row's child view opens showConfirmDialog. The dialog stores the member's uid
 * in pendingUid, and on OK it asks the presenter to add or remove. Each presenter success callback
 * runs refreshAfterChange, which flips the stored member's role locally, recounts, and posts an
 * UpdateMemberListEvent. pendingUid is the one piece of state that links the dialog to those later
 * callbacks.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.AdminAddView;
import com.dratavan.selnerex.module_hall.hall.adapter.GroupMemberListAdapter;
import com.dratavan.selnerex.module_hall.hall.presenter.AdminAddPresenter;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(AdminAddPresenter.class)
public class AdminAddActivity extends BaseMvpActivity<AdminAddView, AdminAddPresenter> implements AdminAddView {

    @BindView(R.id.srl_group)
    SwipeRefreshLayout srlGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private GroupMemberListAdapter memberAdapter;
    /**
     * Uid of the member whose change the dialog is confirming. -1 means none is pending. It is set
     * by showConfirmDialog, and reset on cancel and after applyRoleChange.
     */
    private long pendingUid = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdminAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);

        initTitleBar(getString(R.string.executives_increase_or_decrease));
        srlGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the reply arrives, so the list
                // reloads without a refresh indicator.
                srlGroup.setRefreshing(false);
                loadMembers();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberListAdapter(this, null);
        // Type 3 is the adapter mode this screen uses, while AdminListActivity uses type 2 for its
        // list.
        memberAdapter.setType(3);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MemberInfo> datas = memberAdapter.getData();
                // The size guard avoids calling get on an empty list. A member already at role
                // type 2 is offered removal, and any other role is offered promotion.
                if (datas.size() > 0) {
                    MemberInfo memberInfo = datas.get(position);
                    showConfirmDialog(memberInfo.getUid(), memberInfo.getNick(), memberInfo.getRoleType() == 2);
                }
            }
        });
        recyclerView.setAdapter(memberAdapter);
        loadMembers();
    }

    /**
     * Counts the loaded members whose role type is 2. For example, roles [2, 3, 2] give a count of
     * 2. With no adapter yet, the count is 0.
     */
    private void updateCount() {
        int count = 0;
        if (memberAdapter != null) {
            for (MemberInfo info : memberAdapter.getData()) {
                if (info.getRoleType() == 2) {
                    count++;
                }
            }
        }
        tvCount.setText(String.format(getString(R.string.selected_number), count));
    }

    private void loadMembers() {
        // Requests members for the current hall id, passing 1 and 50. No later page is ever
        // requested, so only this one response fills the list.
        HallModel.get()
                .getAllMembers(HallManager.getInstance().getHallId(), 1, 50)
                .compose(RxHelper.bindActivity(this))
                .subscribe(new BeanObserver<ListMemberInfo>() {
                    @Override
                    public void onSuccess(ListMemberInfo listMemberInfo) {
                        handleMembers(listMemberInfo);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        // On error, the list keeps whatever data it already had, and the counter
                        // is still recomputed from that data.
                        onEmptyResult( "no data");
                        updateCount();
                    }

                    public void handleMembers(ListMemberInfo listMemberInfo) {
                        // An empty or null member list goes to onEmptyResult instead of replacing
                        // the adapter data, so earlier rows stay on screen.
                        if (!ListUtils.isListEmpty(listMemberInfo.getMembers())) {
                            showMembers(listMemberInfo.getMembers());
                        } else {
                            onEmptyResult( "no data");
                        }
                        updateCount();
                    }
                });
    }

    public void showConfirmDialog(long uid, String nickname, boolean remove) {
        // The uid is recorded before the dialog opens, because the success callbacks have no uid
        // of their own and rely on this field.
        pendingUid = uid;
        SpannableString message;
        String hint;
        if (!remove) {
            hint = getString(R.string.confirm_set, nickname);
        } else {
            hint = getString(R.string.confirm_deletion, nickname);
        }
        message = new SpannableString(hint);

        ForegroundColorSpan forgroundWhite = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333));
        ForegroundColorSpan foregroundGrey = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FFB606));

        // the nickname follows a fixed-length prefix and is highlighted
        int start = !remove ? 3 : 4;
        // end is the prefix length plus the nickname length. With remove true and a 5-character
        // nickname, the middle span covers indices 4 to 9 of the hint.
        int end = start + nickname.length();

        int totalLen = hint.length();

        // Three spans cover the whole hint: the prefix and the tail use one color resource, and
        // the nickname uses the other.
        message.setSpan(forgroundWhite, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(foregroundGrey, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333)), end, totalLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        getDialogManager().showOkCancelDialog(getString(R.string.dialog_hint), message, getString(R.string.ok), getString(R.string.cancel), new ConfirmDialog.DialogListener() {
            @Override
            public void onOk() {
                // The uid is captured by the closure, so the request targets the tapped member
                // even if pendingUid changes later.
                if (!remove) {
                    getMvpPresenter().addManager(uid);
                } else {
                    getMvpPresenter().removeManager(uid);
                }
            }

            @Override
            public void onCancel() {

                getDialogManager().dismissDialog();
                // Clearing pendingUid here stops a later success callback from toggling the member
                // who was cancelled.
                pendingUid = -1;

            }
        });
    }

    /**
     * Finds the member matching pendingUid and swaps role 2 with role 3. Other roles are left
     * unchanged. For example, a member at role 3 who is promoted becomes role 2, and the counter
     * rises by 1. If no row matches, the rows are still redrawn and recounted.
     */
    private void applyRoleChange() {
        if (pendingUid != -1) {
            for (MemberInfo memberInfo : memberAdapter.getData()) {
                if (memberInfo.getUid() == pendingUid) {
                    int roleType = memberInfo.getRoleType();
                    if (roleType == 2) {
                        memberInfo.setRoleType(3);
                    } else if (roleType == 3) {
                        memberInfo.setRoleType(2);
                    }
                    // Uids are treated as unique, so the search stops at the first match.
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
        updateCount();
        pendingUid = -1;
    }

    /**
     * Updates this screen from local state instead of reloading it, then posts the event so other
     * subscribers can refresh their member lists.
     */
    private void refreshAfterChange() {
        applyRoleChange();
        EventBus.getDefault().post(new UpdateMemberListEvent());
    }



    public void showMembers(List<MemberInfo> memberInfoList) {
        memberAdapter.setNewData(memberInfoList);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRoleSetSuccess(String msg) {
        refreshAfterChange();
    }

    @Override
    public void onRequestError(String msg) {
        toast(msg);
    }

    @Override
    public void onRoleRemoveSuccess(String msg) {
        refreshAfterChange();
    }

    @Override
    public void onRoleRemoveError(String errorMsg) {

    }

    public void onEmptyResult(String msg) {

    }
}
