/*
 * Draws voice message rows in a conversation list and drives their playback. newView inflates the
 * row and caches its views in a ViewHolder tag. bindView, and the play listener on every state
 * change, call setLayout, which sizes the bubble by duration, picks the sent or received side, the
 * noble frame and the tail light, and shows either a running or a still wave. All playback goes
 * through the shared AudioPlayManager singleton. Each start installs a VoiceMessagePlayListener
 * that marks the message listened and redraws its row. Before playing, a received burn-after-read
 * message gets its read time stored and a destruction command queued.
 */
package com.dratavan.xchat_android_core.module_im.provider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.json.JsonParser;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.destruct.MessageBufferPool;
import io.rong.imlib.model.Message;
import io.rong.message.DestructionCmdMessage;
import io.rong.message.VoiceMessage;

/**
 * The tag ties this provider to VoiceMessage content and turns on the read-state display for its
 * rows.
 */
@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class ConversationVoiceItemProvider extends VoiceMessageItemProvider implements ItemProviderBgImpl {
    /**
     * Plain bubble backgrounds: setLayout uses the left one for received rows and the right one
     * for sent rows, including when a noble level has no frame.
     */
    private int bgLeftRes=R.drawable.nim_message_item_left_selector;
    private int bgRightRes=R.drawable.nim_message_item_right_selector;
    /**
     * Sender info resolved by the latest sent-row layout. Every row this provider binds shares the
     * one field, so it holds whichever sent row was laid out last.
     */
    private UserInfo currentUser = null;

    public ConversationVoiceItemProvider(Context context) {
        super(context);
    }


    @Override
    public int getLeftBg() {
        return bgLeftRes;
    }

    @Override
    public int getRightBg() {
        return bgRightRes;
    }
    /**
     * Plain-bubble margins: a sent row gets 13dp left and 0 right, a received row 0 left and 12dp
     * right. Only the side margins are set, so a top margin left by setRoomMessageBackground
     * stays. The bubble's params must be MarginLayoutParams or the cast throws.
     */
    private void clearMargin(View vContent, boolean isMySend) {
        int marginLeft = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        int marginRight = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vContent.getLayoutParams();
        layoutParams.leftMargin = isMySend ? marginLeft : 0;
        layoutParams.rightMargin = isMySend ? 0 : marginRight;
        vContent.setLayoutParams(layoutParams);
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(com.dratavan.xchat_android_core.R.layout.message_item_voice, null);
        ViewHolder holder = new ViewHolder();
        holder.left = view.findViewById(com.dratavan.xchat_android_core.R.id.rc_left);
        holder.right = view.findViewById(com.dratavan.xchat_android_core.R.id.rc_right);
        holder.img = view.findViewById(com.dratavan.xchat_android_core.R.id.rc_img);
        holder.unread = view.findViewById(com.dratavan.xchat_android_core.R.id.rc_voice_unread);
        holder.vContent = view.findViewById(com.dratavan.xchat_android_core.R.id.rc_layout);
        holder.ivRight = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_right);
        holder.ivLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_left);
        holder.ivHanging = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings);
        holder.ivHangingLeft = view.findViewById(com.dratavan.xchat_android_core.R.id.iv_hangings_left);
        // bindView and onItemClick read this holder back with getTag, so every row view they get
        // must come from this method.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, VoiceMessage content, UIMessage message) {
        // Recording the bound message lets a late user-info callback in setLayout tell whether
        // this row now shows another message.
        ConversationVoiceItemProvider.ViewHolder holder = (ConversationVoiceItemProvider.ViewHolder) view.getTag();
        holder.bound = message;
        // When the message is flagged to play on in sequence, playback starts here unless its uri
        // is already the playing one, so a rebind does not restart it; onStart clears the flag.
        if (message.continuePlayAudio) {
            Uri uri = AudioPlayManager.getInstance().getPlayingUri();
            if (uri == null || !uri.equals(content.getUri())) {
                boolean isListening = message.getMessage().getReceivedStatus().isListened();
                // The burn receipt goes out before playback, the same as on a tap.
                sendDestructReceiptMessage(message);
                AudioPlayManager.getInstance().startPlay(view.getContext(), content.getUri(), new ConversationVoiceItemProvider.VoiceMessagePlayListener(view.getContext(), message, holder, isListening));
            }
        } else {
            // A recycled row that comes back while its audio plays gets the running wave and a new
            // listener tied to this holder, so later callbacks redraw the visible view.
            Uri uri = AudioPlayManager.getInstance().getPlayingUri();
            if (uri != null && uri.equals(content.getUri())) {
                setLayout(view.getContext(), holder, message, true);
                boolean isListening = message.getMessage().getReceivedStatus().isListened();
                AudioPlayManager.getInstance().setPlayListener(new ConversationVoiceItemProvider.VoiceMessagePlayListener(view.getContext(), message, holder, isListening));
            } else {
                setLayout(view.getContext(), holder, message, false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage data) {
        // With null content a tap does nothing.
        if (content != null) {
            sendDestructReceiptMessage(data);
            ConversationVoiceItemProvider.ViewHolder holder = (ConversationVoiceItemProvider.ViewHolder) view.getTag();
            // A tap on the playing message only stops it. A tap on another message stops the
            // current one and then plays this one. In both cases the burn receipt above has
            // already been sent.
            if (AudioPlayManager.getInstance().isPlaying()) {
                if (AudioPlayManager.getInstance().getPlayingUri().equals(content.getUri())) {
                    AudioPlayManager.getInstance().stopPlay();
                    return;
                }
                AudioPlayManager.getInstance().stopPlay();
            }
            // Normal mode and any mode other than VOIP fall through to playback; VOIP mode shows a
            // toast and plays nothing.
            if (AudioPlayManager.getInstance().isInNormalMode(view.getContext())) {
            } else if (AudioPlayManager.getInstance().isInVOIPMode(view.getContext())) {
                ToastUtils.show(com.dratavan.xchat_android_core.R.string.rc_voip_occupying);
                return;
            }
            holder.unread.setVisibility(View.GONE);
            // The listened state is read before onStart marks it, so the listener holds the state
            // from before this play.
            boolean isListening = data.getMessage().getReceivedStatus().isListened();
            AudioPlayManager.getInstance().startPlay(view.getContext(), content.getUri(), new ConversationVoiceItemProvider.VoiceMessagePlayListener(view.getContext(), data, holder, isListening));
        }
    }

    private void setLayout(Context context, ConversationVoiceItemProvider.ViewHolder holder, UIMessage data, boolean showPlaying) {
        VoiceMessage voice = (VoiceMessage) data.getContent();
        float density = context.getResources().getDisplayMetrics().density;
        // Density scaling adds 0.5 to round to the nearest pixel: at density 2, minWidth is 140 px
        // and maxWidth 408 px.
        int minWidth = (int) (70 * density + 0.5f);
        int maxWidth = (int) (204 * density + 0.5f);
        int maxDuration = AudioRecordManager.getInstance().getMaxVoiceDuration();
        // bubble width grows with the voice duration
        holder.img.getLayoutParams().width = minWidth + (maxWidth - minWidth) / maxDuration * voice.getDuration();
        // Sent rows put the duration text on the left, show no unread dot and pin the wave to the
        // end of the bubble.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ivHanging.setVisibility(View.GONE);
            // A duration of 7 shows as 7 followed by a double quote.
            holder.left.setText(String.format("%s\"", voice.getDuration()));
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.GONE);
            holder.unread.setVisibility(View.GONE);
            holder.img.setScaleType(ImageView.ScaleType.FIT_END);
            // Sender info comes from the message extra first, then the cached login user, then a
            // lookup by uid that does not wait. With no uid above zero, the rest of the layout is
            // skipped.
            if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().getExtra())) {
                currentUser = JsonParser.parseJsonObject(data.getUserInfo().getExtra(), UserInfo.class);
            } else {
                currentUser = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
            }
            if (currentUser == null) {
                long currentUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
                // This return also skips the frame, tail-light and wave steps, so those views keep
                // whatever the previous bind set.
                if (currentUid <= 0) return;
                // Fetched without blocking: the bubble is drawn plain now and laid out again when
                // the info comes, if the row still shows this message.
                ModelHelper.getModel(IUserModel.class).getUserInfo(currentUid).subscribe((info, e) -> {
                    // The playing state is checked again when the info arrives rather than reusing
                    // showPlaying, since playback may have started or stopped in the meantime. The
                    // bound check compares identity.
                    if (info != null && holder.bound == data) setLayout(context, holder, data, voice.getUri() != null && voice.getUri().equals(AudioPlayManager.getInstance().getPlayingUri()));
                });
            }
            // setRoomMessageBackground shows ivLeft only for levels 1, 2, 4, 5, 6 and 7. If ivLeft
            // is GONE afterwards, the level has no frame, for example 3, and the plain right
            // bubble is used.
            if (currentUser != null&&currentUser.getNobleUsers()!=null && currentUser.getNobleUsers().getLevel() > 0) {
                setRoomMessageBackground(currentUser.getNobleUsers().getLevel(), holder.vContent, holder);
                if (holder.ivLeft.getVisibility() == View.GONE) {
                    clearMargin(holder.vContent, true);
                    holder.vContent.setBackgroundResource(getRightBg());
                }
            } else {
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                clearMargin(holder.vContent, true);
                holder.vContent.setBackgroundResource(getRightBg());
            }
            // The tail light shows only while its expireTime, compared with
            // System.currentTimeMillis in milliseconds, is still ahead.
            if (holder.ivHangingLeft != null && currentUser != null && currentUser.getUsersTailLight() != null && currentUser.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                holder.ivHangingLeft.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context,currentUser.getUsersTailLight().getPicUrl(),holder.ivHangingLeft);
            } else {
                if (holder.ivHangingLeft != null) {
                    holder.ivHangingLeft.setVisibility(View.GONE);
                }
            }
            // Right-facing wave: while playing, the animation list is shown and started; otherwise
            // a still drawable is shown in its place.
            AnimationDrawable animation = (AnimationDrawable) context.getResources().getDrawable(
                    R.drawable.nim_audio_animation_list_right);
            if (showPlaying) {
                holder.img.setImageDrawable(animation);
                if (animation != null) {
                    animation.start();
                }
            } else {
                holder.img.setImageDrawable(holder.img.getResources().getDrawable(
                        R.drawable.nim_audio_animation_list_right_3));
                if (animation != null) {
                    animation.stop();
                }
            }
        } else {
            // Received rows put the duration on the right. The unread dot stays until the message
            // is marked listened.
            holder.ivHangingLeft.setVisibility(View.GONE);
            holder.right.setText(String.format("%s\"", voice.getDuration()));
            holder.right.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.GONE);
            if (!data.getReceivedStatus().isListened()) {
                holder.unread.setVisibility(View.VISIBLE);
            } else {
                holder.unread.setVisibility(View.GONE);
            }
            // level stays 0 unless the sender's extra parses to a noble level that has a frame. It
            // selects white text and white animation frames for noble frames, and black otherwise.
            int level = 0;
            // With no extra, or an extra that does not parse, the row falls back to the plain left
            // bubble with no side images and no tail light.
            if (data.getUserInfo() == null || TextUtils.isEmpty(data.getUserInfo().getExtra()))
            {
                holder.vContent.setBackgroundResource(getLeftBg());
                holder.ivLeft.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                clearMargin(holder.vContent, false);
                holder.ivHanging.setVisibility(View.GONE);
            } else {
                UserInfo userInfo = JsonParser.parseJsonObject(data.getUserInfo().getExtra(), UserInfo.class);
                if (userInfo == null) {
                    holder.vContent.setBackgroundResource(getLeftBg());
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                    clearMargin(holder.vContent, false);
                    if (holder.ivHanging != null) {
                        holder.ivHanging.setVisibility(View.GONE);
                    }
                } else {
                    if (userInfo.getNobleUsers() != null &&userInfo.getNobleUsers().getLevel() > 0) {
                        level=userInfo.getNobleUsers().getLevel();
                        setRoomMessageBackground(level, holder.vContent, holder);
                        // As on the sent side, a GONE ivLeft means a level without a frame. Level
                        // goes back to 0 so the text and wave stay black on the plain bubble.
                        if (holder.ivLeft.getVisibility() == View.GONE) {
                            level = 0;
                            clearMargin(holder.vContent, false);
                            holder.vContent.setBackgroundResource(getLeftBg());
                        }
                    } else {
                        //刷新背景为左边
                        holder.vContent.setBackgroundResource(getLeftBg());
                        holder.ivLeft.setVisibility(View.GONE);
                        holder.ivRight.setVisibility(View.GONE);
                        clearMargin(holder.vContent, false);
                    }

                    // The same expiry rule as the sent side, but on ivHanging.
                    if (holder.ivHanging != null && userInfo != null && userInfo.getUsersTailLight() != null && userInfo.getUsersTailLight().getExpireTime() > System.currentTimeMillis()) {
                        holder.ivHanging.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImage(context,userInfo.getUsersTailLight().getPicUrl(),holder.ivHanging);
                    } else {
                        if (holder.ivHanging != null) {
                            holder.ivHanging.setVisibility(View.GONE);
                        }
                    }
                }
            }

            AnimationDrawable animation = null;
            // Noble frames use white text and white wave frames.
            if (level > 0) {
                holder.right.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.white));
                animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.nim_audio_animation_list_left_white);
            } else {
                holder.right.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(com.dratavan.xchat_android_core.R.color.black));
                animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.nim_audio_animation_list_left);
            }

            if (showPlaying) {
                holder.img.setImageDrawable(animation);
                if (animation != null) {
                    animation.start();
                }
            } else {
                if (level > 0) {
                    holder.img.setImageDrawable(holder.img.getResources().getDrawable(
                            R.drawable.nim_audio_animation_list_left_white_3));
                } else {
                    holder.img.setImageDrawable(holder.img.getResources().getDrawable(
                            R.drawable.nim_audio_animation_list_left_3));
                }
                if (animation != null) {
                    animation.stop();
                }
            }

            // FIT_START keeps the wave at the start of a received bubble.
            holder.img.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    /**
     * Applies a noble frame. It sets 11.5dp top, 13dp left and 12dp right margins, shows both side
     * images, then picks the background and side images by level. Level 3 and any other level
     * outside 1, 2, 4–7 hit the default case. That case hides the side images and zeroes the side
     * margins, and the background is left as it was because drawable stays null. Callers rely on
     * the hidden ivLeft to detect this case.
     */
    private void setRoomMessageBackground(int level, View view, ConversationVoiceItemProvider.ViewHolder holder) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 11.5f);
        layoutParams.leftMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 13);
        layoutParams.rightMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 12);
        if (holder != null) {
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        Drawable drawable = null;
        switch (level) {
            case 1:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_knight_right);
                }
                break;
            case 2:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_baron_right);
                }
                break;
            case 4:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_viscount_right);
                }

                break;
            case 5:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_marquess_right);
                }
                break;
            case 6:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_duke_right);
                }
                break;
            case 7:
                drawable = view.getResources().getDrawable(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor);
                if (holder != null) {
                    holder.ivLeft.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_left);
                    holder.ivRight.setImageResource(com.dratavan.xchat_android_core.R.drawable.bg_chat_emperor_right);
                }
                break;
            default:
                if (holder != null) {
                    holder.ivLeft.setVisibility(View.GONE);
                    holder.ivRight.setVisibility(View.GONE);
                }
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                break;
        }
        view.setLayoutParams(layoutParams);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Summary text for this message type, taken from a string resource.
     */
    @Override
    public Spannable getContentSummary(Context context, VoiceMessage data) {
        return new SpannableString(context.getString(com.dratavan.xchat_android_core.R.string.rc_message_content_voice));
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }

    /**
     * vContent is the bubble, ivLeft and ivRight are the frame side images, ivHanging is the tail
     * light on received rows and ivHangingLeft the one on sent rows.
     */
    private static class ViewHolder {
        TextView left;
        TextView right;
        ImageView img;
        ImageView unread;
        public View vContent;
        public ImageView ivRight;
        public ImageView ivLeft;
        public SimpleDraweeView ivHanging;
        public SimpleDraweeView ivHangingLeft;
        /** The message the row was bound with last; a late user info lays out only that one. */
        UIMessage bound;
    }

    /**
     * Created on each play start or reattach. It keeps the row's context, message and holder so
     * each callback can redraw that row.
     */
    private class VoiceMessagePlayListener implements IAudioPlayListener {

        private Context context;
        private UIMessage message;
        private ConversationVoiceItemProvider.ViewHolder holder;
        private boolean listened;

        public VoiceMessagePlayListener(Context context, UIMessage message, ConversationVoiceItemProvider.ViewHolder holder, boolean listened) {
            this.context = context;
            this.message = message;
            this.holder = holder;
            this.listened = listened;
        }

        /**
         * Clears the continue flag so a rebind won't replay the message. It marks the message
         * listened in memory and in RongIMClient storage, shows the running wave and posts an
         * AudioListenedEvent.
         */
        @Override
        public void onStart(Uri uri) {
            message.continuePlayAudio = false;
            message.setListening(true);
            message.getReceivedStatus().setListened();
            RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
            setLayout(context, holder, message, true);
            EventBus.getDefault().post(new Event.AudioListenedEvent(message.getMessage()));
        }

        /**
         * A continuous-play event is posted only for a received message that is still listening,
         * and only if the rc_play_audio_continuous resource is true. If the resource is missing,
         * continuously keeps the value obtain gave it. The row is redrawn still in every case.
         */
        @Override
        public void onComplete(Uri uri) {
            Event.PlayAudioEvent playEvent = Event.PlayAudioEvent.obtain();
            playEvent.messageId = message.getMessageId();
            if (message.isListening() && message.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                try {
                    playEvent.continuously = context.getResources().getBoolean(com.dratavan.xchat_android_core.R.bool.rc_play_audio_continuous);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (playEvent.continuously) {
                EventBus.getDefault().post(playEvent);
            }
            message.setListening(false);
            setLayout(context, holder, message, false);
        }

        @Override
        public void onStop(Uri uri) {
            // Content of any other type is ignored, so setLayout's VoiceMessage cast is not
            // reached.
            if (!(message.getContent() instanceof VoiceMessage)) {
                return;
            }
            message.setListening(false);
            setLayout(context, holder, message, false);
        }
    }

    /**
     * Acts only on a received burn-after-read message that has no read time yet and has a
     * non-empty UId. The read time is stored in RongIMClient and on the in-memory message, so the
     * readTime check stops repeats on later taps and binds. The destruction command is queued in
     * MessageBufferPool rather than sent here, and the message is posted on EventBus.
     */
    private void sendDestructReceiptMessage(final UIMessage uiMessage) {
        if (uiMessage.getContent().isDestruct()) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                if (uiMessage.getMessage().getReadTime() <= 0 && !TextUtils.isEmpty(uiMessage.getUId())) {
                    long readTime = System.currentTimeMillis();
                    RongIMClient.getInstance().setMessageReadTime(uiMessage.getMessageId(), readTime, null);
                    uiMessage.getMessage().setReadTime(readTime);
                    //发送阅后即焚的指令消息
                    DestructionCmdMessage destructionCmdMessage = new DestructionCmdMessage();
                    destructionCmdMessage.addBurnMessageUId(uiMessage.getUId());
                    Message message = Message.obtain(uiMessage.getTargetId(), uiMessage.getConversationType(), destructionCmdMessage);
                    MessageBufferPool.getInstance().putMessageInBuffer(message);
                    EventBus.getDefault().post(uiMessage.getMessage());
                }
            }
        }
    }

}
