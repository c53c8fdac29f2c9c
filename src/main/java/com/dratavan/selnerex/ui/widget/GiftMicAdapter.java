/*
 * Lists on-mic members as selectable avatars behind a leading "all mic" toggle for picking gift
 * receivers. Row 0 is the toggle and row n shows members.get(n - 1). Taps return through the
 * adapter itself, which reads the row index from the view tag set at bind time. onClick updates
 * the members' selected flags and selectMode, redraws every row, and then calls the
 * SelectionListener. Binding row 0 also resyncs selectMode from the flags, so the toggle icon
 * matches whether every member is selected.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class GiftMicAdapter extends RecyclerView.Adapter<GiftMicAdapter.MemberViewHolder> implements View.OnClickListener {

    private Context context;
    // 0: all members selected, 1: partial selection
    private int selectMode = 1;
    private SelectionListener selectionListener;
    private List<MicMemberInfo> members;

    public GiftMicAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Marks every member selected and redraws; members must already be set, since the loop reads
     * the list directly.
     */
    public void selectAll() {
        selectMode = 0;
        for (MicMemberInfo member : members) {
            member.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void notifySelectionChanged() {
        if (selectionListener != null) {
            // True only when exactly one member is selected. In mode 0 the whole list is returned,
            // so a one-member list selected through the toggle also counts.
            boolean isOnlySelectOne = getSelectedMembers() != null && getSelectedMembers().size() == 1;
            selectionListener.onSelectionChanged(isOnlySelectOne, isOnlySelectOne ? getSelectedMembers().get(0) : null);
        }
    }

    /**
     * Returns true for an empty list, so with no members the toggle row binds as all selected.
     */
    private boolean isAllSelected() {
        for (MicMemberInfo member : members) {
            if (!member.isSelected()) return false;
        }
        return true;
    }

    public List<MicMemberInfo> getSelectedMembers() {
        // In mode 0 the backing list itself is returned, not a filtered copy.
        if (selectMode == 0)
            return members;
        List<MicMemberInfo> selectedList = new ArrayList<>();
        for (MicMemberInfo member : members) {
            if (member.isSelected()) {
                selectedList.add(member);
            }
        }
        return selectedList;
    }


    @Override
    public int getItemCount() {

        // Adds one row for the toggle, so with no members only the toggle is shown.
        return CollectionUtils2.isEmpty(members) ? 1 : members.size() + 1;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row index set in onBindViewHolder: 0 is the toggle, and a higher value n
        // maps to members.get(n - 1).
        Integer position = (Integer) v.getTag();
        if (position > 0) {
            members.get(position - 1).setSelected(!members.get(position - 1).isSelected());
            // Example: three members, all selected (mode 0). Tapping row 2 unselects the second
            // member, isAllSelected is false, and the mode becomes 1. Reselecting that member in
            // mode 1 switches back to 0.
            if (selectMode == 0 && !isAllSelected())
                selectMode = 1;
            else if (selectMode == 1 && isAllSelected()) {
                selectMode = 0;
            }
        } else {
            if (!CollectionUtils2.isEmpty(members)) {
                //已经点击了全麦，清空选择
                if (selectMode == 0 && position == 0) {
                    selectMode = 1;
                    for (MicMemberInfo member : members) {
                        member.setSelected(false);
                    }
                } else {
                    selectMode = 0;
                    for (MicMemberInfo member : members) {
                        member.setSelected(true);
                    }

                }
            }

        }
        // All rows are redrawn because a toggle tap changes every member and a member tap can
        // change the toggle icon.
        notifyDataSetChanged();
        if (selectionListener != null)
            selectionListener.onItemClick(position);
        if (selectionListener != null) {
            boolean isOnlySelectOne = getSelectedMembers() != null && getSelectedMembers().size() == 1;
            selectionListener.onSelectionChanged(isOnlySelectOne, isOnlySelectOne ? getSelectedMembers().get(0) : null);
        }
    }

    public void setMembers(List<MicMemberInfo> members) {
        // Only stores the reference; no redraw happens here.
        this.members = members;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gift_avatar, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.avatarContainer.setTag(position);
        // The toggle is a borderless 38dp cell that shows just its icon, with every badge and
        // cover hidden.
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 38), DensityUtils.dip2px(context, 38));
            layoutParams.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
            holder.selectedMark.setVisibility(View.GONE);
            holder.allMicState.setVisibility(View.GONE);
            holder.micNumber.setVisibility(View.GONE);
            holder.roomOwnerTag.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.setBorderWidth(0);
            // Resyncing here keeps the icon correct even if flags were changed outside onClick.
            selectMode = isAllSelected() ? 0 : 1;
            holder.avatar.setImageResource((selectMode == 0 ? R.drawable.icon_gift_all_mic_ture : R.drawable.icon_gift_all_mic_false));
            holder.avatarCover.setVisibility(View.GONE);
            holder.roomOwnerCover.setVisibility(View.GONE);
            holder.micNumberCover.setVisibility(View.GONE);
        } else {
            // Member rows use a 36dp cell. Holders are reused, so each branch below resets the
            // visibilities that another row may have changed.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 36), DensityUtils.dip2px(context, 36));
            holder.itemView.setLayoutParams(layoutParams);
            final MicMemberInfo member = members.get(position - 1);
            holder.allMicState.setVisibility(View.GONE);
            ImageLoadUtils.loadAvatar(holder.avatar.getContext(), member.getAvatar(), holder.avatar);
            // The label is AvRoomDataManager.handlePosition applied to the raw mic position.
            String micPosition = String.valueOf(AvRoomDataManager.get().handlePosition(member.getMicPosition()));
            // Highlighted when in mode 0 or when this member is selected. For example, mode 1 with
            // the member unselected gives false, and the avatar gets a cover and no border.
            boolean isPartMode = !(selectMode != 0 && !member.isSelected());
            if (isPartMode) {
                holder.avatarCover.setVisibility(View.GONE);
                holder.roomOwnerCover.setVisibility(View.GONE);
                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.micNumber.setVisibility(View.VISIBLE);
                holder.micNumber.setText(micPosition);
                int color = Color.parseColor("#FE709E");
                holder.micNumber.setSolid(color);
                holder.avatar.setBorderColor(color);
                holder.micNumberCover.setVisibility(View.GONE);
                holder.avatar.setBorderWidth(DensityUtils.dip2px(context, 1));
            } else {
                holder.micNumber.setText(micPosition);
                holder.micNumber.setVisibility(View.VISIBLE);
                holder.avatarCover.setVisibility(View.VISIBLE);
                holder.selectedMark.setVisibility(View.GONE);
                int bgColor = Color.parseColor("#1A000000");
                holder.avatar.setBorderColor(bgColor);
                holder.avatar.setBorderWidth(0);
            }

            // Room owners show the owner tag in place of the mic number, overriding the number
            // visibility set above.
            if (AvRoomDataManager.get().isRoomOwner(member.getUid())) {
                holder.micNumber.setVisibility(View.GONE);
                holder.roomOwnerTag.setVisibility(View.VISIBLE);
            } else {
                holder.micNumber.setVisibility(View.VISIBLE);
                holder.roomOwnerTag.setVisibility(View.GONE);
            }
        }
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {


        private CircleImageView avatar;
        private View avatarCover;
        private SuperTextView micNumber;
        private TextView allMicState;
        private TextView roomOwnerTag;
        private RelativeLayout avatarContainer;
        private View selectedMark;
        private View roomOwnerCover;
        private View micNumberCover;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            avatarCover = itemView.findViewById(R.id.avatar_cover);
            micNumber = itemView.findViewById(R.id.mic_number);
            allMicState = itemView.findViewById(R.id.all_mic_state);
            roomOwnerTag = itemView.findViewById(R.id.tv_room_owner);
            avatarContainer = itemView.findViewById(R.id.avatar_container);
            avatarContainer.setOnClickListener(GiftMicAdapter.this);
            roomOwnerCover = itemView.findViewById(R.id.room_owner_cover);
            micNumberCover = itemView.findViewById(R.id.mic_number_cover);
            selectedMark = itemView.findViewById(R.id.rl_selected);
        }
    }

    public interface SelectionListener {

        /**
         * hasSingleMember is true only when exactly one member is selected; memberInfo is then
         * that member, otherwise null.
         */
        void onSelectionChanged(boolean hasSingleMember, MicMemberInfo memberInfo);

        void onItemClick(int position);
    }
}
