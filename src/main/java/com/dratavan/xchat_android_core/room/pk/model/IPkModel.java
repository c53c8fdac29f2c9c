/*
 * Declares the room PK model. Its calls fall into three kinds: callbacks fed with received PK data
 * (create, begin, result, close); reads of locally held PK state (the current PK, whether it is
 * fighting, the member list, team lookup); and backend requests. The backend requests return
 * RxJava Singles and cover creating, opening, beginning, repeating and closing a PK, the PK mic
 * queue, invites and records. syncPkList and onTeamMemberExitRoom take the user who joined, quit
 * or left.
 */
package com.dratavan.xchat_android_core.room.pk.model;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.bean.request.CreatePKMember;
import com.dratavan.xchat_android_core.room.pk.bean.response.RespPKData;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.dratavan.xchat_android_core.base.IModel;

/**
 * The room PK (team battle): its state, members, mic queue and records.
 */
public interface IPkModel extends IModel {

    void onClosePk();

    /**
     * Each of these takes one RoomPkData, the payload that non-invite RoomPkAttachment messages
     * carry.
     */
    void onReceivePKCreate(RoomPkData roomPkData);

    void onReceivePKBegin(RoomPkData roomPkData);

    void onReceivePKResult(RoomPkData roomPkData);

    /**
     * The uid is a string, the form PKTeamMember and RoomPKInvitedUpMicMember use. The result is a
     * team id as held in PKMemberInfo.teamId.
     */
    int getTeamIdInPKMemberList(String uid);

    RoomPkData getCurPkInfo();

    boolean isFighting();

    List<PKMemberInfo> getPkMemberInfoList();

    /**
     * mode, vote and duration match pkMode, voteMode and duration of RoomPkData. memberList and
     * otherLists are two separate lists of users.
     */
    Single<String> createPK(int mode, int vote, long duration, List<UserInfo> memberList, List<UserInfo> otherLists);

    Single<String> closePKMode();

    Single<String> openPKMode();

    Single<String> beginPK();

    /**
     * nTeam is the team asked for, which comes back as groupType in PKQueuingMicMemberInfo.
     */
    Single<PKRespQueuingMicListInfo> joinPKMicQueue(int nTeam);

    /**
     * Unlike the other queue calls, this one yields a plain string and takes the room uid
     * explicitly.
     */
    Single<String> loadPKMicQueueSize(long roomUid);

    Single<PKRespQueuingMicListInfo> leavePKMicQueue();

    /**
     * nPage and pageSize select one page of PKRespQueuingMicListInfo.queue, while count and myPos
     * describe the whole queue.
     */
    Single<PKRespQueuingMicListInfo> loadPKMicQueueList(int nPage, int pageSize);

    /**
     * There are two ways to fetch one RoomPkData: by the room that holds it, or by the PK's own
     * id.
     */
    Single<RoomPkData> loadPKDataByRoomId(long roomId);

    Single<RoomPkData> loadPKDataById(String pkId);

    /**
     * Takes the full UserInfo, the type PKMemberInfo holds, together with an int quitOrJoin flag.
     */
    void syncPkList(UserInfo userInfo, int quitOrJoin);

    void onTeamMemberExitRoom(String uid);

    /**
     * Takes a team id (1 blue, 2 red) and returns a PKTeamInfo.
     */
    PKTeamInfo findTeamByTeamId(int teamId);

    /**
     * page and size step through PKRecordListInfo.records for the room of roomUid.
     */
    Single<PKRecordListInfo> loadPKRecordList(long roomUid, int page, int size);

    Single<String> toPKAgain();

    /**
     * Takes the RoomPKInvitedUpMicMember type that the invite message of RoomPkAttachment carries
     * keyed by uid.
     */
    Single<String> inviteInTeam(final List<RoomPKInvitedUpMicMember> roomPKInvitedUpMicMember);
}
