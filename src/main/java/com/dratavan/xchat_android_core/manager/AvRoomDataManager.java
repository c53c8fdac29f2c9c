/*
 * Process-wide store for the state of the current voice room: room info, the seat map keyed by
 * integer position, the admin list, the user's role, online counts, LiveData flags and a capped
 * chat-message buffer. The constructor subscribes to the chat flows of IMNetEaseManager and to the
 * RxBus key "k_room_message". Each incoming message is appended to the buffer, republished through
 * a PublishProcessor, and the oldest entries are trimmed beyond 2000. Seat data arrives through
 * setMicroQueueInfo, which drops snapshots older than the stored one and merges the rest into the
 * map before posting whether anyone is seated. release() leaves the RTC channel, then calls
 * clear() and reseeds the chat buffer, ready for the next room.
 */
package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selnerex.main.proto.PbPush;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmBean;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmDetailBean;
import com.dratavan.xchat_android_core.manager.event.RoomRoleEvent;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RoomModeType;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public final class AvRoomDataManager {

    /**
     * Holder-class idiom: INSTANCE is built the first time get() touches Helper, and class loading
     * makes that creation thread-safe without locks.
     */
    private static final class Helper {
        private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();
    }

    public static AvRoomDataManager get() {
        return AvRoomDataManager.Helper.INSTANCE;
    }

    /**
     * Sentinel for "no seat"; findFreeAndNotLockMic uses -1 instead when no seat data exists, so
     * callers must tell the two apart.
     */
    public static final int POSITON_NOT_ON_MIC = Integer.MIN_VALUE;     //标识不在麦上的position
    /**
     * 计算器更新值的时间
     */
    private long calculatorUpDataTime = 0;
    //房间信息
    public RoomInfo mCurrentRoomInfo;
    /**
     * 本人是否在麦上
     */
    private boolean inMic;
    /**
     * 房间在线人数
     */
    private long onlineNum = 1;
    /**
     * 房间在线人数 不含机器人
     */
    private int onlineNumNoRobot = 1;
    /**
     * 房间在线人数 LiveData
     */
    private MutableLiveData<Integer> onlineNumData = new MutableLiveData<>();
    /**
     * 有人上麦
     */
    private MutableLiveData<Boolean> micNumData = new MutableLiveData<>();
    /**
     * 是否展示小窗口模式
     */
    private MutableLiveData<Boolean> isSmallMode = new MutableLiveData<>();

    private long redTipNum = 0;
    /**
     * 本人房间角色、身份
     */
    public int roomRole = ROOM_VISITOR;

    public boolean haveSelfChange; // 是否有自己的身份变化


    /**
     * Head is oldest; keepSizeUnderLimit removes from index 0, which a LinkedList does in constant
     * time.
     */
    private List<IMMessage> chatRoomMessages = new LinkedList<>(); // 聊天室消息数据
    private PublishProcessor<IMMessage> chatRoomMsgProcessor = PublishProcessor.create();
    public static final int ROOM_OWNER = 1;     // 房主
    public static final int ROOM_MANAGER = 2;    // 管理员
    public static final int ROOM_MEMBER = 3;    // 观众
    public static final int ROOM_AUDIT=4;    // 屏幕审核用户
    public static final int ROOM_VISITOR = 5;
    private static final int MAX_MESSAGE_SIZE = 2000;

    /* 头饰相关 */
    public HashMap<String, List<Drawable>> mHeadWearMap = new HashMap<>() ;

    private Disposable subscribe;
    private RoomCharmBean roomCharmBean;
    private MicroQueueInfo microQueueInfo;
    /**
     * ConcurrentHashMap, so it rejects null keys and values, and its iterators tolerate the
     * removals made in removeMicPosition.
     */
    private Map<Integer, RoomMicroInfo> mMicQueueInfo = new ConcurrentHashMap<>();
    /**
     * 我是否在排麦队列中
     */
    public boolean myIsInQueue = false;
    private boolean mIsOpenCalculator;
    //麦上位置信息
    public SparseArray<Point> mMicPointMap;
    /**
     * 总人数
     */
    private long totalNum;
    private long maxNum;
    public boolean mIsNeedOpenMic = false;
    public boolean mIsNeedGiftEffect = true;
    private List<UserInfo> mRoomManagerList = new ArrayList<>();
    /**
     * 判断是否是自己的房间切到后台后不释放
     */
    public boolean roomNoDestory;

    /**
     * Runs once, on the first get(); the subscriptions made here are never disposed and last as
     * long as the singleton.
     */
    private AvRoomDataManager() {
        observerChatRoomMessage();
    }

    /**
     * 管理员
     *
     * @param userInfo
     */
    public void addAdminMember(UserInfo userInfo) {
        // addManagerMember also removes duplicates, so this pre-check only skips that call (and
        // its toast) for a uid already listed.
        if (userInfo != null && !containsAdminMember(userInfo.getUid())) {
            AvRoomDataManager.get().addManagerMember(userInfo);
        }
    }

    /**
     * 判断room数据是否在麦上
     *
     * @param account
     * @return
     */
    public boolean checkIsOnMicByAccount(String account) {
        return getRoomQueueMemberInfoByAccount(account) != null;
    }

    /**
     * Resets per-room fields; roomRole, inMic, microQueueInfo, the charm bean and the chat buffer
     * are left untouched (release() resets the buffer afterwards).
     */
    public void clear() {

        clearMembers();
        if (mCurrentRoomInfo != null) {
            mCurrentRoomInfo = null;
        }

        if (subscribe != null) {
            subscribe.dispose();
        }
        haveSelfChange = false;
        mMicQueueInfo.clear();
        mHeadWearMap.clear();
        onlineNum = 1;
        myIsInQueue = false;
        roomNoDestory = false;
        // setValue on LiveData must run on the main thread, so clear() inherits that requirement.
        AvRoomDataManager.get().setIsSmallMode(false);
        mIsOpenCalculator = false;
        calculatorUpDataTime = 0;
    }

    public void clearRoomCharmBean() {
        this.roomCharmBean = null;
    }

    /**
     * Returns the first entry, in the map's iteration order, that is empty, unlocked and not keyed
     * -1. A match above 7 yields POSITON_NOT_ON_MIC, and so does no match at all. An empty map
     * yields -1.
     */
    public int findFreeAndNotLockMic() {
        if (mMicQueueInfo != null && mMicQueueInfo.size() > 0) {
            Set<Map.Entry<Integer, RoomMicroInfo>> entries = AvRoomDataManager.get().getMicQueueInfo().entrySet();
            Iterator<Map.Entry<Integer, RoomMicroInfo>> iterator = entries.iterator();
            int position = -1;
            Map.Entry<Integer, RoomMicroInfo> roomMicroInfoEntry = null;
            Integer key = null;
            RoomMicroInfo value = null;
            while (iterator.hasNext()) {
                roomMicroInfoEntry = iterator.next();
                key = roomMicroInfoEntry.getKey();
                if (key == null) {
                    continue;
                }
                value = roomMicroInfoEntry.getValue();
                if (value == null) {
                    continue;
                }
                if (value.isEmptySeat() && key != -1 && !value.isMicLock()) {
                    position = key;
                    break;
                }
            }
            // Example: the first match has key 9, so the loop breaks and the result is
            // POSITON_NOT_ON_MIC.
            return (position != -1 && position <= 7) ? position : POSITON_NOT_ON_MIC;
        } else {
            // 无麦序信息时返回 -1
            return -1;
        }
    }

    /**
     * Looks up keys 0 through size-1, so with five entries it checks keys 0..4 and returns the
     * stored position of the first empty seat.
     */
    public int findFreePosition() {
        if (mMicQueueInfo == null) {
            return POSITON_NOT_ON_MIC;
        }
        int size = mMicQueueInfo.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                RoomMicroInfo microInfo = mMicQueueInfo.get(i);
                if (microInfo != null && microInfo.isEmptySeat()) {
                    return microInfo.getPosition();
                }
            }
        }
        return POSITON_NOT_ON_MIC;  // 说明所有麦位都被占满
    }

    /**
     * Skips key 0 and returns the first empty seat in iteration order; a null value under a
     * non-zero key would throw here.
     */
    public int findFreePositionNoOwner() {
        if (mMicQueueInfo != null && mMicQueueInfo.size()>0){
            for (Map.Entry<Integer, RoomMicroInfo> integerRoomMicroInfoEntry : mMicQueueInfo.entrySet()) {
                if (integerRoomMicroInfoEntry == null || integerRoomMicroInfoEntry.getKey() == null) {
                    continue;
                }
                if (integerRoomMicroInfoEntry.getKey() != 0) {
                    RoomMicroInfo microInfo = integerRoomMicroInfoEntry.getValue();
                    if (microInfo.isEmptySeat()) {
                        return microInfo.getPosition();
                    }
                }

            }
        }
        return POSITON_NOT_ON_MIC;
    }

    public long getCalculatorUpDataTime() {
        return calculatorUpDataTime;
    }

    public List<IMMessage> getChatRoomMessages() {
        return chatRoomMessages;
    }

    public PublishProcessor<IMMessage> getChatRoomMsgProcessor() {
        return chatRoomMsgProcessor;
    }

    /**
     * 房间信息
     */
    public RoomInfo getCurrentRoomInfo() {
        return mCurrentRoomInfo;
    }

    public LiveData<Boolean> getIsSmallMode() {
        return isSmallMode;
    }

    public long getMaxNum() {
        return maxNum;
    }

    public MutableLiveData<Boolean> getMicNumData() {
        return micNumData;
    }


    public int getMicPosition(String account) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text.
        return getMicPosition(Long.valueOf(account));
    }

    /**
     * Returns the matching key after getRealPosition remaps it; getMicRealPosition returns the
     * stored position without remapping.
     */
    public int getMicPosition(long account) {
        for (Integer key : mMicQueueInfo.keySet()) {
            if (key == null) {
                continue;
            }
            RoomMicroInfo microInfo = mMicQueueInfo.get(key);
            if (microInfo != null && microInfo.getChatroomMember() != null
                    && microInfo.getChatroomMember().getUserInfo() != null) {
                if (Objects.equals(microInfo.getChatroomMember().getUserInfo().getUid(), account)) {
                    return getRealPosition(key);
                }
            }
        }
        return POSITON_NOT_ON_MIC;
    }

    /**
     * 麦上 uid-position 关系信息
     */
    public Map<Integer, RoomMicroInfo> getMicQueueInfo() {
        // Hands out the live map itself, so a caller's edits change the shared seat state; the
        // fresh-map branch only covers a null field.
        return mMicQueueInfo == null ? new ConcurrentHashMap<>() : mMicQueueInfo;
    }


    public int getMicRealPosition(long account) {
        for (Integer key : mMicQueueInfo.keySet()) {
            if (key == null) {
                continue;
            }
            RoomMicroInfo microInfo = mMicQueueInfo.get(key);
            if (microInfo != null && microInfo.getChatroomMember() != null
                    && microInfo.getChatroomMember().getUserInfo() != null) {
                if (Objects.equals(microInfo.getChatroomMember().getUserInfo().getUid(), account)) {
                    return microInfo.getPosition();
                }
            }
        }
        return POSITON_NOT_ON_MIC;
    }

    /**
     * The local inMic flag wins first; after that, any seat in keys 0..size-1 that has a member
     * counts as occupied.
     */
    public boolean getNotEmptyOnMic() {
        if (inMic) {
            return true;
        }
        if (mMicQueueInfo == null) {
            return false;
        }
        int size = mMicQueueInfo.size();
        RoomMicroInfo roomMicroInfo;
        for (int i = 0; i < size; i++) {
            roomMicroInfo = mMicQueueInfo.get(i);
            if (roomMicroInfo != null && roomMicroInfo.getChatroomMember() != null) {
                return true;
            }
        }
        return false;
    }

    public long getOnlineNum() {
        return onlineNum;
    }

    public MutableLiveData<Integer> getOnlineNumData() {
        return onlineNumData;
    }

    /**
     * Clamps the stored value, because setOnlineNumNoRobot stores it unclamped.
     */
    public int getOnlineNumNoRobot() {
        onlineNumNoRobot = onlineNumNoRobot < 1 ? 1 : onlineNumNoRobot;
        return onlineNumNoRobot;
    }

    /**
     * 获取实际位置
     */
    public int getRealPosition(int position) {
        if (isCpRoom()) {
            return position;
        }
        // Outside CP rooms, 0 maps to 2, 1 to 0, 2 to 1, and anything above 2 stays the same;
        // handlePosition undoes this for 0 and up.
        return position == 0 ? 2 : position <= 2 ? position - 1 : position;
    }

    public long getRedTipNum() {
        return redTipNum;
    }

    public RoomCharmBean getRoomCharmBean() {
        return roomCharmBean;
    }

    public long getRoomId() {
        // Returns 0 when no room is set.
        return getCurrentRoomInfo() == null ? 0 : this.mCurrentRoomInfo.getRoomId();
    }

    public RoomMicroInfo getRoomMicroInfo(int position) {
        if (mMicQueueInfo == null) {
            return null;
        }
        return mMicQueueInfo.get(position);
    }

    /**
     * 根据 account 获取RoomQueueMemberInfo对象
     *
     * @param account 用户uid
     * @return
     */
    public RoomMicroInfo getRoomQueueMemberInfoByAccount(String account) {
        // Null or empty account yields null before any lookup.
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        if (mMicQueueInfo == null) {
            return null;
        }
        int size = mMicQueueInfo.size();
        RoomMicroInfo roomMicroInfo;
        // Only keys 0..size-1 are visited; an empty seat never matches, even if it still carries a
        // member.
        for (int i = 0; i < size; i++) {
            roomMicroInfo = mMicQueueInfo.get(i);
            if (roomMicroInfo != null
                    && roomMicroInfo.getChatroomMember() != null
                    && roomMicroInfo.getChatroomMember().getUserInfo() != null
                    && !roomMicroInfo.isEmptySeat()) {
                //根据uid匹配
                if (Objects.equals(String.valueOf(roomMicroInfo.getChatroomMember().getUserInfo().getUid()), account)) {
                    return roomMicroInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据麦位获取信息
     *
     * @param micPosition
     */
    public RoomMicroInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        if (mMicQueueInfo == null) {
            return null;
        }
        // Positions at or beyond the map size give null; queryMicLockByPosition treats that as
        // locked.
        return micPosition >= mMicQueueInfo.size() ? null : mMicQueueInfo.get(micPosition);
    }

    public int getRoomRole() {
        return roomRole;
    }

    /**
     * Derived from room owner uid and admin list, not from roomRole; owner is checked first, so an
     * owner who is also listed as admin gets ROOM_OWNER.
     */
    public int getRoomRoleFromOwnerAndAdmin() {
        if (isRoomOwner()) {
            return ROOM_OWNER;
        } else if (isRoomAdmin()) {
            return ROOM_MANAGER;
        }
        // 非房主、非管理员，都为观众
        return ROOM_MEMBER;
    }

    public long getRoomUid() {
        return getCurrentRoomInfo() == null ? 0 : this.mCurrentRoomInfo.getUid();
    }

    public long getTotalNum() {
        return totalNum;
    }

    public int handlePosition(int position) {
        if (isCpRoom()) {
            return position;
        }
        // Non-CP mapping: 2 maps to 0, 0 to 1, 1 to 2; e.g. handlePosition(0)=1 and
        // getRealPosition(1)=0.
        return position == 2 ? 0 : position < 2 ? position + 1 : position;
    }

    /**
     * The admin list is replaced only when the returned Single is subscribed and succeeds; an
     * empty or null result leaves the list empty.
     */
    public Single<List<UserInfo>> initManageList(long uid) {
        return ModelHelper.getModel(IManagerModel.class).getManagers(uid).doOnSuccess(userInfos -> {
            mRoomManagerList.clear();
            if (!CollectionUtils2.isEmpty(userInfos)) {
                mRoomManagerList.addAll(userInfos);
            }
        });

    }

    public boolean isCloseScreen() {
        RoomInfo info = get().getCurrentRoomInfo();
        if (info == null) return false;
        return info.isCloseScreen();
    }

    /**
     * 是否是Cp房间
     *
     * @return
     */
    public boolean isCpRoom() {
        // Room type 5 switches off the seat remapping in getRealPosition and handlePosition.
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == 5;
    }

    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid) {
        // True with no room set or when the given uid differs from the current room's owner uid.
        return mCurrentRoomInfo == null || mCurrentRoomInfo.getUid() != roomUid;
    }

    public boolean isInMic() {
        return inMic;
    }

    public boolean isManager() {
        return isRoomAdmin() || isRoomOwner();
    }

    /**
     * 是否空闲麦
     *
     * @return
     */
    public boolean isMicFree(int position) {
        // Scans keys 0..size-1 and compares each seat's stored position, not its key, with the
        // argument.
        if (mMicQueueInfo != null) {
            int size = mMicQueueInfo.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    RoomMicroInfo roomMicroInfo = mMicQueueInfo.get(i);
                    if (roomMicroInfo != null && roomMicroInfo.getPosition() == position && roomMicroInfo.isEmptySeat()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isOnMic(String account) {
        return checkIsOnMicByAccount(account);
    }

    public boolean isOnMic(long account) {
        return isOnMic(String.valueOf(account));
    }

    /**
     * 是否开启PK模式
     *
     * @return
     */
    public boolean isOpenPKMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getRoomModeType() == RoomModeType.OPEN_PK_MODE.intValue();
    }

    /**
     * 是否打开纯净模式
     */
    public boolean isOpenPureMode() {
        RoomInfo info = get().getCurrentRoomInfo();
        if (info == null) return false;
        return info.isPureMode();
    }

    /**
     * 判断是否是当前登录用户
     */
    public boolean isOwner(String account) {
        // Compares with the logged-in uid, not the room owner; isRoomOwner covers the room owner.
        return Objects.equals(account, String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
    }

    public boolean isOwner(long account) {
        return account == ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }

    /**
     * 当前登录用户是否在麦上
     *
     * @return
     */
    public boolean isOwnerOnMic() {
        return isOnMic(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
    }

    public boolean isQueuingMicro() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getRoomModeType() == RoomModeType.OPEN_MICRO_MODE.intValue();
    }

    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()));
    }

    public boolean isRoomAdmin(String account) {
        // Matches on the decimal text of each admin uid, so the account must be plain digits to
        // match.
        if (CollectionUtils2.isEmpty(mRoomManagerList)) {
            return false;
        }
        for (UserInfo userInfo : mRoomManagerList) {
            if (Objects.equals(String.valueOf(userInfo.getUid()), account)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRoomAdmin(long uid) {
        // Non-positive uids are rejected before the list is scanned.
        return uid > 0 && isRoomAdmin(String.valueOf(uid));
    }

    /**
     * 判断 account 是否为当前房间的房主
     */
    public boolean isRoomOwner(String account) {
        return mCurrentRoomInfo != null && Objects.equals(String.valueOf(mCurrentRoomInfo.getUid()), account);
    }

    public boolean isRoomOwner(long roomUid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == roomUid;
    }

    /**
     * 是否是房主本人
     */
    public boolean isRoomOwner() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid();
    }

    public boolean ismIsOpenCalculator() {
        return mIsOpenCalculator;
    }

    /**
     * 根据麦序号确定麦的锁定状态
     *
     * @param micPosition
     * @return
     */
    public boolean queryMicLockByPosition(int micPosition) {
        RoomMicroInfo roomMicroInfo = getRoomQueueMemberInfoByMicPosition(micPosition);
        // A missing seat counts as locked, so callers treat unknown positions as unusable.
        return roomMicroInfo == null || roomMicroInfo.isMicLock();
    }

    /**
     * Order: drop IMNetEaseManager's cached queue info, leave the RTC channel, reset room state,
     * then reseed the chat buffer with the first message.
     */
    public void release() {
        IMNetEaseManager.get().mCacheRoomQueueInfo = null;
        RtcEngineManager.get().leaveChannel();
        clear();
        chatRoomDataRelease();
    }

    /**
     * 清除管理员列表
     */
    private void clearMembers() {

        mRoomManagerList.clear();
    }

    private boolean containsAdminMember(long uid) {
        for (UserInfo userInfo : mRoomManagerList) {
            if (uid == userInfo.getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes at most the first matching admin; the toast fires whenever the account is the
     * logged-in user, found or not.
     */
    void removeManagerMember(long account) {

        if (CollectionUtils2.isEmpty(mRoomManagerList)) {
            return;
        }

        if (account <= 0) {
            return;
        }
        ListIterator<UserInfo> characterListIterator = mRoomManagerList.listIterator();
        while (characterListIterator.hasNext()) {
            UserInfo userInfo = characterListIterator.next();
            if (userInfo.getUid() == account) {
                characterListIterator.remove();
                break;
            }
        }
        if (isOwner(account)) {
            ToastUtils.show(R.string.tip_notification_remove_admin);
        }
    }


    /**
     * Removes every entry held by the account; removing while iterating keySet is allowed by
     * ConcurrentHashMap.
     */
    public void removeMicPosition(long account) {
        for (Integer key : mMicQueueInfo.keySet()) {
            if (key == null) {
                continue;
            }
            RoomMicroInfo microInfo = mMicQueueInfo.get(key);
            if (microInfo != null && microInfo.getChatroomMember() != null
                    && microInfo.getChatroomMember().getUserInfo() != null) {
                if (Objects.equals(microInfo.getChatroomMember().getUserInfo().getUid(), account)) {
                    mMicQueueInfo.remove(key);
                }
            }
        }
    }

    public void setCalculatorUpDataTime(long calculatorUpDataTime) {
        this.calculatorUpDataTime = calculatorUpDataTime;
    }

    public void setCurrentRoomInfo(RoomInfo roomInfo) {
        mCurrentRoomInfo = roomInfo;
    }

    public void setInMic(boolean inMic) {
        // Only a true value is pushed to micNumData; setting false leaves the LiveData unchanged.
        this.inMic = inMic;
        //有人上麦
        if (inMic) {
            micNumData.setValue(true);
        }
    }

    public void setIsSmallMode(boolean isSmallMode) {
        this.isSmallMode.setValue(isSmallMode);
    }

    public void setMaxNum(long maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * 初始化麦序信息列表如房主不在->无头像->房主在->重新设置为有头像
     *
     * @param micQueueInfo
     */
    public void setMicQueueInfo(Map<Integer, RoomMicroInfo> micQueueInfo) {
        if (mMicQueueInfo == null) {
            return;
        }
        // putAll merges: keys missing from the new map keep their old seats, and null keys or
        // values would throw.
        mMicQueueInfo.putAll(micQueueInfo);
        // postValue, unlike setValue, may be called off the main thread.
        micNumData.postValue(getNotEmptyOnMic());
    }

    public void setMicroQueueInfo(MicroQueueInfo microQueueInfo) {
        // A snapshot is accepted when none is stored or when its msgtime is equal or newer; e.g.
        // stored 100, incoming 99 is dropped. The argument must be non-null once a snapshot
        // exists.
        if (this.microQueueInfo == null || microQueueInfo.getMsgtime() >= this.microQueueInfo.getMsgtime()) {
            this.microQueueInfo = microQueueInfo;
            setMicQueueInfo(microQueueInfo.getMicList());
        }
    }

    /**
     * 设置房间在线人数
     *
     * @param onlineNum
     */
    public void setOnlineNum(long onlineNum) {
        // Values below 1, including 0 and negatives, are stored as 1.
        this.onlineNum = onlineNum < 1 ? 1 : onlineNum;
    }

    public void setOnlineNumNoRobot(int onlineNumNoRobot) {
        // The field keeps the raw value; only the LiveData and the getter see the clamped one.
        this.onlineNumNoRobot = onlineNumNoRobot;
        onlineNumNoRobot = onlineNumNoRobot < 1 ? 1 : onlineNumNoRobot;
        onlineNumData.setValue(onlineNumNoRobot);
    }

    public void setRedTipNum(long redTipNum) {
        this.redTipNum = redTipNum;
    }

    public void setRoomCharmBean(RoomCharmBean roomCharmBean) {
        // Null clears the bean but leaves mIsOpenCalculator as it was.
        if (roomCharmBean == null) {
            this.roomCharmBean = null;
            return;
        }
        mIsOpenCalculator = roomCharmBean.isShowGiftValue();
        if (!CollectionUtils2.isEmpty(roomCharmBean.getGiftValueVos())) {
            for (RoomCharmDetailBean room : roomCharmBean.getGiftValueVos()) {
                // Uses the seat's stored position without remapping; users not seated keep their
                // existing micNum.
                int pos = getMicRealPosition(room.getUid());
                if (pos != POSITON_NOT_ON_MIC) {
                    room.setMicNum(pos);
                }
            }
        }
        this.roomCharmBean = roomCharmBean;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
        // Every call posts a RoomRoleEvent, even when the role has not changed.
        EventBus.getDefault().post(new RoomRoleEvent());
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setmIsOpenCalculator(boolean mIsOpenCalculator) {
        this.mIsOpenCalculator = mIsOpenCalculator;
    }

    private void addChatRoomMessage(IMMessage message) {
        // Subscribers get the message before trimming, so they see it even in the rare case where
        // it is trimmed at once.
        if (message == null) return;
        chatRoomMessages.add(message);
        if (chatRoomMsgProcessor != null) {
            chatRoomMsgProcessor.onNext(message);
        }
        keepSizeUnderLimit();
    }

    /**
     * 判断添加管理员，去重
     *
     * @param userInfo
     */
    private void addManagerMember(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        if (mRoomManagerList == null) {
            mRoomManagerList = new ArrayList<>();
        }

        boolean alreadyHave = false;
        for (UserInfo member : mRoomManagerList) {
            if (member != null && member.getUid() > 0) {
                if (member.getUid() == userInfo.getUid()) {
                    alreadyHave = true;
                    break;
                }
            }
        }
        if (!alreadyHave) {
            mRoomManagerList.add(userInfo);
        }

        if (isOwner(userInfo.getUid())) {
            ToastUtils.show(R.string.tip_notification_set_admin);
        }
    }

    private void chatRoomDataRelease() {
        chatRoomDataRelease(true);
    }

    /**
     * With true, the buffer restarts holding IMNetEaseManager's first message; with false it is
     * left empty.
     */
    public void chatRoomDataRelease(boolean isIncludeOriginMsg) {
        chatRoomMessages.clear();
        if (isIncludeOriginMsg) {
            chatRoomMessages.add(IMNetEaseManager.get().getFirstMessageContent());
        }
    }

    @SuppressLint("CheckResult")
    private void observerChatRoomMessage() {

        IMNetEaseManager.get().getChatRoomMsgFlowable().subscribe(im -> {
            if (im == null) return;
            addChatRoomMessage(im);
        });
        // Only room events with codes 3, 41, 2, 4 or 8 have their attached message added; a null
        // message is skipped.
        IMNetEaseManager.get().getChatRoomEventObservable().subscribe(event -> {
            if (event == null) return;
            // 这些房间事件附带的消息加入消息列表
            if (event.getEvent() == 3 ||
                    event.getEvent() == 41 || event.getEvent() == 2
                    || event.getEvent() == 4 || event.getEvent() == 8) {
                IMMessage im = event.getChatRoomMessage();
                if (im == null) return;
                addChatRoomMessage(im);
            }
        });

        // Seeds the buffer once the subscriptions are in place, so a new singleton starts with the
        // first message.
        chatRoomDataRelease();

        // Anything posted under this key that is not a PbRoomMessagePush is ignored.
        RxBus.getInstance().observe("k_room_message").subscribe(it -> {
            if (it instanceof PbPush.PbRoomMessagePush) {
                onNewChat((PbPush.PbRoomMessagePush) it);
            }
        });
    }

    private void onNewChat(final PbPush.PbRoomMessagePush push) {
        // Both getCommon and getRecentContent return the push's content, so it is shown both as
        // the message and in summaries.
        IMMessage message = new IMMessage() {
            @Override
            public String getCommon() {
                return push.getContent();
            }

            @Override
            public String getRecentContent() {
                return push.getContent();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
            }
        };
        // Typed ROOM_MESSAGE before buffering so consumers can tell it apart from IM messages.
        message.setMessageType(IMMessage.MessageType.ROOM_MESSAGE);
        addChatRoomMessage(message);
    }

    private void keepSizeUnderLimit() {
        // A single add raises the size to at most 2001, so this loop usually drops one entry, the
        // oldest.
        while (chatRoomMessages.size() > MAX_MESSAGE_SIZE) {
            chatRoomMessages.remove(0);
        }
    }



}
