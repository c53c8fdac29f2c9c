/*
 * Rounded card that shows a room's KTV state. It has a video layer in playContainer and an overlay
 * in statusContainer that switches among a no-song screen, a three-second prepare countdown, a
 * command panel and a choose-song panel. State changes arrive as KtvEvent and RemoteVideoEvent
 * posts on the event bus and are handled on the main thread, and taps on the card toggle the
 * overlay. currentView, isNoSong and the static prepareShowing record which overlay is up, and
 * hideStatusView resets them. Playback, volume and video come from the RtcEngineManager singleton
 * and the song list from KtvMusicManager.
 */
package com.dratavan.selnerex.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.utils.UserUtils;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.RemoteVideoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.agora.ktvkit.VideoPlayerView;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <p> Ktv状态容器 </p>
 *
 */
public class KtvView extends CardView {
    /** 判断正在显示准备的UI */
    public static boolean prepareShowing;
    /**
     * Context given to the constructor; used to inflate every panel, read strings and start the
     * song picker.
     */
    private Context context;
    /**
     * Overlay host: showStatusView replaces its only child and hideStatusView makes it GONE.
     */
    private FrameLayout statusContainer;
    /**
     * Video layer holding either the local VideoPlayerView or a remote SurfaceView; it is also
     * where the delayed auto-hide of the overlay is posted.
     */
    private FrameLayout playContainer;
    /**
     * The overlay now on screen, or null when none is; clickListener uses it to choose between
     * closing and opening a panel.
     */
    @Nullable
    private View currentView;
    /**
     * Five-second tip rotation of the no-song panel; disposed and replaced each time that panel is
     * shown.
     */
    private Disposable noSongTimer;
    /**
     * Countdown of the prepare panel, captured in onSubscribe so that a new countdown can cancel
     * the old one.
     */
    private Disposable prepareTimer;
    /**
     * Command panel, inflated once and reused on every later opening.
     */
    private View commandView;
    /**
     * One-second refresh of the play position while the command panel is up; hideStatusView
     * disposes it.
     */
    private Disposable seekTimer;
    /**
     * Holds the event-bus subscriptions, disposed on detach.
     */
    private CompositeDisposable disposables;
    /** 视频播放器 */
    private VideoPlayerView videoPlayerView;
    /**
     * Close button of the no-song panel now shown, kept so event 13 can refresh it; hideStatusView
     * resets it to null.
     */
    private ImageButton closeButton;
    /**
     * True while the no-song panel is up; stops case 11 from re-inflating that panel or hiding a
     * different one.
     */
    private boolean isNoSong;

    public KtvView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initView, so every instance subscribes to events as soon as it is
     * built.
     */
    public KtvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.layout_ktv_view, this);
        // Corner radius of 10dp, converted to pixels.
        setRadius(ScreenUtil.dip2px(10));
        // Created before subscribeEvents adds to it.
        disposables = new CompositeDisposable();
        playContainer = findViewById(R.id.play_container);
        statusContainer = findViewById(R.id.status_container);
        // The card and both containers share one listener, so a tap anywhere toggles the overlay;
        // panels that must not close on a tap set an empty listener of their own.
        setOnClickListener(clickListener);
        playContainer.setOnClickListener(clickListener);
        statusContainer.setOnClickListener(clickListener);
        // A pushing device gets the local player; a viewer gets video only once a remote uid is
        // known.
        setupVideoPlayer(RtcEngineManager.get().isPush());
        // With a live session and at least one queued song, a viewer attaches to the current
        // remote uid and no overlay opens; otherwise the no-song panel opens.
        if (RtcEngineManager.get().isLive() && KtvMusicManager.INSTANCE.getMusicList().size() != 0) {
            if (!RtcEngineManager.get().isPush()) {
                setupRemoteVideo(RtcEngineManager.get().getRemoteUid());
            }
        } else {
            currentView = showNoSongView();
        }
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Each RemoteVideoEvent re-attaches the remote video for its uid; both streams switch to
        // the main thread because the handlers touch views.
        Disposable disposable = EventBusManager.get().observe(RemoteVideoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> setupRemoteVideo(event.getUid()));
        Disposable disposable2 = EventBusManager.get().observe(KtvEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKtvEvent);
        disposables.addAll(disposable, disposable2);
    }

    /**
     * Dispatches on the numeric event type and ignores types not listed. Cases 8 and 9 act only on
     * the pushing device and only when the playing state differs from the one asked for, because
     * playOrPause toggles.
     */
    private void onKtvEvent(KtvEvent event) {
        MusicInfo musicInfo = event.getMusicInfo();
        switch (event.getType()) {
            // 显示准备界面
            case 2:
                if (musicInfo != null) {
                    currentView = showPrepareView(musicInfo);
                }
                break;
            // 显示无歌曲界面
            case 7:
                currentView = showNoSongView();
                break;
            // 继续播放
            case 9:
                if (RtcEngineManager.get().isPush() && !RtcEngineManager.get().isPlaying()) {
                    RtcEngineManager.get().playOrPause();
                }
                break;
            // 暂停播放
            case 8:
                if (RtcEngineManager.get().isPush() && RtcEngineManager.get().isPlaying()) {
                    RtcEngineManager.get().playOrPause();
                }
                break;
            // 歌单变化
            case 11:
                // Example: while the no-song panel is up, a list that grows from 0 to 1 song hides
                // it; a list that drops to 0 while another panel or none is up opens it.
                if (KtvMusicManager.INSTANCE.getMusicList().size() > 0 && isNoSong) {
                    hideStatusView();
                }
                if (KtvMusicManager.INSTANCE.getMusicList().size() == 0 && !isNoSong) {
                    currentView = showNoSongView();
                }
                break;
            // 刷新关闭按钮
            case 13:
                // Only the no-song panel records its button, so this refresh does nothing while
                // other panels are shown.
                if (closeButton != null) {
                    setupCloseButton(closeButton);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the video layer with a fresh SurfaceView bound to uid. It is skipped for the
     * current user's own uid and on a pushing device, which shows its local player instead. A
     * running prepare countdown is left on screen.
     */
    public synchronized void setupRemoteVideo(int uid) {
        if (UserUtils.getCurrentUid() != uid && !RtcEngineManager.get().isPush()) {
            if (!prepareShowing) {
                hideStatusView();
            }
            // Removing first keeps exactly one video view in the container.
            playContainer.removeAllViews();
            SurfaceView surfaceView = RtcEngine.CreateRendererView(context.getApplicationContext());
            playContainer.addView(surfaceView);
            RtcEngineManager.get().setupRemoteVideo(new VideoCanvas(surfaceView, 3, uid), uid);

        }
    }

    // UI部分
    /** 没有音乐的状态 */
    private View showNoSongView() {
        // Flags are set before inflating so that later events see the no-song state; a pending
        // auto-hide from the command or choose-song panel is cancelled so it cannot close this
        // panel.
        isNoSong = true;
        prepareShowing = false;
        playContainer.removeCallbacks(hideViewRunnable);
        View view = inflate(context, R.layout.layout_ktv_no_song, null);
        NoSongViewHolder holder = new NoSongViewHolder(view);
        // The empty listener takes the tap, so it does not reach clickListener and close the
        // panel.
        view.setOnClickListener(v -> {
        });
        Logger.i("显示无人唱歌的ui");
        closeButton = holder.ibClose;
        setupCloseButton(holder.ibClose);
        if (noSongTimer != null) {
            noSongTimer.dispose();
        }
        // Ticks come at 0, 5, 10 s and so on; tick n shows tip n mod 5, so tick 7 shows the third
        // tip.
        noSongTimer = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> holder.tvTips.setText(tipTexts[(int) (aLong % tipTexts.length)]));
        holder.tvChooseSong.setOnClickListener(v -> KtvSelectSongActivity.start(context, true));
        showStatusView(view);
        return view;
    }

    /** 控制台 */
    private View showCommandView() {
        // Auto-hides the panel after 3000 ms unless a hideStatusView call removes the callback
        // first.
        playContainer.postDelayed(hideViewRunnable, 3000);
        // The view is inflated once; a new holder re-binds the same views each time, and all
        // listeners are set again on every opening.
        if (commandView == null) {
            commandView = inflate(context, R.layout.layout_ktv_command, null);
        }
        CommandViewHolder holder = new CommandViewHolder(commandView);
        // Only the singer of the current song (type 3) sees the views in group.
        if (getUserType() != 3) {
            holder.group.setVisibility(GONE);
        } else {
            holder.group.setVisibility(VISIBLE);
        }
        holder.tvSongName.setText(KtvMusicManager.INSTANCE.getCurrMusic().getMusicName());
        // 播放或暂停
        updatePlayButton(holder);
        setupCloseButton(holder.ibClose);
        // 伴唱和原唱
        updateAccompanyButton(holder.tvChangeAudio);
        // Each action changes the engine state, redraws its control from that state, then closes
        // the panel.
        holder.tvChangeAudio.setOnClickListener(v -> {
            RtcEngineManager.get().changeAudioStream();
            updateAccompanyButton(holder.tvChangeAudio);
            hideStatusView();
        });
        // 反馈
        holder.tvCommitErr.setOnClickListener(v -> {
            CommitErrorDialog.create(context, KtvMusicManager.INSTANCE.getCurrMusic().getMusicId()).show();
        });
        // 播放或暂停
        holder.ivPlayOrPause.setOnClickListener(v -> {
            // Only the pushing device toggles playback; other devices just redraw the button.
            if (RtcEngineManager.get().isPush()) {
                RtcEngineManager.get().playOrPause();
            }
            updatePlayButton(holder);
            hideStatusView();
        });
        // 切歌
        holder.ivSwitchSong.setOnClickListener(v -> {
            KtvMusicManager.INSTANCE.switchSong(true);
            hideStatusView();
        });

        // 伴奏调节
        holder.sbAccompanyVoice.setProgress((int) (RtcEngineManager.get().getAccompanyVoice() * 100));
        // Progress and volume differ by a factor of 100: a stored volume of 0.8 shows as 80, and
        // dragging to 50 sets 0.5 through the static listeners.
        holder.sbAccompanyVoice.setOnSeekBarChangeListener(AccompanyVoiceListeners);
        holder.sbPersonVoice.setProgress((int) (RtcEngineManager.get().getPersonVoice() * 100));
        holder.sbPersonVoice.setOnSeekBarChangeListener(PersonVoiceListeners);
        // Drops the previous refresh timer so that reopening the panel never leaves two running.
        disposeSeekTimer();
        // The first tick at 0 s fills in the position at once, then it repeats every second on the
        // main thread.
        seekTimer = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    setSeekDuration(holder);
                });
        showStatusView(commandView);
        return commandView;
    }

    /**
     * Disposes and forgets the timer; a null or already disposed timer is left as it is.
     */
    private void disposeSeekTimer() {
        if (seekTimer != null && !seekTimer.isDisposed()) {
            seekTimer.dispose();
            seekTimer = null;
        }
    }

    /**
     * Shows play position and remaining time, treating getPlayPos as a fraction of the song: 0.25
     * gives progress 25, and with a 200 s duration the remaining time is 200 - 50 = 150 s, shown
     * as -2:30.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSeekDuration(CommandViewHolder holder) {
        double progress = RtcEngineManager.get().getPlayPos();
        holder.sbSongCurrentPosition.setProgress((int) (progress * 100));
        // The position bar is display only; the touch listener consumes every touch so the user
        // cannot drag it.
        holder.sbSongCurrentPosition.setClickable(false);
        holder.sbSongCurrentPosition.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The duration divided by 1000 is treated as seconds in the minute and second split below.
        double duration = RtcEngineManager.get().getPlayDuration() / 1000;
        int surplusTime;
        surplusTime = (int) (duration - (progress * duration));
        // Clamped at zero, so a position past the end shows -0:00.
        surplusTime = surplusTime < 0 ? 0 : surplusTime;

        int min = surplusTime / 60;
        int second = surplusTime % 60;
        String sencondStr = String.valueOf(second);
        // Pads one-digit seconds: 65 s remaining shows -1:05.
        if (second < 10) {
            sencondStr = "0" + sencondStr;
        }
        holder.tvSurplusTime.setText("-" + min + ":" + sencondStr);
    }

    /** 修改播放按钮的ui */
    private void updatePlayButton(CommandViewHolder holder) {
        // The icon shows pause while playing and play while paused; the caption follows the same
        // state.
        boolean playing = RtcEngineManager.get().isPlaying();
        holder.ivPlayOrPause.setImageResource(playing ? R.drawable.icon_ktv_pause : R.drawable.icon_ktv_play);
        // the button's word, shown over its placeholder icon
        android.widget.TextView word = ((View) holder.ivPlayOrPause.getParent()).findViewById(R.id.tv_ktv_play_or_pause);
        // A layout without the caption view gives null here and keeps only the icon.
        if (word != null) {
            word.setText(playing ? R.string.ktv_pause : R.string.ktv_play);
        }
    }

    /** 修改伴唱按钮的ui */
    private void updateAccompanyButton(SuperTextView tvChangeAudio) {
        // Color and label come from the engine's accompaniment mode, read again after each change
        // rather than toggled locally.
        if (!RtcEngineManager.get().isAccompany()) {
            tvChangeAudio.setTextColor(getResources().getColor(R.color.color_CCFF5B69));
            tvChangeAudio.setText(context.getString(R.string.original_sing));
        } else {
            tvChangeAudio.setTextColor(getResources().getColor(R.color.white_transparent_60));
            tvChangeAudio.setText(context.getString(R.string.accompaniment));
        }
    }

    /** 准备状态 */
    private View showPrepareView(MusicInfo musicInfo) {
        // Marks the prepare state so that setupRemoteVideo leaves this panel visible until the
        // countdown ends.
        prepareShowing = true;
        isNoSong = false;
        View statusView = inflate(context, R.layout.layout_ktv_prepare, null);
        // Takes taps so the countdown cannot be dismissed by clicking it.
        statusView.setOnClickListener(v -> {
        });
        PrepareViewHolder holder = new PrepareViewHolder(statusView);
        // Both avatar views are filled only when the singer's uid sits on an occupied mic seat;
        // otherwise they keep the layout's own images.
        RoomMicroInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(musicInfo.getUid()));
        if (info != null && !info.isEmptySeat()) {
            ImageLoadUtils.loadAvatar(context, info.getChatroomMember().getUserInfo().getAvatar(), holder.ivAvatar);
            ImageLoadUtils.loadImage(context, info.getChatroomMember().getUserInfo().getAvatar(), holder.ivSingerAvatarBg);
        }
        holder.tvNoUser.setText(context.getString(R.string.someone_be_prepared, musicInfo.getUserNick()));
        setupCloseButton(holder.ibClose);
        // Cancels a countdown still running from an earlier prepare event.
        if (prepareTimer != null) {
            prepareTimer.dispose();
        }
        // Only the singer's own device installs the local video player.
        setupVideoPlayer(UserUtils.getCurrentUid() == musicInfo.getUid());
        // Emits 0 to 3 at one-second steps, starting at once; the label shows 3 - n, so 3, 2, 1,
        // 0, and completion about three seconds in hides the panel.
        Observable.intervalRange(0L, 4L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long atLong) {
                        holder.tvSongName.setText(context.getString(R.string.someone_be_prepared_time,
                                String.valueOf(3 - atLong), musicInfo.getMusicName()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here because the return value of subscribe is not kept.
                        prepareTimer = d;
                    }

                    @Override
                    public void onComplete() {
                        // Skipped if another panel or a hide has reset prepareShowing during the
                        // countdown.
                        if (prepareShowing) {
                            hideStatusView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
        showStatusView(statusView);
        return statusView;
    }

    /** 点歌 */
    private View showChooseSongView() {
        // Same three-second auto-hide as the command panel.
        playContainer.postDelayed(hideViewRunnable, 3000);
        View view = inflate(context, R.layout.layout_ktv_choose_song, null);
        ChooseSongViewHolder holder = new ChooseSongViewHolder(view);
        // The tips line shows the current song's name in this panel.
        holder.tvTips.setText(KtvMusicManager.INSTANCE.getCurrMusic().getMusicName());
        holder.tvChooseSong.setOnClickListener(v -> KtvSelectSongActivity.start(context, true));
        showStatusView(view);
        return view;
    }

    // 显示操作部分
    private void showStatusView(View view) {
        // One child at a time: the new panel replaces whatever was shown.
        statusContainer.setVisibility(VISIBLE);
        statusContainer.removeAllViews();
        statusContainer.addView(view);
    }

    /**
     * Hides the overlay and resets the panel flags only if a panel is shown; the close-button
     * reference and the seek timer are dropped in either case.
     */
    private void hideStatusView() {
        if (currentView != null) {
            isNoSong = false;
            prepareShowing = false;
            playContainer.removeCallbacks(hideViewRunnable);
            statusContainer.setVisibility(GONE);
            currentView = null;
        }
        closeButton = null;
        disposeSeekTimer();
    }

    // 用户类型
    /**
     * -1：房主
     * -2：房管
     * -3：正在演唱的用户
     * -4：其他用户
     */
    private int getUserType() {
        // Order matters: a room owner who is also the current singer gets 3, not 1.
        if (KtvMusicManager.INSTANCE.getCurrMusic().getUid() == UserUtils.getCurrentUid()) {
            return 3;
        } else if (AvRoomDataManager.get().isRoomOwner()) {
            return 1;
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            return 2;
        }
        return 4;
    }

    /**
     * Posted by the command and choose-song panels for their auto-hide; hideStatusView and
     * showNoSongView remove it.
     */
    private Runnable hideViewRunnable = this::hideStatusView;
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With a panel up, a tap closes it; otherwise type 4 users get the choose-song panel
            // and every other type gets the command panel.
            if (currentView != null) {
                hideStatusView();
            } else {
                int type = getUserType();
                currentView = type == 4 ? showChooseSongView() : showCommandView();
            }
        }
    };
    /**
     * Read once per instance at construction; the no-song timer cycles through these five.
     */
    private String[] tipTexts = {
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip1),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip2),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip3),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip4),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip5)
    };

    /** 控制音量变化 */
    static final SeekBar.OnSeekBarChangeListener AccompanyVoiceListeners = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            // Maps bar progress to a volume fraction: 50 becomes 0.5.
            RtcEngineManager.get().setAccompanyVoice(progress / 100d);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekbar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar) {
        }
    };
    /** 控制音量变化 */
    static final SeekBar.OnSeekBarChangeListener PersonVoiceListeners = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            // Same mapping for the person voice level.
            RtcEngineManager.get().setPersonVoice(progress / 100d);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekbar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar) {
        }
    };

    /**
     * Posts a local KtvEvent of type 1, then sends a room message with an empty MusicInfo and adds
     * the sent message to the local message list.
     */
    static final void notifyKtvStop() {
        EventBusManager.get().post(new KtvEvent(1));
        ChatMessageSender.sendKtvMessage(2711, new MusicInfo())
                .subscribe(message -> IMNetEaseManager.get().addMessages(message));
    }

    /**
     * Shows the close button only to managers; INVISIBLE rather than GONE keeps its space in the
     * layout. A manager's tap logs an event in CP rooms and asks for confirmation before
     * notifyKtvStop runs.
     */
    private void setupCloseButton(ImageButton ibClose) {
        // the button and its word ("Close KTV") share a frame that shows and hides with it
        ((View) ibClose.getParent()).setVisibility(AvRoomDataManager.get().isManager() ? VISIBLE : INVISIBLE);
        if (AvRoomDataManager.get().isManager()) {
            ibClose.setVisibility(VISIBLE);
            ibClose.setOnClickListener(v -> {
                if (AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_ktv_close_click, context.getString(R.string.close_ktv));
                }
                new ConfirmDialog(context)
                        .showOkCancelDialog(context.getString(R.string.close_ktv_will_del_song), KtvView::notifyKtvStop);
            });
        } else {
            ibClose.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the event-bus subscriptions and the no-song and prepare timers when the view
        // leaves the window.
        if (disposables != null) {
            disposables.dispose();
        }
        if (noSongTimer != null) {
            noSongTimer.dispose();
        }
        if (prepareTimer != null) {
            prepareTimer.dispose();
        }
    }

    /**
     * Holds the no-song panel's views; binding throws if the given view lacks any of these ids.
     */
    static class NoSongViewHolder {
        @BindView(R.id.tv_no_user)
        TextView tvNoUser;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_choose_song)
        SuperTextView tvChooseSong;
        @BindView(R.id.ib_close)
        ImageButton ibClose;

        NoSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class CommandViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;
        @BindView(R.id.tv_change_audio)
        SuperTextView tvChangeAudio;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_commit_err)
        TextView tvCommitErr;
        @BindView(R.id.iv_play_or_pause)
        ImageView ivPlayOrPause;
        @BindView(R.id.iv_switch_song)
        ImageView ivSwitchSong;
        @BindView(R.id.sb_person_voice)
        SeekBar sbPersonVoice;
        @BindView(R.id.sb_accompany_voice)
        SeekBar sbAccompanyVoice;
        @BindView(R.id.sb_song_current_position)
        SeekBar sbSongCurrentPosition;
        @BindView(R.id.group_seek_bar)
        Group group;
        @BindView(R.id.tv_surplus_time)
        TextView tvSurplusTime;

        CommandViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChooseSongViewHolder {
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_choose_song)
        SuperTextView tvChooseSong;

        ChooseSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class PrepareViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_no_user)
        TextView tvNoUser;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_tips)
        SuperTextView tvTips;
        @BindView(R.id.iv_singer_avatar_bg)
        ImageView ivSingerAvatarBg;

        PrepareViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Installs a VideoPlayerView for the KTV kit only when the caller is the pushing side and the
     * kit exists; otherwise the video layer stays as it is.
     */
    private void setupVideoPlayer(boolean isMusicPush) {
        if (isMusicPush && RtcEngineManager.get().getKtvKit() != null) {
            playContainer.removeAllViews();
            videoPlayerView = new VideoPlayerView(context, RtcEngineManager.get().getKtvKit());
            // Draws this surface above other media surfaces in the same window, such as a remote
            // renderer.
            videoPlayerView.setZOrderMediaOverlay(true);
            playContainer.addView(videoPlayerView);
        }
    }
}
