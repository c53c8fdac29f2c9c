/*
 * Shows a live scoreboard for the room's current PK: the red and blue teams' members, their scores
 * as a split bar, the countdown, and a restart action for managers. onCreate finds the views and
 * gathers the four slots of each team into parallel lists, then refreshBoard fills everything from
 * the IPkModel's current PK. After that the board changes only through EventBus events and the
 * chat room event stream: data updates redraw the scores, ticks redraw the timer, and some PK
 * states close the dialog. onStart subscribes to both sources and onStop releases them, so updates
 * arrive only while the dialog is started.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.ui.widget.dialog.SubscriptionHelper;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkScoreBoardDialog extends ToastDialog {

    private TextView voteModeText;
    private TextView closeText;
    private ProgressBar scoreProgress;
    private TextView redTeamScore;
    private TextView blueTeamScore;
    private TextView timerText;
    private LinearLayout redParticipant1;
    private CircleImageView redAvatar1;
    private TextView redName1;
    private LinearLayout redParticipant2;
    private CircleImageView redAvatar2;
    private TextView redName2;
    private LinearLayout redParticipant3;
    private CircleImageView redAvatar3;
    private LinearLayout redParticipant4;
    private CircleImageView redAvatar4;
    private LinearLayout blueParticipant1;
    private CircleImageView blueAvatar1;
    private TextView blueName1;
    private LinearLayout blueParticipant2;
    private CircleImageView blueAvatar2;
    private TextView blueName2;
    private LinearLayout blueParticipant3;
    private CircleImageView blueAvatar3;
    private TextView redName3;
    private TextView redName4;
    private TextView blueName3;
    private LinearLayout blueParticipant4;
    private CircleImageView blueAvatar4;
    private TextView blueName4;
    private TextView restartText;

    /**
     * Each team's slot views sit in parallel lists in slot order, so index i picks the container,
     * avatar and name of the same slot. refreshBoard reads all three at one index.
     */
    private List<LinearLayout> redParticipants = new ArrayList<>();
    private List<CircleImageView> redAvatars = new ArrayList<>();
    private List<TextView> redNames = new ArrayList<>();

    private List<LinearLayout> blueParticipants = new ArrayList<>();
    private List<CircleImageView> blueAvatars = new ArrayList<>();
    private List<TextView> blueNames = new ArrayList<>();

    /**
     * Latest snapshot of the current PK. refreshBoard, refreshTimer and onRoomEvent each overwrite
     * it from the model, and it is null when the model has no PK.
     */
    private RoomPkData pkData;
    /**
     * Created in onStart and disposed in onStop. It holds the chat room event subscription and any
     * restart request still in flight.
     */
    private CompositeDisposable subscriptions;

    public PkScoreBoardDialog(Context context) {
        super(context, R.style.easy_dialog_style);
    }

    /**
     * Linear scan of the model's PK member list. Uids are compared as strings, so a numeric uid
     * matches its decimal text. Entries without user info are skipped. Returns the first match, or
     * null if none matches.
     */
    private PKMemberInfo findMemberByUid(String uid) {
        List<PKMemberInfo> pkMemberInfos = ModelHelper.getModel(IPkModel.class).getPkMemberInfoList();
        for (PKMemberInfo info : pkMemberInfos) {
            if (info.getUserInfo() != null && String.valueOf(info.getUserInfo().getUid()).equals(uid)) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_score_board);
        voteModeText = findViewById(R.id.tv_pk_vote_mode);
        closeText = findViewById(com.dratavan.allo.R.id.tv_close);
        scoreProgress = findViewById(R.id.pb_score);
        redTeamScore = findViewById(R.id.tv_red_team_score);
        blueTeamScore = findViewById(R.id.tv_blue_team_score);
        timerText = findViewById(R.id.tv_pk_timer);
        GridLayout glRedTeams = findViewById(R.id.gl_red_team);
        redParticipant1 = findViewById(R.id.ll_red_team_participant_1);
        redAvatar1 = findViewById(R.id.iv_red_avatar_1);
        redName1 = findViewById(R.id.tv_red_name_1);
        redParticipant2 = findViewById(R.id.ll_red_team_participant_2);
        redAvatar2 = findViewById(R.id.iv_red_avatar_2);
        redName2 = findViewById(R.id.tv_red_name_2);
        redParticipant3 = findViewById(R.id.ll_red_team_participant_3);
        redAvatar3 = findViewById(R.id.iv_red_avatar_3);
        redName3 = findViewById(R.id.tv_red_name_3);
        redParticipant4 = findViewById(R.id.ll_red_team_participant_4);
        redAvatar4 = findViewById(R.id.iv_red_avatar_4);
        redName4 = findViewById(R.id.tv_red_name_4);
        GridLayout glBlueTeams = findViewById(R.id.gl_blue_team);
        blueParticipant1 = findViewById(R.id.ll_blue_team_participant_1);
        blueAvatar1 = findViewById(R.id.iv_blue_avatar_1);
        blueName1 = findViewById(R.id.tv_blue_name_1);
        blueParticipant2 = findViewById(R.id.ll_blue_team_participant_2);
        blueAvatar2 = findViewById(R.id.iv_blue_avatar_2);
        blueName2 = findViewById(R.id.tv_blue_name_2);
        blueParticipant3 = findViewById(R.id.ll_blue_team_participant_3);
        blueAvatar3 = findViewById(R.id.iv_blue_avatar_3);
        blueName3 = findViewById(R.id.tv_blue_name_3);
        blueParticipant4 = findViewById(R.id.ll_blue_team_participant_4);
        blueAvatar4 = findViewById(R.id.iv_blue_avatar_4);
        blueName4 = findViewById(R.id.tv_blue_name_4);
        restartText = findViewById(R.id.tv_restart);

        closeText.setOnClickListener(v -> {
            dismiss();
        });

        // The order of these adds defines slot numbering. Participant, avatar and name must be
        // added in the same order, or a slot would show one member's name beside another's avatar.
        redParticipants.add(redParticipant1);
        redParticipants.add(redParticipant2);
        redParticipants.add(redParticipant3);
        redParticipants.add(redParticipant4);

        redAvatars.add(redAvatar1);
        redAvatars.add(redAvatar2);
        redAvatars.add(redAvatar3);
        redAvatars.add(redAvatar4);

        redNames.add(redName1);
        redNames.add(redName2);
        redNames.add(redName3);
        redNames.add(redName4);

        blueParticipants.add(blueParticipant1);
        blueParticipants.add(blueParticipant2);
        blueParticipants.add(blueParticipant3);
        blueParticipants.add(blueParticipant4);

        blueAvatars.add(blueAvatar1);
        blueAvatars.add(blueAvatar2);
        blueAvatars.add(blueAvatar3);
        blueAvatars.add(blueAvatar4);

        blueNames.add(blueName1);
        blueNames.add(blueName2);
        blueNames.add(blueName3);
        blueNames.add(blueName4);

        // Runs only after the lists are filled, because refreshBoard indexes into them.
        refreshBoard();
    }

    /**
     * Also called directly from refreshBoard with a null event; the event is never read. The
     * dialog closes when the model has no current PK or its status is 3. Otherwise it redraws from
     * the model's own team data, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKDataUpdateEvent(PKDataUpdateEvent event) {
        if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() == null || ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 3) {
            dismiss();
            return;
        }

        // team 2 is red, team 1 is blue
        PKTeamInfo redTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(2);
        PKTeamInfo blueTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(1);
        if (redTeam != null && blueTeam != null) {
            // Scores are summed without truncation. For red 0.4 and blue 0.4 the sum is 0.8 and
            // the ratio is 50. For red 30 and blue 70 the sum is 100 and the
            // ratio is 30.
            double sum = redTeam.getScore() + blueTeam.getScore();
            // When both scores total zero or less, the bar is centred at 50 and the score texts
            // keep their last values.
            if (sum > 0) {
                redTeamScore.setText(ScoreFormatUtils.format(redTeam.getScore()));
                blueTeamScore.setText(ScoreFormatUtils.format(blueTeam.getScore()));
                // The red share of the total on a 0–100 scale, truncated by the int cast. For
                // example, red 1 and blue 2 give 1 / 3 * 100 = 33.3, which shows as 33.
                int ratio = (int) ((float) redTeam.getScore() / sum * 100);
                scoreProgress.setProgress(ratio);
            } else {
                scoreProgress.setProgress(50);
            }
        }
    }

    /**
     * Shows zero directly, without reading the model's remaining time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeFinishEvent(PKTimeFinishEvent event) {
        timerText.setText("00:00");
    }

    /**
     * Each tick re-reads the remaining time from the model, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeTickEvent(PKTimeTickEvent event) {
        refreshTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // A fresh container on each start. The one disposed in onStop cannot be reused: RxJava
        // disposes anything added to a disposed CompositeDisposable straight away.
        subscriptions = new CompositeDisposable();
        // Room events from this stream go to onRoomEvent.
        subscriptions.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(roomEvent -> onRoomEvent(roomEvent)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes onStart's registration so a stopped dialog gets no more events and EventBus drops
        // its reference.
        EventBus.getDefault().unregister(this);
        subscriptions.dispose();
    }

    /**
     * Rebuilds the whole board from the model's current PK and does nothing if there is none. Team
     * 2 fills the red slots and team 1 the blue, matching onPKDataUpdateEvent. It ends by
     * redrawing the timer and scores.
     */
    private void refreshBoard() {
        pkData = ModelHelper.getModel(IPkModel.class).getCurPkInfo();
        if (pkData == null) return;

        // vote mode 1: gift value, 2: gift member
        if (pkData.getVoteMode() == 1) {
            voteModeText.setText(String.format(getContext().getResources().getString(R.string.pk_score_board_type), getContext().getResources().getString(R.string.vote_type_gift_value)));
        } else if (pkData.getVoteMode() == 2) {
            voteModeText.setText(String.format(getContext().getResources().getString(R.string.pk_score_board_type), getContext().getResources().getString(R.string.vote_type_gift_member)));
        }

        PKTeamInfo redTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(2);
        // Slot i is shown only when the team exists and has more than i members, so a two-member
        // team shows slots 0 and 1 and hides 2 and 3. Members past the fourth get no slot.
        for (int i = 0; i < redParticipants.size(); i++) {
            if (redTeam != null && i < redTeam.getTeamMembers().size()) {
                redParticipants.get(i).setVisibility(View.VISIBLE);
                PKMemberInfo member = findMemberByUid(redTeam.getTeamMembers().get(i).getUid());
                // If the team member has no match in the model's member list, the slot stays
                // visible with whatever name and avatar it showed before.
                if (member != null && member.getUserInfo() != null) {
                    redNames.get(i).setText(member.getUserInfo().getNick());
                    GlideApp.with(redAvatars.get(i))
                            .load(member.getUserInfo().getAvatar())
                            .placeholder(R.drawable.default_avatar)
                            .dontAnimate()
                            .into(redAvatars.get(i));
                }
            } else {
                redParticipants.get(i).setVisibility(View.GONE);
            }
        }

        PKTeamInfo blueTeam = ModelHelper.getModel(IPkModel.class).findTeamByTeamId(1);
        // Same slot logic as the red loop, for team 1.
        for (int i = 0; i < blueParticipants.size(); i++) {
            if (blueTeam != null && i < blueTeam.getTeamMembers().size()) {
                blueParticipants.get(i).setVisibility(View.VISIBLE);
                PKMemberInfo member = findMemberByUid(blueTeam.getTeamMembers().get(i).getUid());
                if (member != null && member.getUserInfo() != null) {
                    blueNames.get(i).setText(member.getUserInfo().getNick());
                    GlideApp.with(blueAvatars.get(i))
                            .load(member.getUserInfo().getAvatar())
                            .placeholder(R.drawable.default_avatar)
                            .dontAnimate()
                            .into(blueAvatars.get(i));
                }
            } else {
                blueParticipants.get(i).setVisibility(View.GONE);
            }
        }

        // Only managers see the restart action; for others it is hidden and its listener is
        // removed.
        if (AvRoomDataManager.get().isManager()) {
            restartText.setVisibility(View.VISIBLE);
            restartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the model at click time, since the PK may have ended or gone after
                    // the board was built.
                    if (ModelHelper.getModel(IPkModel.class).getCurPkInfo() == null) {
                        showToast(getContext().getString(R.string.pk_is_no_longer));
                        dismiss();
                        return;
                    }

                    if (ModelHelper.getModel(IPkModel.class).getCurPkInfo().getPkStatus() == 3) {
                        showToast(getContext().getString(R.string.pk_is_over));
                        dismiss();
                        return;
                    }

                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setMessage(getContext().getString(R.string.restart_will_cover_the_pk));
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onOk() {
                            // Runs only after the user confirms in the ConfirmDialog. The result
                            // arrives through the SingleObserver below.
                            ModelHelper.getModel(IPkModel.class)
                                    .toPKAgain()
                                    .subscribe(new SingleObserver<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            // Adding the request to subscriptions lets onStop
                                            // dispose it if the dialog stops before it completes.
                                            subscriptions.add(d);
                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            // On success the dialog closes and the restart is
                                            // reported to statistics.
                                            dismiss();
                                            StatisticManager.Instance().onEvent(getContext(), StatisticsProtocol.Event.ROOM_RESTART_PK, "重新开始", null);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the dialog stays open and shows the error
                                            // message.
                                            showToast(e.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                            SubscriptionHelper.register(this);
                        }
                    });
                    confirmDialog.show();
                }
            });
        } else {
            restartText.setVisibility(View.GONE);
            restartText.setOnClickListener(null);
        }
        refreshTimer();
        // Passes null because the handler ignores its argument. This call can dismiss the dialog
        // right after it was built if the PK's status is 3.
        onPKDataUpdateEvent(null);
    }

    /**
     * Writes the remaining time as zero-padded minutes and seconds. For example, 125 seconds gives
     * 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05". Minutes are not wrapped into hours.
     */
    private void refreshTimer() {
        pkData = ModelHelper.getModel(IPkModel.class).getCurPkInfo();
        if (pkData == null) {
            return;
        }
        long time = pkData.getCurPkTimeUntilEnd();
        timerText.setText(String.format("%1$02d:%2$02d", time / 60, time % 60));
    }

    /**
     * Acts only on room event code 50, closing the dialog when the current PK then has status 1.
     * Other events, and a missing PK, leave the board as is.
     */
    private void onRoomEvent(RoomEvent roomEvent) {
        int event = roomEvent.getEvent();
        if (event == 50) {
            pkData = ModelHelper.getModel(IPkModel.class).getCurPkInfo();
            if (pkData != null) {
                if (pkData.getPkStatus() == 1) {
                    dismiss();
                }
            }
        }
    }
}
