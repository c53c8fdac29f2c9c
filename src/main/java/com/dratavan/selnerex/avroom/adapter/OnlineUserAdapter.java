/*
 * Multi-type adapter for a room's online member list. Type 1 items become noble rows, and type 4
 * items become user rows with mic and admin flags, age and gender, badges, level icons and a
 * special account icon. Type 5 is registered with a layout but is not bound. When attached to a
 * RecyclerView it subscribes to the chat room event stream and turns event codes into
 * OnRoomEventListener callbacks, passing the live data list so the listener can update it.
 * unsubscribeRoomEvents disposes the subscription. setNewData recomputes columnCount, which
 * bindNobleItem uses to choose a spacer height.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OnlineUserAdapter extends BaseMultiItemQuickAdapter<OnlineChatMember, BaseViewHolder> {

    private Context context;
    /**
     * In light mode, nick text is white and the container background from the layout is kept. A
     * mic event 6 is also reported as a mic change rather than a refresh.
     */
    private boolean isLightMode;
    /**
     * Holds the latest subscription made by subscribeRoomEvents, so unsubscribeRoomEvents can
     * dispose it.
     */
    private Disposable roomEventDisposable;
    private OnRoomEventListener roomEventListener;
    /**
     * Starts at 4 and is recomputed by setNewData from the number of type-1 items.
     */
    private int columnCount = 4;

    public OnlineUserAdapter(Context context, boolean isLightMode) {
        super(null);
        // The item's getItemType picks the layout: 4 for user rows, 1 for noble rows, 5 for text
        // rows.
        addItemType(4, R.layout.list_item_online_user);
        addItemType(1, R.layout.list_item_online_user_noble);
        addItemType(5, R.layout.list_item_online_user_text);

        this.isLightMode = isLightMode;
        this.context = context;
    }

    private void bindUserDetails(BaseViewHolder viewHolder, OnlineChatMember item) {
        View v_gender = viewHolder.getView(R.id.v_gender);
        TextView tv_age = viewHolder.getView(R.id.tv_age);

        try {
            final long birth = item.userInfo.getBirth();
            // A birth value of zero or less hides the age and gender view. Any exception here,
            // such as a null userInfo, also hides it.
            if (birth <= 0) {
                v_gender.setVisibility(View.GONE);
            } else {
                v_gender.setVisibility(View.VISIBLE);
                // An item gender of 0 falls back to the gender in userInfo. Otherwise the item's
                // own gender is used with the birth value.
                if (item.gender == 0) {
                    UserViewHelper.bindAgeAndGender(v_gender, tv_age, item.userInfo.getGender(), item.userInfo.getBirth());
                } else {
                    UserViewHelper.bindAgeAndGender(v_gender, tv_age, item.gender, birth);
                }
            }
        } catch (Exception e) {
            v_gender.setVisibility(View.GONE);
        }

        TextView tv_badges = viewHolder.getView(R.id.tv_badges);
        // Cleared first so a recycled row does not keep old badges if showBadges throws.
        tv_badges.setText("");
        try {
            List<BadgeWear> badgeUserVo = item.userInfo.getBadgeUserVo();
            tv_badges.setVisibility(View.VISIBLE);
            UserViewHelper.showBadges(tv_badges, badgeUserVo);
        } catch (Exception e) {
            e.printStackTrace();
            tv_badges.setVisibility(View.GONE);
        }

        final Object enterHide = NobleUtil.getResource("enterHide", item.userInfo);
        // enterHide may arrive as a Boolean or as the string "1"; either one masks the user. The
        // avatar and nick are overwritten on the item's userInfo, so the masking stays in the data
        // for later binds and listener callbacks.
        if (enterHide instanceof Boolean && (boolean) enterHide || enterHide instanceof String && enterHide.equals("1")) {
            item.userInfo.setAvatar(context.getResources().getString(R.string.url_mystery_man));
            item.userInfo.setNick(context.getResources().getString(R.string.mystery_man));
        }

        // Set after the masking step, so a hidden user shows the mystery name.
        viewHolder.setText(R.id.nick, InvisibleCharUtils.replaceInvisibleChars(item.userInfo.getNick()));

        NobleAvatarView nobleAvatarView = viewHolder.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(37.0F, 54.0F, 0f);
        nobleAvatarView.setData(item.userInfo);
        nobleAvatarView.setNobleDataVisible(false);

        View container = viewHolder.getView(R.id.container);
        TextView tvNick = viewHolder.getView(R.id.nick);

        if (isLightMode) {
            tvNick.setTextColor(Color.WHITE);
        } else {
            tvNick.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            container.setBackgroundResource(R.drawable.bg_common_touch_while);
        }

        AppCompatImageView ivUserExper = viewHolder.getView(R.id.iv_user_exper);
        // The experience, charm and time icons follow the same rule: a null or empty URL hides the
        // icon, otherwise the image is loaded.
        String experUrl = NobleUtil.getLevel("experUrl", item.userInfo);
        final boolean isEmptyExper = TextUtils.isEmpty(experUrl);
        ivUserExper.setVisibility(isEmptyExper ? View.GONE : View.VISIBLE);
        if (!isEmptyExper) ImageLoadUtils.loadImage(mContext, experUrl, ivUserExper);

        AppCompatImageView ivUserCharm = viewHolder.getView(R.id.iv_user_charm);
        String charmUrl = NobleUtil.getLevel("charmUrl", item.userInfo);
        final boolean isEmptyCharm = TextUtils.isEmpty(charmUrl);
        ivUserCharm.setVisibility(isEmptyCharm ? View.GONE : View.VISIBLE);
        if (!isEmptyCharm) ImageLoadUtils.loadImage(mContext, charmUrl, ivUserCharm);

        AppCompatImageView ivUserTime = viewHolder.getView(R.id.iv_user_time);
        String timeUrl = NobleUtil.getLevel("timeUrl", item.userInfo);
        final boolean isEmptyTime = TextUtils.isEmpty(timeUrl);
        ivUserTime.setVisibility(isEmptyTime ? View.GONE : View.VISIBLE);
        if (!isEmptyTime) ImageLoadUtils.loadImage(mContext, timeUrl, ivUserTime);

        SimpleDraweeView ivNobleLevel = viewHolder.getView(R.id.iv_noble_level);
        String url = (String) NobleUtil.getResource("badge", item.userInfo);
        // A null or empty badge URL hides the noble level icon.
        if (TextUtils.isEmpty(url)) {
            ivNobleLevel.setVisibility(View.GONE);
        } else {
            ivNobleLevel.setVisibility(View.VISIBLE);
            NobleUtil.loadResource(url, ivNobleLevel);
        }

        // 这里特殊处理 展示充值图标
        ImageView iv_charge = viewHolder.getView(R.id.iv_charge);
        try {
            if (item.userInfo == null) {
                return;
            }

            // defUser 6 shows the charge icon, 2 shows the official icon, and any other value
            // hides it.
            int defUser = item.userInfo.getDefUser();
            if (defUser == 6) {
                iv_charge.setVisibility(View.VISIBLE);
                iv_charge.setImageResource(R.mipmap.common_ic_user_icon_charge);
            } else if (defUser == 2) {
                iv_charge.setVisibility(View.VISIBLE);
                iv_charge.setImageResource(R.mipmap.common_ic_user_icon_official);
            } else {
                iv_charge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            iv_charge.setVisibility(View.GONE);
        }
    }

    /**
     * Noble row: a null userInfo gives dimmed text on a translucent rounded background, otherwise
     * white text with no background.
     */
    private void bindNobleItem(BaseViewHolder helper, final OnlineChatMember item) {
        final TextView tv_item = helper.getView(com.dratavan.allo.R.id.tv_nick);

        if (item.userInfo == null) {
            tv_item.setTextColor(context.getResources().getColor(R.color.white_transparent_80));
            ViewAdapter.setViewBackground(tv_item, context.getResources().getColor(R.color.white_transparent_15), 10, 0, 0);
        } else {
            tv_item.setTextColor(context.getResources().getColor(R.color.white));
            tv_item.setBackground(null);
        }

        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(55.f, 75.f, 15F);

        final NobleInfo nobleInfo = item.nobleUsers;
        final boolean isHide;
        if (nobleInfo != null) {
            isHide = nobleInfo.isNobleEnterHide();
            // A hidden noble gets the mystery avatar written into item.avatar, so the change
            // persists in the data, and the mystery name is shown in place of the nick.
            if (isHide) {
                // 隐身该执行,使用默认头像
                item.avatar = context.getResources().getString(R.string.url_mystery_man);
                tv_item.setText(context.getResources().getString(R.string.mystery_man));
            } else {
                tv_item.setText(InvisibleCharUtils.replaceInvisibleChars(item.nick));
            }
        } else {
            tv_item.setText(InvisibleCharUtils.replaceInvisibleChars(item.nick));
        }

        // Reads the item after the avatar overwrite, so a hidden noble shows the mystery avatar.
        nobleAvatarView.setData(item);

        Space space = helper.getView(R.id.space);
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // Only the row at position columnCount - 1 gets the 25dp spacer; others get 10dp. Example:
        // 4 noble items give columnCount 4, so position 3 gets 25dp.
        if (helper.getAdapterPosition() == columnCount - 1) {
            layoutParams.height = DensityUtils.dip2px(space.getContext(), 25f);
        } else {
            layoutParams.height = DensityUtils.dip2px(space.getContext(), 10f);
        }
        space.setLayoutParams(layoutParams);
    }

    private void bindOnMicItem(BaseViewHolder helper, final OnlineChatMember item) {
        ImageView ivFlags = helper.getView(R.id.room_owner_logo);
        ImageView managerFlag = helper.getView(R.id.manager_logo);
        ImageView ivOnMic = helper.getView(R.id.tv_on_mic);
        // On mic, the admin or owner flag goes in manager_logo and the mic icon shows. Off mic,
        // the flag moves to room_owner_logo. isAdmin wins over isRoomOwer when choosing the icon.
        if (item.isOnMic) {
            helper.setVisible(R.id.manager_logo, item.isAdmin || item.isRoomOwer);
            // Runs after setVisible, so this line decides the final state, and uses GONE when the
            // user is neither admin nor owner.
            managerFlag.setVisibility((item.isAdmin || item.isRoomOwer) ? View.VISIBLE : View.GONE);
            managerFlag.setImageResource(item.isAdmin
                    ? R.drawable.icon_admin_logo : R.drawable.icon_user_list_room_ownner);
            ivFlags.setVisibility(View.GONE);
            ivOnMic.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.manager_logo).setVisibility(View.GONE);
            ivFlags.setVisibility((item.isAdmin || item.isRoomOwer) ? View.VISIBLE : View.GONE);
            ivFlags.setImageResource(item.isAdmin
                    ? R.drawable.icon_admin_logo : R.drawable.icon_user_list_room_ownner);
            ivOnMic.setVisibility(View.GONE);
        }



        bindUserDetails(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineChatMember item) {
        if (item == null) return;
        int viewType = item.getItemType();
        // Types other than 1 and 4, including 5, bind nothing. A type-4 item with a null userInfo
        // is also left unbound.
        switch (viewType) {
            case 1:
                bindNobleItem(helper, item);
                break;
            case 4:
                if (item.userInfo == null) return;
                bindOnMicItem(helper, item);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Subscribes on every attach, replacing the stored disposable.
        subscribeRoomEvents();
    }

    @Override
    public void setNewData(List<OnlineChatMember> data) {
        super.setNewData(data);

        if (!CollectionUtils2.isEmpty(data)) {
            // columnCount becomes the number of non-null type-1 items. An empty or null list
            // resets it to 4.
            columnCount = 0;
            for (OnlineChatMember onlineChatMember : data) {
                if (onlineChatMember != null && onlineChatMember.getItemType() == 1) {
                    columnCount++;
                }
            }
        } else {
            columnCount = 4;
        }
        // Adds the remainder mod 4. Example: 5 nobles give 5 + 1 = 6, 3 give 3 + 3 = 6, 8 give 8 +
        // 0 = 8, and an empty list stays at 4.
        columnCount += columnCount % 4;
    }

    private void subscribeRoomEvents() {
        // No scheduler is applied, so the handler runs on whichever thread the observable emits
        // on.
        roomEventDisposable = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(roomEvent -> {
                    if (roomEvent == null) return;
                    int event = roomEvent.getEvent();

                    // Events 8, 6 and 2 form one group. Events 8 and 2 ask for a refresh straight
                    // away unless the current user is the owner; an owner falls through to the
                    // checks below.
                    if (roomEvent.getEvent() == 8
                            || roomEvent.getEvent() == 6
                            || roomEvent.getEvent() == 2) {
                        if (roomEvent.getEvent() == 8
                                || roomEvent.getEvent() == 2) {
                            if (roomEventListener != null
                                    && !AvRoomDataManager.get().isOwner(ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
                                roomEventListener.onRoomNeedRefresh();
                                return;
                            }
                        }

                        // An empty data list stops handling here, before any refresh for owners or
                        // event 6.
                        if (CollectionUtils2.isEmpty(mData)) return;

                        // Only in light mode does event 6 become a mic change, reported with
                        // isFinish false.
                        if (isLightMode && roomEvent.getEvent() == 6) {
                            notifyMicChanged(roomEvent.getAccount(), false);
                            return;
                        }

                        if (roomEventListener != null) roomEventListener.onRoomNeedRefresh();
                    } else if (roomEvent.getEvent() == 11
                            || roomEvent.getEvent() == 12) {
                        // Events 11 and 12 update the manager flag; isRemove is true only for 12.
                        notifyManagerChanged(roomEvent);
                    } else if (roomEvent.getEvent() == 9) {
                        // Event 9 is reported as a mic change with isFinish true.
                        notifyMicChanged(roomEvent.getAccount(), true);
                    } else if (event == 22) {
                        // Event 22 is routed through notifyMemberJoined, which calls onMemberLeft.
                        notifyMemberJoined(roomEvent);
                    } else if (event == 23) {
                        // Event 23 passes the kicked account and the live list to onMemberKicked.
                        if (roomEventListener != null)
                            roomEventListener.onMemberKicked(roomEvent.getAccount(), mData);
                    }
                });
    }

    private void notifyMemberJoined(RoomEvent roomEvent) {
        if (roomEventListener != null)
            roomEventListener.onMemberLeft(roomEvent.getAccount(), mData);
    }

    private void notifyMicChanged(String account, boolean isFinish) {
        if (roomEventListener != null)
            roomEventListener.onMemberDownUpMic(account, isFinish, mData);
    }

    /**
     * With no listener set, every callback is skipped, and for event 9 and events 11 and 12
     * nothing else happens.
     */
    public void setRoomEventListener(OnRoomEventListener roomEventListener) {
        this.roomEventListener = roomEventListener;
    }

    private void notifyManagerChanged(RoomEvent roomEvent) {
        if (roomEventListener != null)
            roomEventListener.onUpdateMemberManager(roomEvent.getAccount(), roomEvent.getEvent() == 12, mData);
    }

    /**
     * Disposes the subscription and nulls the field, so a second call does nothing.
     */
    public void unsubscribeRoomEvents() {
        if (roomEventDisposable != null) {
            roomEventDisposable.dispose();
            roomEventDisposable = null;
        }
    }


    /**
     * Every callback except onRoomNeedRefresh receives the adapter's own data list, so changes
     * made to it show up on the next notify.
     */
    public interface OnRoomEventListener {

        void onMemberDownUpMic(String account, boolean isFinish, List<OnlineChatMember> data);

        void onUpdateMemberManager(String account, boolean isRemove, List<OnlineChatMember> data);

        void onMemberLeft(String account, List<OnlineChatMember> data);

        void onMemberKicked(String account, List<OnlineChatMember> data);

        void onRoomNeedRefresh();
    }

}
