/*
 * Abstract RecyclerView adapter that draws a fixed set of microphone seats from the room state
 * held by AvRoomDataManager. onBindViewHolder looks up each position's RoomMicroInfo and passes it
 * to MicroViewHolder.bind. bind shows or hides the up, lock, mute, avatar, badge, head-wear and
 * calculator views depending on whether the seat has a user, is locked or is muted. Subclasses
 * supply the layout manager in bindToRecyclerView and the holders in onCreateViewHolder, and may
 * override showEmptySeat, showUser and updateSeatText to change seat labels. Clicks go from the
 * holder to the MicroActionListener given to setListener; detaching clears it, so it must be set
 * again after re-attaching.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmDetailBean;
import com.dratavan.xchat_android_core.calculator.utils.RoomCharmNumUtils;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import java.util.List;

/**
 * <p> 麦位基础adapter </p>
 */

public abstract class BaseMicroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private MicroActionListener listener;

    public BaseMicroAdapter(Context context) {
        // Resources read through this context use the configuration built by MultiLanguageUtil
        // instead of the incoming context's own configuration.
        this.context = context.createConfigurationContext(
                MultiLanguageUtil.getInstance().createConfiguration());
    }

    public abstract void bindToRecyclerView(RecyclerView recyclerView);

    @Override
    public long getItemId(int position) {
        // Seats sit at fixed positions, so the position itself serves as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 gets view type 1 and every other position gets 0; subclasses inflate a
        // separate boss-seat layout for type 1.
        return position == 2 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomMicroInfo roomMicroInfo = AvRoomDataManager.get().getRoomMicroInfo(position);
        // With no info for this position the holder is not rebound, so a recycled holder keeps
        // whatever it showed last.
        if (roomMicroInfo == null) {
            return;
        }
        ((MicroViewHolder) holder).bind(roomMicroInfo, position);
    }

    @Override
    public int getItemCount() {
        // Nine seats by default; CpMicroAdapter overrides this with 2.
        return 9;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // onClick checks for a null listener, so after detaching, clicks are ignored until
        // setListener is called again.
        this.listener = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setListener(MicroActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one seat and the seat data from the last bind; it is also the click
     * listener for the clickable seat views.
     */
    public class MicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView muteImage;
        ImageView upImage;
        ImageView lockImage;
        ImageView haloImage;

        TextView nickText;

        TextView coinText;

        SimpleDraweeView avatarImage;
        SimpleDraweeView headWearImage;

        TextView badgeText;

        SuperTextView calculatorText;
        RoomMicroInfo microInfo;
        /**
         * -2 means not yet bound; onClick ignores clicks until bind replaces it with a real index.
         */
        int seatIndex = -2;

        MicroViewHolder(View itemView) {
            super(itemView);

            haloImage = itemView.findViewById(R.id.iv_halo);
            upImage = itemView.findViewById(R.id.up_image);
            lockImage = itemView.findViewById(R.id.lock_image);
            muteImage = itemView.findViewById(R.id.mute_image);
            avatarImage = itemView.findViewById(R.id.avatar);
            headWearImage = itemView.findViewById(R.id.iv_head_wear);
            nickText = itemView.findViewById(R.id.nick);
            coinText = itemView.findViewById(R.id.tv_coin);
            badgeText = itemView.findViewById(R.id.tv_badges);
            calculatorText = itemView.findViewById(R.id.stv_calculator);

            // Only these three views are wired here; BossViewHolder adds the room-info views,
            // which is why onClick also handles their ids.
            upImage.setOnClickListener(this);
            lockImage.setOnClickListener(this);
            avatarImage.setOnClickListener(this);


        }

        /**
         * Returns the views to a plain empty seat: the up icon is visible, every other indicator
         * is hidden, and the halo and head-wear are cleared.
         */
        public void reset() {
            haloImage.setBackground(null);
            haloImage.clearAnimation();
            headWearImage.setImageDrawable(null);
            headWearImage.clearAnimation();
            headWearImage.setVisibility(View.GONE);
            badgeText.setVisibility(View.GONE);
            upImage.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.GONE);
            muteImage.setVisibility(View.GONE);
            avatarImage.setVisibility(View.GONE);
            nickText.setVisibility(View.GONE);
            calculatorText.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Drops clicks that arrive before a bind or while no listener is attached.
            if (microInfo == null || seatIndex == -2 || listener == null) {
                return;
            }
            if (v.getId() == R.id.up_image || v.getId() == R.id.lock_image) {
                listener.onSeatAction(seatIndex, microInfo);
            } else if (v.getId() == R.id.lock_image) {
                listener.onSeatLockAction(seatIndex, microInfo);
            } else if (v.getId() == R.id.avatar) {
                // Avatar clicks report only the seat index, not the seat data.
                listener.onAvatarClick(seatIndex);
            } else if (v.getId() == R.id.tv_room_desc
                    || v.getId() == R.id.tv_room_type
                    || v.getId() == R.id.iv_room_can_edit
                    || v.getId() == R.id.ll_topic_view) {
                // These ids exist only in the boss-seat layout of QueueMicroAdapter.
                listener.onRoomInfoClick();
            }
        }

        /**
         * Stores the data and index for onClick, then picks one of three states: a user with uid >
         * 0 shows the avatar, nick and head-wear; user info with uid <= 0 shows an empty seat; no
         * user shows an empty seat, with the lock icon if the seat is locked.
         */
        void bind(RoomMicroInfo roomMicroInfo, int seatIndex) {
            this.microInfo = roomMicroInfo;
            this.seatIndex = seatIndex;
            // The old avatar is cleared first, so a recycled holder does not show the previous
            // occupant while the new image loads.
            avatarImage.setImageDrawable(null);
            if (roomMicroInfo == null) {
                upImage.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
                muteImage.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                calculatorText.setVisibility(View.GONE);
                showEmptySeat(seatIndex);
                return;
            }
            UserInfo userInfo = null;
            RoomCharmDetailBean roomCharmDetailBean = null;
            // A null member leaves both userInfo and the charm bean null, which leads to the
            // no-user branch.
            if (roomMicroInfo.getChatroomMember() != null) {
                userInfo = roomMicroInfo.getChatroomMember().getUserInfo();
                roomCharmDetailBean = roomMicroInfo.getChatroomMember().getRoomCharmDetailBean();
            }
            haloImage.setBackground(null);
            haloImage.clearAnimation();
            headWearImage.setImageDrawable(null);
            headWearImage.clearAnimation();
            // Cancelling the pending Glide request and clearing the tag stops an earlier head-wear
            // load from landing on this view after a rebind.
            GlideApp.with(context).clear(headWearImage);
            headWearImage.setTag(R.id.mic_item_head_wear, null);
            // The calculator label appears only while the room flag is on; it shows the formatted
            // gift value, or 0.0 when there is no charm data.
            boolean isOpenCalculator = AvRoomDataManager.get().ismIsOpenCalculator();
            calculatorText.setVisibility(isOpenCalculator ? View.VISIBLE : View.GONE);
            if (roomCharmDetailBean != null && isOpenCalculator) {
                calculatorText.setText(RoomCharmNumUtils.numFormat(roomCharmDetailBean.getGiftValue()));
            } else if (isOpenCalculator){
                calculatorText.setText(RoomCharmNumUtils.numFormat(0.0));
            }

            if (userInfo != null) {
                //Owner 被禁麦显示禁麦图标
                lockImage.setVisibility(View.GONE);
                muteImage.setVisibility(roomMicroInfo.isMicMute() ? View.VISIBLE : View.GONE);
                // User info alone does not count as occupied; a uid of 0 or less is drawn as an
                // empty seat.
                if (userInfo.getUid() > 0L) {
                    upImage.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);
                    showUser(seatIndex, userInfo.getNick(), userInfo.getGender());
                    ImageLoadUtils.loadImage(BasicConfig.INSTANCE.getAppContext(),
                            userInfo.getAvatar(), avatarImage);
                    loadHeadWear(userInfo);
                } else {
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    showEmptySeat(seatIndex);
                }

                //展示麦上的勋章
                List<BadgeWear> badgeUserVos = userInfo.getBadgeUserVo();
                // Only the first badge is shown, and only if it has a default picture; subList(0,
                // 1) hands showBadges a one-element list.
                if (CollectionUtils2.isEmpty(badgeUserVos) || TextUtils.isEmpty(badgeUserVos.get(0).getBadgeDefPic())) {
                    badgeText.setVisibility(View.GONE);
                } else {
                    badgeText.setVisibility(View.VISIBLE);
                    badgeText.setText("");
                    UserViewHelper.showBadges(badgeText, badgeUserVos.subList(0, 1));
                }
            } else {
                // With no user, mute still follows the seat flag, and a locked seat shows the lock
                // icon in place of the up icon.
                muteImage.setVisibility(roomMicroInfo.isMicMute() ? View.VISIBLE : View.GONE);
                if (roomMicroInfo.isMicLock()) {
                    upImage.setVisibility(View.GONE);
                    lockImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                } else {
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    lockImage.setVisibility(View.GONE);
                }
                badgeText.setVisibility(View.GONE);
                showEmptySeat(seatIndex);
            }


        }

        /**
         * Shows the generic seat label plus the seat index; coinText is null-checked because a
         * layout may lack tv_coin.
         */
        protected void showEmptySeat(int seatIndex) {
            nickText.setVisibility(View.VISIBLE);
            nickText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat));
            if (coinText != null) {
                coinText.setText(String.valueOf(seatIndex));
            }
        }

        /**
         * gender is not used here; it is passed on for overrides such as BossViewHolder, which
         * forwards it to updateSeatText.
         */
        protected void showUser(int seatIndex, String nick, int gender) {
            nickText.setVisibility(View.VISIBLE);
            nickText.setText(StringUtil.removeBlanks(nick));

            if (coinText != null) {
                coinText.setText(String.valueOf(seatIndex));
            }
        }


        /**
         * A head-wear the user has in use takes priority over the noble head-wear. The view is
         * made visible only when the url or effect is not blank; otherwise its visibility is left
         * as it was.
         */
        private void loadHeadWear(UserInfo userInfo) {
            NobleInfo nobleInfo = userInfo.getNobleInfo();
            HeadWearInfo headWearInfo = userInfo.getUserHeadwear();
            String url = null;
            String effect = null;
            if (headWearInfo != null && headWearInfo.isUsed()) {
                url = headWearInfo.getWebp();
                effect = headWearInfo.getEffect();
            } else if (nobleInfo != null) {
                url = nobleInfo.getWebp();
                effect = nobleInfo.getHeadWear();
            }
            if (StringUtils2.isAnyNotBlank(url, effect)) {
                headWearImage.setVisibility(View.VISIBLE);
                NobleUtil.loadHeadWear(url, effect, headWearImage);
            }
        }

    }


    /**
     * Empty hook; BossViewHolder calls it from showUser with isMale set to gender == 1.
     */
    protected void updateSeatText(TextView nickText, boolean isMale) {
    }

}
