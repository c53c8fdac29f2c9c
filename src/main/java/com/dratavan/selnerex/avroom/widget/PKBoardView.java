/*
 * Shows the on-mic PK board: two columns of up to four member avatars, a score for each, and a
 * timer that doubles as the start control. All PK state is read from the IPkModel obtained through
 * ModelHelper on each call, and the view keeps nothing of it beyond what it has drawn. refreshView
 * chooses between the in-fight and pre-fight layouts and rewires click listeners to match.
 * EventBus events delivered on the main thread update scores, tick the timer and trigger a full
 * refresh when time runs out. Actions the board cannot perform itself, such as joining the queue,
 * binding the timer and handling a reset, are passed out through OnActionListener.
 */
package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.micqueue.PkScoreBoardDialog;
import com.dratavan.selnerex.micqueue.PkSelectPeopleDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 麦上PK板
 */

public class PKBoardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Context whose resources follow the configuration from MultiLanguageUtil; used to inflate the
     * layout, build dialogs and toasts, and resolve the timer colours, so those follow that
     * configuration rather than the view's own context.
     */
    private Context configContext;

    private LinearLayout scoreBoard;

    private RelativeLayout redAddPeople;
    private TextView redScoreText;

    private RelativeLayout blueAddPeople;
    private TextView blueScoreText;

    private TextView timerText;

    /**
     * Fixed avatar slots per team plus an add icon; the add icon is shown only before a fight, and
     * only while that team has no members.
     */
    private CircleImageView redMember1, redMember2, redMember3, redMember4, addRedMember;
    private CircleImageView blueMember1, blueMember2, blueMember3, blueMember4, addBlueMember;

    /**
     * Slots in display order, filled by initViews; their size, four each, caps how many avatars
     * refreshAvatars can show per team.
     */
    private List<CircleImageView> redMemberViews = new ArrayList<>();
    private List<CircleImageView> blueMemberViews = new ArrayList<>();

    /**
     * Receiver for forwarded actions; may be null, and every use checks it first, so join and
     * timer clicks do nothing until one is set.
     */
    private OnActionListener listener;

    public PKBoardView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Must run before anything else touches the view fields: it inflates the layout into this
     * RelativeLayout, looks up every child, fills the two slot lists in order, then draws the
     * initial state with refreshView, which reads the model immediately.
     */
    private void initViews() {
        configContext = getContext().createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration());
        LayoutInflater.from(configContext).inflate(R.layout.layout_pk_board_view, this);
        scoreBoard = findViewById(R.id.ll_pk_score_board);
        redAddPeople = findViewById(R.id.rl_red_team_add_people);
        redScoreText = findViewById(R.id.tv_red_team_score);
        blueAddPeople = findViewById(R.id.rl_blue_team_add_people);
        blueScoreText = findViewById(R.id.tv_blue_team_score);
        timerText = findViewById(R.id.tv_pk_timer);
        redMember1 = findViewById(R.id.civ_red_team_member_1);
        redMember2 = findViewById(R.id.civ_red_team_member_2);
        redMember3 = findViewById(R.id.civ_red_team_member_3);
        redMember4 = findViewById(R.id.civ_red_team_member_4);
        addRedMember = findViewById(R.id.iv_add_red_team_member);
        blueMember1 = findViewById(R.id.civ_blue_team_member_1);
        blueMember2 = findViewById(R.id.civ_blue_team_member_2);
        blueMember3 = findViewById(R.id.civ_blue_team_member_3);
        blueMember4 = findViewById(R.id.civ_blue_team_member_4);
        addBlueMember = findViewById(R.id.iv_add_blue_team_member);
        redMemberViews.add(redMember1);
        redMemberViews.add(redMember2);
        redMemberViews.add(redMember3);
        redMemberViews.add(redMember4);
        blueMemberViews.add(blueMember1);
        blueMemberViews.add(blueMember2);
        blueMemberViews.add(blueMember3);
        blueMemberViews.add(blueMember4);

        refreshView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregistering in onDetachedFromWindow, so the board receives PK events only
        // while attached; the @Subscribe methods below depend on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Only views that refreshView has given this listener reach here, so which cases can fire
        // depends on whether a fight is running.
        switch (v.getId()) {
            case R.id.rl_red_team_add_people: {
                if (AvRoomDataManager.get().isManager()) {
                    // Managers pick members for the red column, team id 2, from the model's
                    // current member list; the selection callback is empty here.
                    PkSelectPeopleDialog pkSelectPeopleDialog = new PkSelectPeopleDialog(configContext, 2,
                            ModelHelper.getModel(IPkModel.class).getPkMemberInfoList());
                    pkSelectPeopleDialog.setOnSelectListener(items -> {
                    });
                    pkSelectPeopleDialog.show();
                }
                else {
                    // A non-manager already in the queue while members exist gets a notice instead
                    // of a second join request; otherwise joining is delegated to the listener.
                    if (!ModelHelper.getModel(IPkModel.class).getPkMemberInfoList().isEmpty() && AvRoomDataManager.get().myIsInQueue) {
                        Toast.makeText(configContext,
                                BasicConfig.INSTANCE.getString(R.string.you_already_lining_up), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (listener != null) {
                        listener.onJoinQueue();
                    }
                }
                break;
            }
            case R.id.rl_blue_team_add_people: {
                if (AvRoomDataManager.get().isManager()) {
                    PkSelectPeopleDialog pkSelectPeopleDialog = new PkSelectPeopleDialog(configContext, 1,
                            ModelHelper.getModel(IPkModel.class).getPkMemberInfoList());
                    pkSelectPeopleDialog.setOnSelectListener(items -> {
                    });
                    pkSelectPeopleDialog.show();
                }
                else {
                    // Same guard as the red column, but it returns without a notice.
                    if (!ModelHelper.getModel(IPkModel.class).getPkMemberInfoList().isEmpty() && AvRoomDataManager.get().myIsInQueue) {
                        return;
                    }

                    if (listener != null) {
                        listener.onJoinQueue();
                    }
                }
                break;
            }
            case R.id.tv_pk_timer: {
                if (listener != null) {
                    // Greys out and disables the timer while the countdown runs and restores the
                    // accent colour and click on finish; the listener decides when these fire.
                    TimerStateListener timerStateListener = new TimerStateListener() {
                        @Override
                        public void onStart() {
                            timerText.setEnabled(false);
                            timerText.setTextColor(configContext.getResources().getColor(R.color.color_CCCCCC));
                        }

                        @Override
                        public void onFinish() {
                            timerText.setEnabled(true);
                            timerText.setTextColor(configContext.getResources().getColor(R.color.color_FC3D74));
                        }
                    };
                    listener.bindTimerListener(timerStateListener);
                }
                break;
            }
            case R.id.ll_pk_score_board: {
                // The score dialog opens only during a fight; refreshView also sets this click
                // listener only then.
                if (ModelHelper.getModel(IPkModel.class).isFighting()) {
                    PkScoreBoardDialog dialog = new PkScoreBoardDialog(configContext);
                    dialog.show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing while the model has no current PK info. Status 2 copies both team scores, team
     * 1 to blue and team 2 to red, skipping a team the model cannot find. Status 3 notifies the
     * listener of a reset and zeroes both scores; status 4 only zeroes them; any other status
     * leaves the board unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKDataUpdateEvent(PKDataUpdateEvent event) {
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() == null) {
            return;
        }
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 2) {
            PKTeamInfo blueTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(1);
            if (blueTeam != null) {
                blueScoreText.setText(ScoreFormatUtils.formatScore(blueTeam.getScore()));
            }

            PKTeamInfo redTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(2);
            if (redTeam != null) {
                redScoreText.setText(ScoreFormatUtils.formatScore(redTeam.getScore()));
            }
        }
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 3) {
            if (listener != null) {
                listener.onPkReset();
            }
            blueScoreText.setText("0");
            redScoreText.setText("0");
        }
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 4) {
            blueScoreText.setText("0");
            redScoreText.setText("0");
        }
    }

    /**
     * Time running out may change the model's fighting state, so the whole board is redrawn
     * (layout, listeners, avatars and scores) rather than only the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeFinishEvent(PKTimeFinishEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeTickEvent(PKTimeTickEvent event) {
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() == null) {
            return;
        }
        long until = ModelHelper.getModel(IPkModel.class).getCurPkInfo().getCurPkTimeUntilEnd();
        // Splits the remaining count into minutes and seconds, two digits each: 125 becomes 02:05
        // and 3 becomes 00:03; minutes above 99 print with more digits.
        timerText.setText(String.format("%1$02d:%2$02d", until / 60, until % 60));
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Linear scan of the model's member list; returns false for an empty list and true at the
     * first member with the given team id.
     */
    private boolean hasTeamMember(int teamId) {
        List<PKMemberInfo> memberInfoList = ModelHelper.getModel(IPkModel.class).getPkMemberInfoList();
        for (PKMemberInfo info : memberInfoList) {
            if (info.getTeamId() == teamId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the whole board from the model and rewires clicks. During a fight the add icons are
     * hidden, the add areas and timer stop responding, the score board opens details, and the
     * timer shows the remaining time. Otherwise the add areas accept clicks, each add icon shows
     * only for a team without members, the timer reads as a start button for managers and a
     * not-started label for others, and scores are zeroed when the current status is 1.
     */
    public void refreshView() {
        if (ModelHelper.getModel(IPkModel.class).isFighting()) {
            long until = ModelHelper.getModel(IPkModel.class).getCurPkInfo().getCurPkTimeUntilEnd();
            timerText.setText(String.format(Locale.getDefault(), "%1$02d:%2$02d", until / 60, until % 60));
            addRedMember.setVisibility(GONE);
            addBlueMember.setVisibility(GONE);
            redAddPeople.setOnClickListener(null);
            blueAddPeople.setOnClickListener(null);
            timerText.setOnClickListener(null);
            scoreBoard.setOnClickListener(this);

            refreshAvatars();

            PKTeamInfo blueTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(1);
            if (blueTeam != null) {
                blueScoreText.setText(ScoreFormatUtils.formatScore(blueTeam.getScore()));
            }

            PKTeamInfo redTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(2);
            if (redTeam != null) {
                redScoreText.setText(ScoreFormatUtils.formatScore(redTeam.getScore()));
            }

        }
        else {
            if (!hasTeamMember(2)) {
                addRedMember.setVisibility(VISIBLE);
            }
            else {
                addRedMember.setVisibility(GONE);
            }
            if (!hasTeamMember(1)) {
                addBlueMember.setVisibility(VISIBLE);
            }
            else {
                addBlueMember.setVisibility(GONE);
            }

            // Avatars are redrawn in both branches so the slots match the member list whether or
            // not a fight is running.
            refreshAvatars();

            redAddPeople.setOnClickListener(this);
            blueAddPeople.setOnClickListener(this);

            if (AvRoomDataManager.get().isManager()) {
                timerText.setText(BasicConfig.INSTANCE.getString(R.string.start));
                timerText.setOnClickListener(this);
            }
            else {
                timerText.setText(BasicConfig.INSTANCE.getString(R.string.not_start));
                timerText.setOnClickListener(null);
            }

            scoreBoard.setOnClickListener(null);

            if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() != null &&
                    ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 1) {
                blueScoreText.setText("0");
                redScoreText.setText("0");
            }
        }
    }

    /**
     * Hides all eight slots first so departed members disappear, then walks the member list in
     * order, giving team 2 the next red slot and team 1 the next blue slot. Members past the
     * fourth on a team, and members with any other team id, are skipped. For example, team ids [2,
     * 1, 2] show red slots 1 and 2 and blue slot 1. Each shown slot loads the avatar with Glide,
     * showing the default avatar until it arrives.
     */
    public void refreshAvatars() {
        List<PKMemberInfo> members = ModelHelper.getModel(IPkModel.class).getPkMemberInfoList();
        for (CircleImageView view : redMemberViews) {
            view.setVisibility(GONE);
        }
        for (CircleImageView view : blueMemberViews) {
            view.setVisibility(GONE);
        }
        int redMemberCount = 0, blueMemberCount = 0;
        for (int i = 0; i < members.size(); i++) {
            PKMemberInfo memberInfo = members.get(i);
            if (memberInfo.getTeamId() == 2) {
                if (redMemberCount >= redMemberViews.size()) {
                    continue;
                }
                redMemberViews.get(redMemberCount).setVisibility(VISIBLE);
                GlideApp.with(this)
                        .load(memberInfo.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(redMemberViews.get(redMemberCount));
                redMemberCount++;
            } else if (members.get(i).getTeamId() == 1) {
                if (blueMemberCount >= blueMemberViews.size()) {
                    continue;
                }
                blueMemberViews.get(blueMemberCount).setVisibility(VISIBLE);
                GlideApp.with(this)
                        .load(memberInfo.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(blueMemberViews.get(blueMemberCount));
                blueMemberCount++;
            }
        }
    }

    /**
     * Callbacks for work done outside the board: binding the timer state listener when a manager
     * taps start, handling a status-3 reset, and joining the queue from a non-manager tap.
     */
    public interface OnActionListener {
        void bindTimerListener(TimerStateListener listener);
        void onPkReset();
        void onJoinQueue();
    }

    /**
     * Lets the owner of the countdown tell the board when the timer starts and finishes, so the
     * start control is disabled in between.
     */
    public interface TimerStateListener {
        void onStart();
        void onFinish();
    }

    /**
     * The inflation constructors also call initViews, so the board is built the same way whether
     * created in code or from XML.
     */
    public PKBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PKBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
