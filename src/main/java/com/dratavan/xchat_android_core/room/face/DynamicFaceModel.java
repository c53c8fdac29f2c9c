/*
 * Keeps the room's face list in one volatile field that a background load replaces whole, so
 * readers see either the old list or the new one, never a half-filled list.
 * onReceiveOnlineFaceJson starts the load on the io scheduler, and loadFaces fetches the config,
 * unpacks any image zip and then parses the list. sendFace builds a FaceReceiveInfo with random
 * result images, sends it as a chat-room message and, once it is sent, posts it to the own mic.
 * onReceiveChatRoomMessages gathers the faces of incoming messages into one event. showingFace is
 * raised while a sent face plays, and a timer or a failure clears it.
 */
package com.dratavan.xchat_android_core.room.face;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The room faces. The init data names the address of the face config (JSON: a list of {@link FaceInfo}, or an object
 * with "faces" and an optional "zipUrl" of the face images); the config is fetched, the images unpacked under
 * files/faces, and the faces offered to the picker. A sent face goes into the room as a face message (type 9);
 * received ones are handed to the mic views by a {@link ReceiveFaceEvent}.
 */
public class DynamicFaceModel extends BaseModel implements IDynamicFaceModel {
    /**
     * FACE_FIRST and FACE_SECOND are passed to FaceAttachment as the message's type and second.
     */
    private static final int FACE_FIRST = 9;
    private static final int FACE_SECOND = 91;

    /**
     * Never mutated after it is published, only replaced, so getFaceInfos can hand the list out
     * without copying.
     */
    private volatile List<FaceInfo> faceInfos = new ArrayList<>();
    /**
     * The address last asked for. It is set before loading, so a repeated call with the same
     * address is ignored, and cleared on failure, so that address can be tried again.
     */
    private String faceJsonUrl;
    /**
     * Written from the send callback and from a timer thread, hence volatile.
     */
    private volatile boolean showingFace;
    /**
     * One Random is reused for every result pick.
     */
    private final Random random = new Random();

    /**
     * FaceInfo.getFacePath also builds on this folder, so unpacked images and the paths looked up
     * for them meet in the same place.
     */
    public static File getFaceDir(Context context) {
        return new File(context.getFilesDir(), "faces");
    }

    @Override
    public void onReceiveOnlineFaceJson(String json) {
        // An empty value or the address already loaded or loading starts nothing.
        if (TextUtils.isEmpty(json) || json.equals(faceJsonUrl)) {
            return;
        }
        faceJsonUrl = json;
        // The fetch blocks, so it runs on the io scheduler. On success the new list replaces the
        // old one in a single assignment.
        Single.fromCallable(() -> loadFaces(json))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> faceInfos = list, e -> {
                    // Forgetting the address lets a later call with the same address retry the
                    // load.
                    faceJsonUrl = null;
                    MLog.error(this, "face config not loaded: " + e.getMessage());
                });
    }

    private List<FaceInfo> loadFaces(String url) throws Exception {
        // The body is either a bare array of faces or an object holding them.
        JsonElement root = JsonParser.parseString(fetch(url).string());
        JsonElement faces = root;
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            faces = object.get("faces");
            if (object.has("zipUrl") && !object.get("zipUrl").isJsonNull()) {
                // The zip is unpacked before the list is parsed and published, so the images are
                // on disk before the faces show up in the picker.
                unzip(fetch(object.get("zipUrl").getAsString()).byteStream(), getFaceDir(BasicConfig.INSTANCE.getAppContext()));
            }
        }
        // The TypeToken keeps the element type, so the entries become FaceInfo and not maps.
        List<FaceInfo> list = new Gson().fromJson(faces, new TypeToken<List<FaceInfo>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private okhttp3.ResponseBody fetch(String url) throws Exception {
        // This is a synchronous execute on the shared client; here it is only reached from the
        // io-scheduled callable.
        Response response = RxNet.getClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            // On failure the body is closed here and an exception is thrown; on success the caller
            // owns the body and reads it as a string or a stream.
            if (response.body() != null) response.body().close();
            throw new IllegalStateException(url + ": " + response.code());
        }
        return response.body();
    }

    private static void unzip(InputStream in, File dir) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Entries whose canonical path does not begin with the folder's canonical path are
                // skipped.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates the parent folder for files whose folder entry is absent or comes later
                // in the zip.
                file.getParentFile().mkdirs();
                // An existing file of the same name is overwritten.
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    public void onReceiveChatRoomMessages(List<IMMessage> messages) {
        // All faces of one batch of messages go out in a single event.
        List<FaceReceiveInfo> received = new ArrayList<>();
        for (IMMessage message : messages) {
            CustomAttachment attachment = message.getAttachment();
            // Face attachments without a receive list are passed over.
            if (attachment instanceof FaceAttachment && ((FaceAttachment) attachment).getFaceReceiveInfos() != null) {
                received.addAll(((FaceAttachment) attachment).getFaceReceiveInfos());
            }
        }
        // A batch without faces posts no event.
        if (!received.isEmpty()) {
            EventBus.getDefault().post(new ReceiveFaceEvent(received));
        }
    }

    @Override
    public List<FaceInfo> getFaceInfos() {
        return faceInfos;
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        // This is a linear search that returns the first face with that id, or null when none
        // matches or no config has loaded.
        for (FaceInfo faceInfo : faceInfos) {
            if (faceInfo.getId() == faceId) {
                return faceInfo;
            }
        }
        return null;
    }

    @Override
    public boolean isShowingFace() {
        return showingFace;
    }

    /**
     * A noble face (nobleId above 0) needs at least that noble level.
     */
    @Override
    public boolean canUseNobleFaceOrNot(FaceInfo faceInfo) {
        if (!faceInfo.isNobleFace() || faceInfo.getNobleId() <= 0) {
            return true;
        }
        // With no cached user or no noble info, a noble face is refused.
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        return userInfo != null && userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getLevel() >= faceInfo.getNobleId();
    }

    /**
     * Picks the results (resultCount images out of [resultIndexStart, resultIndexEnd]), sends the face message and
     * plays it on the own mic; no other face is sent until its animation has run.
     */
    @Override
    public void sendFace(FaceInfo faceInfo) {
        FaceReceiveInfo info = new FaceReceiveInfo();
        info.setUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        // The nick is only set when the logged-in user is cached; otherwise it stays null.
        if (userInfo != null) {
            info.setNick(userInfo.getNick());
        }
        info.setFaceId(faceInfo.getId());
        List<Integer> results = new ArrayList<>();
        // Example: resultIndexStart 3 and resultIndexEnd 8 give a range of 6, so each pick falls
        // in 3..8. With resultCount 2 there are two picks, which may be equal.
        int range = faceInfo.getResultIndexEnd() - faceInfo.getResultIndexStart() + 1;
        // When End is below Start the range is 0 or less, and the face goes out with an empty
        // result list.
        for (int i = 0; i < faceInfo.getResultCount() && range > 0; i++) {
            results.add(faceInfo.getResultIndexStart() + random.nextInt(range));
        }
        info.setResultIndexes(results);

        FaceAttachment attachment = new FaceAttachment(FACE_FIRST, FACE_SECOND);
        attachment.setFaceReceiveInfos(Collections.singletonList(info));
        // Raised before sending, so the flag covers the time the message is in flight.
        showingFace = true;
        // Example: animationDuration 100, repeatCount 0 (counted as 1) and resultDuration 500 give
        // 600 ms. The cast to long happens before the multiplication, so the product does not
        // overflow int.
        long showTime = (long) faceInfo.getAnimationDuration() * Math.max(1, faceInfo.getRepeatCount()) + faceInfo.getResultDuration();
        // The callbacks run on the main thread, where the message list and the event subscribers
        // are updated.
        IMNetEaseManager.get().sendChatRoomMessage(IMNetEaseManager.get().getCustomMessage(attachment), false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // Adds the sent message to the local message list, and the event lets the
                    // sender's own mic play the face.
                    IMNetEaseManager.get().addMessagesImmediately(message);
                    EventBus.getDefault().post(new ReceiveFaceEvent(attachment.getFaceReceiveInfos()));
                    // Clears the flag once the animation time has passed.
                    Completable.timer(showTime, TimeUnit.MILLISECONDS).subscribe(() -> showingFace = false);
                }, e -> {
                    // A failed send clears the flag at once.
                    showingFace = false;
                    MLog.error(this, "face not sent: " + e.getMessage());
                });
    }
}
