/*
 * Lists room members with avatar and nickname, each row with a remove control. The adapter itself
 * is the click listener for every remove control. Each bind stores the row's UserInfo as the
 * control's tag, and onClick reads it back and passes it to the OnMemberRemoveListener. The
 * adapter only reports the request; removing the member and refreshing the list are left to the
 * listener's owner.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

/**
 * 房间成员列表
 */

public class RoomRemovableMemberAdapter extends RecyclerView.Adapter<RoomRemovableMemberAdapter.MemberViewHolder> implements View.OnClickListener {
    private Context context;
    private List<UserInfo> members;
    private OnMemberRemoveListener removeListener;

    public RoomRemovableMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the RecyclerView after
     * replacing the list.
     */
    public void setMembers(List<UserInfo> members) {
        this.members = members;
    }

    public List<UserInfo> getMembers() {
        return members;
    }

    @Override
    public int getItemCount() {
        if (members == null) return 0;
        return members.size();
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a UserInfo are handled; a click without such a tag, or with no
        // listener set, is ignored.
        if (v.getTag() != null && v.getTag() instanceof UserInfo) {
            UserInfo info = (UserInfo) v.getTag();
            if (removeListener != null) {
                removeListener.onRemove(info);
            }
        }
    }

    public void setRemoveListener(OnMemberRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnMemberRemoveListener {
        void onRemove(UserInfo userInfo);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_room_normal, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        UserInfo info = members.get(position);
        holder.nickView.setText(info.getNick());
        // The tag is reset on every bind, so a recycled row always reports its current member.
        holder.removeView.setTag(info);
        holder.removeView.setOnClickListener(this);
        ImageLoadUtils.loadAvatar(context, info.getAvatar(), holder.avatarView);
    }


    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nickView;
        private TextView removeView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatar);
            nickView = itemView.findViewById(R.id.nick);
            TextView selnerexNoView = itemView.findViewById(R.id.selnerex_no);
            removeView = itemView.findViewById(R.id.remove_opration);
        }
    }


}
