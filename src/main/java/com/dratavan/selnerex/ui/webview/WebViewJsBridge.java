/*
 * Gives JavaScript in a WebView access to native app data and actions: each @JavascriptInterface
 * method can be called from the page, either returning a string or number (uid, ticket, room,
 * device details) or starting native screens, clipboard writes and events. Some results go back as
 * return values, others are posted on EventBus or RxBus for subscribers to act on, so the bridge
 * itself never touches the page's UI. jsCallNative forwards generic module calls to a
 * JsModuleManager and only works after setJsModuleManager has been called. startRecode and
 * stopRecode share the audioRecorder and recordFile fields and must be called in that order: start
 * writes a WAV file, and stop finishes it, uploads it, deletes it and returns the uploaded url or
 * null.
 */
package com.dratavan.selnerex.ui.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.family.view.activity.FamilyCreateActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallHomeActivity;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.webview.event.NotifyClientEvent;
import com.dratavan.selnerex.ui.webview.event.ShareToThirdEvent;
import com.dratavan.selnerex.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.jsbridge.JsCallBack;
import com.dratavan.xchat_android_core.jsbridge.JsModuleManager;
import com.dratavan.xchat_android_core.jsbridge.model.JsCallNativeBody;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.OpenAndCheckMyRoomEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.record.AudioConfig;
import com.dratavan.xchat_android_library.record.ExtAudioRecorder;
import com.dratavan.xchat_android_library.utils.ChannelUtil;
import com.dratavan.xchat_android_library.utils.PackageUtil;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DeviceIdUtil;
import com.dratavan.xchat_android_library.utils.AppUtils;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class WebViewJsBridge {

    private final static String TAG = "j";

    /**
     * Used to launch activities and to read device and version details; both constructors set it.
     */
    private Context context;

    private WebView webView;

    private int position;

    private JsModuleManager jsModuleManager;

    private ExtAudioRecorder audioRecorder;

    private File recordFile;

    /**
     * Only the first constructor sets this; with the Context constructor it stays null and
     * openSharePage shows nothing.
     */
    private CommonWebViewActivity activity;


    /**
     * The activity also serves as the context, so both fields point to the same object.
     */
    public WebViewJsBridge(WebView webView, CommonWebViewActivity activity) {
        this.webView = webView;
        this.activity = activity;
        this.context = activity;
    }


    public WebViewJsBridge(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    //获取用户uid
    @JavascriptInterface
    public String getUid() {
        return String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
    }

    //获取用户ticket
    @JavascriptInterface
    public String getTicket() {
        return ModelHelper.getModel(IAuthModel.class).getTicket();
    }

    //获取当前用户所在房间uid
    @JavascriptInterface
    public String getRoomUid() {
        // The page gets null both when there is no current room and when the room's uid is 0, so
        // it cannot tell these cases apart.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            if (roomInfo.getUid() == 0) {
                return null;
            } else {
                return String.valueOf(roomInfo.getUid());
            }
        } else {
            return null;
        }
    }

    //获取APP版本
    @JavascriptInterface
    public String getAppVersion() {
        return AppUtils.getVersionName(context);
    }

    //获取系统版本号
    @JavascriptInterface
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //获取渠道信息
    @JavascriptInterface
    public String getChannel() {
        String channel = ChannelUtil.getChannel();
        return channel;
    }

    //获取deviceID
    @JavascriptInterface
    public String getDeviceId() {
        return DeviceIdUtil.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    //获取deviceInfo
    @JavascriptInterface
    public String getDeviceInfo() {
        // Builds one flat JSON object whose values are all strings (operator, network type and
        // version code are converted with String.valueOf), so the page parses every field the same
        // way.
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("app", "tutu");
        json.put("ispType", String.valueOf(DeviceUtils.getOperatorType(context)));
        json.put("netType", String.valueOf(DeviceUtils.getNetworkType(context)));
        json.put("model", DeviceUtils.getModel());
        json.put("appVersion", AppUtils.getVersionName(context));
        json.put("appVersionCode", String.valueOf(PackageUtil.getVersionCode(context)));
        json.put("deviceId", DeviceIdUtil.getDeviceId(context));
        json.put("channel", ChannelUtil.getChannel());
        return json.toJSONString();
    }

    // 区分是否处于市场审核
    @JavascriptInterface
    public int loadingStatus() {
        //0为普通用户，1位市场用户
        return ModelHelper.getModel(IMarketVerifyModel.class).isMarketChecking()? 1 : 0;
    }

    //获取设备型号
    @JavascriptInterface
    public String getModelName() {
        return DeviceUtils.getModel();
    }

    //跳转到钱包充值
    @JavascriptInterface
    public void openChargePage() {
        if (context != null)
            ChargeActivity.start(context);
    }

    //分享
    @JavascriptInterface
    public void openSharePage() {
        ShareDialog shareDialog;
        // The dialog needs the activity both as its host and as its share listener.
        if (this.activity != null) {
            shareDialog = new ShareDialog(this.activity);
            shareDialog.setShareListener(this.activity);
            shareDialog.setShareType(4);
            shareDialog.show();
        }
    }

    //跳转个人页面
    @JavascriptInterface
    public void openPersonPage(String uid) {
        LogUtil.i(TAG, "openPersonPage：" + uid);
        // An empty uid is skipped, and a non-numeric one such as "abc" only prints a stack trace;
        // "123" opens the profile of user 123.
        if (!TextUtils.isEmpty(uid)) {
            try {
                long myuid = Long.parseLong(uid);
                IntentNavigator.openUserInfo(context, myuid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    //跳转个人房间
    @JavascriptInterface
    public void openRoom(String uid) {
        LogUtil.i(TAG, "openRoom：" + uid);
        if (!TextUtils.isEmpty(uid)) {
            try {
                long userid = Long.parseLong(uid);
                // 相等时进入好友接待大厅
                long publicChatHallUid = PublicChatHallDataManager.get().getPublicChatHallUid() != null ?
                        Long.parseLong(PublicChatHallDataManager.get().getPublicChatHallUid()) : 0L;
                // Checks run in order: public chat hall first, then the user's own room, then any
                // other room. If no hall uid is set it counts as 0, so a uid of "0" opens the
                // friend lobby; a hall uid that is not numeric throws into the same catch and
                // nothing opens.
                if (userid == publicChatHallUid) {
                    PublicChatHallHomeActivity.startAtFriendLobby(context);
                } else {
                    //相等时进入我的房间
                    if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == userid) {
                        // The user's own room is not opened here; a subscriber to
                        // OpenAndCheckMyRoomEvent handles it.
                        EventBus.getDefault().post(new OpenAndCheckMyRoomEvent());
                    } else {
                        AVRoomActivity.startRoom(context, userid);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openPurse() {
        LogUtil.i(TAG, "openPurse：");

    }


    @JavascriptInterface
    public void jumpAppointPage(String jsonStr) {
        MLog.errorDefaultTag("jumpAppointPage: " + jsonStr);
        // routerVal is turned into a string with String.valueOf before JumpRouter chooses the
        // target by routerType.
        WebJsBeanInfo.DataBean dataBean = JSON.parseObject(jsonStr, WebJsBeanInfo.DataBean.class);
        JumpRouter.handleJump(context, dataBean.getRouterType(), String.valueOf(dataBean.getRouterVal()));
    }

    @JavascriptInterface
    public void initNav(String jsonStr) {
        MLog.errorDefaultTag("initNav: " + jsonStr);
        // The full navigation info is wrapped in a WebJsEvent and published on RxBus; whichever
        // subscriber listens for WebJsEvent applies it.
        WebJsBeanInfo bean = JSON.parseObject(jsonStr, WebJsBeanInfo.class);

        RxBus rxBus = RxBus.getInstance();
        WebJsEvent navEvent = new WebJsEvent();
        navEvent.setInfo(bean);
        rxBus.post(navEvent);

    }

    //跳转到道具商城
    @JavascriptInterface
    public void openDecorateMallPage(int position) {
        // The page sends a 1-based position, and values of 0 or below are ignored; sending 1 opens
        // the store at index 0.
        if (position <= 0) {
            return;
        }
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        DecorationStoreActivity.launchAtPosition(context, uid, position - 1);
    }

    //挑战按钮
    @JavascriptInterface
    public void challenge(long roomId, String gameId) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.gamelist_challenge, "挑战按钮");
        // roomId is turned into a string and passed as the chat target.
        P2pMessageActivity.start(context, roomId + "");

    }

    //一键复制到剪贴板
    @JavascriptInterface
    public void clipboardToPhone(String content) {
        // Uses the application context from BasicConfig rather than the bridge's context field.
        ClipboardManager cm = (ClipboardManager) BasicConfig.INSTANCE.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("text", content);
        if (cm != null) {
            cm.setPrimaryClip(clipData);
        }
    }

    //联系某人
    @JavascriptInterface
    public void contactSomeOne(String uid) {
        // The uid string is passed as it is, with no check.
        P2pMessageActivity.start(context, uid);
    }

    //打开某个家族
    @JavascriptInterface
    public void openFamilyPage(String familyId) {
        FamilyHomeActivity.launch(context, familyId);
    }

    //创建家族
    @JavascriptInterface
    public void openCreateFamilyPage() {
        FamilyCreateActivity.start(context);
    }

    @JavascriptInterface
    public void jsCallNative(String js) {
        // The string must be JSON with module, method, data and callback fields; if parsing gives
        // null, or no module manager is set, the call is dropped.
        JsCallNativeBody jsCallNativeBody = JsonParser.parseJsonObject(js, JsCallNativeBody.class);
        if (jsModuleManager != null && jsCallNativeBody != null) { //回调
            // The callback name is paired with the WebView so the invoked module can send its
            // result back to the page.
            JsCallBack callBack = new JsCallBack(jsCallNativeBody.getCallback(), webView);
            jsModuleManager.invoke(jsCallNativeBody.getModule(), jsCallNativeBody.getMethod(), jsCallNativeBody.getData(), callBack);
        }

    }

    /**
     * Must be called before the page uses jsCallNative, or those calls do nothing.
     */
    public void setJsModuleManager(JsModuleManager moduleManager) {
        this.jsModuleManager = moduleManager;
    }

    @JavascriptInterface
    public void openTaskPage(String type) {

    }

    @JavascriptInterface
    public void onNotifyClient(String message) {
        // The message is forwarded unchanged to any EventBus subscriber of NotifyClientEvent.
        EventBus.getDefault().post(new NotifyClientEvent(message));
    }

    @JavascriptInterface
    public void shareToThird(String platform) {
        // The argument is a JSON object, not a platform name: for example {"type":1,"url":"..."}
        // posts ShareToThirdEvent with type 1 and that url.
        JSONObject json = JSON.parseObject(platform);
        int type = json.getInteger("type");
        String url = json.getString("url");
        EventBus.getDefault().post(new ShareToThirdEvent(type, url));
    }

    @JavascriptInterface
    public boolean startRecode() {
        AudioConfig.Builder builder = new AudioConfig.Builder();
        // Uncompressed output matches the .wav extension given to the file below.
        builder.setUncompressed(true);
        AudioConfig audioConfig = builder.build();

        audioRecorder = new ExtAudioRecorder(audioConfig);
        // Recordings go into a subfolder of the app's external music directory; mkdir creates only
        // that last folder, and its result is only logged.
        File externalFileDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        File myRecAudioDir = new File(externalFileDir.getAbsolutePath() + File.separator + "wewawa");
        if (!myRecAudioDir.exists()) {
            boolean mkdirResult = myRecAudioDir.mkdir();
            android.util.Log.e(TAG, "startRecode: mkdirResult: " + mkdirResult);
        }
       // The millisecond timestamp in the name keeps the files of separate calls apart.
       recordFile = new File(myRecAudioDir.getAbsolutePath(), "wewawa-" + System.currentTimeMillis() + ".wav");
        android.util.Log.i(TAG, "startRecode: myRecAudioFile path: " + recordFile.getAbsolutePath());
        audioRecorder.setOutputFile(recordFile.getAbsolutePath());
        // prepare has to come before start; the method returns true once start has been called.
        audioRecorder.prepare();
        audioRecorder.start();
        return true;
    }

    @JavascriptInterface
    public String stopRecode() {
        // Returns null if no recording was started.
        if (audioRecorder != null && recordFile != null) {
            // If the output file does not exist, this returns null without stopping or releasing
            // the recorder.
            if (!recordFile.exists()) {
                return null;
            }
            // Stop comes before release so the recording is finished before the recorder's
            // resources are freed.
            audioRecorder.stop();
            audioRecorder.release();

            IFileModel fileModel = ModelHelper.getModel(IFileModel.class);
            if (fileModel == null) return null;
            String url = null;
            try {
                // blockingGet makes the calling bridge thread wait until the upload finishes or
                // fails.
                url = fileModel.uploadFile(recordFile.getAbsolutePath(), FileTypeEnum.Acc_WebAcc).blockingGet();
            } catch (RuntimeException e) {
                // the upload failed: the page gets no url
            }
            // The local file is deleted whether or not the upload worked; on failure url is still
            // null.
            recordFile.delete();
            android.util.Log.i(TAG, "stopRecord: url: " + url);
            return url;
        }

        return null;
    }

    @JavascriptInterface
    public void updateCurrentUserInfo() {

        // Triggers a refresh of the current user's info; the result is not read here.
        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe();
    }
}
