/*
 * Hosts the room's mic-seat RecyclerView and floats overlay views on top of each seat, so face
 * effects, the CP heart and PK punishment animations play over the right avatar. At init it binds
 * a CpMicroAdapter or a QueueMicroAdapter depending on room type. About 500 ms after layout, or
 * after an adapter is bound, it rebuilds three SparseArrays of overlays keyed by child index,
 * because positions are read from laid-out children with getLocationInWindow. Each rebuild also
 * writes seat center points into AvRoomDataManager.mMicPointMap. While attached it listens on
 * EventBus for faces and on the IM chat-room stream for seat changes; the RxBus PK-result
 * subscription is opened in init and disposed on detach.
 */
package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.selnerex.main.proto.PbPush;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.BaseMicroAdapter;
import com.dratavan.selnerex.avroom.adapter.CpMicroAdapter;
import com.dratavan.selnerex.avroom.adapter.QueueMicroAdapter;
import com.dratavan.selnerex.avroom.adapter.MicroActionListener;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.LayoutMicroViewBinding;
import com.dratavan.selnerex.face.animation.FaceAnimationFactory;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.calculator.bean.RoomCharmDetailBean;
import com.dratavan.xchat_android_core.calculator.utils.RoomCharmNumUtils;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.event.RxBus;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroView extends RelativeLayout {
    private Context context;
    private LayoutMicroViewBinding binding;
    /**
     * Overlays keyed by RecyclerView child index from 0 upward; effect views take received-face
     * animations, face views are cleared by clearFaceView, SVGA views play PK punishment assets.
     */
    private SparseArray<ImageView> micEffectViews;
    private SparseArray<ImageView> micFaceViews;
    private SparseArray<SvgaView> micSvgaViews;
    /**
     * Set on attach and replaced on each error resubscription; disposed on detach.
     */
    private Disposable chatRoomEventDisposable;
    private Disposable pkResultDisposable;
    private MicroActionListener itemClickListener;
    /**
     * Size of the box whose top-left corner is published per seat in mMicPointMap; it is separate
     * from the overlay size from getMicSize.
     */
    private int micWidth;
    private int micHeight;
    private QueueMicroAdapter defaultAdapter;
    private CpMicroAdapter cpAdapter;
    /**
     * Subtracted from window Y so published seat points are relative to the area below the status
     * bar.
     */
    private int statusBarHeight = 0;

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Index 0 is the owner seat and gets a larger square. With integer math the owner gets 65*4/3
     * = 86 dp and every other seat 55*4/3 = 73 dp before dip2px.
     */
    private int getMicSize(int i) {
        boolean isOwn = (i == 0);
        return DensityUtils.dip2px(context, (isOwn ? 65 : 55) * 4 / 3);
    }

    /**
     * Any other event code is ignored; only code 13 carries positions to refresh.
     */
    private void onChatRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) {
            return;
        }

        // event 13 carries the mic positions whose items changed
        if (roomEvent.getEvent() != 0 && roomEvent.getEvent() == 13) {
            refreshMicItems(roomEvent.getMicPositionList());
        }
    }

    /**
     * The order matters: the binding must exist before an adapter is bound, and the overlay
     * rebuild is deferred until the RecyclerView has laid out children, since before that there is
     * nothing to measure.
     */
    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.layout_micro_view, this);
        binding = DataBindingUtil.bind(findViewById(R.id.container));
        binding.svgaView.setVisibility(GONE);
        if (AvRoomDataManager.get().isCpRoom()) {
            binding.viewDivider.setVisibility(VISIBLE);
            if (cpAdapter == null) {
                cpAdapter = new CpMicroAdapter(this.context);
                bindAdapter(cpAdapter);
            }
        } else {
            binding.viewDivider.setVisibility(GONE);
            if (defaultAdapter == null) {
                defaultAdapter = new QueueMicroAdapter(this.context);
                bindAdapter(defaultAdapter);
            }
        }
        // The listener removes itself on first layout, so it fires once; the extra 500 ms delay
        // gives item views time to settle before their window positions are read.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.recyclerView.postDelayed(() -> {
                    // Old overlays are cleared and removed first; without this each rebuild would
                    // stack another set of views on the container.
                    clearImageViews(micEffectViews);
                    clearImageViews(micFaceViews);
                    clearSvgaViews();
                    micFaceViews = createMicImageViews();
                    micEffectViews = createMicImageViews();
                    micSvgaViews = createMicSvgaViews();
                }, 500);
            }
        });
        if (defaultAdapter == null && cpAdapter == null) {
            defaultAdapter = new QueueMicroAdapter(this.context);
            defaultAdapter.bindToRecyclerView(binding.recyclerView);
        }
        // These are assigned after the adapter is bound, but are only read inside the posted
        // callbacks, which run later, so the values are ready by then.
        micWidth = DensityUtils.dip2px(this.context, 70);
        micHeight = DensityUtils.dip2px(this.context, 70);
        // Empty arrays here let the clear calls in the deferred rebuilds run without null checks
        // failing.
        micEffectViews = new SparseArray<>(9);
        micFaceViews = new SparseArray<>(9);
        micSvgaViews = new SparseArray<>(9);
        // Data binding gets the current room, which may be null at this point; refreshRoomInfo
        // sets it again later.
        binding.setRoom(AvRoomDataManager.get().getCurrentRoomInfo());
        statusBarHeight = TitleBar.getStatusBarHeight();
        subscribePkResult();
    }

    private int checkCpRoom(int index) {
        return AvRoomDataManager.get().isCpRoom() ? index : index;
    }

    public void refreshMicViews() {
        binding.recyclerView.postDelayed(() -> {
            clearImageViews(micEffectViews);
            clearImageViews(micFaceViews);
            clearSvgaViews();

            micEffectViews = createMicImageViews();
            micFaceViews = createMicImageViews();
            micSvgaViews = createMicSvgaViews();
        }, 500);
    }

    /**
     * Walks visible children only. Each child index is mapped to a seat key through handlePosition
     * before the queue lookup. When the calculator is off, the badge is just hidden; when it is
     * on, an empty or unknown seat, or a member without charm data, shows "0", else the formatted
     * gift value.
     */
    public void refreshCalculator() {
        Map<Integer, RoomMicroInfo> micQueueInfo = AvRoomDataManager.get().getMicQueueInfo();
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            RoomMicroInfo roomQueueInfo = micQueueInfo.get(AvRoomDataManager.get().handlePosition(i));
            View itemView = binding.recyclerView.getChildAt(checkCpRoom(i));
            //计算器打开
            SuperTextView tvCal = itemView.findViewById(R.id.stv_calculator);
            boolean isOpenCal = AvRoomDataManager.get().ismIsOpenCalculator();
            tvCal.setVisibility(isOpenCal ? VISIBLE : GONE);
            if (isOpenCal) {
                if (roomQueueInfo == null || roomQueueInfo.isEmptySeat()) {
                    tvCal.setText("0");
                    MLog.info("TEST", "roomQueueInfo==NULL I=" + i);
                } else {
                    RoomCharmDetailBean roomCharmDetailBean = roomQueueInfo.getChatroomMember().getRoomCharmDetailBean();
                    if (roomCharmDetailBean == null) {
                        tvCal.setText("0");
                        MLog.info("TEST", "roomCharmDetailBean==NULL I=" + i);
                    } else {
                        tvCal.setText(RoomCharmNumUtils.numFormat(roomCharmDetailBean.getGiftValue()));
                    }
                }
            }
        }
    }

    /**
     * Runs only in a CP room with exactly two published seat points and two children. That order
     * relies on the rebuild that calls this having just refreshed mMicPointMap.
     */
    private void updateCpHalo() {
        if (!AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (AvRoomDataManager.get().mMicPointMap == null || AvRoomDataManager.get().mMicPointMap.size() != 2) {
            return;
        }
        if (binding.recyclerView == null || binding.recyclerView.getChildCount() != 2) {
            return;
        }
        View itemMaleView = binding.recyclerView.getChildAt(0);
        View itemFemaleView = binding.recyclerView.getChildAt(1);
        if (itemMaleView != null && itemFemaleView != null) {
            View ivMale = itemMaleView.findViewById(R.id.micro_layout);
            View ivFemale = itemFemaleView.findViewById(R.id.micro_layout);
            if (ivMale == null || ivFemale == null) {
                return;
            }
            int[] location = new int[2];
            ivMale.getLocationInWindow(location);
            // A zero or negative window coordinate means the seat is not placed on screen yet, so
            // the heart would land in the wrong spot.
            if (location[0] <= 0 || location[1] <= 0) {
                return;
            }
            // Seat center, moved up by half the mic box, the status bar and a fixed 59 dp offset,
            // so it matches the coordinate space of the SVGA view's margins.
            int x0 = location[0] + ivMale.getWidth() / 2;
            int y0 = location[1] + ivMale.getHeight() / 2 - micHeight / 2 - statusBarHeight - DensityUtils.dip2px(getContext(), 59);

            ivFemale.getLocationInWindow(location);
            if (location[0] <= 0 || location[1] <= 0) {
                return;
            }
            int x1 = location[0] + ivFemale.getWidth() / 2;
            int y1 = location[1] + ivFemale.getHeight() / 2 - micHeight / 2 - statusBarHeight - DensityUtils.dip2px(getContext(), 59);

            Point point0 = new Point(x0, y0);
            Point point1 = new Point(x1, y1);
            // The heart spans between the two seat centers with 16 dp trimmed at each end. For
            // example, at density 2 with x0 = 200 and x1 = 600, width = |600 - 200 - 64| = 336 and
            // leftMargin = 232, so the view covers 232 to 568 and is 228 px tall, centered on y0.
            int width = Math.abs(point1.x - point0.x - DensityUtils.dip2px(getContext(), 32));
            int height = DensityUtils.dip2px(getContext(), 114);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.setMargins(point0.x + DensityUtils.dip2px(getContext(), 16), point0.y - height / 2, 0, 0);
            binding.svgaView.setLayoutParams(params);
            binding.svgaView.setVisibility(VISIBLE);
            showHeartAnimation();
        }
    }

    /**
     * Decodes the asset asynchronously and only touches the view once parsing completes.
     * clearsAfterStop makes the view blank when the animation stops, instead of keeping the last
     * frame.
     */
    private void showHeartAnimation() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anim_cp_heart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity sVGAVideoItem) {
                binding.svgaView.setVisibility(VISIBLE);
                binding.svgaView.setClearsAfterStop(true);
                SVGADrawable drawable = new SVGADrawable(sVGAVideoItem);
                binding.svgaView.setImageDrawable(drawable);
                binding.svgaView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * For each child, geometry is taken from its micro_layout if present, otherwise from the whole
     * item. Two results come from the same location: the published point is the top-left of a
     * micWidth by micHeight box in window space minus the status bar, and the overlay's margins
     * are relative to this container's window position.
     */
    public SparseArray<ImageView> createMicImageViews() {
        SparseArray<ImageView> micAnimationViews = new SparseArray<>(9);
        SparseArray<Point> point = new SparseArray<>();
        int childCount = binding.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = binding.recyclerView.getChildAt(i);
            int[] location = new int[2];
            View ivMic = itemView.findViewById(R.id.micro_layout);
            if (ivMic != null) {
                itemView = ivMic;

            }
            itemView.getLocationInWindow(location);
            int x = location[0] + itemView.getWidth() / 2 - micWidth / 2;
            int y = location[1] + itemView.getHeight() / 2 - micHeight / 2 - statusBarHeight;
            int micSize = getMicSize(i);

            if (micAnimationViews.get(i) == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(micSize, micSize);
                itemView.getLocationInWindow(location);

                int[] containerLocation = new int[2];
                getLocationInWindow(containerLocation);

                // Centers a micSize square on the seat. For example, a seat at window x 100, 120
                // px wide, with the container at x 0 and micSize 146 gives leftMargin = 100 + 60 -
                // 73 = 87.
                layoutParams.leftMargin = location[0] - containerLocation[0] + itemView.getWidth() / 2 - micSize / 2;
                layoutParams.topMargin = location[1] - containerLocation[1] + itemView.getHeight() / 2 - micSize / 2;

                ImageView micView = new ImageView(context);
                micView.setLayoutParams(layoutParams);
                micAnimationViews.put(i, micView);
                addView(micView);
            }
            point.put(i, new Point(x, y));
        }
        // The shared map is replaced on every call. Within one rebuild the later create call
        // overwrites it with the same points, since both read the same children.
        AvRoomDataManager.get().mMicPointMap = point;
        return micAnimationViews;
    }

    /**
     * Same geometry as createMicImageViews, but builds SvgaView overlays used by
     * playSvgaOnAllMics.
     */
    public SparseArray<SvgaView> createMicSvgaViews() {
        SparseArray<SvgaView> micAnimationViews = new SparseArray<>(9);
        SparseArray<Point> point = new SparseArray<>();
        int childCount = binding.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = binding.recyclerView.getChildAt(i);
            int[] location = new int[2];
            View ivMic = itemView.findViewById(R.id.micro_layout);
            if (ivMic != null) {
                itemView = ivMic;
            }
            itemView.getLocationInWindow(location);
            int x = location[0] + itemView.getWidth() / 2 - micWidth / 2;
            int y = location[1] + itemView.getHeight() / 2 - micHeight / 2 - statusBarHeight;
            int micSize = getMicSize(i);

            if (micAnimationViews.get(i) == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(micSize, micSize);
                itemView.getLocationInWindow(location);
                int[] containerLocation = new int[2];
                getLocationInWindow(containerLocation);


                layoutParams.leftMargin = location[0] - containerLocation[0] + itemView.getWidth() / 2 - micSize / 2;
                layoutParams.topMargin = location[1] - containerLocation[1] + itemView.getHeight() / 2 - micSize / 2;
                SvgaView micView = new SvgaView(context);
                micView.setLayoutParams(layoutParams);
                micAnimationViews.put(i, micView);
                addView(micView);
            }
            point.put(i, new Point(x, y));
        }
        AvRoomDataManager.get().mMicPointMap = point;

        return micAnimationViews;
    }

    /**
     * On error the stream is subscribed again and the field is replaced, so one live subscription
     * is kept while attached.
     */
    private void subscribeChatRoomEvents() {
        chatRoomEventDisposable = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(
                roomEvent -> MicroView.this.onChatRoomEvent(roomEvent),
                throwable -> {
                    subscribeChatRoomEvents();
                });
    }

    /**
     * Only indexes below the current child count are touched, and items without a halo view are
     * skipped. Each index is mapped to a mic position for the member lookup, and empty seats or
     * members without user info are skipped before any view work.
     */
    public void refreshMicItems(List<Integer> changeIndexs) {
        int childCount = binding.recyclerView.getChildCount();
        for (int i = 0; i < changeIndexs.size(); i++) {
            int position = changeIndexs.get(i);
            if (position < childCount) {
                View itemView = binding.recyclerView.getChildAt(checkCpRoom(position));
                View halo = itemView.findViewById(R.id.iv_halo);
                if (halo == null) {
                    continue;
                }
                int micPosition = AvRoomDataManager.get().handlePosition(position);
                //头像和名字加上//光圈开始

                //头像
                RoomMicroInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
                if (roomQueueInfo == null || roomQueueInfo.isEmptySeat()) {
                    continue;
                }
                UserInfo userInfo = roomQueueInfo.getChatroomMember().getUserInfo();
                if (userInfo == null) {
                    continue;
                }
                String color = null;
                try {
                    SimpleDraweeView imgAvatar = binding.recyclerView.getChildAt(checkCpRoom(position)).findViewById(R.id.avatar);
                    // Nickname, headwear and badge are restored only when the avatar had been
                    // hidden; a visible avatar means the item is already populated.
                    if (imgAvatar != null && (imgAvatar.getVisibility() == GONE || imgAvatar.getVisibility() == INVISIBLE)) {
                        imgAvatar.setVisibility(VISIBLE);
                        //昵称
                        TextView nick = (TextView) binding.recyclerView
                                .getChildAt(checkCpRoom(position)).findViewById(R.id.nick);

                        //头饰
                        SimpleDraweeView ivHead = binding.recyclerView.getChildAt(checkCpRoom(position)).findViewById(R.id.iv_head_wear);
                        if (nick != null && (nick.getVisibility() == GONE || nick.getVisibility() == INVISIBLE)) {
                            nick.setVisibility(VISIBLE);
                        }
                        if (nick != null) {
                            // The adapter's text is kept; the nickname from user info is only a
                            // fallback when the text is empty.
                            if (TextUtils.isEmpty(nick.getText())) {
                                nick.setText(userInfo.getAlloNick());
                            }
                        }
                        if (ivHead != null && ivHead.getVisibility() == GONE) {
                            NobleInfo nobleInfo = userInfo.getNobleInfo();
                            HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
                            String headWearWebp = null;
                            String headWearEffect = null;
                            // Static headwear prefers the user's own webp over the noble one, and
                            // the effect likewise prefers the user's over the noble headwear. A
                            // webp wins over an effect when both exist.
                            if (userHeadwear != null && StringUtils2.isNotEmpty(userHeadwear.getWebp())) {
                                headWearWebp = userHeadwear.getWebp();
                            } else if (nobleInfo != null && StringUtils2.isNotEmpty(nobleInfo.getWebp())) {
                                headWearWebp = nobleInfo.getWebp();
                            }

                            if (userHeadwear != null && StringUtils2.isNotEmpty(userHeadwear.getEffect())) {
                                headWearEffect = userHeadwear.getEffect();
                            } else if (nobleInfo != null && StringUtils2.isNotEmpty(nobleInfo.getHeadWear())) {
                                headWearEffect = nobleInfo.getHeadWear();
                            }

                            if (!TextUtils.isEmpty(headWearWebp)) {
                                ivHead.setVisibility(View.VISIBLE);
                                NobleUtil.loadHeadWearWebp(ivHead, headWearWebp);
                            } else if (!TextUtils.isEmpty(headWearEffect)) {
                                ivHead.setVisibility(View.VISIBLE);
                                // The effect URL is stored as a tag under the same id passed to
                                // loadMicHeadWear, so that call can check the view still expects
                                // this URL.
                                ivHead.setTag(R.id.mic_item_head_wear, headWearEffect);
                                NobleUtil.loadMicHeadWear(headWearEffect, ivHead, R.id.mic_item_head_wear, headWearEffect);
                            }
                        }


                        //徽章
                        TextView tvBadgeShow = (TextView) binding.recyclerView
                                .getChildAt(checkCpRoom(position)).findViewById(R.id.tv_badges);
                        List<BadgeWear> badgeUserVo = userInfo.getBadgeUserVo();
                        if (tvBadgeShow != null && !CollectionUtils2.isEmpty(badgeUserVo)
                                && !TextUtils.isEmpty(badgeUserVo.get(0).getBadgeDefPic())) {
                            // A GONE badge view is left alone; only a visible or invisible one is
                            // refreshed, and only the first badge is shown.
                            if (tvBadgeShow.getVisibility() == VISIBLE || tvBadgeShow.getVisibility() == INVISIBLE) {
                                tvBadgeShow.setVisibility(VISIBLE);
                                tvBadgeShow.setText("");
                                UserViewHelper.showBadges(tvBadgeShow, badgeUserVo.subList(0, 1));
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                NobleInfo nobleInfo = userInfo.getNobleInfo();
                if (nobleInfo != null) {
                    color = nobleInfo.getHalo();
                }
                // When the user has no noble info, color stays null and getColor decides the
                // fallback.
                int haloColor = NobleUtil.getColor(color);
                // The fade is sized to the halo view; the last argument is three quarters of its
                // width.
                FaceAnimationFactory.createFadeAnimation(context, halo.getWidth(), halo.getHeight(),
                        haloColor, halo.getWidth() * 3 / 4).subscribe((drawable, throwable) -> {
                    // only replace the halo when no animation is still running on it
                    boolean playNow = true;
                    Drawable background = halo.getBackground();
                    if (background != null && halo.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable hasBackground = (AnimationDrawable) halo.getBackground();
                        // A running animation counts as finished only when its current frame is
                        // the last one; otherwise the new halo is dropped.
                        int last = hasBackground.getNumberOfFrames() - 1;
                        playNow = hasBackground.getCurrent() == hasBackground.getFrame(last);
                    }
                    if (playNow && drawable != null) {
                        halo.setBackground(drawable);
                        drawable.start();
                    }
                });
            }
        }
    }

    /**
     * Paired with onDetachedFromWindow, so EventBus and chat-room events are only handled while
     * the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        subscribeChatRoomEvents();
    }

    /**
     * Disposes both Rx subscriptions and stops the CP heart. The PK-result subscription is created
     * in init, not in onAttachedToWindow, so it is not renewed if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        if (chatRoomEventDisposable != null) {
            chatRoomEventDisposable.dispose();
            chatRoomEventDisposable = null;
        }
        if (pkResultDisposable != null) {
            pkResultDisposable.dispose();
            pkResultDisposable = null;
        }
        binding.svgaView.stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread because it touches views. Faces go to the effect overlays, with
     * picture, video and voice all enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(ReceiveFaceEvent event) {
        List<FaceReceiveInfo> faceReceiveInfos = event.getFaceReceiveInfos();
        if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
            showFaceEffects(event.getFaceReceiveInfos(), false, true, true, true);
        }
    }

    /**
     * Each face is routed to its sender's seat by uid. A mic position of -1 passes the check but
     * finds no overlay, since keys start at 0, so it is skipped at the null check.
     */
    private void showFaceEffects(List<FaceReceiveInfo> faceReceiveInfos, final boolean
            faceOnly, final boolean picture, final boolean video, final boolean voice) {
        for (FaceReceiveInfo info : faceReceiveInfos) {
            int micPosition = AvRoomDataManager.get().getMicPosition(info.getUid());
            if (micPosition < -1) //小于-1的为听众麦位，地位不到播放动画的条件
                continue;
            final ImageView targetImageView;
            if (faceOnly) {
                targetImageView = micFaceViews.get(micPosition);
            } else {
                targetImageView = micEffectViews.get(micPosition);
            }
            if (targetImageView == null) {
                continue;
            }

            // The overlay's current size is used for the frames, so it must have been laid out.
            FaceAnimationFactory.createFaceAnimation(info,
                    context,
                    targetImageView.getWidth(),
                    targetImageView.getHeight(),
                    picture, video, voice).subscribe((drawable, throwable) -> {
                if (drawable != null) {
                    Drawable background = targetImageView.getDrawable();
                    // A running animation on the same overlay is stopped first, so two faces do
                    // not fight over one view.
                    if (background != null && background instanceof AnimationDrawable) {
                        ((AnimationDrawable) background).stop();
                        targetImageView.clearAnimation();
                    }
                    targetImageView.setImageDrawable(drawable);
                    targetImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // One-shot means the face plays once and stays on its last frame until
                    // replaced or cleared.
                    drawable.setOneShot(true);
                    drawable.start();
                }
            });
        }
    }

    /**
     * The listener is stored for adapters bound later and pushed to the current adapter now.
     * During init the adapter is bound with a null listener, so this call is how clicks get wired.
     */
    public void setOnMicroItemClickListener(MicroActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (binding.recyclerView != null) {
            if (binding.recyclerView.getAdapter() instanceof BaseMicroAdapter) {
                ((BaseMicroAdapter) binding.recyclerView.getAdapter()).setListener(itemClickListener);
            }
        }
    }

    /**
     * Binds and wires the listener, then schedules a rebuild that also places the CP heart. The
     * refreshMicViews call posts a second identical rebuild right after; it runs later and
     * replaces these overlays, while the heart placement is done only by the first.
     */
    private void bindAdapter(BaseMicroAdapter adapter) {
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setListener(itemClickListener);
        binding.recyclerView.postDelayed(() -> {
            clearImageViews(micEffectViews);
            clearImageViews(micFaceViews);
            clearSvgaViews();

            micEffectViews = createMicImageViews();
            micFaceViews = createMicImageViews();
            micSvgaViews = createMicSvgaViews();
            updateCpHalo();
        }, 500);
        this.refreshMicViews();
    }

    /**
     * Listens on the "k_pk_result" RxBus key. Punishment plays only when the result is not a draw
     * and this room's uid equals the losing room id.
     */
    private void subscribePkResult() {
        pkResultDisposable = RxBus.getInstance()
                .<PbPush.PbPkResultPush>observe("k_pk_result")
                .subscribe((Consumer<PbPush.PbPkResultPush>) pbPkResultPush -> {
                    if (pbPkResultPush == null) {
                        return;
                    }
                    if (!pbPkResultPush.getDraw() &&
                            AvRoomDataManager.get().getRoomUid() == pbPkResultPush.getLoseRoomId()) {
                        playSvgaOnAllMics(pbPkResultPush.getPunishSrc());
                    }
                });
    }

    /**
     * Affects only the face overlay at this key; a missing overlay is a no-op.
     */
    public void clearFaceView(int position) {
        final ImageView targetImageView = micFaceViews.get(position);
        if (targetImageView == null) {
            return;
        }
        targetImageView.setImageDrawable(null);
        targetImageView.clearAnimation();
    }

    /**
     * Resets each bound seat holder and blanks every overlay without removing it from the layout,
     * so the views stay placed. Overlay keys are child indexes from 0 to n-1, so get(i) with i
     * below size() reaches each one.
     */
    public void releaseViews() {
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            View child = binding.recyclerView.getChildAt(i);
            RecyclerView.ViewHolder vh = binding.recyclerView.getChildViewHolder(child);
            if (vh instanceof BaseMicroAdapter.MicroViewHolder) {
                ((BaseMicroAdapter.MicroViewHolder) vh).reset();
            }
        }

        for (int i = 0; i < micEffectViews.size(); i++) {
            ImageView imageView = micEffectViews.get(i);
            if (imageView != null) {
                imageView.setImageDrawable(null);
                imageView.clearAnimation();
            }
        }
        for (int i = 0; i < micFaceViews.size(); i++) {
            ImageView imageView = micFaceViews.get(i);
            if (imageView != null) {
                imageView.setImageDrawable(null);
                imageView.clearAnimation();
            }
        }

        for (int i = 0; i < micSvgaViews.size(); i++) {
            SvgaView svgaView = micSvgaViews.get(i);
            if (svgaView != null) {
                svgaView.stop();
            }
        }
    }

    /**
     * An empty asset name does nothing. After an 8 s delay, the asset plays on every seat whose
     * member and user info are present. Each queue key is mapped to an overlay key through
     * getRealPosition.
     */
    public void playSvgaOnAllMics(final String assetName) {
        if(StringUtil.isEmpty(assetName)){
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<Integer, RoomMicroInfo> micQueueInfo = AvRoomDataManager
                        .get().getMicQueueInfo();
                Set<Integer> micKeys = micQueueInfo.keySet();
                Iterator<Integer> iterator = micKeys.iterator();
                while (iterator.hasNext()) {
                    Integer position = iterator.next();
                    if (position == null) continue;
                    RoomMicroInfo roomMicroInfo = micQueueInfo.get(position);
                    if (roomMicroInfo == null) continue;
                    if (roomMicroInfo.getChatroomMember() == null) continue;
                    if (roomMicroInfo.getChatroomMember().getUserInfo() == null) continue;

                    // micSvgaViews is read when the delayed task runs, not when it is scheduled,
                    // so the overlays present after the delay are used; if there are none, the
                    // whole loop ends.
                    if(micSvgaViews == null){
                        return;
                    }
                    SvgaView micSvgaView = micSvgaViews.get(AvRoomDataManager
                            .get().getRealPosition(position));
                    if (micSvgaView == null) continue;

                    micSvgaView.play(SvgaInfo.Companion.create(assetName,
                            1,
                            0,
                            true,
                            SvgaContentMode.MatchWidth,
                            SvgaPriority.VeryHigh,
                            SvgaType.Other
                    ));
                }
            }
        }, 8 * 1000L);
    }

    /**
     * Iterates through keyAt, so sparse keys are handled. A view is removed only if this container
     * is still its parent, so a view already detached elsewhere is not touched.
     */
    private void clearImageViews(SparseArray<ImageView> views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            int key = views.keyAt(i);
            ImageView imageView = views.get(key);
            if (imageView != null) {
                imageView.setImageDrawable(null);
                imageView.clearAnimation();

                if (this == imageView.getParent()) {
                    removeView(imageView);
                }
            }
        }
    }

    /**
     * Stops each SVGA overlay before removing it, using the same parent check as clearImageViews.
     */
    private void clearSvgaViews() {
        if (micSvgaViews == null) {
            return;
        }
        for (int i = 0; i < micSvgaViews.size(); i++) {
            int key = micSvgaViews.keyAt(i);
            SvgaView svgaView = micSvgaViews.get(key);
            if (svgaView != null) {
                svgaView.stop();
                if (this == svgaView.getParent()) {
                    removeView(svgaView);
                }
            }
        }
    }

    /**
     * Returns null when no adapter is set; any other adapter type throws ClassCastException.
     */
    public BaseMicroAdapter getAdapter() {
        return (BaseMicroAdapter) binding.recyclerView.getAdapter();
    }

    /**
     * The binding is updated even when the room is null, so bound views reflect a missing room
     * before the early return.
     */
    public void refreshRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        binding.setRoom(AvRoomDataManager.get().getCurrentRoomInfo());
        if (roomInfo == null){
            return;
        }
        // An empty description shows an edit prompt to managers and a no-description text to
        // everyone else.
        if (!TextUtils.isEmpty(roomInfo.getRoomDesc())) {
            binding.tvOne.setText(InvisibleCharUtils.replaceInvisibleChars(roomInfo.getRoomDesc()));
        } else {
            if (AvRoomDataManager.get().isManager()) {
                binding.tvOne.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_manager_edit_desc));
            } else {
                binding.tvOne.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            }
        }
        // The cover view is shown only to managers.
        if (AvRoomDataManager.get().isManager()) {
            binding.ivCover.setVisibility(VISIBLE);
        } else {
            binding.ivCover.setVisibility(GONE);
        }
        binding.tvTwo.setText(roomInfo.getRoomTag());
    }
}
