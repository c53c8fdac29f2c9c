/*
 * Shows and edits one group chat's settings for the team id passed in the launch intent. On each
 * resume it reads the team from the local team cache, or from the server if the cache has none. It
 * then binds the team and shapes the screen by the role number: role 1 gets a delete button, and
 * roles 2 and 3 get a quit button with fewer rows. Switches, row taps and the photo upload
 * callback send changes through TeamViewModel and write the updated team back to the cache. The
 * title-bar share button opens a menu to invite friends over IM, copy a family link, or share to
 * Facebook or Instagram; Facebook results arrive through onActivityResult.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingTakePhotoActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityTeamManagementBinding;
import com.dratavan.selnerex.friend.SelectFriend;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.ui.widget.ShareMenuDialog;
import com.dratavan.selnerex.utils.MediaScanHelper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.share.InstagramShareUtils;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * <p> 群聊信息页面 </p>
 * <p>
 * 1.当前用户分为创建者，加入者，普通用户（高级，普通），群设置，群成员显示内容不同，故合并成一个activity，特别添加一个判断规则判断
 * 是否是高级群成员
 */
@BindLayout(R.layout.activity_team_management)
public class NimTeamManagementActivity extends BaseBindingTakePhotoActivity<ActivityTeamManagementBinding> implements ShareMenuDialog.OnShareClickListener, BaseBindingTakePhotoActivity.OnUploadListener {

    /**
     * Team id read from the EXTRA_TEAM_ID extra in init; it is the key onResume uses to look up
     * the team cache and to fetch from the server.
     */
    private String teamId;
    /**
     * Created in init before any listener is attached, so every switch, dialog and upload callback
     * below can rely on it being set.
     */
    private TeamViewModel teamApi;
    /**
     * Replaced on every onResume from the cache or the server, and null until that lookup
     * succeeds, which is why most handlers return early when it is null.
     */
    private TeamInfo teamInfo;
    /**
     * Rebuilt on each tap of the title-bar share action and kept only so onInviteFriends can
     * dismiss the one currently showing.
     */
    private ShareMenuDialog shareMenuDialog;
    /**
     * Facebook callback registry; onActivityResult forwards every result to it so the callback
     * registered in shareToFacebook receives the share outcome.
     */
    private CallbackManager callbackManager;
    /**
     * Created in init and cleared in onDestroy; shareToFacebook recreates it if it is null when a
     * share starts.
     */
    private ShareDialog shareDialog;

    /**
     * 清除聊天记录,确认框
     */
    private void showClearChatHistoryDialog() {
        // Builds a one-item popup; the action clears the local history for teamId and shows the
        // success toast right after the call is made.
        List<PopupDialogItem> itemList = new ArrayList<>();
        PopupDialogItem welfareRefundItem = new PopupDialogItem(getString(R.string.text_clear_chat_history), () -> {
            teamApi.clearChattingHistory(teamId);
            toast(getString(R.string.clear_success));
        });
        // Passes the red colour value to setIndex on the item before it is added to the list.
        welfareRefundItem.setIndex(ContextCompat.getColor(this, R.color.color_ff0000));
        itemList.add(welfareRefundItem);
        DialogManager dialogManager = getDialogManager();
        // The popup is only shown when the base class returns a dialog manager; otherwise nothing
        // happens.
        if (dialogManager != null) {
            dialogManager.showCommonPopupDialog(itemList, getString(R.string.cancel));
        }
    }

    /**
     * 删除家族，确认框
     */
    private void showDeleteTeamDialog() {
        // The confirm listener receives this activity, so the next step after the user confirms
        // runs against this screen.
        getDialogManager().showOkCancelDialog(getString(R.string.tips_delete_team), new NimTeamFirstConfirmListener(this));
    }

    /**
     * 退出群聊，确认框
     */
    private void showExitTeamDialog() {
        // The hint is split into three parts so the team name can sit between the start and end
        // strings; teamInfo must be non-null, which onClick checks before calling this.
        String[] exitMsg = new String[3];
        exitMsg[0] = getString(R.string.exit_team_hint_start);
        exitMsg[1] = teamInfo.getName();
        exitMsg[2] = getString(R.string.exit_team_hint_end);
        getDialogManager().showTipsOkCancelDialog(exitMsg, new NimTeamSecondConfirmListener(this));
    }

    /**
     * 获取家族信息
     */
    private void loadFamilyInfo() {
        // Runs only when the user has a family; its id is used to load the simple family info.
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
            // The request is bound until DESTROY, so a result arriving after the screen is
            // destroyed is dropped.
            ModelHelper.getModel(IFamilyModel.class).loadFamilySimpleInfo(ModelHelper.getModel(IFamilyModel.class).getMyFamily()
                    .getFamilyId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<FamilyInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(FamilyInfo familyInfo) {
                            // On success the group statistics row is hidden; onError leaves the
                            // views as they are.
                            if (familyInfo.isOpenMoney()) {
                                mBinding.rlGroupStatistics.setVisibility(View.GONE);
                            } else {
                                mBinding.rlGroupStatistics.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * 查询消息免打扰开关状态
     */
    private void loadJoinVerifyState() {
        // Returns early until onResume has a team, because the lookup needs its tid.
        if (teamInfo == null) {
            return;
        }
        // Despite the method name, this reads the team's mute-notification flag and mirrors it on
        // the mute switch.
        teamApi.getMuteNotification(teamInfo.getTid())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean b) {
                        mBinding.switchMuteNotification.setOn(b, true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the switch is shown as off rather than left in its previous
                        // state.
                        mBinding.switchMuteNotification.setOn(false, true, false);
                    }
                });
    }

    // 更新ui
    private void updateViewsForRole(int role) {
        // Role 1 gets the delete button, the managers row and a family info load. Role 2 hides the
        // owner, join-verify, managers and statistics rows with their dividers. Role 3 hides the
        // managers row and the name and icon arrows. Any other role value changes nothing.
        switch (role) {
            case 1:
                mBinding.btnOperation.setText(R.string.btn_text_delete_team);
                mBinding.rlSetTeamManagers.setVisibility(View.VISIBLE);
                loadFamilyInfo();
                break;
            case 2:
                mBinding.btnOperation.setText(R.string.btn_text_quit_team);
                mBinding.ownerOnlyLayout.setVisibility(View.GONE);
                mBinding.ownerOnlyDivider.setVisibility(View.GONE);
                mBinding.rlJoinVerify.setVisibility(View.GONE);
                mBinding.joinVerifyDivider.setVisibility(View.GONE);
                mBinding.rlSetTeamManagers.setVisibility(View.GONE);
                mBinding.setTeamManagersDivider.setVisibility(View.GONE);
                mBinding.rlGroupStatistics.setVisibility(View.GONE);
                mBinding.groupStatisticsDivider.setVisibility(View.GONE);
                break;
            case 3:
                mBinding.btnOperation.setText(R.string.btn_text_quit_team);
                mBinding.rlSetTeamManagers.setVisibility(View.GONE);
                mBinding.ivTeamNameArrow.setVisibility(View.GONE);
                mBinding.ivTeamIconArrow.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 构建家族分享链接
     */
    private String buildFamilyShareUrl(String familyId) {
        // Example: with current uid 1001 and family id 55, the result is the share page path
        // followed by ?shareUid=1001&familyId=55.
        String url = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
        StringBuilder shareLink = new StringBuilder(url);
        shareLink.append("?shareUid=").append(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).append("&familyId=").append(familyId);
        return shareLink.toString();
    }

    /**
     * 删除群
     */
    public void deleteTeam() {
        // Sends both the team's id and uid. On failure the error message is appended to the
        // failure toast and the screen stays open.
        teamApi.deleteTeam(teamInfo.getId(), teamInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe((obj, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(getString(R.string.delete_failed) + throwable.getMessage());
                    } else {
                        toast(R.string.delete_success);
                        // On success it posts a TeamEvent with operation 1 and the tid on RxBus,
                        // drops the group's recent session, and closes this screen.
                        RxBus.getInstance().post(new TeamEvent()
                                .setOperation(1)
                                .setTeamId(teamInfo.getTid())
                        );
                        // The removal is subscribed with no handlers, so its result is not waited
                        // for before finish.
                        IIMManager.getInstance().getRecentManager().removeRecent(IMMessage.SessionType.GROUP, teamInfo.getTid())
                                .subscribe();
                        finish();
                    }
                });
    }

    /**
     * 退群
     */
    public void exitTeam() {
        // Same flow as deleteTeam, except it posts operation 2 and needs only the team id.
        teamApi.quitTeam(teamInfo.getId())
                .compose(bindToLifecycle())
                .subscribe((obj, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(getString(R.string.exit_failure) + throwable.getMessage());
                    } else {
                        toast(R.string.exit_success);
                        RxBus.getInstance().post(new TeamEvent()
                                .setOperation(2)
                                .setTeamId(teamInfo.getTid())
                        );
                        IIMManager.getInstance().getRecentManager().removeRecent(IMMessage.SessionType.GROUP, teamInfo.getTid())
                                .subscribe();
                        finish();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // The title bar is set before the share action is added to mBinding.titleBar.
        initTitleBar(getString(R.string.text_team_info_title));

        // Routes all bound click views to onClick, and makes upload results from the photo dialog
        // come back through onUploadSuccess.
        mBinding.setClickListener(this);
        setOnUploadListener(this);
        teamApi = new TeamViewModel();
        if (getIntent() != null) {
            // teamId stays null when no intent is present; onResume then looks up the cache with
            // null.
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        }

        // Facebook 分享
        callbackManager = CallbackManager.Factory.create();
        // Created here so a share started before any destroy reuses it.
        shareDialog = new ShareDialog(this);
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                // Returning null text leaves the action shown as an icon only.
                return null;
            }

            @Override
            public int getDrawable() {
                return R.mipmap.icon_family_home_share;
            }

            @Override
            public void performAction(View view) {
                // Each tap builds a new menu with this activity as its listener, so menu choices
                // land in onInviteFriends, onCopyShareLink and onShareTypeSelected.
                shareMenuDialog = new ShareMenuDialog(NimTeamManagementActivity.this);
                shareMenuDialog.setOnShareClickListener(NimTeamManagementActivity.this);
                shareMenuDialog.show();
            }
        });


        // 消息免打扰功能点击回调
        mBinding.switchMuteNotification.setOnSwitchStateChangeListener(new IOSSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChanged(boolean isChecked) {
                // Ignores toggles before the team is loaded.
                if (teamInfo == null) {
                    return;
                }
                // The switch is disabled until the request answers, so repeated toggles cannot
                // send overlapping requests.
                mBinding.switchMuteNotification.setEnabled(false);
                // 具体执行变动小切换的操作
                teamApi.muteNotification(teamInfo.getTid(),
                        ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "", isChecked)
                        .compose(bindToLifecycle())
                        .subscribe(new BiConsumer<Boolean, Throwable>() {
                            @Override
                            public void accept(Boolean b, Throwable throwable) throws Exception {
                                // Re-enabled on both success and failure.
                                mBinding.switchMuteNotification.setEnabled(true);
                                if (throwable != null) {
                                    throwable.printStackTrace();
                                    toast(R.string.operation_failure);
                                    // On failure the switch is flipped back to the opposite of the
                                    // requested state, so it again shows what the server still
                                    // holds.
                                    mBinding.switchMuteNotification.setOn(!isChecked, true, false);
                                } else {
                                    // 如果成功,本地更新群信息存储
                                    teamInfo.setPromt(b);
                                    // On success the returned flag is saved on teamInfo and cached
                                    // under the tid, so the next onResume reads the new value.
                                    ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(teamInfo.getTid(), teamInfo);
                                }
                            }
                        });
            }
        });

        // 设置验证模式
        mBinding.switchJoinVerify.setOnSwitchStateChangeListener(isChecked -> {
            // Like the mute switch, toggles do nothing until the team is loaded.
            if (teamInfo == null) {
                return;
            }
            mBinding.switchJoinVerify.setEnabled(false);
            // The value to restore on failure is taken from the model's current team before the
            // request is sent, not from teamInfo; it is false when there is no current team.
            boolean isVerifyCache = ModelHelper.getModel(ITeamModel.class).getCurrentTeamInfo() != null && ModelHelper.getModel(ITeamModel.class).getCurrentTeamInfo().isVerify();
            // 执行具体变动小切换的操作
            teamApi.updateTeamJoinAuthMethod(teamInfo.getId(), isChecked, teamInfo.getName())
                    .compose(bindToLifecycle())
                    .subscribe((obj, throwable) -> {
                        mBinding.switchJoinVerify.setEnabled(true);
                        if (throwable != null) {
                            throwable.printStackTrace();
                            toast(R.string.update_join_mode_failed);
                            // On failure the switch is reset to that cached value.
                            mBinding.switchJoinVerify.setOn(isVerifyCache, true, false);
                        } else {
                            // 更新本地群信息
                            teamInfo.setVerify(obj.isVerify());
                            // On success the server's team object replaces the cache entry and
                            // drives the label, so the label follows the server's result rather
                            // than isChecked.
                            ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(obj.getTid(), obj);
                            mBinding.tvJoinVerifyMode.setText(obj.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));
                        }
                    });
        });
    }

    /**
     * 初始化
     *
     * @param titleString 标题
     */
    @Override
    public void initTitleBar(String titleString) {
        // The title bar is found by an id from another module's resources; all styling is skipped
        // if it is not found.
        this.mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (this.mTitleBar != null) {
            this.mTitleBar.setTitle(titleString);
            // 设置沉浸模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.needSteepStateBar()) {
                this.mTitleBar.setImmersive(true);
            }
            this.mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            this.mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            // The back arrow delegates to onLeftClickListener.
            this.mTitleBar.setLeftClickListener(view -> onLeftClickListener());
        }
    }

    @Override
    public void onInviteFriends() {
        // The menu is dismissed first so it does not stay behind the friend picker.
        if (shareMenuDialog != null && shareMenuDialog.isShowing()) {
            shareMenuDialog.dismiss();
        }
        SelectFriendActivity.startSelectFriendOp102(this);
    }

    @Override
    public void onCopyShareLink() {
        // Builds the same link format as buildFamilyShareUrl inline from the team's family id.
        // Nothing happens before the team is loaded, and the toast is shown only when the copy
        // reports success.
        if (teamInfo != null) {
            String url = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
            String familyUrl = url + "?shareUid=" + ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "&familyId=" + teamInfo.getFamilyId();
            if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), familyUrl)) {
                toast(getString(R.string.copy_success));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook callback registered in shareToFacebook gets its result
        // before this screen's own request codes are handled.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 102 with RESULT_OK, it reads the EXTRA_SHARE list of SelectFriend
            // entries.
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    Serializable shareSerializable = data.getSerializableExtra("EXTRA_SHARE");
                    if (shareSerializable != null) {
                        ArrayList<SelectFriend> shareList = (ArrayList<SelectFriend>) shareSerializable;
                        // Each selected session is sent one team-share message built from the
                        // bound team. The success toast is shown once after the loop, and an empty
                        // list shows nothing.
                        if (!CollectionUtils2.isEmpty(shareList)) {
                            // 向选中的好友分享群信息
                            for (SelectFriend ef : shareList) {
                                IMNetEaseManager.get().sendSharingTeamMessage(ef.getSessionType(), ef.getSessionId(), mBinding.getTeamInfo());
                            }
                            toast(R.string.share_success);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Editing the icon, the name, the managers list and the mute list is blocked for role
            // 3 and for an unloaded team.
            case R.id.rl_team_icon:
                if (teamInfo == null) {
                    return;
                }
                if (teamInfo.getRole() == 3) {
                    // 若是群成员 跳过
                    return;
                }
                // The photo dialog's upload result returns through onUploadSuccess.
                showTakePhotoOperationDialog();
                break;
            case R.id.rl_team_name:
                if (teamInfo == null) {
                    return;
                }
                if (teamInfo.getRole() == 3) {
                    // 若是群成员 跳过
                    return;
                }
                UpdateTeamNameActivity.start(this, teamInfo.getTid());
                break;
            case R.id.rl_team_member_count:
                if (teamInfo == null) {
                    return;
                }
                // 是否是高级群成员
                if (ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamInfo.getTid()).getRole() == 1
                        || ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamInfo.getTid()).getRole() == 2
                ) {
                    TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 1);
                } else {
                    TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 0);
                }
                break;
            case R.id.rl_set_team_managers:
                if (teamInfo == null) {
                    return;
                }
                if (teamInfo.getRole() == 3) {
                    // 若是群成员 跳过
                    return;
                }
                // Mode 2 opens the member list for setting managers; mode 3 below opens it for
                // muting members.
                TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 2);
                break;
            case R.id.rl_team_mute_member:
                if (teamInfo == null) {
                    return;
                }
                if (teamInfo.getRole() == 3) {
                    // 若是群成员 跳过
                    return;
                }
                TeamMemberListActivity.start(this, teamInfo.getTid(), teamInfo.getId(), 3);
                break;
            case R.id.btn_operation:
                if (teamInfo == null) {
                    return;
                }
                // Role 1 gets the delete confirmation, roles 2 and 3 the exit confirmation, and
                // any other role does nothing.
                switch (teamInfo.getRole()) {
                    case 1:
                        // 删除群
                        showDeleteTeamDialog();
                        break;
                    case 2:
                    case 3:
                        // 退出群
                        showExitTeamDialog();
                        break;
                }
                break;
            case R.id.rl_clear_chat_history:
                // Uses teamId, so it does not wait for teamInfo.
                showClearChatHistoryDialog();
                break;
            case R.id.rl_group_statistics:
                // Opens the weekly bill screen with the team's id.
                TeamWeeklyBillActivity.start(this, teamInfo.getId());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Facebook objects are dropped after the base class tears down; shareToFacebook
        // rebuilds shareDialog when needed.
        callbackManager = null;
        shareDialog = null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        // 先更新本地数据
        teamInfo = ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId);
        if (teamInfo == null) {
            // 本地没有缓存时从服务器获取
            teamApi.getTeamInfo(teamId).subscribe((obj, throwable) -> {
                if (throwable != null) {
                    toast(throwable.getMessage());
                    finish();
                } else {
                    if (obj != null) {
                        ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(teamId, obj);
                        mBinding.setTeamInfo(obj);
                        teamInfo = obj;
                        mBinding.tvJoinVerifyMode.setText(obj.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));
                        // 更新ui
                        updateViewsForRole(teamInfo.getRole());
                        // 加载消息免打扰开关状态
                        loadJoinVerifyState();
                    }
                }
            });
            // 加载消息免打扰开关状态
            loadJoinVerifyState();
        } else {
            // 根据本地数据更新ui
            mBinding.setTeamInfo(teamInfo);
            // The label text follows the team's verify flag.
            mBinding.tvJoinVerifyMode.setText(teamInfo.isVerify() ? getString(R.string.text_team_join_auth_on) : getString(R.string.text_team_join_auth_off));

            // 更新ui
            updateViewsForRole(teamInfo.getRole());
            // 加载消息免打扰开关状态
            loadJoinVerifyState();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUploadSuccess(String url) {
        // Called after a photo upload; it sends the new icon URL with the current name to the
        // server.
        teamApi.updateTeamIcon(teamInfo.getId(), url, teamInfo.getName())
                .compose(bindToLifecycle())
                .subscribe((obj, throwable) -> {
                    // On failure only a toast is shown and the old icon stays in place.
                    if (throwable != null) {
                        throwable.printStackTrace();
                        toast(R.string.failed_update_team_avatar);
                    } else {
                        // 加载图片,优先使用返回的群头像地址
                        GlideApp.with(this)
                                .load((obj != null && !TextUtils.isEmpty(obj.getIcon())) ? obj.getIcon() : url)
                                .dontAnimate()
                                .into(mBinding.ivTeamIcon);

                        // The returned team replaces the cache entry under its tid, so the next
                        // resume shows the new icon.
                        ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(obj.getTid(), obj);
                    }
                });
    }

    public static void start(Context context, String teamId) {
        // The extra key must match the one init reads.
        Intent intent = new Intent(context, NimTeamManagementActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivity(intent);
    }

    /**
     * 分享到 Instagram
     */
    private void shareToInstagram(String shareLink, ShareTypeEnum shareType) {
        String imageUrl = "https://img.share.example/ins_share_room.png";
        // An empty image address stops the share with a retry toast before any dialog is shown.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(R.string.share_failed_try_again);
            return;
        }
        // The progress dialog may already be up from onShareTypeSelected; it is dismissed in both
        // outcomes below.
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }
        // Gets the Instagram share image address from ShareModel, then downloads it; the Single
        // emits the local file path.
        ShareModel.get().getInsShareFamily().compose(bindToLifecycle())
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return InstagramShareUtils.downLoadImage(s);
                    }
                }).subscribe(new SingleObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String file) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                // The image address is passed as the key part and the downloaded path as the file,
                // and the share is reported with the family link only after Instagram has been
                // launched.
                openInstagramWithImage(imageUrl, file);
                // 上报分享统计
                ShareModel.get().reportShare(null, 1, shareType, shareLink);
            }

            @Override
            public void onError(Throwable e) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                // Any failure in the fetch or the download ends with a retry toast.
                ToastUtils.show(R.string.share_failed_try_again);
            }
        });

    }

    @Override
    public void onShareTypeSelected(ShareTypeEnum shareType) {
        // Nothing happens before the team is loaded. The progress dialog is shown first, and each
        // branch is responsible for dismissing it.
        if (teamInfo != null) {
            if (getDialogManager() != null) {
                getDialogManager().showProgressDialog();
            }
            // 根据不同平台进行对应逻辑的处理
            String family_url = this.buildFamilyShareUrl(teamInfo.getFamilyId());
            // Only Facebook and Instagram are handled; any other type dismisses the dialog and
            // shows a retry toast.
            if (shareType == ShareTypeEnum.FACEBOOK) {
                this.shareToFacebook(family_url, shareType);
            } else if (shareType == ShareTypeEnum.INSTAGRAM) {
                this.shareToInstagram(family_url, shareType);
            } else {
                // 未处理的分享统一处理错误提示
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                ToastUtils.show(R.string.share_failed_try_again);
            }
        }
    }

    /**
     * 用下载好的图片打开 Instagram 分享
     */
    private void openInstagramWithImage(String shareLink, String picUri) {
        // Stores the file path in SharedPreferences under image_ plus the link.
        SharedPreferenceUtils.put("image_" + shareLink, picUri);
        Intent shareToInstagram = new Intent(Intent.ACTION_SEND);
        shareToInstagram.setType("image/*");
        shareToInstagram.setPackage("com.instagram.android");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            shareToInstagram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(picUri)));
            startActivity(shareToInstagram);
        } else {
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(picUri);
            if (mimeType != null) {
                mimeType.length();
            }
            // The intent is started from the scan callback, once the scan has produced a content
            // Uri to attach.
            new MediaScanHelper(this, new java.io.File(picUri), new MediaScanHelper.FileScanListener() {
                @Override
                public void onFileScanned(String file, Uri uri) {
                    shareToInstagram.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(shareToInstagram);
                }
            });
        }
    }

    private void shareToFacebook(String shareLink, ShareTypeEnum shareType) {
        // Dismissed at once, because the Facebook dialog itself takes over the screen.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(""))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("")
                        .build())
                .build();
        // When context is available, the text from facebook_share_content is copied to the
        // clipboard before the dialog opens.
        String sayTitle = null;
        if (context != null) {
            sayTitle = context.getResources().getString(R.string.facebook_share_content);
        }
        if (sayTitle != null) {
            ClipboardUtil.clipboardCopyUrl(context, sayTitle);
        }
        // When the Facebook app cannot show link content, only a retry toast is shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            // The callback is registered with the same callbackManager that onActivityResult
            // feeds, so the result reaches these handlers.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result bean) {
                    // 上报服务端分享统计数据
                    ShareModel.get().reportShare(null, 1, shareType, shareLink);
                    toast(getString(R.string.share_success));
                }

                @Override
                public void onCancel() {
                    toast(getString(R.string.share_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    // Shows the SDK's error message when there is one, and the generic retry text
                    // otherwise.
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        toast(error.getMessage());
                    } else {
                        toast(getString(R.string.share_failed_try_again));
                    }
                }
            });
            shareDialog.show(content);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

}
