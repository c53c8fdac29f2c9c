/*
 * Hosts a friend-picker fragment, collects up to MAX_INVITE_COUNT picks and sends invites for the
 * current room. The picker reports each toggle as an AitFriendEvent on the default EventBus, which
 * is registered in init and unregistered in onDestroy. countingAitFriends keeps two parallel lists
 * and redraws the count in the title. The invite button sends a sharing message for each picked
 * uid and posts the joined uid list through RoomSettingModel.invite. It then saves the room again
 * through updateRoomForInvite with the isInvite type before closing.
 */
package com.dratavan.selnerex.avroom.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.roommember.InviteFriendsFragment;
import com.dratavan.selnerex.databinding.ActivityCpRoomInviteBinding;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dratavan.xchat_android_library.annotation.BindLayout;

@BindLayout(R.layout.activity_cp_room_invite)
public class CpRoomInviteActivity extends BaseBindingActivity<ActivityCpRoomInviteBinding> {

    private static final int MAX_INVITE_COUNT = 20;

    /**
     * The two lists run in parallel: an id and its nick are added together, so index i in each
     * belongs to the same pick.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedNames = new ArrayList<>();

    /**
     * The event's type carries the action, as the friend list posts it: "0" adds, "1" removes. uid
     * holds the picked id and nick its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countingAitFriends(AitFriendEvent event) {
        String action = event.getType();
        switch (action) {
            case "0":
                // The limit is checked before the duplicate test, so at 20 picks even re-adding an
                // already chosen id shows the limit toast.
                if (selectedIds.size() == MAX_INVITE_COUNT) {
                    toast(getString(R.string.choose_friend_error_max));
                    return;
                }
                // A repeated add of the same uid is ignored, so ids stay unique.
                if (!selectedIds.contains(event.getUid())) {
                    selectedIds.add(event.getUid());
                    selectedNames.add(event.getNick());
                }
                break;
            case "1":
                if (selectedIds.contains(event.getUid())) {
                    // Both removals use List.remove(Object), so they match by value and not by
                    // index.
                    selectedIds.remove(event.getUid());
                    selectedNames.remove(event.getNick());
                }
                break;
            default:
                break;
        }
        // The title is redrawn after every event. For example, three picks pass "3" and "20" into
        // the choose_friend format.
        initTitleBar(getString(R.string.choose_friend, String.valueOf(selectedIds.size()), String.valueOf(MAX_INVITE_COUNT)));
    }


    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Starts the title at 0 picks before any event arrives.
        initTitleBar(getString(R.string.choose_friend, String.valueOf(0), String.valueOf(MAX_INVITE_COUNT)));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The picker fragment goes into the content container id from the imported library's R
        // class, not from this app's R.
        transaction.add(io.rong.imkit.R.id.content, new InviteFriendsFragment(), null);
        transaction.commit();
        mBinding.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                // With no current room, the tap does nothing and shows no toast.
                if (roomInfo == null) return;

                if (selectedIds.size() == 0) {
                    toast(getString(R.string.choose_friend_error_music_friend));
                    return;
                }
                String inviteUids = "";
                for (int i = 0; i < selectedIds.size(); i++) {
                    String uid = selectedIds.get(i);
                    String type = selectedNames.get(i);
                    // Each id is followed by a comma, so ids 7 and 9 give "7,9," with a trailing
                    // comma.
                    inviteUids = inviteUids + selectedIds.get(i) + ",";
                    // A sharing message goes out for each uid here, before the invite request is
                    // sent and whatever its outcome.
                    IMNetEaseManager.get().sendSharingRoomMessage(1, uid);
                }
                RoomSettingModel model = new RoomSettingModel();
                // The invite is sent under the room's uid. On success, flatMap runs
                // updateRoomForInvite with an empty roomDesc and type isInvite, and only when that
                // also succeeds does the toast show and the activity finish. Any error from either
                // step, including a null room in the second, is shown as a toast with its message.
                mCompositeDisposable.add(model.invite(AvRoomDataManager.get().getCurrentRoomInfo().getUid(), inviteUids)
                        .flatMap(result -> updateRoomForInvite("", "isInvite"))
                        .subscribe(updatedRoomInfo -> {
                            toast(getString(R.string.invite_success));
                            finish();
                        }, throwable -> toast(throwable.getMessage())));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Owners go through updateRoomInfo, which takes the type. Others go through updateByAdmin,
     * which takes the room uid first and no type. In both calls the roomDesc argument sits after
     * the introduction, while the room's own description and the other fields are copied from the
     * current room.
     */
    private Single<RoomInfo> updateRoomForInvite(String roomDesc, String type) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return Single.error(new Throwable(getString(R.string.roominfo_null)));
        }

        RoomSettingModel model = new RoomSettingModel();
        if (AvRoomDataManager.get().isRoomOwner()) {
            return model.updateRoomInfo(roomInfo.title, roomInfo.getAvatar(),
                    roomInfo.getRoomDesc(), roomInfo.getIntroduction(), roomDesc,
                    roomInfo.getRoomTag(), roomInfo.tagId,
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    ModelHelper.getModel(IAuthModel.class).getTicket(),
                    roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality(), type);
        } else {
            return model.updateByAdmin(roomInfo.getUid(), roomInfo.title, roomInfo.getAvatar(),
                    roomInfo.getRoomDesc(), roomInfo.getIntroduction(), roomDesc,
                    roomInfo.getRoomTag(), roomInfo.tagId,
                    ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                    ModelHelper.getModel(IAuthModel.class).getTicket(),
                    roomInfo.getCountryId(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality());
        }

    }
}
