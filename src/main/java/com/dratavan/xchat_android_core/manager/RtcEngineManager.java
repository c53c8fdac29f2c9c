/*
 * Wraps one Agora RtcEngine for voice rooms. It creates and configures the engine on demand, joins
 * the room's channel, switches between broadcaster and audience roles, and drives music mixing,
 * sound effects, mute state and a KTV song mode. Many calls go through checkInit, which builds the
 * engine from the cached logged-in user; leaveChannel drops the engine, so the next such call
 * builds a fresh one. Engine callbacks land in EngineEventHandler, which posts some numbered
 * RoomEvents directly and forwards the rest as messages to RtcEngineHandler. That handler updates
 * the speaking lists, starts recording after the first join and may leave the channel after a role
 * change.
 */
package com.dratavan.xchat_android_core.manager;

import static io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE;
import static io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.agora.rtc.Constants;
import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton reached through get(); the constructor is private, so every caller shares
 * one engine, one handler and one set of flags.
 */
public final class RtcEngineManager {
    private static final String TAG = "RtcEngineManager";
    /**
     * 进 房间
     **/
    private final static int ON_JOIN_CHANNEL_SUCCESS = 0;
    /**
     * 讲话成员列表
     **/
    private final static int ON_GET_SPEAKER_INFO = 1;
    /**
     * 其他人静音 收到禁音信息
     **/
    private final static int ON_USER_MUTE_AUDIO = 2;

    /**
     * Message code that EngineEventHandler sends to RtcEngineHandler when the connection state
     * becomes CONNECTION_STATE_FAILED.
     */
    public final static int ON_CONNECTION_STATE_CHANGED = 3;

    /**
     * Message code that EngineEventHandler sends to RtcEngineHandler when the role drops to
     * audience with no one else needing the channel; the handler then leaves the channel.
     */
    public final static int ON_CLIENT_ROLE_CHANGED = 4;

    /**
     * Last local and all-remote mute states that were applied or remembered; reJoinChannel
     * reapplies both, and leaveChannel resets both to false.
     */
    public boolean isMute, isRemoteMute;


    /**
     * Receives the messages posted by EngineEventHandler; the no-argument Handler constructor
     * binds it to the looper of the thread that first calls get(), so handleMessage runs there.
     */
    private Handler handler = new RtcEngineHandler(this);

    /**
     * 正在讲话的人(唯一值)
     **/
    private Map<String, Integer> speakers;
    /**
     * 会议说话的uid list
     **/
    private List<Integer> speakMembersUids;
    private List<Integer> speakMembersPosition;

    /**
     * 讲话 麦位position
     **/
    private List<Integer> speakQueueMembersPosition;

    /**
     * Set to true by RtcEngineHandler on the first join success of each engine and cleared by
     * leaveChannel.
     */
    private boolean inRoom;

    /**
     * 当前人自己的uid
     **/
    private String uid;
    /**
     * 是否录音
     **/
    private boolean needRecord;


    /**
     * Agora rtc 实例
     **/
    private RtcEngine mRtcEngine;

    /**
     * True after setRole with any role other than CLIENT_ROLE_BROADCASTER; checkAndJoinChannel
     * reads it to decide whether an owner on the mic still needs promoting.
     */
    public boolean isAudienceRole;
    /**
     * Fetched from the engine the first time playEffect runs, then reused.
     */
    private IAudioEffectManager effectManager;

    /**
     * Runs once, from the Helper holder. checkInit here builds the engine only if a login user is
     * already cached; otherwise mRtcEngine stays null until a later call retries. The log paths
     * must be set before checkInit, because init passes logPath to setLogFile.
     */
    private RtcEngineManager() {
        System.out.println("hehehehe" + RtcEngine.getSdkVersion());
        speakMembersPosition = new ArrayList<>();
        speakMembersUids = new CopyOnWriteArrayList<>();
        speakQueueMembersPosition = new ArrayList<>();
        sdkLogPath = MLog.getBaseDir().getAbsolutePath() + "/agorasdk.log";
        logPath = MLog.getBaseDir().getAbsolutePath() + "/log/agora-rtc.log";
        checkInit();
    }

    /**
     * Holder-class idiom: the JVM initializes INSTANCE only when get() first touches Helper, and
     * class initialization runs exactly once.
     */
    private static final class Helper {
        private final static RtcEngineManager INSTANCE = new RtcEngineManager();
    }


    public static RtcEngineManager get() {
        return Helper.INSTANCE;
    }

    public String sdkLogPath;
    public String logPath;

    /**
     * Builds and configures the engine for the cached login user. With no cached user it returns
     * early and leaves mRtcEngine null, which is why callers test for null after checkInit. The
     * user id is kept as a string and later parsed back to an int, so it must fit in an int range.
     * An engine creation failure is rethrown as a RuntimeException carrying the stack trace.
     */
    private void init(int quality, int scenario) {
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return;
        }

        uid = String.valueOf(cacheLoginUserInfo.getUid());
        try {
            // A new event handler is created per engine, so its isEnter flag lets exactly one
            // ON_JOIN_CHANNEL_SUCCESS through for each engine.
            eventHandler = new EngineEventHandler(this);
            mRtcEngine = RtcEngine.create(BasicConfig.INSTANCE.getAppContext(), "YOUR_AGORA_APP_ID", eventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        mRtcEngine.setLogFile(logPath);
        mRtcEngine.setLogFilter(15);
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setAudioProfile(quality, scenario);
        // Volume reports every 600 ms with smoothing 3, excluding VAD; these feed
        // onAudioVolumeIndication and the speaking lists.
        mRtcEngine.enableAudioVolumeIndication(600, 3, false);
        mRtcEngine.disableVideo();


        mRtcEngine.setRecordingAudioFrameParameters(
                48000,
                //采样率，支持 32000/44100/48000）
                2,
                //是否支持单声道，设置为 2 时支持双声道
                2,
                //音频帧的使用模式
                320 * 3 //每次回调的采样点数
        );
        // 在接口 enableDualStreamMode 的参数设为 true 时，设置本地视频为低分辨率。
        mRtcEngine.enableDualStreamMode(true);
        mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.headset.monitoring\":true}"));//设置是否把麦克风录制的外部声音传入耳返

        // 视频大小流，低分流率
        mRtcEngine.setRemoteVideoStreamType(Integer.parseInt(uid), 1);
        // Starts in low-stream mode; setRole later switches both stream-type settings to 0 for a
        // broadcaster and back to 1 for an audience member.
        mRtcEngine.setRemoteDefaultVideoStreamType(1);

        mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.enable.androidlowlatencymode\":true}"));
        mRtcEngine.setLocalVoiceEqualization(9, 15);
        mRtcEngine.setParameters("{\"che.audio.enable.ns\":true}");
    }

    /**
     * Only called from joinChannel(long) after the isJoinChannelEnable check.
     */
    private void initRtcEngine(long roomId) {
        enterChannel(roomId);
    }

    /**
     * Lazily creates the engine with the music high-quality profile and game-streaming scenario;
     * it is a no-op while an engine exists.
     */
    private void checkInit() {
        if (mRtcEngine == null) {
            init(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        }
    }


    /**
     * 加入房间
     */
    private void enterChannel(long roomId) {
        // Retries engine creation, since leaveChannel nulls the engine and init may have bailed
        // out for lack of a login user.
        checkInit();
        if (mRtcEngine == null) {
            return;
        }
        // Joins with no token and no extra info; the channel name is the room id in decimal, for
        // example room 1024 becomes channel "1024".
        mRtcEngine.joinChannel(null, String.valueOf(roomId), null, Integer.parseInt(uid)/* 注意，这里一定要传一个 int 类型的值 */);
    }

    /** Joins the voice channel of a game outside the room (PlayGameActivity) as the given user. */
    public void joinChannel(long roomId, long uid) {
        // checkInit must run before uid is overwritten: if it builds a new engine, init sets uid
        // from the cached login user, and that would replace the uid passed in.
        checkInit();
        this.uid = String.valueOf(uid);
        enterChannel(roomId);
    }

    /**
     * Gate so that nothing joins while checkAndJoinChannel has disabled joining.
     */
    private void joinChannel(long roomId) {
        if (!isJoinChannelEnable) {
            return;
        }
        initRtcEngine(roomId);
    }

    /**
     * Joins the current room's channel, then picks the role. Only the room owner in a room whose
     * type is not 3 becomes broadcaster; for example, owner uid 55 in a type-1 room gets
     * CLIENT_ROLE_BROADCASTER, and any other user gets audience. It returns before setRole if
     * joining is disabled, there is no current room or no cached user.
     */
    private void startRtcEngine() {
        if (!isJoinChannelEnable) {
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (currentRoomInfo == null) {
            return;
        }
        joinChannel(currentRoomInfo.getRoomId());
        //这里只有一种情况 是需要改变的，就是房主上麦 时
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return;
        }
        if (currentRoomInfo.getUid() == cacheLoginUserInfo.getUid() && currentRoomInfo.getType() != 3) {
            setRole(CLIENT_ROLE_BROADCASTER);
        } else {
            setRole(CLIENT_ROLE_AUDIENCE);
        }

    }

    /**
     * 设置播放背景音乐的音量
     */
    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    /**
     * 调节采集的音量
     */
    public void adjustRecordingSignalVolume(int volume) {

        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    private boolean isJoinChannelEnable = true;
    private boolean isPlayMusic = false;
    private MutableLiveData<Boolean> isJoinChannelEnableLiveData = new MutableLiveData<>();

    /**
     * Recomputes whether joining is allowed as playMusic OR isPlayMusic. For example, a call with
     * false after pauseAudioMixing set isPlayMusic still leaves joining enabled; only after
     * stopAudioMixing clears the flag does false disable it. When disabled, it leaves a connected
     * channel but keeps the engine.
     */
    public void checkAndJoinChannel(boolean playMusic) {
        MLog.info(TAG, "setJoinChannelEnable:enable= " + playMusic);
        isJoinChannelEnable = playMusic || isPlayMusic;
        // postValue may be called from any thread; observers see the new value later on the main
        // thread.
        isJoinChannelEnableLiveData.postValue(isJoinChannelEnable);
        if (!isJoinChannelEnable) {
            if (mRtcEngine != null) {
                if (mRtcEngine.getConnectionState() == Constants.CONNECTION_STATE_CONNECTED) {
                    mRtcEngine.leaveChannel();
                }
            }
        } else {
            MLog.info(TAG, "setJoinChannelEnable: ");
            // Already connected: no rejoin is done, and the only change is promoting the owner to
            // broadcaster if they are on the mic but currently audience.
            if (mRtcEngine != null && mRtcEngine.getConnectionState() == Constants.CONNECTION_STATE_CONNECTED) {
                if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isOwnerOnMic() && isAudienceRole) {
                    setRole(CLIENT_ROLE_BROADCASTER);
                }
                return;
            }
            UserInfo info = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            if (info == null) {
                return;
            }
            MLog.info(TAG, "JoinChannelEnabled");
            // Not connected: rejoin first, because setRole does nothing without an engine.
            reJoinChannel();
            RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            // Anyone on the mic broadcasts. Otherwise the same owner-and-type-not-3 rule as
            // startRtcEngine applies.
            if (AvRoomDataManager.get().isOnMic(info.getUid())) {
                setRole(CLIENT_ROLE_BROADCASTER);
            } else {
                if (currentRoomInfo != null && currentRoomInfo.getUid() == info.getUid() && currentRoomInfo.getType() != 3) {
                    setRole(CLIENT_ROLE_BROADCASTER);
                } else {
                    setRole(CLIENT_ROLE_AUDIENCE);
                }
            }
        }
    }

    public boolean getIsJoinChannelEnable() {
        return isJoinChannelEnable;
    }

    public MutableLiveData<Boolean> getIsJoinChannelEnableLiveData() {
        return isJoinChannelEnableLiveData;
    }

    /**
     * 判断该麦位是否在讲话
     **/
    public boolean isQueueSpeaking(int position) {
        // Reads the mic positions that RtcEngineHandler rebuilt from the latest volume report; it
        // is false once the next report no longer has that position.
        if (speakQueueMembersPosition != null) {
            return speakQueueMembersPosition.contains(position);
        }
        return false;
    }

    /**
     * 判断该位置是否在讲话
     */
    public boolean isSpeaking(int position) {
        if (speakMembersPosition != null) {
            return speakMembersPosition.contains(position);
        }
        return false;
    }

    /***
     * 判断是否在说话列表
     */
    public boolean isSpeakUid(long uid) {
        if (speakMembersUids == null) {
            return false;
        }
        // The list holds int uids, so the long is narrowed before the lookup; this matches only
        // while the uid fits in an int.
        return speakMembersUids.contains((int) uid);
    }

    /**
     * 离开房间之前去掉监听
     **/
    public void leaveChannel() {
        if (mRtcEngine != null) {
            stopAudioMixing();
            mRtcEngine.leaveChannel();
            mRtcEngine = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        inRoom = false;
    }

    /**
     * Marks music as in use even while paused, so checkAndJoinChannel keeps the channel joinable.
     * It returns -1 when there is no engine, otherwise the engine's result.
     */
    public int pauseAudioMixing() {
        isPlayMusic = true;
        if (mRtcEngine != null) {
            return mRtcEngine.pauseAudioMixing();
        }
        return -1;
    }

    /**
     * Makes sure an engine exists and the channel is joined before playing. It then plays the file
     * once with sound id -1, pitch 1, pan 0 and gain 80, published to the channel. It returns -1
     * without an engine.
     */
    public int playEffect(String path) {
        checkInit();
        isPlayMusic = true;
        checkAndJoinChannel(true);
        if (mRtcEngine == null) {
            return -1;
        }
        if (effectManager == null) {
            effectManager = mRtcEngine.getAudioEffectManager();
        }
        int userID = -1;
        return effectManager.playEffect(
                userID,
                path,
                0, 1, 0, 80, true);
    }

    /**重新加入频道**/
    public void reJoinChannel() {
        // Without a current room there is nothing to join, so the remembered mute flags are not
        // reapplied either.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        startRtcEngine();
        // Reapplies the remembered mute states to what may be a freshly created engine, whose
        // defaults would otherwise be unmuted.
        setRemoteMute(isRemoteMute);
        setMute(isMute);
    }

    /**
     * Like playEffect, it creates the engine and joins if needed before resuming; it returns -1
     * without an engine.
     */
    public int resumeAudioMixing() {
        checkInit();
        isPlayMusic = true;
        checkAndJoinChannel(true);
        if (mRtcEngine != null) {
            return mRtcEngine.resumeAudioMixing();
        }
        return -1;
    }


    @SuppressLint("CheckResult")
    public void setMute(boolean enabled) {
        checkInit();
        if (mRtcEngine != null) {
            int result = mRtcEngine.muteLocalAudioStream(enabled);
            if (result == 0) {
                isMute = enabled;
            } else if (mRtcEngine.getConnectionState() != Constants.CONNECTION_STATE_CONNECTED) {
                isMute = enabled;
            }
        }
    }

    /**
     * Same accept-or-remember rule as setMute, for the all-remote mute flag that reJoinChannel
     * reapplies.
     */
    public void setRemoteMute(boolean enable) {
        checkInit();
        if (mRtcEngine != null) {
            int result = mRtcEngine.muteAllRemoteAudioStreams(enable);
            if (result == 0) {
                this.isRemoteMute = enable;
            } else if (mRtcEngine.getConnectionState() != Constants.CONNECTION_STATE_CONNECTED) {
                this.isRemoteMute = enable;
            }
        }
    }

    /**
     * Mutes one remote uid only; no flag is stored, so a new engine does not restore it.
     */
    public void setRemoteMute(int uid, boolean enable) {
        checkInit();
        if (mRtcEngine != null) {
            mRtcEngine.muteRemoteAudioStream(uid, enable);
        }
    }

    /**
     * Does nothing at all without an engine. Otherwise it records "ownerUid,role" under
     * rtc_client_role, then sets stream settings by role. A broadcaster gets dual stream on,
     * stream type 0 and low-latency mode on; any other role gets dual stream off, type 1 and low
     * latency off. A missing cached user makes the per-user stream call use uid 0.
     */
    public void setRole(int role) {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(role);
            if (AvRoomDataManager.get() != null && AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                SharedPreferenceUtils.put("rtc_client_role", AvRoomDataManager.get().getCurrentRoomInfo().getUid() + "," + role);
            }
        } else {
            return;
        }
        isAudienceRole = role != CLIENT_ROLE_BROADCASTER;
        mRtcEngine.enableDualStreamMode(!isAudienceRole);
        // 这里控制观众下，开启视频低流，房主下开启视频大流
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        int uid = cacheLoginUserInfo != null ? (int) cacheLoginUserInfo.getUid() : 0;
        mRtcEngine.setRemoteVideoStreamType(uid, isAudienceRole ? 1 : 0);
        mRtcEngine.setRemoteDefaultVideoStreamType(isAudienceRole ? 1 : 0);
        // 观众情况下关闭低延迟模式
        if (isAudienceRole) {
            mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.enable.androidlowlatencymode\":false}"));
        } else {
            mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.enable.androidlowlatencymode\":true}"));
        }
    }

    /**
     * Creates the engine and joins if needed, stops any current mixing, then starts the file
     * without replacing the microphone. With loopback true only this device hears it, and cycle
     * sets the play count. Any exception from the engine, or a missing engine, gives -1.
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        checkInit();
        isPlayMusic = true;
        checkAndJoinChannel(true);
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            try {
                return mRtcEngine.startAudioMixing(filePath, loopback, false, cycle);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Clears the music flag first, so a later checkAndJoinChannel(false) can disable joining even
     * when no engine exists.
     */
    public int stopAudioMixing() {
        isPlayMusic = false;
        if (mRtcEngine != null) {
            return mRtcEngine.stopAudioMixing();
        }
        return -1;
    }

    /**
     * Only call while an engine exists, between init and leaveChannel(). This does not go through
     * checkInit().
     */
    // KTV (KtvView): whether this device pushes the song being sung (its singer), whether a song is
    // live, the remote singer shown, and the singer's play controls over the song's audio mixing.
    private io.agora.ktvkit.KTVKit ktvKit;
    /**
     * accompany starts true and only changeAudioStream flips it; both voice levels start at 1,
     * which maps to volume 100.
     */
    private boolean push, live, playing, accompany = true;
    private int remoteUid;
    private double accompanyVoice = 1, personVoice = 1;

    public io.agora.ktvkit.KTVKit getKtvKit() {
        return ktvKit;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isLive() {
        return live;
    }

    /** A queued song comes on: the singer's device pushes its video and plays it; the others show the singer's. */
    public void startKtvSong(String url, boolean singer) {
        live = true;
        push = singer;
        playing = singer;
        if (singer) {
            if (ktvKit == null) {
                ktvKit = new io.agora.ktvkit.KTVKit();
            }
            startAudioMixing(url, false, 1);
        }
    }

    /** The queue ran out: no song is live. */
    public void stopKtvSong() {
        // Only the pushing device owns the mixing, so only it stops it; all three flags are then
        // cleared for everyone.
        if (push) {
            stopAudioMixing();
        }
        live = push = playing = false;
    }

    public int getRemoteUid() {
        return remoteUid;
    }

    /**
     * Stores the uid for getRemoteUid even when there is no engine to bind the canvas to.
     */
    public void setupRemoteVideo(io.agora.rtc.video.VideoCanvas canvas, int uid) {
        remoteUid = uid;
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(canvas);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The flag flips first and decides the call: from playing, the first call pauses and the next
     * resumes. Without an engine only the flag changes.
     */
    public void playOrPause() {
        playing = !playing;
        if (mRtcEngine != null) {
            if (playing) {
                mRtcEngine.resumeAudioMixing();
            } else {
                mRtcEngine.pauseAudioMixing();
            }
        }
    }

    /**
     * Only flips the flag reported by isAccompany; no engine setting is changed here.
     */
    public void changeAudioStream() {
        accompany = !accompany;
    }

    public boolean isAccompany() {
        return accompany;
    }

    public double getAccompanyVoice() {
        return accompanyVoice;
    }

    /**
     * Scales the 0 to 1 level to the engine's integer volume; for example, 0.5 becomes 50 and 1
     * becomes 100. The fraction is truncated, so 0.257 gives 25.
     */
    public void setAccompanyVoice(double voice) {
        accompanyVoice = voice;
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume((int) (voice * 100));
        }
    }

    public double getPersonVoice() {
        return personVoice;
    }

    /**
     * Same scaling as setAccompanyVoice, applied to the microphone signal instead of the music.
     */
    public void setPersonVoice(double voice) {
        personVoice = voice;
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume((int) (voice * 100));
        }
    }

    /** Where the song is, from 0 to 1. */
    public double getPlayPos() {
        // A zero duration, which includes the case with no engine, gives 0 and avoids dividing by
        // zero. For example, 30000 ms into a 120000 ms song gives 0.25.
        double duration = getPlayDuration();
        return duration > 0 ? mRtcEngine.getAudioMixingCurrentPosition() / duration : 0;
    }

    /** The song's length in ms. */
    public double getPlayDuration() {
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingDuration();
    }

    public int getAudioMixingDuration() {
        return mRtcEngine.getAudioMixingDuration();
    }

    public int getAudioMixingCurrentPosition() {
        return mRtcEngine.getAudioMixingCurrentPosition();
    }

    /**获取正在讲话的uid**/
    public List<Integer> getSpeakMembersUids() {
        // Returns a snapshot; the CopyOnWriteArrayList lets this copy be taken while the handler
        // clears and refills the list.
        return new ArrayList<>(speakMembersUids);
    }

    /**
     * Held here so the handler given to RtcEngine.create stays strongly reachable for the engine's
     * life.
     */
    private EngineEventHandler eventHandler;

    /**
     * Engine callbacks, which the SDK delivers off the handler's thread. Those that touch manager
     * state are turned into handler messages; the rest log, send statistics or post room events.
     * The weak reference to the manager means a message is dropped if the manager is gone.
     */
    private static class EngineEventHandler extends IRtcEngineEventHandler {
        private WeakReference<RtcEngineManager> mReference;
        /**
         * True until the first join success of this engine, so rejoins after reconnects do not
         * resend ON_JOIN_CHANNEL_SUCCESS.
         */
        private boolean isEnter;

        EngineEventHandler(RtcEngineManager rtcEngineManager) {
            this.mReference = new WeakReference<>(rtcEngineManager);
            isEnter = true;
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            // Event 28 goes to chat-room observers when the mixed music finishes.
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(28));
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            MLog.info(TAG, "onAudioRouteChanged: is " + routing);
        }

        /**
         * 远端每个用户/主播在 SDK 上的瞬时音量和系统音量的百分比范围为 [0,255], 包括本地用户的情况。
         * 报告此回调的时间间隔在调用 enableAudioVolumeIndication 时设置。
         */
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            RtcEngineManager engineManager = mReference.get();
            if (engineManager != null) {
                Message message = engineManager.handler.obtainMessage();
                message.what = ON_GET_SPEAKER_INFO;
                // Passes the SDK's array itself; the handler reads it later on its own thread.
                message.obj = speakers;
                engineManager.handler.sendMessage(message);
            }
        }


        @Override
        public void onClientRoleChanged(int oldRole, final int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            if (newRole == CLIENT_ROLE_BROADCASTER && newRole == CLIENT_ROLE_BROADCASTER) {
                //当前状态还是上麦
                RtcEngineManager.get().setMute(RtcEngineManager.get().isMute);
            }
            MLog.info(TAG, "onClientRoleChanged: newRole=" + newRole + " oldRole=" + oldRole);
            if (newRole == CLIENT_ROLE_AUDIENCE) {
                if (AvRoomDataManager.get() != null) {
                    // Stays connected while someone is on the mic and the online count is unknown
                    // or at least 2. For example, with a count of 1, or an empty mic, the handler
                    // is asked to leave the channel.
                    if (AvRoomDataManager.get().getNotEmptyOnMic() &&
                            (AvRoomDataManager.get().getOnlineNumData() == null || AvRoomDataManager.get().getOnlineNumData().getValue() == null || AvRoomDataManager.get().getOnlineNumData().getValue() >= 2)
                    ) {
                        return;
                    }
                    RtcEngineManager engineManager = mReference.get();
                    if (engineManager != null) {
                        final Message m = engineManager.handler.obtainMessage();
                        m.what = ON_CLIENT_ROLE_CHANGED;
                        engineManager.handler.sendMessage(m);
                    }
                }
            }
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            // Both an interruption and a lost connection post event 27.
            IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(27));
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(27));
            MLog.info(TAG, "onConnectionLost: =");
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Only the FAILED state is forwarded; every state change is logged.
            if (state == Constants.CONNECTION_STATE_FAILED) {
                RtcEngineManager engineManager = mReference.get();
                if (engineManager != null) {
                    Message message = engineManager.handler.obtainMessage();
                    message.what = ON_CONNECTION_STATE_CHANGED;
                    engineManager.handler.sendMessage(message);
                }
            }
            MLog.info(TAG, "onConnectionStateChanged: state=" + state + " reason=" + reason);
        }

        /**
         * 加入房间 成功回调
         *
         * @param channel 频道名
         * @param uid     用户id
         * @param elapsed 耗时
         **/
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);

            // The type field tells the statistic records apart: 1 here, 2 on leave, 3 on rejoin.
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_AUDIO_LOG, LogProtocol.Event.EVENT_AUDIO_CHANNEL)
                    .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                    .append("type", "1")
                    .append("room_id", channel));

            if (mReference.get() != null && isEnter) {
                isEnter = false;
                mReference.get().handler.sendEmptyMessage(ON_JOIN_CHANNEL_SUCCESS);
            }
            MLog.info(TAG, "onJoinChannelSuccess:channel is " + channel + " uid is " + uid + " cost=" + elapsed);
        }

        /**通话质量等级*/
        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            MLog.info(TAG, "onLastmileQuality: quality=" + quality);
            // Agora quality values grow as quality worsens, so poor and anything worse post event
            // 26.
            if (quality >= Constants.QUALITY_POOR) {
                IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(26));
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_AUDIO_LOG, LogProtocol.Event.EVENT_AUDIO_CHANNEL)
                    .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                    .append("type", "2"));
            MLog.info(TAG, "onLeaveChannel: totalDuration=" + stats.totalDuration + " users=" + stats.users);
            // Event 204 is posted after every channel leave, including leaves started by
            // checkAndJoinChannel or the role-change path.
            IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(204));
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_AUDIO_LOG, LogProtocol.Event.EVENT_AUDIO_CHANNEL)
                    .append("uid", String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                    .append("type", "3")
                    .append("room_id", channel));
            MLog.info(TAG, "onRejoinChannelSuccess:channel is " + channel + " uid is " + uid + " cost=" + elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            MLog.info(TAG, "onUserJoined: uid=" + uid + " elapsed=" + elapsed);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            RtcEngineManager engineManager = mReference.get();
            // Only mute events are forwarded; unmutes are ignored.
            if (engineManager != null && muted) {
                Message message = engineManager.handler.obtainMessage();
                message.what = ON_USER_MUTE_AUDIO;
                message.obj = uid;
                engineManager.handler.sendMessage(message);
            }
        }
    }

    /**
     * Runs the forwarded callbacks on the handler's looper thread and holds the manager weakly.
     */
    private static class RtcEngineHandler extends Handler {
        private WeakReference<RtcEngineManager> mReference;

        RtcEngineHandler(RtcEngineManager rtcEngineManager) {
            this.mReference = new WeakReference<>(rtcEngineManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RtcEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            switch (msg.what) {
                case ON_JOIN_CHANNEL_SUCCESS:
                    RtcEngineManager.get().inRoom = true;
                    // Recording starts only when needRecord is set, which leaveChannel resets; the
                    // file goes to external storage under the package name plus /audio/, named by
                    // the current time in ms with an .aac extension.
                    if (engineManager.needRecord) {
                        //需要录音
                        if (engineManager.mRtcEngine != null) {
                            //启动录音
                            engineManager.mRtcEngine.startAudioRecording(Environment.getExternalStorageDirectory() + File.separator + BasicConfig.INSTANCE.getAppContext().getPackageName() + "/audio/" + System.currentTimeMillis() + ".aac", Constants.AUDIO_RECORDING_QUALITY_HIGH);
                        }
                    }
                    break;
                case ON_GET_SPEAKER_INFO:
                    IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    if (currentRoomInfo == null) {
                        // With no current room the report is dropped, and the previous speaker
                        // lists stay as they were.
                        return;
                    }
                    //buffer
                    if (engineManager.speakQueueMembersPosition.size() > 0) {
                        // The position list is emptied before the empty-report check, so a report
                        // with no speakers sends event 13 with an empty list.
                        engineManager.speakQueueMembersPosition.clear();
                    }
                    if (speakerInfos == null || speakerInfos.length == 0) {
                        engineManager.speakMembersUids.clear();
                        IMNetEaseManager.get().getChatRoomEventObservable()
                                .onNext(new RoomEvent().setEvent(13)
                                        .setMicPositionList(engineManager.speakQueueMembersPosition));
                        return;
                    }

                    engineManager.speakMembersUids.clear();
                    //遍历说话的人，获取麦上的下标，加入到buffer
                    for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakerInfos) {
                        int micPosition;
                        int querenUid = speaker.uid;
                        //代表是自己
                        if (querenUid == 0) {
                            // The local user's own uid string is parsed here, so it must be a
                            // valid int.
                            querenUid = Integer.valueOf(engineManager.uid);
                        }
                        micPosition = AvRoomDataManager.get().getMicPosition(querenUid);
                        engineManager.speakMembersUids.add(querenUid);
                        // Speakers whose mic position is Integer.MIN_VALUE are still added to the
                        // uid list but get no position. For example, reports for uids 0 (self on
                        // mic 2) and 77 (off mic) give uids [self, 77] and positions [2].
                        if (micPosition != Integer.MIN_VALUE) {
                            engineManager.speakQueueMembersPosition.add(micPosition);
                        }
                    }
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .onNext(new RoomEvent().setEvent(13)
                                    .setMicPositionList(engineManager.speakQueueMembersPosition));
                    break;
                case ON_USER_MUTE_AUDIO:
                    Integer value = (Integer) msg.obj;
                    break;
                case ON_CONNECTION_STATE_CHANGED:
                    MLog.info(TAG, "onConnectionStateChanged: state= " + Constants.CONNECTION_STATE_FAILED);
                    break;
                case ON_CLIENT_ROLE_CHANGED:
                    // Leaves only when the engine exists and is still connected; the engine is
                    // kept, so checkAndJoinChannel can rejoin later.
                    if (engineManager.mRtcEngine != null && engineManager.mRtcEngine.getConnectionState() == Constants.CONNECTION_STATE_CONNECTED) {
                        engineManager.mRtcEngine.leaveChannel();
                    }
                default:
                    break;
            }
        }
    }

}
