/*
 * Searches one team's members and acts on the results. init reads the operation type and team id
 * from the intent, takes the team from ITeamModel's cache, and wires up the adapter, the search
 * box and the click handling. A search from the keyboard or the empty view sends the text to
 * querySelnerexNo and fills the adapter. Row operations come back through onOperation, which
 * confirms with a dialog where needed and calls TeamViewModel. On success it patches the row and
 * the cached TeamInfo counts in place, so the list is not fetched again after a change.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityTeamMemberSearchListBinding;
import com.dratavan.selnerex.team.adapter.TeamMemberListAdapter;
import com.dratavan.selnerex.teamcore.event.TeamMemberKickedEvent;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.Iterator;

/**
 * Search screen for one team's members. Results come from page 1 of querySelnerexNo. Rows offer
 * remove, manager toggle and mute actions, chosen by the operation type passed to the adapter.
 */
@BindLayout(R.layout.activity_team_member_search_list)
public class TeamMemberSearchListActivity extends BaseBindingActivity<ActivityTeamMemberSearchListBinding>
        implements TeamMemberListAdapter.OnMemberOperationListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Team read from ITeamModel's cache in init. Its id is the team id sent with every request,
     * and its manager and disabled counts are adjusted after successful row operations.
     */
    private TeamInfo teamInfo;
    private TeamMemberListAdapter memberAdapter;
    private TeamViewModel teamMemberRepository;
    private String teamId;
    /**
     * Read from KEY_OPERATION_TYPE, with default 0 when the extra is absent. It is only handed to
     * the adapter; nothing else in this class reads it.
     */
    private int operationType;
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown while the box holds any character and hidden when it is
            // empty, including right after ivClear sets the text to "".
            if (TextUtils.isEmpty(s.toString())) {
                mBinding.ivClear.setVisibility(View.GONE);
            } else {
                mBinding.ivClear.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void init() {
        teamMemberRepository = new TeamViewModel();
        operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);
        teamId = getIntent().getStringExtra("EXTRA_ID");
        // Precondition: the team must already be cached under teamId, because teamInfo is
        // dereferenced on every search and operation. TeamMessageActivity stores it there after
        // each successful team info load.
        teamInfo = ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId);
        memberAdapter = new TeamMemberListAdapter(this, operationType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(memberAdapter);
        // The activity itself receives both the row operation callbacks and the plain row clicks.
        memberAdapter.setListener(this);
        memberAdapter.setOnItemClickListener(this);
        LayoutInflater.from(this)
                .inflate(R.layout.layout_search_header, null, false);

        mBinding.etSearch.addTextChangedListener(searchTextWatcher);
        mBinding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBinding.etSearch.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // IME_ACTION_SEARCH covers the soft keyboard and the KEYCODE_ENTER check covers a
            // hardware enter, where keyEvent is non-null. For empty text searchMembers returns
            // true, so the event is left unconsumed and the keyboard stays open; otherwise the
            // keyboard is hidden and the event consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (searchMembers(v.getText().toString())) return false;
                hideIME();
                return true;
            }
            return false;
        });
        mBinding.ivClear.setVisibility(View.GONE);
        // Clicks handed to the binding arrive at onClick, which tells ivBack, tvEmpty and ivClear
        // apart by view id.
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.ivBack.getId()) {
            hideIME();
            finish();
        } else if (v.getId() == mBinding.tvEmpty.getId()) {
            // Tapping the empty view repeats the search with the current text, under the same
            // empty-text rule as the keyboard path.
            if (searchMembers(mBinding.etSearch.getText().toString())) return;
            hideIME();
        } else if (v.getId() == mBinding.ivClear.getId()) {
            mBinding.etSearch.setText("");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can give null for a position outside the data, hence the check. The profile is
        // opened by uid, not by member id.
        TeamMemberInfo info = (TeamMemberInfo) adapter.getItem(position);
        if (info != null) {
            UserInfoActivity.IntentLauncher.start(this, info.getUid());
        }
    }

    /**
     * Returns true when the search text is empty and no search was started.
     */
    private boolean searchMembers(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Loading is shown only after the text check, so an empty query never leaves a spinner up.
        showLoading();
        // Only page 1 is requested; there is no paging on this screen. The request is tied to this
        // screen's lifecycle through bindToLifecycle.
        teamMemberRepository.querySelnerexNo(teamInfo.getId(), searchStr, 1)
                .compose(bindToLifecycle())
                .subscribe((it, throwable) -> {
                    // Status is cleared first in both outcomes. A failure shows the error page, an
                    // empty or null list shows the no-data state, and a non-empty list replaces
                    // all adapter data.
                    hideStatus();
                    if (throwable != null) {
                        throwable.printStackTrace();
                        showPageError(0);
                    } else {
                        if (!CollectionUtils2.isEmpty(it)) {
                            memberAdapter.setNewData(it);
                        } else {
                            showNoData();
                        }
                    }
                });
        return false;
    }

    /**
     * context is cast to Activity, so callers must pass an Activity, and the screen is started for
     * a result with request code 0x10. The extra keys match the ones read in init.
     */
    public static void start(Context context, String teamId, int operationType) {
        Intent intent = new Intent(context, TeamMemberSearchListActivity.class);
        intent.putExtra("KEY_OPERATION_TYPE", operationType);
        intent.putExtra("EXTRA_ID", teamId);
        ((Activity) context).startActivityForResult(intent, 0x10);
    }

    @Override
    public void onOperation(int position, final TeamMemberInfo info, int operationId) {
        // 1: remove member, 2: set or cancel manager, 3: mute or unmute member
        switch (operationId) {
            case 1:
                getDialogManager().showConfirmDialog(getString(R.string.dialog_tips_remove_team_member, info.getNick()),
                        new DialogManager.ConfirmDialogListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onOk() {
                                // The member is identified to the kick request by uid, converted
                                // to a string.
                                teamMemberRepository.kickOutTeamMember(teamInfo.getId(), String.valueOf(info.getUid()))
                                        .compose(bindToLifecycle())
                                        .subscribe((data, error) -> {
                                            if (error == null) {
                                                toast(NimUIKit.getString(R.string.removed_team_successfully));
                                                // On success the event goes out on the Rx bus. Then
                                                // the first adapter item whose getId equals the
                                                // kicked member's id is removed through the
                                                // iterator, and break stops after that one match.
                                                RxBusHelper.post(new TeamMemberKickedEvent());
                                                for (Iterator<TeamMemberInfo> it = memberAdapter.getData().iterator(); it.hasNext(); ) {
                                                    TeamMemberInfo m = it.next();
                                                    if (m.getId().equals(info.getId())) {
                                                        it.remove();
                                                        break;
                                                    }
                                                }
                                                // The whole list is refreshed because the removed
                                                // row's index is not tracked in the loop.
                                                memberAdapter.notifyDataSetChanged();
                                            } else {
                                                error.printStackTrace();
                                                toast(error.getMessage());
                                            }
                                        });
                            }

                            @Override
                            public void dismiss() {
                                // Posts a dismiss event that carries this listener as its source.
                                DialogEventPublisher.postDismissEvent(this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 2:
                // role 2 is manager, 3 is ordinary member
                final boolean setAsManager = info.getRole() != 2;
                String message = setAsManager ? getString(R.string.dialog_tips_set_manager, info.getNick())
                        : getString(R.string.dialog_tips_cancel_set_manager, info.getNick());
                getDialogManager().showConfirmDialog(message, new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        teamMemberRepository.setTeamManager(teamInfo.getId(), String.valueOf(info.getUid()),
                                setAsManager)
                                .compose(TeamMemberSearchListActivity.this.bindToLifecycle())
                                .subscribe((result, throwable) -> {
                                    if (throwable != null) {
                                        throwable.printStackTrace();
                                        TeamMemberSearchListActivity.this.toast(throwable.getMessage());
                                    } else {
                                        info.setRole(setAsManager ? 2 : 3);
                                        teamInfo.setManagerCount(setAsManager ? teamInfo.getManagerCount() + 1 : teamInfo.getManagerCount() - 1);
                                        // Only the tapped row is redrawn, using the position the
                                        // adapter passed in.
                                        memberAdapter.notifyItemChanged(position);
                                    }
                                });
                    }

                    @Override
                    public void dismiss() {
                        DialogEventPublisher.postDismissEvent(this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 3:
                // Muting asks for confirmation first; unmuting calls setMemberDisabled straight
                // away.
                if (!info.isDisable()) {
                    getDialogManager().showConfirmDialog(getString(R.string.dialog_tips_mute_team_member, info.getNick()),
                            new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onOk() {
                                    setMemberDisabled(info, true, position);
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    setMemberDisabled(info, false, position);
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void setMemberDisabled(TeamMemberInfo info, boolean disabled, int position) {
        teamMemberRepository.muteTeamMember(teamInfo.getId(), String.valueOf(info.getUid()), disabled)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(getString(R.string.operation_failure));
                    } else {
                        info.setDisable(disabled);
                        teamInfo.setDisabledCount(disabled ? teamInfo.getDisabledCount() + 1 : teamInfo.getDisabledCount() - 1);
                        memberAdapter.notifyItemChanged(position);
                    }
                });
    }
}
