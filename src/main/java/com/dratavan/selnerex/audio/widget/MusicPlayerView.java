/*
 * Builds a collapsible room music-player bar that shows and drives the shared IPlayerModel
 * obtained through ModelHelper. Construction inflates the layout, binds the click and seek
 * listeners, registers with the default EventBus and paints the current song. After that, the four
 * player events re-run refreshMusicInfo on the main thread. Tapping the flag expands the box, and
 * the pack-up button or the background overlay collapses it. The play/pause and next buttons call
 * the model, or open AddMusicListActivity when the playlist is empty. The volume seek bar writes
 * to the model, and the owner must call release to stop the rotation and undo the EventBus
 * registration.
 */
package com.dratavan.selnerex.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.audio.activity.AddMusicListActivity;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.player.IPlayerModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.player.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.player.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.player.event.MusicStopEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private FrameLayout musicFlagLayout;
    private ImageView musicFlag, packUp, musicListMore,
            musicPlayPause, musicPlayNext;
    private RelativeLayout musicBoxLayout;
    private SeekBar voiceSeek;
    private TextView musicName;
    private String roomId;
    /**
     * Overlay behind the expanded box, and tapping it collapses the box. It starts INVISIBLE,
     * turns VISIBLE when the expand slide's second step starts, and turns GONE when the collapse
     * slide's second step starts.
     */
    private View musicBgClick;


    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so every construction path runs initViews and
     * therefore registers this view with EventBus.
     */
    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        DensityUtils.init(context);
    }

    private void initViews() {
        // 注册事件
        EventBus.getDefault().register(this);

        // load layout
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);
        musicFlagLayout = findViewById(R.id.music_flag_layout);
        musicFlagLayout.setOnClickListener(this);

        musicFlag = findViewById(R.id.music_flag);
        packUp = findViewById(R.id.pack_up);
        packUp.setOnClickListener(this);

        musicBoxLayout = findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);

        musicListMore = findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);

        musicPlayPause = findViewById(R.id.music_play_pause);
        musicPlayPause.setOnClickListener(this);
        voiceSeek = findViewById(R.id.voice_seek);
        // The max of 100 bounds the progress that onProgressChanged later forwards to seekVolume.
        // The starting progress is set before the listener is attached, so filling it in does not
        // echo the value back to the model.
        voiceSeek.setMax(100);
        voiceSeek.setProgress(ModelHelper.getModel(IPlayerModel.class).getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);
        musicName = findViewById(R.id.music_name);
        musicPlayNext = findViewById(R.id.music_play_next);
        musicPlayNext.setOnClickListener(this);

        musicBgClick = findViewById(R.id.layout_music_bg_click);
        musicBgClick.setOnClickListener(this);
        musicBgClick.setVisibility(INVISIBLE);

        // Paints the song name, the play/pause state and the rotation for whatever the model holds
        // at construction, before any player event arrives.
        refreshMusicInfo();
    }

    public void setImageBg(String imageUrl) {
    }

    /**
     * Undoes the registration made in initViews and clears the flag rotation. Until this runs, the
     * bus keeps a reference to this view and keeps delivering events to it.
     */
    public void release() {
        stopRotateAnimation();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }

    private void startRotateAnimation() {
        // Loads rotate_quick_anim and forces a linear interpolator so the spin keeps a constant
        // speed. Calling startAnimation again replaces whatever animation musicFlag is running.
        Animation musicFlagAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        musicFlagAnim.setInterpolator(new LinearInterpolator());
        musicFlag.startAnimation(musicFlagAnim);
    }

    /**
     * Two-step slide lasting 300 ms in all. First the flag moves right by 79 dp over 150 ms. After
     * a 150 ms start delay, the box slides from 287 dp left of its place back to 0, and the
     * overlay is shown when that second step starts.
     */
    private void expandMusicBox() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", 0, DensityUtils.dip2px(getContext(), 79))
                .setDuration(150);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", -DensityUtils.dip2px(getContext(), 287), 0)
                .setDuration(150);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setStartDelay(150);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                musicBgClick.setVisibility(VISIBLE);
            }
        });
        animator2.start();
    }

    /**
     * Runs expandMusicBox in reverse order. The box first slides out to -287 dp, then after a 150
     * ms delay the flag returns from 79 dp to 0, and the overlay is set GONE when that second step
     * starts.
     */
    private void collapseMusicBox() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", 0, -DensityUtils.dip2px(getContext(), 287))
                .setDuration(150);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", DensityUtils.dip2px(getContext(), 79), 0)
                .setDuration(150);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setStartDelay(150);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                musicBgClick.setVisibility(GONE);
            }
        });
        animator2.start();
    }

    private void stopRotateAnimation() {
        musicFlag.clearAnimation();
    }

    /**
     * Reads the model's current track on each call. With a track, the name is shown and the icon
     * and label follow getState: state 1 gets icon_music_play with the pause text, and any other
     * state gets icon_music_pause with the play text. The flag spins in both cases. With no track,
     * the no-songs text and play label are shown and the flag stops.
     */
    private void refreshMusicInfo() {
        LocalMusicInfo localMusicInfo = ModelHelper.getModel(IPlayerModel.class).getCurrent();
        if (localMusicInfo != null) {
            musicName.setText(localMusicInfo.getSongName());
            if (ModelHelper.getModel(IPlayerModel.class).getState() == 1) {//播放状态
                musicPlayPause.setImageResource(R.drawable.icon_music_play);
                ((TextView) findViewById(R.id.music_play_pause_word)).setText(R.string.room_music_pause);
            } else {
                musicPlayPause.setImageResource(R.drawable.icon_music_pause);
                ((TextView) findViewById(R.id.music_play_pause_word)).setText(R.string.room_music_play);
            }
            startRotateAnimation();
        } else {
            musicName.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_songs));
            musicPlayPause.setImageResource(R.drawable.icon_music_pause);
            ((TextView) findViewById(R.id.music_play_pause_word)).setText(R.string.room_music_play);
            stopRotateAnimation();
        }
    }

    /**
     * Lets the owner resync the bar after the volume changes elsewhere. The listener is attached
     * by now, so a changed value is passed back to seekVolume through onProgressChanged.
     */
    public void refreshVolume() {
        voiceSeek.setProgress(ModelHelper.getModel(IPlayerModel.class).getCurrentVolume());

    }

    /**
     * 添加音乐
     * 下一首
     * 暂停和播放
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing, and pack_up shares the collapse case with the overlay.
        switch (v.getId()) {
            case R.id.music_flag_layout:
                expandMusicBox();
                // Logs the music click under the CP-room event or the other room event, depending
                // on the current room type, always with the same label.
                if (AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.EVENT_CP_ROOM_MUSIC_CLICK,
                            "音乐");
                } else {
                    StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.EVENT_MP_ROOM_MUSIC_CLICK,
                            "音乐");
                }
                break;

            case R.id.pack_up:
            case R.id.layout_music_bg_click:
                collapseMusicBox();
                break;

            case R.id.music_list_more://添加音乐
                AddMusicListActivity.start(getContext(), roomId);
                break;

            case R.id.music_play_next://下一曲
                List<LocalMusicInfo> listMusicInfos = ModelHelper.getModel(IPlayerModel.class).getPlayerListMusicInfos();
                // A null or empty playlist sends the user to AddMusicListActivity instead of
                // calling playNext.
                if (listMusicInfos != null && listMusicInfos.size() > 0) {
                    int retCode = ModelHelper.getModel(IPlayerModel.class).playNext();
                    // Negative return codes are failures: -3 shows the empty-playlist toast, and
                    // any other negative code shows the file-error toast. The casts require the
                    // view's context to be a BaseMvpActivity.
                    if (retCode < 0) {
                        if (retCode == -3) {//播放列表无数据
                            ((BaseMvpActivity) getContext()).toast(getContext().getString(R.string.playlist_no_data));
                        } else {
                            ((BaseMvpActivity) getContext()).toast(getContext().getString(R.string.play_music_failed_file_error));
                        }
                    }
                } else {
                    AddMusicListActivity.start(getContext(), roomId);
                }
                break;

            case R.id.music_play_pause://暂停或者播放
                List<LocalMusicInfo> musicInfos = ModelHelper.getModel(IPlayerModel.class).getPlayerListMusicInfos();
                if (musicInfos != null && musicInfos.size() > 0) {
                    // State 1 pauses and state 2 resumes through play(null). Any other state
                    // starts through playNext, with the same error toasts as the next button.
                    int state = ModelHelper.getModel(IPlayerModel.class).getState();
                    if (state == 1) {//当前是播放状态
                        ModelHelper.getModel(IPlayerModel.class).pause();
                    } else if (state == 2) {//当前是暂停状态,继续播放
                        ModelHelper.getModel(IPlayerModel.class).play(null);
                    } else {//播放列表不为空，进行播放
                        int retCode = ModelHelper.getModel(IPlayerModel.class).playNext();
                        if (retCode < 0) {
                            if (retCode == -3) {//播放列表无数据
                                ((BaseMvpActivity) getContext()).toast(getContext().getString(R.string.playlist_no_data));
                            } else {
                                ((BaseMvpActivity) getContext()).toast(getContext().getString(R.string.play_music_failed_file_error));
                            }
                        }
                    }
                } else {
                    AddMusicListActivity.start(getContext(), roomId);
                }
                break;
        }
    }

    /**
     * Every subscriber runs on the main thread because refreshMusicInfo changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent event) {
        refreshMusicInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        refreshMusicInfo();
    }

    /**
     * Starts the rotation again after refreshMusicInfo, so a playing event leaves the flag
     * spinning even when the model reports no current track.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        ModelHelper.getModel(IPlayerModel.class).getCurrent();
        refreshMusicInfo();
        startRotateAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        refreshMusicInfo();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forwards every progress change to seekVolume as a value from 0 to 100. This includes
        // changes set from code, because fromUser is not checked.
        ModelHelper.getModel(IPlayerModel.class).seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
