/*
 * Plays room gift and magic effects as small views that fly across this overlay between the
 * sender's and the receiver's seat points. The public show methods turn single, multi-target and
 * guess-game payloads into one item per receiver. For each item they look up the seat point in
 * AvRoomDataManager's map and call playGift or playMagic. Both borrow an SvgaView from a pool,
 * which attaches it to this layout at the start point, animate it, and return it to the pool when
 * the animation ends. Nothing plays while the room manager's mIsNeedGiftEffect flag is off, and
 * release() runs on detach.
 */
package com.dratavan.selnerex.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftEffectInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.ObjectPool;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.dratavan.xchat_android_library.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GiftV2View extends FrameLayout {

    private static final String TAG = GiftV2View.class.getSimpleName();

    /**
     * Kept so that the handler and the pool can check the hosting Activity's state, and so that
     * pooled views and image loads use the same context.
     */
    private Context context;

    /**
     * Size in pixels of each pooled view, 70dp each way, so 210px at density 3. playGift also uses
     * half of it to centre a gift on the screen.
     */
    private int itemWidth, itemHeight;

    private SvgaViewPool pool;

    /**
     * Screen size, read once at inflation. It places a magic's default start at the bottom-right
     * corner and a gift's default start at the top centre.
     */
    private int screenWidth, screenHeight;

    private GiftHandler handler;

    /**
     * Shared by every playGift animation. Over its 3200ms the scale is 1.0 at 0ms, pops to 1.3 at
     * 320ms, is back to 1.0 by 640ms and holds until 960ms. It then grows to 2.0 by 1600ms, holds
     * until 2560ms and shrinks to 1.0 at the end. The three translate keyframes keep the view at
     * its start until fraction 0.3, so the pop happens in place.
     */
    private Keyframe[] scaleKeyframes, translateKeyframes;

    private List<GiftEffectInfo> pendingGifts;

    /**
     * Set by release(). Once it is true, returnObject no longer removes views from this layout.
     */
    private boolean released = false;

    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The fixed layout is inflated first, so pooled views that are added later are appended
        // after it and drawn on top.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_v2_view, this, true);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        DensityUtils.dip2px(context, 90);
        itemWidth = DensityUtils.dip2px(context, 70);
        itemHeight = DensityUtils.dip2px(context, 70);

        scaleKeyframes = new Keyframe[7];
        scaleKeyframes[0] = Keyframe.ofFloat(0f, 1.0f);
        scaleKeyframes[1] = Keyframe.ofFloat(0.1f, 1.3f);
        scaleKeyframes[2] = Keyframe.ofFloat(0.2f, 1.0f);
        scaleKeyframes[3] = Keyframe.ofFloat(0.3f, 1.0f);
        scaleKeyframes[4] = Keyframe.ofFloat(0.5f, 2.0f);
        scaleKeyframes[5] = Keyframe.ofFloat(0.8f, 2.0f);
        scaleKeyframes[6] = Keyframe.ofFloat(1, 1.0f);

        translateKeyframes = new Keyframe[3];
        translateKeyframes[0] = Keyframe.ofFloat(0f, 0);
        translateKeyframes[1] = Keyframe.ofFloat(0.2f, 0);
        translateKeyframes[2] = Keyframe.ofFloat(0.3f, 0);

        pendingGifts = new ArrayList<>();
        handler = new GiftHandler(this);
        pool = new SvgaViewPool(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach drops every posted message, so the handler stops delivering work for
        // a view that has left the window.
        release();
        System.out.println(TAG + "onDetachedFromWindow: " + released);
    }

    public void release() {
        // released is set before the pool shuts down, so any returnObject called from an ending
        // animation sees it and leaves its view attached.
        released = true;
        pendingGifts.clear();
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
        pool.shutdown();
    }

    /**
     * Holds the view only weakly, so queued messages do not keep a detached view alive. A message
     * is ignored once the view has been collected or its Activity is destroyed.
     */
    private static class GiftHandler extends Handler {

        private WeakReference<GiftV2View> viewRef;

        GiftHandler(GiftV2View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftV2View view = viewRef.get();
            if (view == null) return;

            // Assumes that the view was inflated with an Activity context.
            Activity activity = (Activity) view.context;

            if (activity != null && !activity.isDestroyed()) {
                switch (msg.what) {
                    case 1: {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pool of animated views. A borrowed view is reset, given new item-sized layout params with
     * margins at the requested point, attached if it is not already a child, and made visible. A
     * returned view is reset to GONE and removed when conditions allow.
     */
    private static class SvgaViewPool extends ObjectPool<SvgaView> {

        private WeakReference<GiftV2View> viewRef;

        SvgaViewPool(GiftV2View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected SvgaView createObject() {
            GiftV2View view = viewRef.get();
            // Returns null once the owning view has been collected, because a new SvgaView needs
            // its context.
            if (view == null) return null;
            return new SvgaView(view.context);
        }

        /**
         * Undoes everything an animation may have left on a reused view: translation, scale,
         * alpha, background and callback. It also hides the view until a borrow makes it visible
         * again.
         */
        private SvgaView resetView(SvgaView imageView) {
            imageView.setBackground(null);
            imageView.clearAnimation();
            imageView.setTranslationX(0f);
            imageView.setTranslationY(0f);
            imageView.setAlpha(1.0f);
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            imageView.setCallback(null);
            imageView.setVisibility(GONE);
            return imageView;
        }

        SvgaView borrowAt(Point point) {
            GiftV2View view = viewRef.get();
            if (view == null) return null;

            SvgaView imageView = borrowObject();
            imageView = resetView(imageView);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.itemWidth, view.itemHeight);
            imageView.setLayoutParams(lp);
            // The margins are written after setLayoutParams. This still takes effect because the
            // view holds this same params object and reads it on the next layout pass.
            lp.leftMargin = point.x;
            lp.topMargin = point.y;
            // A view that was returned without being removed is still a child, so it is added only
            // when it is missing.
            int index = view.indexOfChild(imageView);
            if (index == -1) {
                view.addView(imageView);
            }
            imageView.setVisibility(VISIBLE);

            return imageView;
        }

        /**
         * Removes the view only when it is a child, still attached, the layout is not released and
         * the hosting Activity has window focus. Otherwise the view stays in the hierarchy, hidden
         * by resetView. In both cases it goes back into the pool for reuse.
         */
        @Override
        public void returnObject(SvgaView imageView) {
            GiftV2View view = viewRef.get();
            if (view == null) return;

            if (imageView != null) {
                int index = view.indexOfChild(imageView);
                if (index >= 0 && imageView.isAttachedToWindow() && !view.released && view.context instanceof Activity) {
                    Activity activity = (Activity) view.context;
                    if (activity.hasWindowFocus()) {
                        view.removeViewAt(index);
                    }
                }
                LogUtil.d(TAG, "returnObject: " + view.released);
                LogUtil.d(TAG, "parent svga image view count: " + (view.getChildCount() - 2));
                resetView(imageView);
                super.returnObject(imageView);
            }
        }

        /**
         * Works like borrowAt but starts the view at 1.5x scale, as used for magic. The next
         * resetView sets the scale back to 1.
         */
        SvgaView borrowScaledAt(Point point) {
            GiftV2View view = viewRef.get();
            if (view == null) return null;

            SvgaView imageView = borrowObject();
            imageView = resetView(imageView);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.itemWidth, view.itemHeight);
            imageView.setLayoutParams(lp);
            lp.leftMargin = point.x;
            lp.topMargin = point.y;

            imageView.setScaleX(1.5f);
            imageView.setScaleY(1.5f);

            int index = view.indexOfChild(imageView);
            if (index == -1) {
                view.addView(imageView);
            }
            imageView.setVisibility(VISIBLE);

            return imageView;
        }
    }

    /**
     * Decides whether a magic flies in a straight line. Position 1 in the configured MagicInfo
     * decides, and the payload's own position is used only when no config is loaded.
     */
    private boolean isCenterMagic(MagicReceivedInfo receivedInfo) {
        int magicId = receivedInfo.getMagicId();
        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicId);
        if (magicInfo == null) {
            // 降级处理，等待配置时，直接根据资源的 position 判断
            if (receivedInfo.getPosition() == 1) {
                return true;
            }

            return false;
        }

        return magicInfo.getPosition() == 1;
    }

    private void showMagicList(List<MagicReceivedInfo> effectInfos) {

        // Maps each magic to seat points and plays it. A sender with no seat gives a null start,
        // which playMagic replaces. A receiver with no seat lands at the top centre, 35dp down.
        // Nothing happens without a current room.
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;

        if (effectInfos.size() > 0) {
            MagicReceivedInfo explodeInfo = null;
            boolean needExplode = false;
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                // Only the first entry flagged for an explode effect is kept. It is posted once,
                // as message 1, after all the flights have started.
                for (MagicReceivedInfo magicInfo : effectInfos) {
                    if (magicInfo.isNeedShowExplodeEffect()) {
                        explodeInfo = magicInfo;
                        needExplode = true;
                        break;
                    }
                }

                Point startPoint;
                Point endPoint;
                // 麦序图上显示
                for (MagicReceivedInfo magicInfo : effectInfos) {
                    // getMicPosition turns a uid into a seat index, and the map goes from seat
                    // index to screen point. A missing key gives null.
                    SparseArray<Point> map = AvRoomDataManager.get().mMicPointMap;

                    int startPosition = AvRoomDataManager.get().getMicPosition(magicInfo.getUid());
                    int endPosition = AvRoomDataManager.get().getMicPosition(magicInfo.getTargetUid());

                    startPoint = map.get(startPosition);
                    endPoint = map.get(endPosition);
                    if (endPoint == null) {
                        endPoint = new Point((DensityUtils.getScreenWidth(context) / 2), DensityUtils.dip2px(context, 35));
                    }

                    playMagic(startPoint, endPoint, magicInfo);
                }

                if (needExplode) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = explodeInfo;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Gift counterpart of showMagicList. It has no effect-flag check of its own, because playGift
     * applies that check to each item.
     */
    private void showGiftList(List<GiftReceiveInfo> giftInfos, int type) {
        if (giftInfos.size() > 0) {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                // 从麦序图上获取礼物飞舞的起点坐标
                List<GiftReceiver> receiverList = new ArrayList<>();

                for (GiftReceiveInfo giftInfo : giftInfos) {
                    SparseArray<Point> map = AvRoomDataManager.get().mMicPointMap;
                    GiftInfo gift = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftInfo.getGiftId());
                    // Prefers the locally configured gift when it has an image URL, and otherwise
                    // falls back to the gift object carried in the payload.
                    GiftInfo giftVo = gift != null && !TextUtils.isEmpty(gift.getGiftUrl()) ? gift : giftInfo.getGift();

                    int startPosition = AvRoomDataManager.get().getMicPosition(giftInfo.getUid());
                    int endPosition = AvRoomDataManager.get().getMicPosition(giftInfo.getTargetUid());

                    Point startPoint = map.get(startPosition);
                    Point endPoint = map.get(endPosition);

                    if (endPoint == null) {
                        endPoint = new Point((DensityUtils.getScreenWidth(context) / 2), DensityUtils.dip2px(context, 35));
                    }

                    playGift(startPoint, endPoint, giftVo);

                    GiftReceiver receiver = new GiftReceiver();
                    receiver.setUid(giftInfo.getTargetUid());
                    receiver.setAvatar(giftInfo.getTargetAvatar());
                    receiver.setNick(giftInfo.getTargetNick());
                    receiverList.add(receiver);
                }
            }
        }

    }

    /**
     * The payload's own animation path is used first, then the configured MagicInfo's path. An
     * unknown magic id gives an empty string, which makes playMagic drop the effect.
     */
    private String resolvePathAnim(int magicId, String pathAnim) {
        if (!TextUtils.isEmpty(pathAnim)) {
            return pathAnim;
        }

        MagicInfo magicInfo = ModelHelper.getModel(IMagicModel.class).getMagicInfo(magicId);
        if (magicInfo == null) return "";
        else return magicInfo.getPathAnim();
    }

    /**
     * 游戏推送在显示时需要判空
     */
    public void showGuessGame(GuessGameAttachment detailWrap) {
        showGuessGameGift(detailWrap);
    }

    /**
     * Plays one guess-game gift through the same seat lookup as showGiftList. It runs only when
     * every nested part of the payload is present and a room is open.
     */
    private void showGuessGameGift(GuessGameAttachment detailWrap) {
        if (null != detailWrap && null != detailWrap.getGuessGameDetail()
                && null != detailWrap.getGuessGameDetail().getGiftSendVo()
                && null != detailWrap.getGuessGameDetail().getFingerPk()
                && detailWrap.getGuessGameDetail().getFingerPk().getEndStatus() != 3 // 已结算时不显示礼物特效
                && AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            GiftReceiveInfo giftInfo = detailWrap.getGuessGameDetail().getGiftSendVo();
            List<GiftReceiver> receiverList = new ArrayList<>();

            SparseArray<Point> map = AvRoomDataManager.get().mMicPointMap;

            GiftInfo gift = ModelHelper.getModel(IGiftModel.class).findGiftInfoById(giftInfo.getGiftId());
            GiftInfo giftVo = gift != null && !TextUtils.isEmpty(gift.getGiftUrl()) ? gift : giftInfo.getGift();

            int startPosition = AvRoomDataManager.get().getMicPosition(giftInfo.getUid());
            int endPosition = AvRoomDataManager.get().getMicPosition(giftInfo.getTargetUid());

            Point startPoint = map.get(startPosition);
            Point endPoint = map.get(endPosition);
            if (endPoint == null) {
                endPoint = new Point((DensityUtils.getScreenWidth(context) / 2), DensityUtils.dip2px(context, 35));
            }

            playGift(startPoint, endPoint, giftVo);

            GiftReceiver receiver = new GiftReceiver();
            receiver.setUid(giftInfo.getTargetUid());
            receiver.setAvatar(giftInfo.getTargetAvatar());
            receiver.setNick(giftInfo.getTargetNick());
            receiverList.add(receiver);
        }
    }


    /**
     * Wraps one magic in a list so that the single and multi cases share showMagicList.
     */
    public void showMagic(MagicReceivedInfo data) {
        ArrayList<MagicReceivedInfo> list = new ArrayList<>();
        list.add(data);
        showMagicList(list);
    }

    /**
     * Splits one multi-target magic into one MagicReceivedInfo per target uid, copying the sender,
     * magic, animation, explode and position fields. Each target then gets its own flight from the
     * same sender. It makes this overlay visible first, which the single-item entry points do not.
     */
    public void showMultiMagic(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        if (null != multiMagicReceivedInfo) {
            setVisibility(View.VISIBLE);
            List<Long> uidList = multiMagicReceivedInfo.getTargetUids();
            List<MagicReceivedInfo> magicReceivedInfoList = new ArrayList<>();
            MagicReceivedInfo magicReceivedInfo;
            for (Long tUId : uidList) {
                magicReceivedInfo = new MagicReceivedInfo();
                magicReceivedInfo.setUid(multiMagicReceivedInfo.getUid());
                magicReceivedInfo.setNumber(multiMagicReceivedInfo.getNumber());
                magicReceivedInfo.setTargetUid(tUId);
                magicReceivedInfo.setNick(multiMagicReceivedInfo.getNick());
                magicReceivedInfo.setMagicId(multiMagicReceivedInfo.getMagicId());
                magicReceivedInfo.setAvatar(multiMagicReceivedInfo.getAvatar());
                magicReceivedInfo.setPathAnim(multiMagicReceivedInfo.getPathAnim());
                magicReceivedInfo.setExplodeAnim(multiMagicReceivedInfo.getExplodeAnim());
                magicReceivedInfo.setNeedShowExplodeEffect(multiMagicReceivedInfo.isNeedShowExplode());
                magicReceivedInfo.setPosition(multiMagicReceivedInfo.getPosition());
                magicReceivedInfoList.add(magicReceivedInfo);
            }

            showMagicList(magicReceivedInfoList);
        }
    }

    /**
     * Wraps one gift in a list so that it shares the per-receiver path in showGiftList.
     */
    public void showGift(GiftReceiveInfo data) {
        List<GiftReceiveInfo> list = new ArrayList<>();
        list.add(data);
        showGiftList(list, 1);
    }

    /**
     * Builds one item per receiver like showMultiGift, but reads the targets from GiftReceiver
     * objects and takes only their uids.
     */
    public void showGiftMultiReceiver(GiftMultiReceiverInfo multiReceiverInfo) {
        if (null != multiReceiverInfo) {
            setVisibility(View.VISIBLE);
            List<GiftReceiver> receiverList = multiReceiverInfo.getTargetUsers();
            List<GiftReceiveInfo> giftInfoVoList = new ArrayList<>();
            GiftReceiveInfo giftInfoVo;
            for (GiftReceiver receiver : receiverList) {
                giftInfoVo = new GiftReceiveInfo();
                giftInfoVo.setUid(multiReceiverInfo.getUid());
                giftInfoVo.setGiftNum(multiReceiverInfo.getGiftNum());
                giftInfoVo.setTargetUid(receiver.getUid());
                giftInfoVo.setNick(multiReceiverInfo.getNick());
                giftInfoVo.setGiftId(multiReceiverInfo.getGiftId());
                giftInfoVo.setAvatar(multiReceiverInfo.getAvatar());
                giftInfoVo.setGift(multiReceiverInfo.getGift());
                giftInfoVoList.add(giftInfoVo);
            }

            showGiftList(giftInfoVoList, 2);
        }
    }

    /**
     * Builds one GiftReceiveInfo per target uid from the shared sender and gift fields. With three
     * targets, three gifts fly from one start point to three seats.
     */
    public void showMultiGift(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        if (null != multiGiftReceiveInfo) {
            setVisibility(View.VISIBLE);
            List<Long> uidList = multiGiftReceiveInfo.getTargetUids();
            List<GiftReceiveInfo> giftInfoVoList = new ArrayList<>();
            GiftReceiveInfo giftInfoVo;
            for (Long tUId : uidList) {
                giftInfoVo = new GiftReceiveInfo();
                giftInfoVo.setUid(multiGiftReceiveInfo.getUid());
                giftInfoVo.setGiftNum(multiGiftReceiveInfo.getGiftNum());
                giftInfoVo.setTargetUid(tUId);
                giftInfoVo.setNick(multiGiftReceiveInfo.getNick());
                giftInfoVo.setGiftId(multiGiftReceiveInfo.getGiftId());
                giftInfoVo.setAvatar(multiGiftReceiveInfo.getAvatar());
                giftInfoVo.setGift(multiGiftReceiveInfo.getGift());
                giftInfoVoList.add(giftInfoVo);
            }

            showGiftList(giftInfoVoList, 3);
        }
    }

    /**
     * 播放动画
     */
    private void playMagic(Point startPoint, Point endPoint, MagicReceivedInfo info) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;

        // With no sender seat, the magic starts at the bottom-right corner. On a 1080x1920 screen
        // at density 3 that is (1080-210, 1920-150) = (870, 1770).
        if (startPoint == null) startPoint = new Point(screenWidth - itemWidth, screenHeight - DensityUtils.dip2px(context, 50));

        // The view is borrowed before the path is known, so an empty path must hand it straight
        // back to the pool.
        SvgaView giftImageView = pool.borrowScaledAt(startPoint);
        String pathAnim = resolvePathAnim(info.getMagicId(), info.getPathAnim());
        if (TextUtils.isEmpty(pathAnim)) {
            pool.returnObject(giftImageView);
            return;
        }

        giftImageView.play(loadSvga(pathAnim));

        // The path is relative to the view's start position, so its points are used directly as
        // translation values.
        final Path path = createPath(startPoint, endPoint, isCenterMagic(info));

        ValueAnimator animator;
        // Before Lollipop there is no ObjectAnimator overload that takes a Path. A plain 0 to 1
        // animator therefore samples the path by length fraction on each frame. From Lollipop on,
        // ObjectAnimator drives TRANSLATION_X and TRANSLATION_Y straight from the path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            animator = ObjectAnimator.ofFloat(new float[]{0, 1});
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private float mCurrentPosition[] = new float[2];

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    PathMeasure measure = new PathMeasure(path, false);
                    measure.getPosTan(measure.getLength() * value, mCurrentPosition, null);
                    giftImageView.setTranslationX(mCurrentPosition[0]);
                    giftImageView.setTranslationY(mCurrentPosition[1]);
                }
            });
        } else {
            animator = ObjectAnimator.ofFloat(giftImageView, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        }

        // A magic flight lasts one second, and the view goes back to the pool when it ends.
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pool.returnObject(giftImageView);
            }
        });
        animator.start();
    }

    /**
     * Builds the SVGA descriptor for a magic's path animation: scaled to the view's width, at
     * normal priority and of gift type.
     */
    private SvgaInfo loadSvga(String pathAnim) {
        return SvgaInfo.Companion.create(pathAnim, 1, 0, true, SvgaContentMode.MatchWidth,
                SvgaPriority.Normal, SvgaType.Gift);
    }

    /**
     * 播放动态礼物
     */
    private void playGift(Point startPoint, Point endPoint, GiftInfo giftInfo) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;

        Point centerPoint = new Point();
        centerPoint.x = context.getResources().getDisplayMetrics().widthPixels / 2;
        centerPoint.y = context.getResources().getDisplayMetrics().heightPixels / 2;

        // With no sender seat, the gift starts at the top centre, 25dp down, which is (435, 75) on
        // a 1080px-wide screen at density 3.
        if (startPoint == null) startPoint = new Point(screenWidth / 2 - itemWidth / 2, DensityUtils.dip2px(context, 25));

        SvgaView giftImageView = pool.borrowAt(startPoint);
        // A gift shows a static image loaded into the SvgaView's content view rather than an SVGA
        // animation.
        ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), giftImageView.getContentView());

        // From fraction 0.5 to 0.8 these hold the view centred on screen, and at fraction 1 its
        // top-left corner reaches the end point. On a 1080x1920 screen with start (435, 75) and
        // 210px items, x goes to 540-435-105 = 0 and y to 960-75-105 = 780.
        Keyframe kfGiftItemWidth_1 = Keyframe.ofFloat(0.5f, centerPoint.x - startPoint.x - itemWidth / 2);
        Keyframe kfGiftItemWidth_2 = Keyframe.ofFloat(0.8f, centerPoint.x - startPoint.x - itemWidth / 2);
        Keyframe kfGiftItemWidth_3 = Keyframe.ofFloat(1f, endPoint.x - startPoint.x);

        Keyframe kfGiftItemHeight_1 = Keyframe.ofFloat(0.5f, centerPoint.y - startPoint.y - itemHeight / 2);
        Keyframe kfGiftItemHeight_2 = Keyframe.ofFloat(0.8f, centerPoint.y - startPoint.y - itemHeight / 2);
        Keyframe kfGiftItemHeight_3 = Keyframe.ofFloat(1f, endPoint.y - startPoint.y);

        // Despite the names, pvhYScene drives translationX and pvhXScene drives translationY. Each
        // starts with the three shared zero keyframes.
        PropertyValuesHolder pvhYScene = PropertyValuesHolder.ofKeyframe("translationX"
                , translateKeyframes[0], translateKeyframes[1], translateKeyframes[2], kfGiftItemWidth_1, kfGiftItemWidth_2, kfGiftItemWidth_3);
        PropertyValuesHolder pvhXScene = PropertyValuesHolder.ofKeyframe("translationY"
                , translateKeyframes[0], translateKeyframes[1], translateKeyframes[2], kfGiftItemHeight_1, kfGiftItemHeight_2, kfGiftItemHeight_3);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX", scaleKeyframes);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY", scaleKeyframes);

        ObjectAnimator giftAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImageView, pvhScaleX, pvhScaleY, pvhXScene, pvhYScene);

        giftAnimator.setDuration(3200);
        // The end listener is added right after start() and still receives the end, which arrives
        // 3200ms later on a later frame.
        giftAnimator.start();
        giftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pool.returnObject(giftImageView);
            }
        });
    }

    /**
     * Builds a path in translation space that starts at (0,0), the start point, and ends at the
     * end point's offset. A straight path ends exactly there. A curved path ends off by the same
     * random amount in x and y, from -49 to 49 pixels, through a quadratic curve whose control
     * point sits at half the x distance.
     */
    private Path createPath(Point startPoint, Point endPoint, boolean straight) {
        Point recordPoint = new Point();
        recordPoint.x = endPoint.x - startPoint.x;
        recordPoint.y = endPoint.y - startPoint.y;

        Point centerPoint = new Point();
        centerPoint.x = recordPoint.x / 2;
        // The control y is minus the average of the two y values, less up to 199 more pixels. For
        // example, start.y 300 and end.y 500 give -400 minus the random part. Relative to a start
        // at y 300, that is at or above y -100, so the arc bulges upward.
        centerPoint.y = -(startPoint.y + endPoint.y) / 2 - new Random().nextInt(200);

        Path path = new Path();
        path.moveTo(0, 0);

        float r = new Random().nextFloat();

        int num = new Random().nextInt(50);
        // When r is above 0.5 the offset stays positive; otherwise it is negated. Zero is possible
        // either way.
        if (!(r > 0.5)) {
            num = -num;
        }

        // The random values are drawn before this check, but a straight path ignores them.
        if (straight) {
            path.lineTo(recordPoint.x, recordPoint.y);
            return path;
        }

        path.quadTo(centerPoint.x, centerPoint.y,
                recordPoint.x + num, recordPoint.y + num);

        return path;
    }
}
