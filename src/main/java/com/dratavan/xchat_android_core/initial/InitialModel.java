/*
 * Fetches the app's start-up configuration from the server, passes its values on to other models
 * and local caches, and serves them to callers. The constructor registers a connectivity receiver
 * that calls init(true) on network changes while no request is marked running, and the first
 * successful init unregisters it. init returns the same Single while a request is marked in
 * progress, and after a success it refuses an unforced fetch. On success cacheInitData stores the
 * payload in DemoCache with a timestamp. getCacheInitInfo and getLocalSplashVo accept that cache
 * for one day, and only when the splash picture file is present; if it is missing they start a
 * background download.
 */
package com.dratavan.xchat_android_core.initial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.selnerex.main.proto.PbCommon;
import com.selnerex.main.proto.PbHttpResp;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.certification.ICertificationModel;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.noble.NobleDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.voiceeffect.VoiceEffectModel;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.pb.PbRequestBody;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import retrofit2.http.POST;

public class InitialModel extends BaseModel implements IInitialModel {
    private static final String TAG = "InitialModel";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the product fits in an int before it is
     * widened to long.
     */
    private static final long TIME_EXPIRED = 24 * 60 * 60 * 1000;
    /**
     * The Single built by the current init call; it is set back to null when that chain terminates
     * or is disposed.
     */
    private Single<InitInfo> initResultSingle;
    /**
     * Only set from a payload with a non-empty uid, so it stays null until then.
     */
    private String publicChatHallUid;
    /**
     * Null until a successful init or getBoxInfo fills it.
     */
    private BoxInfo boxInfo;

    //是否正在请求init
    private boolean requesting;
    //请求是否成功
    private boolean success;
    //私聊所需等级，默认40
    private int privateCahtLevel = 40;
    //初始化电话绑定开关
    private boolean phoneBindSwitch = false;
    //签到任务电话绑定开关  0 关闭  1 打开
    private int signMissionBindPhoneSwitch = 0;
    //公聊大厅默认的级别限制 默认为0
    private int publicHallChatLevel;
    //普通用户在房间发送图片需要达到的等级
    private int roomSendImgLevel;
    // 房间游戏列表
    private List<String> roomGameList;
    //进入房间的5秒心跳阀值，默认是5
    private long roomHeartBeatInterval = 5;
    //默认 PK 时长为7分钟
    private long pkDefaultDuration = 7 * 60 * 1000;

    private final Api api;

    /**
     * Registration sits in a try block, so if the app context cannot register the receiver, the
     * model still works, only without retry on reconnect.
     */
    public InitialModel() {
        api = RxNet.create(Api.class);
        //初始化请求的时候监听网络状态的变化，成功请求之后取消监听
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Fires on every connectivity broadcast; the empty callback discards both result and
        // error, because a success takes effect through init's own doOnSuccess.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean networkState = NetworkUtils.isNetworkAvailable(context);
                // Skipping while requesting avoids starting a second chain when one is already in
                // flight.
                if (!requesting && networkState) {
                    init(true).subscribe(new BiConsumer<InitInfo, Throwable>() {
                        @Override
                        public void accept(InitInfo initInfo, Throwable throwable) throws Exception {
                        }
                    });
                }
            }
        };

        try {
            Context context = BasicConfig.INSTANCE.getAppContext();
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Non-null only while the receiver is registered; it is nulled after unregistering so
     * unregisterReceiver is not called again.
     */
    private BroadcastReceiver receiver;

    /**
     * Runs on each successful init. Optional parts of the payload (faces, splash, rights, tax,
     * rate, host, ids, certification) are applied only when present or non-zero, so an absent
     * value keeps the earlier setting.
     */
    private void cacheInitData(InitInfo initInfo) {
        if (initInfo == null) {
            return;
        }
        // 本地设置踢出房间时间间隔
        SharedPreferenceUtils.put("kick_out_interval", initInfo.getRoomBlockLimit() * 60L * 1000);
        DemoCache.saveInitInfo(initInfo);
        // This timestamp is what the one-day expiry checks in the cache getters compare against.
        DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());
        if (initInfo.getFaceJson() != null) {
            ModelHelper.getModel(IDynamicFaceModel.class).onReceiveOnlineFaceJson(initInfo.getFaceJson().getJson());
        }
        if (initInfo.getSplashVo() != null) {
            DemoCache.saveSplashInfo(initInfo.getSplashVo());
            downloadSplashPicture(initInfo.getSplashVo().getPict());
        }
        if (!CollectionUtils2.isEmpty(initInfo.getRights())) {
            NobleDataManager.get().setOnlineRights(initInfo.getRights());
        }
        if (initInfo.getNobleResource() != null) {
            NobleDataManager.get().setOnlineConfigs(initInfo.getNobleResource());
        }
        if (initInfo.getTax() != null) {
            ModelHelper.getModel(IWithdrawModel.class).setTaxInfo(initInfo.getTax());
        }
        // A rate of 0 counts as absent and keeps the stored rate.
        if (initInfo.getExchangeGoldRate() != 0) {
            SharedPreferenceUtils.setExchangeGoldRate(initInfo.getExchangeGoldRate());
        }
        //更新或者缓存应用内的web域名
        if (!TextUtils.isEmpty(initInfo.getWebHostName())) {
            DemoCache.saveWebHostName(initInfo.getWebHostName());
        }
        //更新公聊大厅的id
        if (0 != initInfo.getPublicChatRoomId())
            PublicChatHallDataManager.get().setPublicChatHallId(initInfo.getPublicChatRoomId());
        if (!TextUtils.isEmpty(initInfo.getPublicChatRoomUid())) {
            publicChatHallUid = initInfo.getPublicChatRoomUid();
            PublicChatHallDataManager.get().setPublicChatHallUid(initInfo.getPublicChatRoomUid());
        }
        //开箱子的开关与等级
        this.boxInfo = initBoxInfo(initInfo);
        //认证类型
        if (initInfo.getCertificationType() > 0) {
            ModelHelper.getModel(ICertificationModel.class).setCertificationType(initInfo.getCertificationType());
        }
        //国家列表本地缓存
        ModelHelper.getModel(IHomeModel.class).cacheCountryList(initInfo.getCountryVersion());
        //房间音效列表本地缓存
        VoiceEffectModel.get().cacheVoiceEffectVersion(initInfo.getRoomSoundVersion());
        // 私聊对方的最低等级
        this.privateCahtLevel = initInfo.getPrivateCahtLevel();
        //公聊大厅默认的级别限制
        this.publicHallChatLevel = initInfo.getPublicHallChatLevel();
        //房间内普通用户发送房间内图片需要达到的等级
        this.roomSendImgLevel = initInfo.getRoomSendImgLevel();
        //强制手机绑定开关
        this.phoneBindSwitch = initInfo.isPhoneBindSwitch();
        //签到任务电话绑定开关；
        this.signMissionBindPhoneSwitch = initInfo.getSignMissionBindPhoneSwitch();
        //房间游戏列表
        this.roomGameList = initInfo.getRoomGameList();
        //进入房间心跳包发送的频率阀值
        this.roomHeartBeatInterval = initInfo.getHeartBeatTimeOut();
        // The level, switch, game list and heartbeat fields above take whatever the payload
        // carries, but the PK duration keeps its 7-minute default (420,000 ms) unless the payload
        // gives a positive value.
        if (initInfo.getPkDefaultDuration() > 0) {
            pkDefaultDuration = initInfo.getPkDefaultDuration();
        }
    }

    /**
     * Returns early when the given path equals the saved splash picture path and that file exists;
     * otherwise it fetches in the background through Glide.
     */
    private void downloadSplashPicture(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        if (picPath.equals(DemoCache.readSplashPicture()) && new File(picPath).exists()) {
            return;
        }
        // future.get() blocks until Glide has the file, so the work is subscribed on the io
        // scheduler. On failure the saved path is set to empty, so the cache getters treat the
        // splash as unavailable.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                FutureTarget<File> future = GlideApp.with(BasicConfig.INSTANCE.getAppContext())
                        .asFile()
                        .load(picPath)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                try {
                    File cacheFile = future.get();
                    if (cacheFile != null) {
                        DemoCache.saveSplashPicture(cacheFile.getAbsolutePath());
                    }
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    DemoCache.saveSplashPicture("");
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BiConsumer<Boolean, Throwable>() {
                    @Override
                    public void accept(Boolean result, Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Copies only the open-box switch and its level into a new BoxInfo.
     */
    private BoxInfo initBoxInfo(InitInfo initInfo) {
        BoxInfo newBoxInfo = new BoxInfo();
        newBoxInfo.setOpenBoxSwitch(initInfo.isOpenBoxSwitch());
        newBoxInfo.setOpenBoxSwitchLevelNo(initInfo.getOpenBoxSwitchLevelNo());
        return newBoxInfo;
    }

    /**
     * Returns the cached BoxInfo when present. Otherwise it uses loadInitInfo, which does not run
     * cacheInitData, so only boxInfo is filled from that fetch.
     */
    @Override
    public Single<BoxInfo> getBoxInfo() {
        if (boxInfo != null)
            return Single.just(boxInfo);
        return loadInitInfo().flatMap(new Function<InitInfo, SingleSource<? extends BoxInfo>>() {
            @Override
            public SingleSource<? extends BoxInfo> apply(InitInfo initInfo) throws Exception {
                boxInfo = initBoxInfo(initInfo);
                return Single.just(boxInfo);
            }
        });
    }

    /**
     * Returns null unless the cache is under a day old, the payload and its splash info exist, a
     * picture path is saved and the file is on disk. For example, a save made 25 hours ago gives
     * 90,000,000 > 86,400,000 and so null.
     */
    @Override
    public InitInfo getCacheInitInfo() {
        if (System.currentTimeMillis() - DemoCache.readInitInfoSavingTime() > TIME_EXPIRED)
            return null;
        InitInfo initInfo = DemoCache.readInitInfo();
        if (initInfo == null)
            return null;
        if (initInfo.getSplashVo() == null)
            return null;
        String picPath = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(picPath))
            return null;
        // A saved path whose file is gone starts a new download and still returns null this time;
        // a later call can succeed once the file is back.
        if (!new File(picPath).exists()) {
            downloadSplashPicture(initInfo.getSplashVo().getPict());
            return null;
        }
        return initInfo;
    }

    /**
     * Follows the same rules as getCacheInitInfo, but reads the separately saved splash info, so
     * it does not need the full payload.
     */
    @Override
    public SplashComponent getLocalSplashVo() {
        if (System.currentTimeMillis() - DemoCache.readInitInfoSavingTime() > TIME_EXPIRED)
            return null;
        SplashComponent initInfo = DemoCache.readSplashInfo();
        if (initInfo == null)
            return null;
        String picPath = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(picPath))
            return null;
        if (!new File(picPath).exists()) {
            downloadSplashPicture(initInfo.getPict());
            return null;
        }
        return initInfo;
    }

    @Override
    public long getPkDefaultDuration() {
        return pkDefaultDuration;
    }

    @Override
    public int getPrivateCahtLevel() {
        return privateCahtLevel;
    }

    @Override
    public String getPublicChatHallUid() {
        return this.publicChatHallUid;
    }

    @Override
    public int getPublicHallChatLevel() {
        return publicHallChatLevel;
    }

    @Override
    public List<String> getRoomGameList() {
        return roomGameList;
    }

    /**
     * Clamps to at least 5 and stores the clamped value; a payload value of 0 or 3 reads as 5,
     * while 10 stays 10.
     */
    @Override
    public long getRoomHeartBeatInterval() {
        if (this.roomHeartBeatInterval < 5) {
            roomHeartBeatInterval = 5;
        }
        return roomHeartBeatInterval;
    }

    @Override
    public int getRoomSendImgLevel() {
        return roomSendImgLevel;
    }

    /**
     * While requesting is true and a chain exists, the same Single object is returned rather than
     * a new chain being built.
     */
    @Override
    public Single<InitInfo> init(boolean forceReFetch) {
        if (requesting && initResultSingle != null) {
            return initResultSingle;
        }
        // After one success, an unforced call errors with the request_success text; the network
        // receiver always passes true.
        if (!forceReFetch && success) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.request_success)));
        }
        // The flag is set when the chain is built, not when it is subscribed, and is cleared only
        // by the doFinally below.
        requesting = true;
        initResultSingle =
                api.initFormPb(PbRequestBody.createEmpty())
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public void run() throws Exception {
                                requesting = false;
                                initResultSingle = null;
                            }
                        })
                        .flatMap(new Function<PbCommon.PbHttpBizResp, SingleSource<InitInfo>>() {
                            @Override
                            public SingleSource<InitInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                                if (pbHttpBizResp == null) {
                                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                                }
                                // Only code 200 is parsed; a null parse result, any other code, or
                                // a null envelope all become the unable_get_init_info error.
                                if (pbHttpBizResp.getCode() == 200) {
                                    InitInfo initInfo = InitInfo.BuildInitInfoFormPb(
                                            PbHttpResp.PbAppInitVoResp.parseFrom(pbHttpBizResp.getData()));
                                    if (initInfo == null) {
                                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                                    }
                                    return Single.just(initInfo);
                                }
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess(new Consumer<InitInfo>() {
                            @Override
                            public void accept(InitInfo initInfo) throws Exception {
                                InitialModel.this.success = true;
                                if (InitialModel.this.receiver != null) {
                                    Context context = BasicConfig.INSTANCE.getAppContext();
                                    context.unregisterReceiver(receiver);
                                    receiver = null;
                                }
                                if (initInfo != null)
                                    cacheInitData(initInfo);
                            }
                        });
        return initResultSingle;
    }

    @Override
    public boolean isPhoneBindSwitch() {
        return phoneBindSwitch;
    }

    /**
     * Only the value 1 means on; any other value, including the default 0, reads as false.
     */
    @Override
    public boolean isSignMissionBindPhoneSwitch() {
        return signMissionBindPhoneSwitch == 1;
    }

    /**
     * Each call makes a new request. It does not touch requesting or success and does not cache
     * the result, which is left to the caller.
     */
    @Override
    public Single<InitInfo> loadInitInfo() {
        return api.initFormPb(PbRequestBody.createEmpty())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PbCommon.PbHttpBizResp, SingleSource<InitInfo>>() {
                    @Override
                    public SingleSource<InitInfo> apply(PbCommon.PbHttpBizResp pbHttpBizResp) throws Exception {
                        if (pbHttpBizResp == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                        }
                        if (pbHttpBizResp.getCode() == 200) {
                            InitInfo initInfo = InitInfo.BuildInitInfoFormPb(
                                    PbHttpResp.PbAppInitVoResp.parseFrom(pbHttpBizResp.getData()));
                            if (initInfo == null) {
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                            }
                            return Single.just(initInfo);
                        }
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.unable_get_init_info)));
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * A single endpoint that takes an empty protobuf body and returns the generic envelope holding
     * the init payload.
     */
    private interface Api {

        @POST("/client/pb/init")
        Single<PbCommon.PbHttpBizResp> initFormPb(@retrofit2.http.Body PbRequestBody req);
    }
}
