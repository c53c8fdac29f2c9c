// Stand-in for the Agora RTC SDK (io.agora.rtc.RtcEngine): a voice engine without a network. It
// joins and leaves channels, keeps the client role and mute states, plays the audio-mixing file
// and effects through MediaPlayer, and reports joins, role changes, state changes and speaker
// volumes (silence: there is no microphone here) to its handler from its own thread.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static final String VERSION = "2.9.0-standin";
    private static RtcEngine instance;

    private final Context context;
    private final IRtcEngineEventHandler handler;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> volumeTask;
    private int volumeInterval;
    private int connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localMuted;
    private boolean allRemoteMuted;
    private MediaPlayer mixing;
    private IAudioEffectManager effectManager;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || appId == null) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(context, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.worker.shutdownNow();
            instance = null;
        }
    }

    /**
     * Returns a fixed string, where the SDK returns the version of the native library it loaded.
     */
    public static String getSdkVersion() {
        return VERSION;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void emit(Runnable r) {
        if (handler != null && !worker.isShutdown()) {
            worker.execute(r);
        }
    }

    // ---- settings kept ----

    public int setLogFile(String filePath) {
        // These setters, down to setupRemoteVideo, ignore their arguments and return 0; the SDK
        // applies each setting to its native engine.
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int setRemoteDefaultVideoStreamType(int streamType) {
        return 0;
    }

    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    // ---- channel ----

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (connectionState == Constants.CONNECTION_STATE_CONNECTED) {
            return -17;
        }
        // Unlike the SDK, the state goes straight to connected with no connecting report, the
        // token is never checked, a uid of 0 is reported as 0 rather than one the server assigns,
        // and no remote user ever joins.
        channel = channelName;
        uid = optionalUid;
        joinedAt = System.currentTimeMillis();
        connectionState = Constants.CONNECTION_STATE_CONNECTED;
        final String ch = channel;
        final int u = uid;
        emit(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(ch, u, 0);
        });
        startVolumeReports();
        return 0;
    }

    public synchronized int leaveChannel() {
        if (connectionState != Constants.CONNECTION_STATE_CONNECTED) {
            return 0;
        }
        connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
        stopVolumeReports();
        stopAudioMixing();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        emit(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public synchronized int getConnectionState() {
        return connectionState;
    }

    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -2;
        }
        final int old = clientRole;
        clientRole = role;
        if (connectionState == Constants.CONNECTION_STATE_CONNECTED && old != role) {
            emit(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    // ---- volume reports ----

    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored, so vad stays 0 in every report.
        volumeInterval = interval;
        if (connectionState == Constants.CONNECTION_STATE_CONNECTED) {
            startVolumeReports();
        }
        return 0;
    }

    private void startVolumeReports() {
        stopVolumeReports();
        if (volumeInterval <= 0 || handler == null) {
            return;
        }
        volumeTask = worker.scheduleAtFixedRate(() -> {
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            synchronized (RtcEngine.this) {
                if (connectionState != Constants.CONNECTION_STATE_CONNECTED) {
                    return;
                }
                local.uid = 0;
                local.volume = 0;
                local.channelId = channel;
            }
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, 0);
        }, volumeInterval, volumeInterval, TimeUnit.MILLISECONDS);
    }

    private void stopVolumeReports() {
        if (volumeTask != null) {
            volumeTask.cancel(false);
            volumeTask = null;
        }
    }

    // ---- audio mixing ----

    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        stopAudioMixing();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            // Only a negative cycle loops; any other count plays once, where the SDK plays the
            // file that many times. loopback and replace are ignored, so the file always plays on
            // this device only.
            player.setLooping(cycle < 0);
            player.setOnCompletionListener(mp -> {
                synchronized (RtcEngine.this) {
                    if (mixing == mp) {
                        mixing.release();
                        mixing = null;
                    }
                }
                emit(handler::onAudioMixingFinished);
            });
            player.prepare();
            player.start();
            mixing = player;
            return 0;
        } catch (Exception e) {
            player.release();
            return -1;
        }
    }

    public synchronized int stopAudioMixing() {
        if (mixing != null) {
            try {
                mixing.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mixing.release();
            mixing = null;
        }
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        if (mixing == null) {
            return -1;
        }
        mixing.pause();
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixing == null) {
            return -1;
        }
        mixing.start();
        return 0;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        if (mixing == null) {
            return -1;
        }
        float v = Math.max(0, Math.min(100, volume)) / 100f;
        mixing.setVolume(v, v);
        return 0;
    }

    public synchronized int getAudioMixingDuration() {
        return mixing == null ? 0 : mixing.getDuration();
    }

    public synchronized int getAudioMixingCurrentPosition() {
        return mixing == null ? 0 : mixing.getCurrentPosition();
    }

    // ---- effects and recording ----

    public synchronized IAudioEffectManager getAudioEffectManager() {
        if (effectManager == null) {
            effectManager = new IAudioEffectManager() {
                private final java.util.Map<Integer, MediaPlayer> players = new java.util.HashMap<>();

                @Override
                public synchronized int playEffect(int soundId, String filePath, int loopCount, double pitch,
                                                   double pan, double gain, boolean publish) {
                    stopEffect(soundId);
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(filePath);
                        // As with mixing, only a negative loopCount loops, where the SDK plays the
                        // effect loopCount + 1 times; pitch, pan and publish are ignored.
                        player.setLooping(loopCount < 0);
                        player.setVolume((float) gain / 100f, (float) gain / 100f);
                        player.setOnCompletionListener(MediaPlayer::release);
                        player.prepare();
                        player.start();
                        players.put(soundId, player);
                        return 0;
                    } catch (Exception e) {
                        player.release();
                        return -1;
                    }
                }

                @Override
                public synchronized int stopEffect(int soundId) {
                    MediaPlayer player = players.remove(soundId);
                    if (player != null) {
                        player.release();
                    }
                    return 0;
                }

                @Override
                public synchronized int stopAllEffects() {
                    for (MediaPlayer p : players.values()) {
                        p.release();
                    }
                    players.clear();
                    return 0;
                }
            };
        }
        return effectManager;
    }

    /** Recording needs the channel's audio, which this engine has not; it refuses. */
    public int startAudioRecording(String filePath, int quality) {
        return -1;
    }

    public int stopAudioRecording() {
        return 0;
    }
}
