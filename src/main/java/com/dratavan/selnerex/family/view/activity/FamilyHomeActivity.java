/*
 * Shows one family's home page: it loads the family by id through the presenter, then binds the
 * result into the header, recruitment progress bar, leader reward, games, members and groups
 * sections. Which views appear depends on the viewer's enter status and position in the family.
 * onCreate resolves familyId and wires views and adapters, and every onResume or onNewIntent
 * reloads the family; onResume may also queue a delayed share tip after creation. The bound
 * FamilyInfo is kept in a field, while most click handlers read the presenter's copy through
 * getFamilyInfo(). The page also handles joining the family or its groups, the more-menu actions,
 * and sharing to Facebook, Instagram or chosen friends.
 */
package com.dratavan.selnerex.family.view.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.family.dialog.DisbandFamilyDialog;
import com.dratavan.selnerex.family.dialog.FamilyGuideDialog;
import com.dratavan.selnerex.family.dialog.FamilyMenuDialog;
import com.dratavan.selnerex.family.dialog.JoinFamilyDialog;
import com.dratavan.selnerex.family.dialog.ShareCreatedDialog;
import com.dratavan.selnerex.family.fragment.FamilyEmptyFragment;
import com.dratavan.selnerex.family.presenter.FamilyHomePresenter;
import com.dratavan.selnerex.family.view.adapter.FamilyGamesAdapter;
import com.dratavan.selnerex.family.view.adapter.FamilyGroupAdapter;
import com.dratavan.selnerex.family.view.adapter.FamilyMemberAdapter;
import com.dratavan.selnerex.friend.SelectFriend;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.home.view.FamilyJoinView;
import com.dratavan.selnerex.sign.reward.RewardDialogView;
import com.dratavan.selnerex.team.view.CreateTeamMessageActivity;
import com.dratavan.selnerex.team.view.TeamMessageActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.FamilyShareDialog;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.layoutmanager.FullyLinearLayoutManager;
import com.dratavan.selnerex.utils.MediaScanHelper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.share.InstagramShareUtils;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;
import com.dratavan.xchat_android_library.widget.DrawableCenterTextView;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * ARouter fills familyId and createFamilySuccess from extras with those names, while launch and
 * launchWithJoinTip pass KEY_EXTRA_1 and KEY_EXTRA_2 instead, so onCreate, onNewIntent and
 * showJoinTipDelayed read both sets of keys.
 */
@CreatePresenter(FamilyHomePresenter.class)
@Route(path = "/Jump/Pager/user/family_home")
public class FamilyHomeActivity extends BaseMvpActivity<FamilyJoinView, FamilyHomePresenter>
        implements FamilyJoinView, View.OnClickListener, FamilyShareDialog.Listener {

    private LinearLayout numProgressLayout;
    private SVGAImageView numProgressSvga;
    SuperTextView numProgressText;
    /**
     * Made visible by animateProgress when the recruited count is below the target; nothing here
     * hides it again.
     */
    View numEndGreyView;
    private SVGAImageView rewardSvga;
    private ImageView rewardWordImage;
    private RelativeLayout rewardLayout;
    private TextView numProgressTip;
    private FamilyShareDialog shareDialog;
    /**
     * Created in onCreate before initListeners runs; onBackPressed and onDestroy call it without a
     * null check, so it must exist by then.
     */
    RewardDialogView rewardAnimHelper;

    /**
     * Holds the current translation animation of the progress marker; animateProgress cancels and
     * replaces it on each call, and onDestroy strips its listeners before cancelling it.
     */
    ObjectAnimator progressAnimator;

    private ImageView backgroundImage;
    private RoundedImageView coverImage;
    private TextView nameText;
    private TextView idText;
    private TextView memberCountText;
    private DrawableCenterTextView manageText;

    private RelativeLayout myFamilyMemberLayout;
    private TextView myFamilyMemberText;

    private RelativeLayout patriarchLayout;
    private CircleImageView patriarchAvatar;
    private TextView patriarchName;

    private LinearLayout gamesLayout;

    private LinearLayout memberLayout;

    private TextView groupTitleText;
    private TextView createGroupText;

    private RecyclerView groupRecycler;
    private RelativeLayout noGroupLayout;
    private DrawableCenterTextView joinFamilyText;

    private FamilyGamesAdapter gamesAdapter;
    private FamilyMemberAdapter memberAdapter;
    private FamilyGroupAdapter groupAdapter;

    /**
     * Set by ARouter injection; if empty, onCreate falls back to the KEY_EXTRA_1 extra and
     * onNewIntent may replace it. While it is null, onResume shows the empty-state fragment
     * instead of loading.
     */
    @Autowired
    public String familyId;

    /**
     * Parsed with Boolean.parseBoolean in showJoinTipDelayed and set to null once the delayed tip
     * is shown.
     */
    @Autowired(name = "createFamilySuccess")
    public String createFamilySuccess;

    /**
     * Reset to false once the join tip is shown, so a later resume does not schedule it again.
     */
    private boolean showJoinDialog;
    /**
     * The last FamilyInfo passed to bindFamilyInfo; onClick reads its position and reward flag,
     * and it stays null until the first successful load.
     */
    private FamilyInfo familyInfo;

    // ----------- facebook --------
    private CallbackManager callbackManager;
    /**
     * Created in onCreate. shareToFacebook recreates it if it is null and registers a fresh
     * callback on it before each show.
     */
    private ShareDialog facebookShareDialog;

    private String logTag = "FamilyHomeActivity";


    /**
     * Decodes the progress animation asset on every call, which showProgress makes on each bind,
     * and loops it endlessly (-1). A parse error is ignored, so the view keeps its previous state.
     */
    private void playNumProgressSvga() {
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("family_home_num_progress.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                numProgressSvga.setVisibility(View.VISIBLE);
                numProgressSvga.setLoops(-1);
                numProgressSvga.setClearsAfterStop(true);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                numProgressSvga.setImageDrawable(drawable);
                numProgressSvga.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Builds the family share page address from the H5 base, the current uid and the familyId
     * field; uid 123 and family 88 give share_family.html?shareUid=123&familyId=88. copyShareLink
     * builds the same shape from the presenter's family id instead.
     */
    private String buildShareUrl() {
        String shareUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "";
        String url = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
        url = url + "?shareUid=" + shareUid + "&familyId=" + familyId;
        return url;
    }

    private void initFamilyHomeTitleBar() {
        // The title bar is looked up through a second R class; every later use of mTitleBar
        // (loadFamilyInfo, showNoData, setTitleAndActions) depends on this lookup having
        // succeeded.
        this.mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            // Immersive mode is turned on only on KitKat or later and only when
            // needSteepStateBar() allows it.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT &&
                    needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }

            mTitleBar.setBackgroundColor(getResources().getColor(com.dratavan.selnerex.R.color.transparent));
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_edc687));
            mTitleBar.setActionTextColor(getResources().getColor(com.dratavan.selnerex.R.color.color_edc687));
            mTitleBar.setTitle(R.string.team_float_view_my_family);
            mTitleBar.setLeftImageResource(R.mipmap.icon_family_home_back);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    /**
     * The preference defaults to true when it has never been written, so the guide appears on the
     * first leader bind until saveFirstInFamilyFlag(false) stores the flag.
     */
    private boolean isFirstInFamily() {
        return (boolean) SharedPreferenceUtils.get("share_pref_is_first_in_family", new Boolean(true));
    }

    /**
     * A new dialog is built on each call and kept in shareDialog so that openSelectFriend can
     * dismiss it; this activity receives the dialog's callbacks.
     */
    private void showShareDialog() {
        shareDialog = new FamilyShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.show();
    }

    @SuppressLint("CheckResult")
    private void showJoinTipDelayed() {
        // Boolean.parseBoolean returns true only for "true" in any case, so "TRUE" enables the tip
        // and "yes" or "1" leave the flag false.
        if (!TextUtils.isEmpty(createFamilySuccess)) {
            try {
                showJoinDialog = Boolean.parseBoolean(createFamilySuccess);
            } catch (Exception e) {
                MLog.logErrorWithMessage(logTag, e, "parseBoolean error");
            }
        }
        // The KEY_EXTRA_2 extra set by launchWithJoinTip is read only when the ARouter string did
        // not already turn the tip on.
        if (!showJoinDialog) {
            if (getIntent().hasExtra("KEY_EXTRA_2")) {
                showJoinDialog = getIntent().getBooleanExtra("KEY_EXTRA_2", false);
            }
        }

        if (!showJoinDialog) {
            return;
        }

        // Waits three seconds on an IO scheduler and then shows the dialog on the main thread. The
        // flags are cleared only inside the callback, so every onResume before the timer fires
        // schedules another timer.
        Observable.timer(3L, TimeUnit.SECONDS).
                compose(bindToLifecycle()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // All three sources are cleared; if createFamilySuccess or the extra were
                        // left in place, the next onResume would read them and set the flag again.
                        showJoinDialog = false;
                        createFamilySuccess = null;
                        getIntent().removeExtra("KEY_EXTRA_2");
                        ShareCreatedDialog shareCreatedDialog = new ShareCreatedDialog(context);
                        // Confirming the created-family tip opens the regular share dialog.
                        shareCreatedDialog.setConfirmListener(v -> showShareDialog());
                        shareCreatedDialog.show();
                    }
                });
    }

    /**
     * Only bindFamilyInfo calls this, and only for position 10. The flag is a single preference
     * shared by all families, so the guide shows once in total, not once per family.
     */
    private void showFirstInFamilyDialog() {
        if (!isFirstInFamily()) {
            return;
        }

        new FamilyGuideDialog(this).show();
        saveFirstInFamilyFlag(false);
    }

    /**
     * Loads the family and routes the result: success reveals the title bar and calls showFamily,
     * and an error clears dialogs and status, shows the message and closes the page. onResume,
     * onNewIntent, showMessage and a received reward all call it.
     */
    private void loadFamilyInfo(String familyId) {
        getMvpPresenter().loadFamilyHome(familyId)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is also added to mCompositeDisposable, besides the
                        // lifecycle binding.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        mTitleBar.setVisibility(View.VISIBLE);
                        showFamily(familyInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        hideStatus();
                        // A failed load shows e.getMessage() as a toast and finishes the activity,
                        // so there is no retry on this page.
                        showErrorAndFinish(e.getMessage());
                    }
                });

        // This runs right after the load is subscribed, without waiting for its result, and it
        // runs on every load.
        getMvpPresenter().sendCreateNotice(familyId);
    }

    /**
     * Hooks up the reward helper's share callback and the RxBus event that closes the page;
     * onCreate calls it once, after rewardAnimHelper has been created.
     */
    public void initListeners() {
        rewardAnimHelper.setOnShareListener((shareType, url) -> {
            // Marks the share as coming from the reward helper; the Facebook success callback
            // calls signShare only when this flag is true, and shareFamilyLink resets it to false.
            hasShared = true;

            // An empty image url cannot be shared, so any progress dialog is dismissed and a retry
            // toast is shown.
            if (TextUtils.isEmpty(url)) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                ToastUtils.show(R.string.share_failed_try_again);
                return;
            }

            // Instagram and Facebook are the only handled targets; any other type ends with the
            // same failure toast.
            if (shareType == ShareTypeEnum.INSTAGRAM) {
                shareInstagramImage(url, shareType);
            } else if (shareType == ShareTypeEnum.FACEBOOK) {
                shareToFacebook(url, shareType);
            } else {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                ToastUtils.show(R.string.share_failed_try_again);
            }

        });

        // The subscription is held in mCompositeDisposable. Event types 3, 4 and 5 each finish the
        // page, and any other type is ignored.
        RxBusHelper.subscribe(FamilyMineEvent.class, mCompositeDisposable,
                event -> {
                    if (event.getType() == 5) {
                        finish();
                    } else if (event.getType() == 4) {
                        finish();
                    } else if (event.getType() == 3) {
                        finish();
                    }
                });
    }

    /**
     * Built once and reused by showCreateSuccessDialog; onDestroy dismisses it.
     */
    private ShareCreatedDialog createSuccessDialog;

    /**
     * When the dialog already exists it is shown again only if it is not visible, so repeated
     * calls never stack copies. Confirming dismisses it but keeps the instance for reuse.
     */
    public void showCreateSuccessDialog() {
        if (createSuccessDialog != null) {
            if (!createSuccessDialog.isShowing()) {
                createSuccessDialog.show();
            }
        } else {
            createSuccessDialog = new ShareCreatedDialog(this, getString(R.string.family_home_create_success_tip), true);
            createSuccessDialog.setConfirmListener(v -> {
                if (createSuccessDialog != null) {
                    createSuccessDialog.dismiss();
                }
            });
            createSuccessDialog.show();
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The result goes to callbackManager first, so the Facebook share dialog's callback registered
     * in shareToFacebook receives it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 with RESULT_OK carries an EXTRA_SHARE list of SelectFriend. The presenter's
        // FamilyInfo is sent as a sharing message to each friend's session, and a single success
        // toast follows, but only when the list is non-empty.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = data.getSerializableExtra("EXTRA_SHARE");
            if (serializable != null) {
                final ArrayList<SelectFriend> selectFriendArrayList = (ArrayList<SelectFriend>) serializable;
                if (!CollectionUtils2.isEmpty(selectFriendArrayList)) {
                    for (SelectFriend friend : selectFriendArrayList) {
                        IMNetEaseManager.get().sendSharingFamilyMessage(friend.getSessionType(), friend.getSessionId(), getMvpPresenter().getFamilyInfo());
                    }
                    toast(R.string.share_success);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the reward overlay was showing, back only dismisses it and the page stays open.
        if (rewardAnimHelper.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Routes clicks by view id. Listeners for manage, members, create group and join are attached
     * only in the branches of bindFamilyInfo that show those views.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == manageText.getId()) {
            FamilyManageActivity.start(this);

        } else if (id == myFamilyMemberLayout.getId()) {
            // A family leader (position 10) opens the member list with argument 3; everyone else
            // uses 1.
            if (familyInfo != null && familyInfo.getPosition() == 10) {
                FamilyMemberListActivity.start(this, 3);
            } else {
                FamilyMemberListActivity.start(this, 1);
            }

        } else if (id == createGroupText.getId()) {
            CreateTeamMessageActivity.start(this);

        } else if (id == joinFamilyText.getId()) {
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.JOIN_FAMILY_CLICK, "加入家族", null);
            // The join uses the presenter's FamilyInfo, not the familyInfo field.
            joinFamily(getMvpPresenter().getFamilyInfo());

        } else if (id == rewardLayout.getId()) {
            // familyInfo is null until the first bind; until then the reward layout stays hidden,
            // since onCreate hides it.
            if (familyInfo == null) {
                return;
            }

            // 只有在我们家族颁奖了、我们是族长的的前提下才能领取奖励
            if (familyInfo.isLeaderIsHaveReward() && familyInfo.getPosition() == 10) {
                getMvpPresenter().receiveReward(familyInfo.getFamilyId(),
                        ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<RewardInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(RewardInfo rewardInfo) {
                                // On success the reward animation plays and the family is
                                // reloaded, which lets updateRewardVisibility redraw the icon from
                                // fresh data.
                                if (rewardInfo != null && rewardAnimHelper != null) {
                                    rewardAnimHelper.showReward(rewardInfo);
                                    loadFamilyInfo(familyId);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error with an empty message produces no toast.
                                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                    toast(e.getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Same as launchWithJoinTip with the tip turned off.
     */
    public static void launch(Context context, String familyId) {
        launchWithJoinTip(context, familyId, false);
    }

    /**
     * Both extras are added only when familyId is non-null, so a null id sets neither, and
     * onCreate is left with whatever ARouter injected.
     */
    public static void launchWithJoinTip(Context context, String familyId, boolean showJoinTip) {

        Intent intent = new Intent(context, FamilyHomeActivity.class);
        if (familyId != null) {
            Bundle b = new Bundle();
            b.putString("KEY_EXTRA_1", familyId);
            b.putBoolean("KEY_EXTRA_2", showJoinTip);
            intent.putExtras(b);
        }
        context.startActivity(intent);
    }

    /**
     * No data is loaded here; onResume, which follows, starts the first load once familyId has
     * been resolved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-empty id injected through the ARouter route wins over the KEY_EXTRA_1 extra.
        if (TextUtils.isEmpty(familyId)) {
            familyId = getIntent().getStringExtra("KEY_EXTRA_1");
        }

        setContentView(R.layout.activity_family_home);

        // The title bar is looked up before anything else because the load and empty-state paths
        // use mTitleBar directly.
        initFamilyHomeTitleBar();

        // The Facebook callback manager and share dialog exist before any share can start;
        // onActivityResult forwards results to the manager.
        callbackManager = CallbackManager.Factory.create();
        facebookShareDialog = new ShareDialog(FamilyHomeActivity.this);

        numProgressLayout = findViewById(R.id.ll_num_progress);
        numProgressSvga = findViewById(R.id.svga_num_progress);
        numProgressText = findViewById(R.id.stv_num_progress);
        numEndGreyView = findViewById(R.id.v_num_end_grey);
        rewardSvga = findViewById(R.id.svga_reward);
        rewardWordImage = findViewById(R.id.iv_reward_word);
        rewardLayout = findViewById(R.id.rl_reward);
        // The layout starts hidden and updateRewardVisibility decides whether to show it after
        // each bind.
        rewardLayout.setVisibility(View.GONE);
        rewardLayout.setOnClickListener(this);
        numProgressTip = findViewById(R.id.tv_num_progress_tip);

        this.rewardAnimHelper = new RewardDialogView();
        // The helper draws inside the reward container and shares this activity's dialog manager,
        // which the share listener later dismisses.
        rewardAnimHelper.init(this, findViewById(R.id.cl_reward_anim_container), 5, getDialogManager());

        initListeners();

        backgroundImage = findViewById(R.id.iv_family_bg);
        coverImage = findViewById(R.id.riv_cover);
        nameText = findViewById(R.id.tv_name);
        idText = findViewById(R.id.tv_id);
        memberCountText = findViewById(R.id.tv_member_count);
        manageText = findViewById(R.id.tv_family_manage);

        myFamilyMemberLayout = findViewById(R.id.ll_my_family_member);
        myFamilyMemberText = findViewById(R.id.tv_my_family_member);

        patriarchLayout = findViewById(R.id.ll_family_patriarch);
        patriarchAvatar = findViewById(R.id.civ_patriarch_avatar);
        patriarchName = findViewById(R.id.tv_patriarch_name);

        gamesLayout = findViewById(R.id.ll_family_games);
        RecyclerView gamesRecycler = findViewById(R.id.rv_family_game_list);

        memberLayout = findViewById(R.id.ll_family_member);
        RecyclerView memberRecycler = findViewById(R.id.rv_family_member_list);

        groupTitleText = findViewById(R.id.tv_family_group_title);

        createGroupText = findViewById(R.id.tv_create_group);

        groupRecycler = findViewById(R.id.rv_family_group_list);

        noGroupLayout = findViewById(R.id.ll_no_group);

        joinFamilyText = findViewById(R.id.rl_join_family);

        gamesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Puts a 20dp gap between the horizontal game items.
        gamesRecycler.addItemDecoration(new ColorDividerDecoration(0, DensityUtil.dip2px(this, 20.0F), 0, false));
        gamesAdapter = new FamilyGamesAdapter(this, null);
        gamesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only enter status 1 opens the game's link in a web view, and this check reads the
            // presenter's FamilyInfo at click time; any other status shows a toast.
            if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 1) {//已加入
                CommonWebViewActivity.launch(this, gamesAdapter.getData().get(position).getLink());
            } else {
                toast(BasicConfig.INSTANCE.getString(R.string.no_in_family_cant_play_family_game));
            }
        });
        gamesRecycler.setAdapter(gamesAdapter);

        memberRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new FamilyMemberAdapter(this, null);
        // Tapping a member opens that member's profile by uid.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> UserInfoActivity.IntentLauncher.start(this, memberAdapter.getData().get(position).getUid()));
        memberRecycler.setAdapter(memberAdapter);

        groupRecycler.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        groupAdapter = new FamilyGroupAdapter(this, null);
        // Join requests pass through the membership and verification rules in onGroupClicked;
        // entering opens the group chat by its tid.
        groupAdapter.setGroupActionListener(new FamilyGroupAdapter.OnGroupActionListener() {
            @Override
            public void onJoinGroup(FamilyGroupInfo groupInfo) {
                onGroupClicked(groupInfo);
            }

            @Override
            public void onEnterGroup(FamilyGroupInfo groupInfo) {
                TeamMessageActivity.start(FamilyHomeActivity.this, groupInfo.getTid());
            }
        });
        groupRecycler.setAdapter(groupAdapter);
    }

    @Override
    protected void onDestroy() {
        // Teardown happens before super.onDestroy(): open dialogs are closed and both SVGA
        // animations are stopped.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }

        if (numProgressSvga != null) {
            numProgressSvga.stopAnimation();
        }

        if (rewardSvga != null) {
            rewardSvga.stopAnimation();
        }

        if (progressAnimator != null) {
            // Listeners are removed before cancel(); cancel() fires onAnimationCancel and
            // onAnimationEnd, which would otherwise reach the end-of-progress listener while the
            // activity is being destroyed.
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        if (createSuccessDialog != null) {
            createSuccessDialog.dismiss();
        }

        super.onDestroy();
        // The reward helper's animations are cancelled after the base class has finished its own
        // destruction.
        rewardAnimHelper.cancelAnimations();

        callbackManager = null;
    }


    /**
     * Runs when an existing instance is launched again. setIntent makes later getIntent() reads,
     * including showJoinTipDelayed's KEY_EXTRA_2 check, see the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // If both keys are present, the ARouter "familyId" extra checked next overrides
        // KEY_EXTRA_1. If neither is present, the previous familyId is kept.
        if (getIntent().hasExtra("KEY_EXTRA_1")) {
            familyId = getIntent().getStringExtra("KEY_EXTRA_1");
        }

        if (intent.hasExtra("familyId")) {
            familyId = intent.getStringExtra("familyId");
        }

        if (familyId == null) {
            showNoData();
        } else {
            // The platform calls onResume after onNewIntent, so that path starts a second load as
            // well.
            showLoading();
            loadFamilyInfo(familyId);
        }
    }

    /**
     * Reloading on every resume means edits made on the manage, member or group screens show up on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (familyId == null) {
            showNoData();
        } else {
            showLoading();
            loadFamilyInfo(familyId);
            // The delayed tip is considered only when a family id is known.
            showJoinTipDelayed();
        }
    }

    /**
     * The progress dialog is closed by showFamily on success or by the load error handler.
     */
    @Override
    public void showLoading() {
        if (getDialogManager() != null) {
            getDialogManager().showProgressDialog();
        }
    }

    @Override
    public void showNoData(int i, CharSequence charSequence) {
        // Skipped when checkActivityValid() fails, so no fragment transaction runs on a finishing
        // page.
        if (!checkActivityValid()) {
            return;
        }

        View statusLayout = findViewById(R.id.status_layout);
        // The empty fragment replaces the contents of status_layout. It is shifted up by the title
        // bar's height; a 150px bar gives translateY -150.
        if (statusLayout != null && statusLayout.getId() != 0) {
            int translateY = 0;
            translateY -= mTitleBar.getmHeight();
            FamilyEmptyFragment familyEmptyFragment = FamilyEmptyFragment.newInstance(translateY);
            // The empty state's plaza button opens the family plaza page.
            familyEmptyFragment.setPlazaClickListener(view -> FamilyPlazaActivity.start(this));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(statusLayout.getId(), familyEmptyFragment, "STATUS_TAG");
            transaction.commit();
            return;
        }
        MLog.error(this, "sample_dev, had not set layout id ");
    }

    /**
     * The message string is passed as a family id and a new load starts.
     */
    @Override
    public void showMessage(String message) {
        loadFamilyInfo(message);
    }

    /**
     * True only for shares started from the reward helper; shareFamilyLink sets it to false for
     * shares started from the share dialog.
     */
    private boolean hasShared;

    /**
     * Downloads the image to a local path and hands it to Instagram, using the image url as the
     * stored key. On success it also reports the share and calls signShare, with no hasShared
     * check.
     */
    private void shareInstagramImage(String image, ShareTypeEnum shareTypeEnum) {
        if (TextUtils.isEmpty(image)) {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
            ToastUtils.show(R.string.share_failed_try_again);
            return;
        }

        InstagramShareUtils.downLoadImage(image).compose(bindToLifecycle()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String path) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                shareImageToInstagram(image, path);
                ShareModel.get().reportShare(null, 1, shareTypeEnum, image);
                new SignInModel().signShare();
            }

            @Override
            public void onError(Throwable e) {
                if (getDialogManager() != null) {
                    getDialogManager().dismissDialog();
                }
                ToastUtils.show(R.string.share_failed_try_again);
            }
        });
    }

    /**
     * Sets the header height and the recruitment bar. A null info, a status other than 3, or a
     * recruited count at or above the target all give a 271dp header with the bar hidden;
     * otherwise the header grows to 315dp and the bar animates.
     */
    private void updateProgressBar(FamilyInfo familyInfo) {
        if (familyInfo == null) {
            ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, 271);
            backgroundImage.setLayoutParams(layoutParams);

            numProgressLayout.setVisibility(View.GONE);
            return;
        }

        if (familyInfo.getStatus() != 3) {
            ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, 271);
            backgroundImage.setLayoutParams(layoutParams);

            numProgressLayout.setVisibility(View.GONE);
            return;
        } else {
            // With status 3 but no param data, the method returns without touching the header or
            // the bar, so they keep the state from the previous bind.
            if (familyInfo.getParamVo() == null) {
                return;
            }
            // 已召集人数 >= 召集人数
            if (familyInfo.getParamVo().getFamilyPersonNum() >= familyInfo.getParamVo().getCreateFamilyHowMuchPerson()) {
                ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(context, 271);
                backgroundImage.setLayoutParams(layoutParams);

                numProgressLayout.setVisibility(View.GONE);
                return;
            } else {

                ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(context, 315);
                backgroundImage.setLayoutParams(layoutParams);
                numProgressLayout.setVisibility(View.VISIBLE);
            }

            // The tip shows recruited and target counts as strings; with 3 recruited out of 5 it
            // receives "3" and "5", and the marker then moves three-fifths of the track.
            numProgressTip.setText(getString(R.string.family_progress_value, String.valueOf(familyInfo.getParamVo().getFamilyPersonNum()),
                    String.valueOf(familyInfo.getParamVo().getCreateFamilyHowMuchPerson())));
            showProgress(familyInfo.getParamVo().getFamilyPersonNum(),
                    familyInfo.getParamVo().getCreateFamilyHowMuchPerson());
        }
    }

    /**
     * The click listener is cleared together with visibility, so a hidden manage button cannot
     * open FamilyManageActivity.
     */
    private void setManageVisible(boolean visible) {
        if (visible) {
            manageText.setVisibility(View.VISIBLE);
            manageText.setOnClickListener(this);
        } else {
            manageText.setVisibility(View.GONE);
            manageText.setOnClickListener(null);
        }
    }

    /**
     * Opens the more menu for the presenter's current family. Invite starts a friend picker whose
     * chosen fuid is sent to inviteMember; disband opens its own dialog; exit first asks for
     * confirmation through the dialog manager.
     */
    private void showMoreMenu(View view) {
        FamilyMenuDialog dialog = new FamilyMenuDialog(this, getMvpPresenter().getFamilyInfo(), view);
        dialog.setListener(new ExitFamilyAction() {
            @Override
            public void onFamilyInfoClick(DialogInterface dialog, FamilyInfo familyInfo) {
                FamilySelectFriendActivity.start(FamilyHomeActivity.this, (uid1, fuid) ->
                        getMvpPresenter().inviteMember(fuid).compose(bindToLifecycle()).subscribe(new InviteResultObserver(this)));
                dialog.dismiss();
            }

            @Override
            public void onDisbandFamily(DialogInterface dialog, FamilyInfo familyInfo) {
                dialog.dismiss();
                new DisbandFamilyDialog(FamilyHomeActivity.this).show();
            }

            public void exitFamily() {
                // The exit request's result is handled by ExitFamilyObserver, which receives this
                // action.
                getMvpPresenter().exitFamily().compose(bindToLifecycle()).subscribe(new ExitFamilyObserver(this));
            }

            @Override
            public void onExitFamily(DialogInterface dialog, FamilyInfo familyInfo) {
                dialog.dismiss();
                // The confirmation callback is given this action object rather than calling
                // exitFamily here, so the request runs only after confirmation.
                getDialogManager().showOkCancelDialog(getString(R.string.family_exit_family_tip), new FamilyHomeDialogCallback(this));
            }
        });
        dialog.show();
    }


    /** The menu's listener; the exit and invite observers and the exit confirmation reach the activity through it. */
    abstract class ExitFamilyAction implements FamilyMenuDialog.FamilyMenuListener {
        final FamilyHomeActivity activity = FamilyHomeActivity.this;
        final FamilyHomeActivity homeActivity = FamilyHomeActivity.this;

        abstract void exitFamily();

        /**
         * A non-abstract way to run exitFamily() on this action object.
         */
        void execute() {
            exitFamily();
        }
    }

    /**
     * The share dialog is dismissed first so it is not left open behind the friend picker.
     * onActivityResult handles request code 101 with the EXTRA_SHARE list.
     */
    @Override
    public void openSelectFriend() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        SelectFriendActivity.startSelectFriendOp101(this);
    }

    /**
     * Copies a share link built the same way as buildShareUrl, but from the presenter's family id.
     * It does nothing without family info, and the toast appears only if the clipboard copy
     * reports success.
     */
    @Override
    public void copyShareLink() {
        FamilyInfo familyInfo = getMvpPresenter().getFamilyInfo();
        if (familyInfo != null) {
            String shareUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "";
            String url = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
            url = url + "?shareUid=" + shareUid + "&familyId=" + familyInfo.getFamilyId();
            if (ClipboardUtil.clipboardCopyUrl(getApplicationContext(), url)) {
                toast(getString(R.string.copy_success));
            }
        }
    }

    /**
     * Used by the load error path: the message is shown as a toast and the page closes.
     */
    public void showErrorAndFinish(String error) {
        toast(error);
        finish();
    }

    /**
     * Copies one FamilyInfo into every section and stores it in the familyInfo field. A null
     * argument is ignored, so the screen keeps its previous content.
     */
    private void bindFamilyInfo(FamilyInfo familyInfo) {
        if (familyInfo == null) {
            return;
        }

        this.familyInfo = familyInfo;

        // An empty background url falls back to the bundled header image.
        if (!TextUtils.isEmpty(familyInfo.getBackground())) {
            GlideApp.with(this)
                    .load(familyInfo.getBackground())
                    .dontAnimate()
                    .into(backgroundImage);
        } else {
            GlideApp.with(this)
                    .load(R.mipmap.bg_family_home_top)
                    .dontAnimate()
                    .into(backgroundImage);
        }


        GlideApp.with(this)
                .load(familyInfo.getFamilyIcon())
                .placeholder(R.drawable.default_cover)
                .into(coverImage);

        nameText.setText(familyInfo.getFamilyName());
        idText.setText(familyInfo.getFamilyId());
        memberCountText.setText(String.valueOf(familyInfo.getMemberCount()));

        // 游戏
        if (CollectionUtils2.isEmpty(familyInfo.getGames()) ||
                !familyInfo.isOpenGame()) {
            gamesLayout.setVisibility(View.GONE);
        } else {
            gamesLayout.setVisibility(View.VISIBLE);
            gamesAdapter.setNewData(familyInfo.getGames());
        }

        // 进度条
        updateProgressBar(familyInfo);

        // 领奖
        updateRewardVisibility(familyInfo);

        // 族长
        if (familyInfo.getEnterStatus() == 0) {
            setManageVisible(false);
            myFamilyMemberLayout.setVisibility(View.GONE);
            patriarchLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            joinFamilyText.setVisibility(View.VISIBLE);
            joinFamilyText.setOnClickListener(this);
            setTitleAndActions(familyInfo.getFamilyName(), false);
            createGroupText.setVisibility(View.GONE);

            // getLeader() must be non-null for visitors, since it is used without a check.
            FamilyMemberInfo leader = familyInfo.getLeader();
            GlideApp.with(this)
                    .load(leader.getIcon())
                    .placeholder(R.drawable.default_cover)
                    .into(patriarchAvatar);
            patriarchName.setText(leader.getName());

            // 跳转用户详情
            patriarchLayout.setOnClickListener(v -> UserInfoActivity.IntentLauncher.start(FamilyHomeActivity.this, leader.getUid()));
        } else {
            myFamilyMemberLayout.setVisibility(View.VISIBLE);
            myFamilyMemberLayout.setOnClickListener(this);
            patriarchLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.VISIBLE);
            joinFamilyText.setVisibility(View.GONE);
            setTitleAndActions(getString(R.string.family_mine), true);
            // Only position 10 gets the manage button, the create-group button and the one-time
            // guide dialog. Other members have the create-group listener cleared.
            if (familyInfo.getPosition() == 10) {
                setManageVisible(true);

                createGroupText.setVisibility(View.VISIBLE);
                createGroupText.setOnClickListener(this);

                showFirstInFamilyDialog();
            } else {
                setManageVisible(false);

                createGroupText.setVisibility(View.GONE);
                createGroupText.setOnClickListener(null);
            }

            // Fills the member count into the member title; 12 members gives the template the
            // string "12".
            myFamilyMemberText.setText(getString(R.string.family_member_title, String.valueOf(familyInfo.getMemberCount())));
            memberAdapter.setNewData(familyInfo.getMembers());
        }

        // getGroups() must be non-null here because size() is called before the empty check; with
        // 2 groups the title template receives "2".
        groupTitleText.setText(String.format(getResources().getString(R.string.family_group_title), familyInfo.getGroups().size() + ""));
        // An empty group list shows the no-group layout and hides the recycler.
        if (!CollectionUtils2.isEmpty(familyInfo.getGroups())) {
            noGroupLayout.setVisibility(View.GONE);
            groupRecycler.setVisibility(View.VISIBLE);
            groupAdapter.setNewData(familyInfo.getGroups());
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            groupRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the SVGA marker along the bar in proportion to progress/total. It does nothing unless
     * the bar is visible and the marker view exists.
     */
    private void animateProgress(double progress, double total) {
        if (numProgressLayout == null || numProgressLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (numProgressSvga == null) {
            return;
        }

        // Progress is clamped to the range 0..total, so a count of 7 with a target of 5 is drawn
        // as 5.
        if (progress < 0) {
            progress = 0;
        } else if (progress > total) {
            progress = total;
        }


        if (progress < total) {
            numEndGreyView.setVisibility(View.VISIBLE);
        }

        double finalProgress = progress;

        // Posted to the view so the animation starts after the current layout pass.
        numProgressSvga.post(() -> {
            numProgressSvga.getScrollX();

            // The track spans 274dp after a 13dp start offset. At density 2, 3 of 5 gives
            // (int)(0.6 × 548) + 26 = 328 + 26 = 354px.
            int translateX = (int) (finalProgress / total * DensityUtils.dip2px(context, 274)) + DensityUtils.dip2px(context, 13);

            // Any running animator is cancelled first so two translations never race on the same
            // view.
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }

            progressAnimator = ObjectAnimator.ofFloat(numProgressSvga, "translationX", new float[]{translateX});
            progressAnimator.setDuration(500);
            // The end listener receives the clamped progress and the total; the update listener is
            // driven by the same 500ms animation.
            progressAnimator.addListener(new FamilyHomeHideListener(this, finalProgress, total));
            progressAnimator.addUpdateListener(new FamilyHomeWidthListener(this));
            progressAnimator.start();
        });
    }

    /**
     * Asks for a join message before sending applyJoinFamily with the text the user typed. The
     * family name is wrapped in quotes and made bold.
     */
    private void showJoinFamilyDialog(FamilyInfo familyInfo) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        String tip = String.format(getResources().getString(R.string.family_join_tip), "\"" + familyInfo.getFamilyName() + "\"");
        SpannableString spannableString = new SpannableString(tip);
        // The bold span runs from the first quote to just past the last quote in the whole
        // formatted tip; for "Stars" it covers both quote marks and the name.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), tip.indexOf("\""), tip.lastIndexOf("\"") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setHint(getResources().getString(R.string.family_join_hint));
        dialog.setListener(new JoinFamilyDialog.JoinListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String input) {
                dialog.dismiss();
                getMvpPresenter().applyJoinFamily(input).compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String message) {
                                toast(getString(R.string.family_application_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The reward entry shows only for a leader (position 10) whose family has reward type 0;
     * everyone else has it hidden.
     */
    private void updateRewardVisibility(FamilyInfo familyInfo) {
        int rewardLimitType = familyInfo.getRewardType();
        if (familyInfo.getPosition() == 10 && rewardLimitType == 0) {
            rewardLayout.setVisibility(View.VISIBLE);
            updateRewardIcon(familyInfo.isLeaderIsHaveReward());
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no reward the icon is a static grey image and the word image is hidden. With a pending
     * reward the looping animation is decoded from assets on each call.
     */
    private void updateRewardIcon(boolean have) {
        rewardWordImage.setVisibility(have ? View.VISIBLE : View.GONE);

        if (!have) {
            rewardSvga.setImageResource(R.mipmap.reward_grey);
        } else {
            SVGAParser parser = new SVGAParser(FamilyHomeActivity.this);
            parser.decodeFromAssets("svga_reward.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    rewardSvga.setVisibility(View.VISIBLE);
                    rewardSvga.setLoops(-1);
                    rewardSvga.setClearsAfterStop(true);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    rewardSvga.setImageDrawable(drawable);
                    rewardSvga.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * A true result shows the cached create-success dialog; a false result toasts the message, or
     * shows nothing if the message is empty.
     */
    @Override
    public void onOperationResult(boolean r, String msg) {
        if (r) {
            showCreateSuccessDialog();
        } else if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Used when a member joins a group that requires verification. The typed text is sent with the
     * group id to joinGroup; the tip names the group.
     */
    private void showVerifyGroupJoinDialog(FamilyGroupInfo groupInfo) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        String tip = String.format(getResources().getString(R.string.family_join_tip), "\"" + groupInfo.getName() + "\"");
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                tip.indexOf("\""),
                tip.lastIndexOf("\"") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setHint(getResources().getString(R.string.family_group_join_hint));
        dialog.setListener(new JoinFamilyDialog.JoinListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String input) {
                dialog.dismiss();
                getMvpPresenter().joinGroup(String.valueOf(groupInfo.getId()), input)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String message) {
                                toast(getString(R.string.family_application_group_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the family image url from ShareModel, downloads it, and shares the file to
     * Instagram. The fixed constant is used only as the key for remembering the local path. Unlike
     * the reward path, it never calls signShare.
     */
    private void shareInsRoomImage(String url, ShareTypeEnum shareTypeEnum) {
        final String INS_SHARE_FAMILY = "https://img.app.example/ins_share_room.png";
        if (TextUtils.isEmpty(INS_SHARE_FAMILY)) {
            ToastUtils.show(R.string.share_failed_try_again);
            return;
        }

        if (getDialogManager() != null) {
            // The progress dialog stays up until the download succeeds or fails.
            getDialogManager().showProgressDialog();
        }

        ShareModel.get().getInsShareFamily().compose(bindToLifecycle())
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return InstagramShareUtils.downLoadImage(s);
                    }
                })
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String path) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        shareImageToInstagram(INS_SHARE_FAMILY, path);
                        ShareModel.get().reportShare(null, 1, shareTypeEnum, url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getDialogManager() != null) {
                            getDialogManager().dismissDialog();
                        }
                        ToastUtils.show(R.string.share_failed_try_again);
                    }
                });
    }


    /**
     * Shows the bar, starts the looping SVGA and then animates the marker. The layout is made
     * visible first because animateProgress returns early while it is hidden.
     */
    private void showProgress(int count, int total) {
        if (numProgressLayout == null) {
            return;
        }

        if (numProgressSvga == null) {
            return;
        }

        numProgressLayout.setVisibility(View.VISIBLE);

        playNumProgressSvga();
        animateProgress(Double.valueOf(count), Double.valueOf(total));
    }

    /**
     * Stores the flag that isFirstInFamily reads; bindFamilyInfo's guide path writes false.
     */
    private void saveFirstInFamilyFlag(boolean firstIn) {
        SharedPreferenceUtils.put("share_pref_is_first_in_family", new Boolean(firstIn));
    }

    /**
     * All actions are removed first so repeated binds do not stack icons. Share is always added;
     * the more menu is added only for the member layout.
     */
    private void setTitleAndActions(String title, boolean moreAction) {
        mTitleBar.setTitle(title);
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_family_home_share) {
            @Override
            public void performAction(View view) {
                showShareDialog();
            }
        });
        if (moreAction) {
            mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_family_home_more) {
                @Override
                public void performAction(View view) {
                    showMoreMenu(view);
                }
            });
        }
    }

    /**
     * Closes the loading dialog and the empty-state status view, then binds; loadFamilyInfo calls
     * it on success.
     */
    @Override
    public void showFamily(FamilyInfo familyInfo) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        hideStatus();
        bindFamilyInfo(familyInfo);
    }

    /**
     * Applies the group join rules from the presenter's FamilyInfo. Members (status 1) join
     * directly with "" or through a verification dialog. Visitors (status 0) are blocked if they
     * already belong to a family, and otherwise apply through a dialog when the family or the
     * group verifies, or join directly with null. Any other status does nothing.
     */
    private void onGroupClicked(FamilyGroupInfo groupInfo) {
        if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 1) {//已加入
            if (groupInfo.isVerify()) {
                showVerifyGroupJoinDialog(groupInfo);
            } else {
                getMvpPresenter().joinGroup(String.valueOf(groupInfo.getId()), "")
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String message) {
                                toast(getString(R.string.family_join_group_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }

        } else if (getMvpPresenter().getFamilyInfo().getEnterStatus() == 0) {//未加入
            // A visitor who already belongs to some family cannot join this family's groups.
            if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
                toast(BasicConfig.INSTANCE.getString(R.string.family_join_but_exist));
            } else if (getMvpPresenter().getFamilyInfo().getVerifyType() == 1 ||
                    groupInfo.isVerify()) {
                showGroupApplyDialog(groupInfo);
            } else {
                getMvpPresenter().joinGroup(String.valueOf(groupInfo.getId()), null)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String message) {
                                toast(getString(R.string.success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Shares started from the share dialog reset hasShared so that a Facebook success here does
     * not call signShare. A missing FamilyInfo or an unhandled target ends with a failure toast.
     */
    @Override
    public void shareFamilyLink(ShareTypeEnum source) {
        hasShared = false;

        if (getMvpPresenter().getFamilyInfo() == null) {
            ToastUtils.show(getString(R.string.share_failed_try_again));
            return;
        }

        String shareUrl = buildShareUrl();

        if (source == ShareTypeEnum.INSTAGRAM) {
            shareInsRoomImage(shareUrl, source);
        } else if (source == ShareTypeEnum.FACEBOOK) {
            shareToFacebook(shareUrl, source);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

    // 针对不同的SDK版本用不同的分享到IG的方法
    private void shareImageToInstagram(String key, String path) {
        SharedPreferenceUtils.put("image_" + key, path);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage("com.instagram.android");

        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            startActivity(intent);
        } else {
            String MIMEType = URLConnection.getFileNameMap().getContentTypeFor(path);
            boolean isImage;

            if (MIMEType != null && MIMEType.length() > 0) {
                isImage = true;
            } else {
                isImage = false;
            }

           // The share intent starts from the scan callback, so nothing opens if the scan never
           // reports back.
           new MediaScanHelper(this, new File(path), new MediaScanHelper.FileScanListener() {
               @Override
               public void onFileScanned(String path, Uri uri) {
                   intent.putExtra(Intent.EXTRA_STREAM, uri);
                   startActivity(intent);
               }
           });
        }
    }

    /**
     * Dismisses any progress dialog, copies the facebook_share_content text to the clipboard, and
     * opens the Facebook link share dialog if the SDK can show it. Otherwise a failure toast
     * appears.
     */
    private void shareToFacebook(String url, ShareTypeEnum shareTypeEnum) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().
                setContentUrl(Uri.parse("")).
                setShareHashtag(new ShareHashtag.Builder().setHashtag("").build()).
                build();

        if (context != null) {
            ClipboardUtil.clipboardCopyUrl(context, context.getResources().getString(R.string.facebook_share_content));
        }

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            if (facebookShareDialog == null) {
                facebookShareDialog = new ShareDialog(FamilyHomeActivity.this);
            }

            // A callback is registered on each share. Success reports the share and calls
            // signShare only when hasShared is true, that is, for shares started from the reward
            // helper.
            facebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    ShareModel.get().reportShare(null, 1, shareTypeEnum, url);
                    toast(getString(R.string.share_success));
                    if (hasShared) {
                        new SignInModel().signShare();
                    }
                }

                @Override
                public void onCancel() {
                    toast(getString(R.string.share_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    // An SDK error without a message falls back to the generic retry toast.
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        toast(error.getMessage());
                    } else {
                        toast(getString(R.string.share_failed_try_again));
                    }
                }
            });

            facebookShareDialog.show(shareLinkContent);
        } else {
            ToastUtils.show(R.string.share_failed_try_again);
        }
    }

    /**
     * Used when a visitor applies to a group. The tip names the family, not the group, and the
     * typed text is sent with the group id.
     */
    private void showGroupApplyDialog(FamilyGroupInfo groupInfo) {
        JoinFamilyDialog dialog = new JoinFamilyDialog(this);
        String tip = String.format(getResources().getString(R.string.family_group_join_tip_1), "\"" + getMvpPresenter().getFamilyInfo().getFamilyName() + "\"");
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                tip.indexOf("\""),
                tip.lastIndexOf("\"") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTip(spannableString);
        dialog.setHint(getResources().getString(R.string.family_group_join_hint));
        dialog.setListener(new JoinFamilyDialog.JoinListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String input) {
                dialog.dismiss();
                getMvpPresenter().joinGroup(String.valueOf(groupInfo.getId()), input)
                        .compose(bindToLifecycle())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(String message) {
                                toast(getString(R.string.family_application_group_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Blocks the join if the user already has a family. Otherwise a family with verify type 1 asks
     * for a message first, and any other type applies at once with a null message.
     */
    private void joinFamily(FamilyInfo familyInfo) {
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
            toast(getString(R.string.family_join_but_exist));
            return;
        }

        // The verify type is read from the argument, but the dialog is built from the presenter's
        // FamilyInfo.
        if (familyInfo.getVerifyType() == 1) {
            showJoinFamilyDialog(getMvpPresenter().getFamilyInfo());
        } else {
            getMvpPresenter().applyJoinFamily(null).compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(String message) {
                            toast(getString(R.string.family_join_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                        }
                    });
        }
    }
}
