/*
 * Shows a chat message that carries a mentoring room-sharing attachment as a centered card with an
 * avatar, a nick and an action button. inflateContentView reads the room info from the attachment
 * and reloads the stored copy of the message's local extension. bindContentView uses that
 * extension, together with whether the current user is the master, to set the button's label and
 * enabled state. A button click asks MentoringRelationshipModel whether the invite can still be
 * used; on success it opens the room, and on an expiry or already-has-master failure it saves a
 * flag to the message so that later binds keep the button disabled.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringAlreadyHasMasterException;
import com.dratavan.xchat_android_core.mentoring_relationship.exception.MentoringMissionExpiredException;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.AccountUtils;

import java.util.Map;
import java.util.Objects;

public class MentoringSharingRoomViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    private ImageView avatar;
    private TextView nick;
    private TextView button;
    private MentoringSharingRoomInfo mentoringSharingRoomInfo;
    /**
     * Local-only flags of this message; the key "key_room_invitation_expired" holds a Boolean that
     * decides whether the button is disabled.
     */
    private Map<String, Object> localExtension;
    /**
     * Read from the layout only while still null, that is on the first inflate, before any bind
     * has replaced the label; bindContentView restores it for users who are not the master.
     */
    private CharSequence defaultButtonText;

    public MentoringSharingRoomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void inflateContentView() {
        // Re-reads the stored copy of this message by uuid, so an expired flag saved by an earlier
        // click is picked up. If no stored copy is found, localExtension is cleared.
        IMMessage queryMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        localExtension = queryMessage != null ? queryMessage.getLocalExtension() : null;

        // The cast assumes the attachment is a MentoringSharingRoomAttachment; any other
        // attachment type throws ClassCastException here.
        mentoringSharingRoomInfo = ((MentoringSharingRoomAttachment) message.getAttachment()).getMentoringSharingRoomInfo();

        avatar = findViewById(R.id.iv_avatar);
        nick = findViewById(R.id.tv_name);
        button = findViewById(R.id.btn_action);
        if (defaultButtonText == null) {
            defaultButtonText = button.getText();
        }
        button.setOnClickListener(this);
        avatar.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        ImageLoadUtils.loadAvatar(context, mentoringSharingRoomInfo.getAvatar(), avatar, true);
        nick.setText(mentoringSharingRoomInfo.getNick());

        // The string master uid is compared with the current uid turned into a string, so
        // masterUid "1001" matches current uid 1001, and the master sees a disabled button with
        // the already-invited label.
        if (Objects.equals(mentoringSharingRoomInfo.getMasterUid(), String.valueOf(AuthModel.get().getCurrentUid()))) {
            button.setEnabled(false);
            button.setText(R.string.btn_has_invite_entering_room);
        } else {
            // With no stored extension or no flag, the button is enabled with its layout label.
            button.setEnabled(true);
            button.setText(defaultButtonText);
            if (localExtension != null) {
                // The null check comes before the cast because unboxing a missing value would
                // throw; a stored false turns the button back on.
                if (localExtension.get("key_room_invitation_expired") != null) {
                    if ((boolean) localExtension.get("key_room_invitation_expired")) {
                        button.setEnabled(false);
                    } else {
                        button.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_mentoring_sharing_room;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean shouldDisplayNick() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // Both uids are converted from strings to longs, and the single callback receives
                // either a response or a throwable.
                MentoringRelationshipModel.get().inviteEnable(AccountUtils.toLong(mentoringSharingRoomInfo.getMasterUid()), AccountUtils.toLong(mentoringSharingRoomInfo.getApprenticeUid()))
                        .subscribe((response, throwable) -> {
                            if (throwable != null) {
                                // Expiry and already-has-master are handled the same way: disable
                                // the button, build the updated extension, put it on the message
                                // and persist it locally, so the next inflateContentView query
                                // reads the flag back; the toast shows the exception's own
                                // message.
                                if (throwable instanceof MentoringMissionExpiredException) {
                                    button.setEnabled(false);
                                    localExtension = MentoringRelationshipModel.get().updateRoomInvitationState(message);
                                    message.setLocalExtension(localExtension);
                                    IMNetEaseManager.get().updateMessageToLocal(message);
                                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (throwable instanceof MentoringAlreadyHasMasterException) {
                                    button.setEnabled(false);
                                    localExtension = MentoringRelationshipModel.get().updateRoomInvitationState(message);
                                    message.setLocalExtension(localExtension);
                                    IMNetEaseManager.get().updateMessageToLocal(message);
                                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any other failure only shows a generic toast and leaves the
                                    // button enabled, so the user can tap it again.
                                    Toast.makeText(context, R.string.happen_exception, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // If the current user is the apprentice, they enter through
                                // startAsApprentice; anyone else uses the plain start; both open
                                // the room keyed by the master uid.
                                if (Objects.equals(mentoringSharingRoomInfo.getApprenticeUid(), String.valueOf(AuthModel.get().getCurrentUid()))) {
                                    AVRoomActivity.startAsApprentice(context, AccountUtils.toLong(mentoringSharingRoomInfo.getMasterUid()));
                                } else {
                                    AVRoomActivity.start(context, AccountUtils.toLong(mentoringSharingRoomInfo.getMasterUid()));
                                }
                            }
                        });
                break;
            case R.id.iv_avatar:
                // The avatar opens the profile for the room uid, not for the master uid.
                UserInfoActivity.IntentLauncher.start(context, AccountUtils.toLong(mentoringSharingRoomInfo.getRoomUid()));
                break;
        }
    }
}
