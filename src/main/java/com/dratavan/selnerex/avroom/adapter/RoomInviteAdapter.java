/*
 * Shows room members who can be invited, one row each with avatar, nickname and gender icon, and
 * reports taps and count changes through two listener interfaces. While attached to a RecyclerView
 * it listens to the chat room event stream. Some events remove the member whose uid matches the
 * event's account, and another appends the event's user unless that user is already listed. The
 * member list is shared by setMembers, getMembers and the event handler, and each change is
 * followed by a RecyclerView notification. Changes made from room events also trigger the count
 * callback when one is set. The owner must call clearDisposable to end the subscription.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.callback.UserListDiffCallback;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class RoomInviteAdapter extends RecyclerView.Adapter<RoomInviteAdapter.InviteViewHolder> {
    private LayoutInflater inflater;
    /**
     * Null until the first setMembers call; getItemCount treats null as zero rows.
     */
    private List<UserInfo> members;
    /**
     * Subscription to chat room events, created on attach and released only by clearDisposable.
     */
    private Disposable disposable;
    private Context context;
    private OnMemberClickListener memberClickListener;

    public RoomInviteAdapter(Context context, OnMemberClickListener memberClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.memberClickListener = memberClickListener;
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    private OnCountChangedListener countListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // No onDetachedFromRecyclerView override exists, so detaching does not end this
        // subscription; only clearDisposable does.
        disposable = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) return;
                int event = roomEvent.getEvent();
                // Event codes 8, 6, 23 and 2 remove a member. The uid is compared as text against
                // the event's account string, so uid 1001 matches account "1001".
                if (roomEvent.getEvent() == 8 ||
                        roomEvent.getEvent() == 6 ||
                        event == 23 ||
                        roomEvent.getEvent() == 2) {
                    //清除在线用户缓存
                    if (CollectionUtils2.isEmpty(members)) {
                        return;
                    }
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the list, and every matching entry is dropped, not just the first.
                    ListIterator<UserInfo> listIterator = members.listIterator();
                    UserInfo info;
                    while (listIterator.hasNext()){
                        info = listIterator.next();
                        if(info != null && Objects.equals(String.valueOf(info.getUid()), roomEvent.getAccount())){
                            listIterator.remove();
                        }
                    }
                    // A full refresh is used because the removed positions are not tracked; the
                    // count callback then receives the new size.
                    notifyDataSetChanged();
                    if(countListener != null)countListener.onCountChanged(getItemCount());
                } else if (event == 22) {
                    onRoomEvent(roomEvent);
                }
            }
        });
    }

    /**
     * Returns the live list, so edits by the caller change what the adapter shows without any
     * notification.
     */
    public List<UserInfo> getMembers() {
        return members;
    }

    /**
     * Once the reference is cleared, further calls do nothing.
     */
    public void clearDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public RoomInviteAdapter.InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomInviteAdapter.InviteViewHolder(inflater.inflate(R.layout.room_invite_list_item_layout, parent, false));
    }

    /**
     * Adds the event's user as a single new row. A null user, or a uid already in the list, leaves
     * everything unchanged, so repeated events for the same user add no duplicates.
     */
    private void onRoomEvent(RoomEvent roomEvent){
        UserInfo userInfo = roomEvent.getUserInfo();
        if(userInfo == null) return;

        if(!CollectionUtils2.isEmpty(members)){
            for (UserInfo member : members) {
                if(Objects.equals(member.getUid(), userInfo.getUid())){
                    return;
                }
            }
        }
        List<UserInfo> userInfoList = new ArrayList<>(1);
        userInfoList.add(userInfo);
        setMembers(userInfoList);
        if(countListener != null)countListener.onCountChanged(getItemCount());
    }

    /**
     * Appends once rows exist rather than replacing them. With an empty or null current list, the
     * given list itself becomes the backing list, and later appends go into it. Otherwise the old
     * rows are copied first, so with 3 old rows and 1 new one the diff compares 3 items against 4,
     * with move detection on.
     */
    public void setMembers(List<UserInfo> members) {
        if (CollectionUtils2.isEmpty(this.members)) {
            this.members = members;
            notifyItemRangeChanged(0, members.size());
        } else {
            List<UserInfo> oldMembers = new ArrayList<>(this.members);
            this.members.addAll(members);
            UserListDiffCallback diffCallback = new UserListDiffCallback(oldMembers, this.members);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, true);
            result.dispatchUpdatesTo(this);
        }

    }

    @Override
    public void onBindViewHolder(RoomInviteAdapter.InviteViewHolder viewHolder, int position) {
        final UserInfo info = members.get(position);
        if (info == null) return;
        final ImageView genderView = viewHolder.genderView;
        // Gender 1 shows the male icon, 2 the female icon, and any other value hides the icon.
        if(info.getGender() == 1){
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.drawable.ic_male);
        } else if(info.getGender() == 2){
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.drawable.ic_female);
        } else{
            genderView.setVisibility(View.GONE);
        }
        // Only the last row hides its divider: with 3 rows, position 2 gets GONE.
        viewHolder.dividerView.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadAvatar(context, info.getAvatar(), viewHolder.avatarView);
        viewHolder.nameView.setText(info.getNick());
        // Set again on every bind, so the listener always captures the member currently in this
        // row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberClickListener != null){
                    memberClickListener.onMemberClick(info);
                }
            }
        });

    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangedListener{
        void onCountChanged(int count);
    }

    public interface OnMemberClickListener{
        void onMemberClick(UserInfo userInfo);
    }

    static class InviteViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private ImageView genderView;
        View dividerView;

        InviteViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(com.dratavan.allo.R.id.iv_avatar);
            genderView = itemView.findViewById(R.id.sex);
            nameView = itemView.findViewById(R.id.tv_member_name);
            dividerView = itemView.findViewById(R.id.view_line);
        }
    }


}
