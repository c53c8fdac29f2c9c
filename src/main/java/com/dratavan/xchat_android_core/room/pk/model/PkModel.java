/*
 * Keeps the client's copy of a room PK match and talks to the server about it. Server calls go
 * through the private Api interface as RxJava Singles, and each one turns a ServiceResult into
 * either a value or an error that carries the server message. Incoming PK messages
 * (onReceivePKCreate, onReceivePKBegin, onReceivePKResult, onClosePk) replace curPkInfo, rebuild
 * or clear pkMemberInfoList, and start or stop the countdown timer. Gift and magic room events
 * seen while the PK status is 2 add to team scores. The current PK data, the member roster and the
 * per-team sender map are shared by all these paths, and changes to them are announced through
 * EventBus events.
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
import com.dratavan.xchat_android_core.room.pk.event.PKStateEvent;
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

public class PkModel extends BaseModel implements IPkModel {
    /**
     * Retrofit proxy for the private Api interface, built once in the constructor and used by
     * every server call below.
     */
    private Api api;
    /**
     * Record used by vote mode 2: team id maps to each receiver uid, which maps to the set of
     * sender uids that gave to that receiver. The team score is the total size of these sets. The
     * server copy replaces it when a fighting PK is loaded, and it is cleared when a PK closes,
     * ends or is recreated.
     */
    private Map<Integer, Map<Long, Set<Long>>> mapHashMap = new HashMap<>();
    /**
     * The PK currently held, or null when there is none. It is volatile, so a write made on one
     * thread is seen by reads on another. Its pkStatus drives most branches: 1 builds the roster
     * from mic seats, and 2 enables scoring and the countdown.
     */
    private volatile RoomPkData curPkInfo;
    /**
     * At most one timer is kept. Every start, create or result cancels and nulls the previous one
     * before anything replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Local roster of PK participants, each with a team id. A lookup that returns team 0 means the
     * uid is not on a team. getPkMemberInfoList hands out this list itself, so callers see later
     * edits.
     */
    private List<PKMemberInfo> pkMemberInfoList = new ArrayList<>();

    @SuppressLint("CheckResult")
    public PkModel() {
        api = RxNet.create(Api.class);

        // The subscription lives as long as the model and its Disposable is not kept, which is why
        // the constructor carries the lint suppression. The filter passes only five event codes,
        // and only while a PK with status 2 is held, so scores change only during that status.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(roomEvent ->
                        curPkInfo != null
                                && curPkInfo.getPkStatus() == 2
                                && (34 == roomEvent.getEvent()
                                || 35 == roomEvent.getEvent()
                                || 53 == roomEvent.getEvent()
                                || 39 == roomEvent.getEvent()
                                || 40 == roomEvent.getEvent()))
                .subscribe(roomEvent -> {
                    // Every case finds the receiver's team in pkMemberInfoList and skips receivers
                    // with team 0. It then scores by vote mode: mode 1 adds count times unit
                    // price, and mode 2 records the sender under that receiver.
                    switch (roomEvent.getEvent()) {
                        case 34:
                            GiftReceiveInfo giftReceiveInfo = roomEvent.getGiftReceiveInfo();
                            int teamIdInPKMemberList = getTeamIdInPKMemberList(String.valueOf(giftReceiveInfo.getTargetUid()));
                            if (teamIdInPKMemberList != 0) {
                                if (curPkInfo.getVoteMode() == 1) {
                                    // Example: 3 gifts at a gold price of 10 add 30 to the
                                    // receiver's team score.
                                    addTeamScoreByGiftValue(teamIdInPKMemberList, giftReceiveInfo.getGiftNum() * giftReceiveInfo.getGift().getGoldPrice());
                                } else if (curPkInfo.getVoteMode() == 2) {
                                    addTeamScoreByPeopleCount(teamIdInPKMemberList, giftReceiveInfo.getUid(), giftReceiveInfo.getTargetUid());
                                }
                            }
                            break;
                        case 35:
                            MultiGiftReceiveInfo multiGiftReceiveInfo = roomEvent.getMultiGiftReceiveInfo();
                            // Each target is scored on its own. A gift count of 2 at price 5 sent
                            // to three listed receivers on one team adds 10 three times, 30 in
                            // total.
                            for (Long targetUid : multiGiftReceiveInfo.getTargetUids()) {
                                int tid = getTeamIdInPKMemberList(String.valueOf(targetUid));
                                if (tid != 0) {
                                    if (curPkInfo.getVoteMode() == 1) {
                                        addTeamScoreByGiftValue(tid, multiGiftReceiveInfo.getGiftNum() * multiGiftReceiveInfo.getGift().getGoldPrice());
                                    } else if (curPkInfo.getVoteMode() == 2) {
                                        addTeamScoreByPeopleCount(tid, multiGiftReceiveInfo.getUid(), targetUid);
                                    }
                                }
                            }
                            break;
                        case 53:
                            GiftMultiReceiverInfo giftMultiReceiverInfo = roomEvent.getGiftMultiReceiverInfo();
                            // Same per-receiver scoring as the case above, but the targets come as
                            // GiftReceiver objects instead of a uid list.
                            for (GiftReceiver receiver : giftMultiReceiverInfo.getTargetUsers()) {
                                int targetUid = getTeamIdInPKMemberList(String.valueOf(receiver.getUid()));
                                if (targetUid != 0) {
                                    if (curPkInfo.getVoteMode() == 1) {
                                        addTeamScoreByGiftValue(targetUid, giftMultiReceiverInfo.getGiftNum() * giftMultiReceiverInfo.getGift().getGoldPrice());
                                    } else if (curPkInfo.getVoteMode() == 2) {
                                        addTeamScoreByPeopleCount(targetUid, giftMultiReceiverInfo.getUid(), receiver.getUid());
                                    }
                                }
                            }
                            break;
                        case 39:
                            MagicReceivedInfo magicReceivedInfo = roomEvent.getMagicReceivedInfo();
                            int teamId = getTeamIdInPKMemberList(String.valueOf(magicReceivedInfo.getTargetUid()));
                            if (teamId != 0) {
                                if (curPkInfo.getVoteMode() == 1) {
                                    // The magic price comes from the magic model. If that lookup
                                    // returns null, the event adds nothing in mode 1.
                                    MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicReceivedInfo.getMagicId());
                                    if (magicInfo != null) {
                                        // The product of number and price is cast to int before it
                                        // is added, so any fractional part is dropped.
                                        addTeamScoreByGiftValue(teamId, (int) (magicReceivedInfo.getNumber() * magicInfo.getPrice()));
                                    }
                                } else if (curPkInfo.getVoteMode() == 2) {
                                    addTeamScoreByPeopleCount(teamId, magicReceivedInfo.getUid(), magicReceivedInfo.getTargetUid());
                                }
                            }
                            break;
                        case 40:
                            MultiMagicReceivedInfo multiMagicReceivedInfo = roomEvent.getMultiMagicReceivedInfo();
                            // Same per-target scoring as the multi-gift case, using the magic
                            // price lookup for mode 1.
                            for (Long targetUid : multiMagicReceivedInfo.getTargetUids()) {
                                int tId = getTeamIdInPKMemberList(String.valueOf(targetUid));
                                if (tId != 0) {
                                    if (curPkInfo.getVoteMode() == 1) {
                                        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(multiMagicReceivedInfo.getMagicId());
                                        if (magicInfo != null) {
                                            addTeamScoreByGiftValue(tId, (int) (multiMagicReceivedInfo.getNumber() * magicInfo.getPrice()));
                                        }
                                    } else if (curPkInfo.getVoteMode() == 2) {
                                        addTeamScoreByPeopleCount(tId, multiMagicReceivedInfo.getUid(), targetUid);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Drops all local PK state, then posts a data update and PKStateEvent(false) so listeners
     * refresh. The timer is not cancelled here; its next tick sees curPkInfo as null and stops
     * itself.
     */
    @Override
    public void onClosePk() {
        mapHashMap.clear();
        pkMemberInfoList.clear();
        curPkInfo = null;
        EventBus.getDefault().post(new PKDataUpdateEvent());
        EventBus.getDefault().post(new PKStateEvent(false));
    }

    /**
     * Vote mode 1 scoring. It adds price to the matching team in curPkInfo, and teams missing from
     * curPkInfo.getTeams() are ignored. The int values that callers pass widen to double here.
     */
    private void addTeamScoreByGiftValue(int teamId, double price) {
        PKTeamInfo teamInfo = findTeamByTeamId(teamId);
        if (teamInfo == null) return;
        teamInfo.setScore(teamInfo.getScore() + price);
        EventBus.getDefault().post(new PKDataUpdateEvent());
    }

    @Override
    public void onReceivePKCreate(RoomPkData roomPkData) {
        // A new PK starts with its whole duration remaining. The duration is in seconds, because
        // PKCountDownTimer multiplies it by 1000.
        roomPkData.setCurPkTimeUntilEnd(roomPkData.getDuration());
        // setCurPkInfo rebuilds the roster from mic seats for status 1, or from the team lists for
        // status 2, in which case it also starts the countdown.
        setCurPkInfo(roomPkData);
        EventBus.getDefault().post(new PKStateEvent(true));
        // Cancels any running timer. This runs after setCurPkInfo, so a timer started there for a
        // status-2 payload is cancelled here as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onReceivePKBegin(RoomPkData roomPkData) {
        // While a PK is held, begin messages carrying a different pkId are ignored. With none
        // held, any begin is accepted. Unlike setCurPkInfo, this replaces curPkInfo without
        // rebuilding pkMemberInfoList, then starts the countdown from the payload's
        // curPkTimeUntilEnd.
        if (curPkInfo != null && !curPkInfo.getPkId().equals(roomPkData.getPkId())) return;
        curPkInfo = roomPkData;
        startPKCountDownTime();
    }

    @Override
    public void onReceivePKResult(RoomPkData roomPkData) {
        // Results for a different pkId are ignored while a PK is held.
        if (curPkInfo != null && !curPkInfo.getPkId().equals(roomPkData.getPkId())) return;
        // For any status other than 4, every member is reset to team 0 and the roster is emptied.
        // With status 4 the roster is kept as it is.
        if (roomPkData.getPkStatus() != 4) {
            for (PKMemberInfo member : pkMemberInfoList) {
                member.setTeamId(0);
            }
            updateMyMicQueue();
            pkMemberInfoList.clear();
        }
        // The result ends the match, so the countdown stops here and cannot post further ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        curPkInfo = roomPkData;
        // Remaining time is set to zero so that readers of curPkTimeUntilEnd see no time left.
        curPkInfo.setCurPkTimeUntilEnd(0);
        EventBus.getDefault().post(new PKDataUpdateEvent());
        // Vote-mode-2 sender sets are cleared only after the update event is posted, so a listener
        // that reacts right away still sees them.
        mapHashMap.clear();
    }

    @Override
    public int getTeamIdInPKMemberList(String uid) {
        for (PKMemberInfo info : pkMemberInfoList) {
            if (uid.equals(String.valueOf(info.getUserInfo().getUid()))) {
                return info.getTeamId();
            }
        }
        return 0;
    }

    @Override
    public RoomPkData getCurPkInfo() {
        return curPkInfo;
    }

    /**
     * Same condition that the constructor's filter uses to enable scoring.
     */
    @Override
    public boolean isFighting() {
        return curPkInfo != null && curPkInfo.getPkStatus() == 2;
    }

    @Override
    public List<PKMemberInfo> getPkMemberInfoList() {
        return pkMemberInfoList;
    }

    /**
     * Room and login are checked locally first, and a failure returns a localized error without
     * any network call. Only the success flag of the reply is used: the returned RoomPkData is
     * dropped, and memberList and otherLists are not sent, so local state is left unchanged here.
     */
    @Override
    public Single<String> createPK(int mode, int vote, long duration, List<UserInfo> memberList, List<UserInfo> otherLists) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.createPK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                mode, vote, duration)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {

                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<RoomPkData> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.success));
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * On success it also clears local state through onClosePk before emitting the message. On
     * failure, local state is kept.
     */
    @Override
    public Single<String> closePKMode() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.closePKMode(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        onClosePk();
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_close_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Same pre-checks as closing. Here the schedulers are applied after flatMap, and success
     * changes no local state.
     */
    @Override
    public Single<String> openPKMode() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.openPKMode(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_open_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Proceeds only when curPkInfo has status 1 and isPKReadyToBegin passes; otherwise it fails
     * with the create-error message. Unlike the other calls it checks only the room, not the
     * login.
     */
    @Override
    public Single<String> beginPK() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (curPkInfo != null && curPkInfo.getPkStatus() == 1) {
            if (!isPKReadyToBegin()) {
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
            }
            // The roster is serialized with Gson into the joinUsers form field, one entry per
            // member holding its uid and team id as type. Example: two members on teams 1 and 2
            // become two entries with types 1 and 2.
            List<CreatePKMember> josnMembers = new ArrayList<>();
            for (PKMemberInfo member : pkMemberInfoList) {
                CreatePKMember createPKMembers = new CreatePKMember();
                createPKMembers.setUid(String.valueOf(member.getUserInfo().getUid()));
                createPKMembers.setType(member.getTeamId());
                josnMembers.add(createPKMembers);
            }
            // Success only yields a message. curPkInfo is not updated here.
            return api.beginPK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                    curPkInfo.getPkId(), new Gson().toJson(josnMembers))
                    .flatMap(result -> {
                        if (result.isSuccess()) {
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.pkModel_start_success));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }).compose(RxHelper.handleSchedulers());

        }
        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_error)));
    }

    /**
     * nTeam is sent as the groupType field. The reply goes through RxHelper.handleBeanData instead
     * of an inline success check.
     */
    @Override
    public Single<PKRespQueuingMicListInfo> joinPKMicQueue(int nTeam) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.joinPK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(), nTeam)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Takes the room uid from the caller, so it skips the room and login checks that the other
     * queue calls make.
     */
    @Override
    public Single<String> loadPKMicQueueSize(long roomUid) {
        return api.loadPKMicQueueSize(roomUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Sent as a DELETE on the same path that joinPKMicQueue posts to, with query parameters
     * instead of form fields.
     */
    @Override
    public Single<PKRespQueuingMicListInfo> leavePKMicQueue() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.leavePK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Success with null data becomes an error carrying the no-data message, so subscribers never
     * receive a null item.
     */
    @Override
    public Single<PKRespQueuingMicListInfo> loadPKMicQueueList(int nPage, int pageSize) {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        if (ModelHelper.getModel(IAuthModel.class).getCurrentUid() == 0) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
        }
        return api.loadPKMicQueueList(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                nPage, pageSize)
                .flatMap((Function<ServiceResult<PKRespQueuingMicListInfo>, SingleSource<PKRespQueuingMicListInfo>>) result -> {
                    if (result.isSuccess()) {
                        if (result.getData() == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_data)));
                        }
                        return Single.just(result.getData());
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Syncs local state from the server for a room, usually to pick up a PK already in progress.
     */
    @Override
    public Single<RoomPkData> loadPKDataByRoomId(long roomId) {
        return api.loadPKDataByRoomId(roomId)
                .compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult<RespPKData>, SingleSource<RoomPkData>>) result -> {
                    if (result.isSuccess()) {
                        RoomPkData info = result.getData().getRoomPK();
                        if (info != null) {
                            // Remaining seconds are (endTime - server now) / 1000, floored at 0,
                            // using the server's own clock reading. Example: an end time of
                            // 1,000,000 and a now of 940,500 give 59 seconds.
                            long seconds = (info.getEndTime() - result.getData().getNow()) / 1000;
                            info.setCurPkTimeUntilEnd(seconds < 0 ? 0 : seconds);
                            // Only a fighting PK takes over the server's sender map, so
                            // vote-mode-2 counting continues from the server totals. In every
                            // other case the old sets are cleared.
                            if (info.getSendGiftUids() != null && info.getPkStatus() == 2) {
                                mapHashMap = info.getSendGiftUids();
                            } else {
                                mapHashMap.clear();
                            }
                            // Runs after the time is set, so a status-2 countdown starts from the
                            // computed remaining seconds.
                            setCurPkInfo(info);
                            return Single.just(info);
                        }
                        // A successful reply without a PK is reported as a failure.
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_failed)));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    /**
     * Used after the countdown to fetch a result. It sets curPkInfo directly with zero time left
     * and rebuilds neither the roster nor the timer; the countdown's subscriber then passes the
     * data on to onReceivePKResult.
     */
    @Override
    public Single<RoomPkData> loadPKDataById(String pkId) {
        return api.loadPKDataById(pkId)
                .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<RoomPkData>>() {
                    @Override
                    public SingleSource<RoomPkData> apply(ServiceResult<RoomPkData> result) throws Exception {
                        if (result.isSuccess()) {
                            RoomPkData roomPkData = result.getData();
                            if (roomPkData != null) {
                                roomPkData.setCurPkTimeUntilEnd(0);
                                curPkInfo = roomPkData;
                                return Single.just(roomPkData);
                            }
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_create_failed)));
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 人数PK玩法
     */
    private void addTeamScoreByPeopleCount(int teamId, long uid, long targetUid) {
        // The score is the number of distinct receiver and sender pairs within the team. It
        // returns early if the team is missing or if the receiver's roster team differs from
        // teamId. Example: senders A and B giving to receiver X, and A giving to receiver Y, make
        // the sets {A,B} and {A}, for a score of 3; A giving to X again leaves it at 3.
        PKTeamInfo teamInfo = findTeamByTeamId(teamId);
        if (teamInfo == null) return;
        if (teamId != getTeamIdInPKMemberList(String.valueOf(targetUid))) {
            return;
        }
        Map<Long, Set<Long>> uids = mapHashMap.get(teamId);
        if (uids == null) {
            uids = new HashMap<>();
            mapHashMap.put(teamId, uids);
        }
        Set<Long> hashSet = uids.get(targetUid);
        if (hashSet == null) {
            hashSet = new HashSet<>();
            uids.put(targetUid, hashSet);
        }
        hashSet.add(uid);
        // Recounts all of the team's receivers each time instead of adding one, so a repeated
        // sender never raises the score.
        long count = 0;
        for (Map.Entry<Long, Set<Long>> entry : uids.entrySet()) {
            count += entry.getValue().size();
        }
        teamInfo.setScore(count);
        EventBus.getDefault().post(new PKDataUpdateEvent());
    }

    /**
     * Replaces curPkInfo and, for status 1 or 2, rebuilds the roster from scratch. Any other
     * status leaves the roster as it is.
     */
    private void setCurPkInfo(RoomPkData info) {
        curPkInfo = info;
        if (info.getPkStatus() == 1) {
            pkMemberInfoList.clear();
            // Status 1: members come from occupied mic seats with a non-zero groupType, and that
            // groupType becomes the team id.
            Map<Integer, RoomMicroInfo> microInfos = AvRoomDataManager.get().getMicQueueInfo();
            for (Map.Entry<Integer, RoomMicroInfo> entry : microInfos.entrySet()) {
                Integer micPosition = entry.getKey();
                RoomMicroInfo roomMicroInfo = entry.getValue();
                if (roomMicroInfo == null)
                    continue;
                if (micPosition == null)
                    continue;
                if (roomMicroInfo.getGroupType() == 0)
                    continue;
                if (roomMicroInfo.isEmptySeat())
                    continue;
                PKMemberInfo pkMemberInfo = new PKMemberInfo();
                pkMemberInfo.setTeamId(roomMicroInfo.groupType);
                UserInfo userInfo = new UserInfo();
                userInfo.setGroupType(roomMicroInfo.groupType);
                // Copies the seat member's uid, nick, avatar and gender into a new UserInfo
                // instead of keeping the seat's object.
                userInfo.setUid(roomMicroInfo.getChatroomMember().getUserInfo().getUid());
                userInfo.setNick(roomMicroInfo.getChatroomMember().getUserInfo().getNick());
                userInfo.setAvatar(roomMicroInfo.getChatroomMember().getUserInfo().getAvatar());
                userInfo.setGender(roomMicroInfo.getChatroomMember().getUserInfo().getGender());
                pkMemberInfo.setUserInfo(userInfo);
                pkMemberInfoList.add(pkMemberInfo);
            }
        } else if (info.getPkStatus() == 2) {
            // Status 2: members come from the server's team lists. Their uids arrive as strings
            // and are parsed to long so they match the seat path and the uid lookups.
            pkMemberInfoList.clear();
            List<PKTeamInfo> teamInfos = info.getTeams();
            for (PKTeamInfo teamInfo : teamInfos) {
                List<PKTeamMember> pkTeamMembers = teamInfo.getTeamMembers();
                for (PKTeamMember member : pkTeamMembers) {
                    PKMemberInfo pkMemberInfo = new PKMemberInfo();
                    pkMemberInfo.setTeamId(teamInfo.getTeam());
                    UserInfo userInfo = new UserInfo();
                    userInfo.setGroupType(teamInfo.getTeam());
                    userInfo.setUid(Long.parseLong(member.getUid()));
                    userInfo.setNick(member.getNick());
                    userInfo.setAvatar(member.getAvatar());
                    userInfo.setGender(member.getGender());
                    pkMemberInfo.setUserInfo(userInfo);
                    pkMemberInfoList.add(pkMemberInfo);
                }
            }
            // The countdown starts from curPkTimeUntilEnd, which callers set before calling this
            // method.
            startPKCountDownTime();
        }
    }

    @Override
    public void syncPkList(UserInfo userInfo, int quitOrJoin) {
        // The lookup result is used only by the join branch.
        PKMemberInfo pkMemberInfo = findInPkListByUid(userInfo.getUid());
        // quitOrJoin 0 removes the user's first entry by uid. Any other value is used as the team
        // id, updating the existing entry or appending a new one, so a uid is never duplicated
        // through this path.
        if (quitOrJoin == 0) {
            for (int i = 0; i < pkMemberInfoList.size(); i++) {
                if (pkMemberInfoList.get(i).getUserInfo().getUid() == userInfo.getUid()) {
                    pkMemberInfoList.remove(i);
                    break;
                }
            }
        } else {
            if (pkMemberInfo == null) {
                pkMemberInfo = new PKMemberInfo();
                pkMemberInfo.setTeamId(quitOrJoin);
                pkMemberInfo.setUserInfo(userInfo);
                pkMemberInfoList.add(pkMemberInfo);
            } else {
                pkMemberInfo.setTeamId(quitOrJoin);
                pkMemberInfo.setUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onTeamMemberExitRoom(String uid) {
        // If the current user left, all roster and PK data are dropped without posting events. For
        // others, removal happens only while a PK is held and its status is not 2, so the roster
        // of a fighting PK stays fixed.
        if (String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).equals(uid)) {
            pkMemberInfoList.clear();
            curPkInfo = null;
        } else {
            if (curPkInfo != null && curPkInfo.getPkStatus() != 2) {
                UserInfo userInfo = new UserInfo();
                // A UserInfo holding only the uid is enough, because removal matches on uid alone.
                userInfo.setUid(Long.parseLong(uid));
                syncPkList(userInfo, 0);
            }
        }
    }

    private void updateMyMicQueue() {
    }

    /**
     * Members already on teamId who are not in userInfos are moved to team 0 and kept; those who
     * are in userInfos are removed, then every entry of userInfos is appended with teamId.
     * Example: team 1 has A and B and userInfos is [B, C]; A stays with team 0, and B and C are
     * appended with team 1.
     */
    private void mergeJoinPKUseList(List<UserInfo> userInfos, int teamId) {
        // Removal goes through the Iterator so that the list can shrink while it is walked without
        // a ConcurrentModificationException.
        Iterator<PKMemberInfo> iterator = pkMemberInfoList.iterator();
        while (iterator.hasNext()) {
            PKMemberInfo membersMoudle = iterator.next();
            if (membersMoudle.getTeamId() != teamId) continue;

            UserInfo userInfo = findUserInfoInTeam(membersMoudle.getUserInfo().getUid(), userInfos);
            if (userInfo == null) {
                membersMoudle.setTeamId(0);
            } else {
                iterator.remove();
            }
        }
        for (int i = 0; i < userInfos.size(); i++) {
            PKMemberInfo pkMemberInfo = new PKMemberInfo();
            pkMemberInfo.setTeamId(teamId);
            // The passed UserInfo objects are changed in place and stored by reference.
            userInfos.get(i).setGroupType(teamId);
            pkMemberInfo.setUserInfo(userInfos.get(i));
            pkMemberInfoList.add(pkMemberInfo);
        }
    }

    /**
     * Walks the roster in order and counts how often the team id changes, starting from -1; at
     * least 2 changes are needed. Example: teams [1,1,2] give 2 and pass, [1] gives 1, and an
     * empty roster gives 0.
     */
    private boolean isPKReadyToBegin() {
        if (curPkInfo == null) return false;
        int teamCount = 0;
        int tempTeamId = -1;
        for (PKMemberInfo member : pkMemberInfoList) {
            if (member.getTeamId() != tempTeamId) {
                tempTeamId = member.getTeamId();
                teamCount++;
            }
        }
        return teamCount >= 2;
    }

    /**
     * Searches curPkInfo's team list. It returns null when no PK is held, there are no teams or
     * nothing matches, and the scoring methods treat that as nothing to do.
     */
    @Override
    public PKTeamInfo findTeamByTeamId(int teamId) {
        if (curPkInfo != null && curPkInfo.getTeams() != null) {
            for (PKTeamInfo info : curPkInfo.getTeams()) {
                if (teamId == info.getTeam()) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * First roster entry with the uid, or null.
     */
    private PKMemberInfo findInPkListByUid(long uid) {
        for (PKMemberInfo membersMoudle : pkMemberInfoList) {
            if (uid == membersMoudle.getUserInfo().getUid()) {
                return membersMoudle;
            }
        }
        return null;
    }

    /**
     * First user in the given list with the uid, or null.
     */
    private UserInfo findUserInfoInTeam(long uid, List<UserInfo> users) {
        for (UserInfo userInfo : users) {
            if (uid == userInfo.getUid()) {
                return userInfo;
            }
        }
        return null;
    }

    private PKMemberInfo getSelfInPkList() {
        return findInPkListByUid(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
    }

    /**
     * curPkInfo must be non-null here, because its remaining seconds seed the timer. The timer
     * ticks once a second, writes the remaining whole seconds back into curPkInfo and posts a
     * PKTimeTickEvent.
     */
    private void startPKCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new PKCountDownTimer(curPkInfo.getCurPkTimeUntilEnd()) {

            @Override
            public void onTick(long millisUntilFinished) {
                // If the PK was cleared, for example by onClosePk or onTeamMemberExitRoom, the
                // timer stops itself and drops its reference.
                if (curPkInfo == null) {
                    cancel();
                    countDownTimer = null;
                    return;
                }
                // Example: 59,400 ms left stores 59 seconds.
                long seconds = millisUntilFinished / 1000;
                curPkInfo.setCurPkTimeUntilEnd(seconds);
                EventBus.getDefault().post(new PKTimeTickEvent(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (curPkInfo == null) {
                    cancel();
                    countDownTimer = null;
                    return;
                }
                // The reference is cleared before the events go out, so no cancelled or finished
                // timer is kept.
                countDownTimer = null;
                EventBus.getDefault().post(new PKTimeFinishEvent());

                //倒计时结束5秒后，若仍在PK中则主动去服务器拿一次结果
                Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Long, SingleSource<RoomPkData>>() {
                            @Override
                            public SingleSource<RoomPkData> apply(Long aLong) throws Exception {
                                // Checked after the 5-second wait. If a result has already changed
                                // the status, the Single fails with a message that is only logged.
                                if (curPkInfo.getPkStatus() == 2) {
                                    // The fetched data goes to onReceivePKResult, which empties
                                    // the roster unless the status is 4 and clears the sender
                                    // sets.
                                    return loadPKDataById(curPkInfo.getPkId());
                                }
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_close_message_success)));
                            }
                        })
                        .subscribe(new SingleObserver<RoomPkData>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(RoomPkData roomPkData) {
                                onReceivePKResult(roomPkData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures, including the case where the PK is no longer fighting,
                                // are only logged.
                                MLog.error(e.getMessage());
                            }
                        });
            }
        };
        countDownTimer.start();
    }

    /**
     * Paged fetch of past PKs. Successful data is passed through without touching local state.
     */
    @Override
    public Single<PKRecordListInfo> loadPKRecordList(long roomUid, int page, int size) {
        return api.loadPKRecordList(roomUid, page, size).flatMap(new Function<ServiceResult<PKRecordListInfo>, SingleSource<? extends PKRecordListInfo>>() {
            @Override
            public SingleSource<? extends PKRecordListInfo> apply(ServiceResult<PKRecordListInfo> pkRecordListInfoServiceResult) throws Exception {
                if (pkRecordListInfoServiceResult.isSuccess()) {
                    return Single.just(pkRecordListInfoServiceResult.getData());
                } else {
                    return Single.error(new Throwable(pkRecordListInfoServiceResult.getMessage()));
                }
            }
        }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Chooses by status. Status 1 begins the existing PK. Status 2 creates a new PK with the same
     * mode, vote mode and duration, and stores it without beginning it. Any other status creates a
     * PK and then begins it. A null curPkInfo fails with the no-data message.
     */
    @Override
    public Single<String> toPKAgain() {
        if (curPkInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_not_have_data)));
        }
        if (curPkInfo.getPkStatus() == 1){
            //准备状态开始pk的话 判断队伍人数
            if(!isPKReadyToBegin()){
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
            }
            return beginPK();
        } else if (curPkInfo.getPkStatus() == 2) {
            //战斗中进行创建新的PK
            return api.createPK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    curPkInfo.getPkMode(), curPkInfo.getVoteMode(), curPkInfo.getDuration())
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {

                        @Override
                        public SingleSource<? extends String> apply(ServiceResult<RoomPkData> result) throws Exception {
                            if (result.isSuccess()) {
                                // Clears the vote-mode-2 sender sets so the new PK starts its
                                // count from zero.
                                mapHashMap.clear();
                                curPkInfo = result.getData();
                                return Single.just(BasicConfig.INSTANCE.getString(R.string.success));
                            }
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    });
        } else {
            // Checked before the create call, so no PK is created when the roster would fail
            // beginPK anyway.
            if(!isPKReadyToBegin()){
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.pkModel_no_ready)));
            }
            return api.createPK(AvRoomDataManager.get().getCurrentRoomInfo().getUid(),
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    curPkInfo.getPkMode(), curPkInfo.getVoteMode(), curPkInfo.getDuration())
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new Function<ServiceResult<RoomPkData>, SingleSource<? extends String>>() {

                        @Override
                        public SingleSource<? extends String> apply(ServiceResult<RoomPkData> result) throws Exception {
                            if (result.isSuccess()) {
                                mapHashMap.clear();
                                curPkInfo = result.getData();
                                // beginPK reads the newly stored curPkInfo, so it needs status 1
                                // and a ready roster; otherwise the chain fails with beginPK's
                                // error after the PK was already created.
                                return beginPK();
                            }
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    });
        }
    }

    @Override
    public Single<String> inviteInTeam(final List<RoomPKInvitedUpMicMember> roomPKInvitedUpMicMember) {
        return Single.create(new SingleOnSubscribe<IMMessage>() {
            @Override
            public void subscribe(SingleEmitter<IMMessage> e) throws Exception {
                RoomPkAttachment attachment = new RoomPkAttachment(318);
                Map<String, RoomPKInvitedUpMicMember> map = new HashMap<>();
                for (RoomPKInvitedUpMicMember roomPKInvitedUpMicMember : roomPKInvitedUpMicMember) {
                    // Keyed by uid, so if a uid appears twice the last invitee wins.
                    map.put(roomPKInvitedUpMicMember.getUid(), roomPKInvitedUpMicMember);
                }
                attachment.setRoomPKInvitedUpMicMember(map);
                e.onSuccess(IMNetEaseManager.get().getCustomMessage(attachment));
            }
        }).flatMap((Function<IMMessage, SingleSource<? extends IMMessage>>) imMessage ->
                IMNetEaseManager.get().sendChatRoomMessage(imMessage, false))
                .flatMap((Function<IMMessage, SingleSource<String>>) imMessage -> {
                    RoomPkAttachment roomPkAttachment = (RoomPkAttachment) imMessage.getAttachment();
                    RoomPKInvitedUpMicMember findMember = null;
                    boolean needToSend = false;
                    // Scans the invitees for the current user and for anyone not yet on a roster
                    // team (team 0 or less) who has a non-zero groupType.
                    for(Map.Entry<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberEntry:roomPkAttachment.getRoomPKInvitedUpMicMemberMap().entrySet()){
                        RoomPKInvitedUpMicMember member = roomPKInvitedUpMicMemberEntry.getValue();
                        if (String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).equals(member.getUid())){
                            findMember = member;
                        }
                        if (ModelHelper.getModel(IPkModel.class).getTeamIdInPKMemberList(member.getUid())<=0 && member.getGroupType()!=0){
                            needToSend = true;
                        }
                    }
                    // Only in that case is the sent message also added to the local message list
                    // right away.
                    if (needToSend){
                        IMNetEaseManager.get().addMessagesImmediately(imMessage);
                    }
                    if (findMember!=null) {
                        // The current user's cached login info takes the groupType from their own
                        // invitation.
                        ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().setGroupType(findMember.getGroupType());
                    }
                    return Single.just(BasicConfig.INSTANCE.getString(R.string.invite_up_mic_success));
                });
    }

    private interface Api {

        @FormUrlEncoded
        @POST("/room/pk/create")
        Single<ServiceResult<RoomPkData>> createPK(@Field("roomUid") long roomUid,
                                                   @Field("operUid") long userId,
                                                   @Field("pkMode") int mode,
                                                   @Field("voteMode") int vote,
                                                   @Field("duration") long duration);

        /**
         * Shares its path with openPKMode; the HTTP verb decides between closing and opening.
         */
        @DELETE("/room/pk/enable")
        Single<ServiceResult<String>> closePKMode(@Query("roomUid") long roomUid, @Query("operUid") long uid);

        @FormUrlEncoded
        @POST("/room/pk/enable")
        Single<ServiceResult<String>> openPKMode(@Field("roomUid") long roomUid, @Field("operUid") long uid);

        /**
         * joinUsers carries the JSON roster that beginPK builds.
         */
        @FormUrlEncoded
        @POST("/room/pk/begin")
        Single<ServiceResult<RoomPkData>> beginPK(@Field("roomUid") long roomUid, @Field("pkId") String pkId, @Field("joinUsers") String joinUsers);

        //pk间麦上队列
        @FormUrlEncoded
        @POST("/room/pk/join")
        Single<ServiceResult<PKRespQueuingMicListInfo>> joinPK(@Field("roomUid") long roomUid, @Field("operUid") long uid, @Field("groupType") int groupType);

        /**
         * Shares its path with joinPK; DELETE leaves the queue and POST joins it.
         */
        @DELETE("/room/pk/join")
        Single<ServiceResult<PKRespQueuingMicListInfo>> leavePK(@Query("roomUid") long roomUid, @Query("operUid") long uid);

        //获取pk队列人数
        @FormUrlEncoded
        @POST("/room/pk/queue/size")
        Single<ServiceResult<String>> loadPKMicQueueSize(@Field("roomUid") long roomUid);

        @GET("/room/pk/queue/list")
        Single<ServiceResult<PKRespQueuingMicListInfo>> loadPKMicQueueList(@Query("roomUid") long roomUid, @Query("operUid") long uid, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/room/pk/get")
        Single<ServiceResult<RespPKData>> loadPKDataByRoomId(@Query("roomUid") long roomUid);

        @GET("/room/pk/query")
        Single<ServiceResult<RoomPkData>> loadPKDataById(@Query("pkId") String pkId);

        @GET("/room/pk/recored")
        Single<ServiceResult<PKRecordListInfo>> loadPKRecordList(@Query("roomUid") long roomUid, @Query("page") int page, @Query("pageSize") int pageSize);
    }

    /**
     * Takes seconds and ticks once per second. Example: 60 gives a 60,000 ms timer with a tick
     * each second.
     */
    abstract class PKCountDownTimer extends CountDownTimer {

        PKCountDownTimer(long allTime) {
            super(allTime * 1000, 1000);
        }
    }
}
