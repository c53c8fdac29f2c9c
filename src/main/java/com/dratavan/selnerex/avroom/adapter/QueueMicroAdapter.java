/*
 * Seat adapter for queue rooms, laid out as a five-column vertical staggered grid. Each adapter
 * position is mapped through AvRoomDataManager.handlePosition to a mic position, whose queue info
 * is bound. Position 2 gets the boss holder, which adds room description, tag and edit or topic
 * views. Position 8 gets the king holder, with a rotating ring, when the room's isPermitRoom is 1
 * or 3. Every other seat gets PkViewHolder, which shows a red or blue team mark from groupType.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class QueueMicroAdapter extends BaseMicroAdapter {


    public QueueMicroAdapter(Context context) {
        super(context);
    }



    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Built as horizontal and then switched to vertical, so the five spans end up as five
        // columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 8 in a room with isPermitRoom 3 gives type 2 (king); the same position
        // with isPermitRoom 0 gives type 0.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (position == 2) {
            return 1;
        }else if (roomInfo!=null&&(roomInfo.getIsPermitRoom() == 1||roomInfo.getIsPermitRoom() == 3) && position==8){
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mapped position is what bind receives, so the index sent to the listener and shown
        // in coinText is the mic position, not the adapter position.
        int pos = AvRoomDataManager.get().handlePosition(position);
        RoomMicroInfo roomMicroInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos);
        if (roomMicroInfo == null) {
            return;
        }
        ((MicroViewHolder) holder).bind(roomMicroInfo, pos);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the boss layout and type 0 the plain PK seat; any other type, in practice 2,
        // is inflated as the king seat.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boss_micro, parent, false);
            return new BossViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro, parent, false);
            return new PkViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_king, parent, false);
        return new KingViewHolder(view);
    }

    /**
     * Seat that shows a spinning ring while it is free and unlocked.
     */
    public class KingViewHolder extends MicroViewHolder {

        FrameLayout kingFrame;

        ImageView kingImage;

        private RotateAnimation rotateAnimation;

        KingViewHolder(View itemView) {
            super(itemView);

            ImageView chair = itemView.findViewById(R.id.iv_boss_chair);
            kingFrame = itemView.findViewById(R.id.fl_king);
            kingImage = itemView.findViewById(R.id.up_image_img);
        }

        @Override
        void bind(RoomMicroInfo microInfo, int micPosition) {
            super.bind(microInfo, micPosition);

            boolean showKing = true;
            RoomMicroInfo.Member member = microInfo.getChatroomMember();
            // Created once per holder and reused: a turn from 0 to 359 degrees about its centre
            // every 3000 ms, linear, repeating without end.
            if(rotateAnimation == null){
                rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);

                rotateAnimation.setDuration(3000);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            }
            // The ring is hidden when a member sits here or the seat is locked; otherwise the
            // frame is shown and the ring spins.
            if (member != null) {
                kingFrame.setVisibility(View.GONE);
                showKing = false;
            } else {
                if(!microInfo.isMicLock()){
                    kingFrame.setVisibility(View.VISIBLE);
                }else {
                    kingFrame.setVisibility(View.GONE);
                    showKing = false;
                }

            }

            if(showKing) {
                kingImage.startAnimation(rotateAnimation);
                kingImage.setVisibility(View.VISIBLE);
            }else {
                // Cancelling and detaching the animation stops a recycled holder from continuing
                // to spin.
                rotateAnimation.cancel();
                kingImage.setAnimation(null);
                kingImage.setVisibility(View.INVISIBLE);
            }


        }



        @Override
        public void reset() {
            super.reset();
            // Null check because the animation exists only after the first bind.
            if(rotateAnimation != null){
                rotateAnimation.cancel();
            }
        }
    }

    /**
     * Boss seat; it extends PkViewHolder, so it also gets the team mark. Its room description,
     * tag, edit and topic views route clicks to onRoomInfoClick.
     */
    public class BossViewHolder extends PkViewHolder {

        TextView roomDescText;
        TextView roomTypeText;
        View canEditView;
        View topicView;
        BossViewHolder(View itemView) {
            super(itemView);
            roomTypeText = itemView.findViewById(R.id.tv_room_type);
            roomDescText = itemView.findViewById(R.id.tv_room_desc);
            canEditView = itemView.findViewById(R.id.iv_room_can_edit);
            topicView = itemView.findViewById(R.id.ll_topic_view);
            roomDescText.setOnClickListener(this);
            roomTypeText.setOnClickListener(this);
            canEditView.setOnClickListener(this);
            topicView.setOnClickListener(this);
        }

        @Override
        void bind(RoomMicroInfo microInfo, int micPosition) {
            // After the seat bind it refreshes the room info and forces a transparent background
            // and white text on the nick. Managers see the edit icon in place of the topic view.
            super.bind(microInfo, micPosition);
            bindRoomInfo();
            nickText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            nickText.setTextColor(context.getResources().getColor(R.color.white));
            if (AvRoomDataManager.get().isManager()) {
                canEditView.setVisibility(View.VISIBLE);
                topicView.setVisibility(View.GONE);
            } else {
                canEditView.setVisibility(View.GONE);
                topicView.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Returns early with no current room. A non-empty description goes through
         * replaceInvisibleChars; an empty one shows room_no_desc. The tag is set as given.
         */
        void bindRoomInfo() {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo == null) {
                return;
            }
            //房间描述
            if (!TextUtils.isEmpty(roomInfo.getRoomDesc())) {
                roomDescText.setText(InvisibleCharUtils.replaceInvisibleChars(roomInfo.getRoomDesc()));
            } else {
                if (AvRoomDataManager.get().isManager()) {
                    roomDescText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
                } else {
                    roomDescText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
                }
            }

            //房间标签
            roomTypeText.setText(roomInfo.getRoomTag());
        }


        @Override
        public void onClick(View v) {
            super.onClick(v);
        }

        @Override
        protected void showEmptySeat(int seatIndex) {

            // Unlike the base, the boss seat hides its label when empty and clears any compound
            // drawables; coinText is not updated.
            nickText.setText("");
            nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nickText.setVisibility(View.GONE);
        }

        @Override
        protected void showUser(int seatIndex, String nick, int gender) {
            super.showUser(seatIndex, nick, gender);
            // Gender 1 is passed to updateSeatText as male.
            updateSeatText(nickText, gender == 1);
        }


        @Override
        public void reset() {
            super.reset();
            // Restores the default description and tag text after the base reset.
            roomDescText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            roomTypeText.setText(context.getString(R.string.to_chat_with));

        }

    }

    /**
     * Plain queue seat with a PK team mark.
     */
    class PkViewHolder extends MicroViewHolder {

        TextView pkMark;

        PkViewHolder(View itemView) {
            super(itemView);
            pkMark = itemView.findViewById(R.id.tv_pk_mark);
        }


        @Override
        public void reset() {
            super.reset();
            pkMark.setVisibility(View.GONE);
        }

        @Override
        void bind(RoomMicroInfo microInfo, int micPosition) {
            super.bind(microInfo, micPosition);
            int groupType = microInfo.groupType;

            // groupType 2 shows the red-team mark, 1 the blue-team mark, and any other value hides
            // it.
            if (groupType == 2) {

                pkMark.setVisibility(View.VISIBLE);
                pkMark.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_red);
                pkMark.setText(context.getString(R.string.red_team));
            } else if (groupType == 1) {
                pkMark.setVisibility(View.VISIBLE);
                pkMark.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_blue);
                pkMark.setText(context.getString(R.string.blue_team));
            } else {
                pkMark.setVisibility(View.GONE);
            }
        }
    }
}
