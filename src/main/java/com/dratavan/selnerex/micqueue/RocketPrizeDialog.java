/*
 * Dialog that shows a rocket reward card and reveals the prize by flipping it over. showRocket
 * stores the message and shows the dialog. Tapping the open button calls requestPrize, which asks
 * RoomRocketModel to save the prize for the room, the current user and the bomb record. A
 * successful result with a status other than 2 flips the card between its front (cl1) and back
 * (cl2) through two chained rotations, and renderPrizes fills the back at the midpoint. dismiss
 * cancels any pending request and puts the views back to hidden and front-facing, so the next show
 * starts over.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratavan.allo.room_rocket.Rotate3dAnimation;
import com.dratavan.allo.room_rocket.RoomRocketModel;
import com.dratavan.allo.room_rocket.model.RocketPrize;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RocketPrizeDialog extends ToastDialog {

    private LinearLayout cl;
    private ConstraintLayout cl1, cl2;
    private ImageView ivClose;
    private TextView tvOpen;
    /**
     * Message the dialog was shown for. It supplies the room id and bomb record id for the request
     * and is compared in isSameRocket.
     */
    private RoomRocketMsg rocketMsg;
    /**
     * Last server result. It is null after a failed request and is read by renderPrizes when the
     * card reaches its back face.
     */
    private RocketPrize prize;
    /**
     * Subscription of the pending prize request, kept so that dismiss can dispose it.
     */
    private Disposable disposable;
    private LinearLayout llNoPrize;
    private LinearLayout llPrize;
    private ImageView ivPrize3;
    private ImageView ivPrize2;
    private ImageView ivPrize1;
    private TextView tvPrizeTips;
    private TextView tvGot;


    public RocketPrizeDialog(@NonNull Context context) {
        super(context, R.style.dialog2);
    }

    @Override
    public void dismiss() {
        // After closing, hides cl again, since show makes it visible. It also returns the face
        // flag and visibilities to the front, so the next flip goes to the back. This requires
        // onCreate to have run, because cl is assigned there.
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
        cl.setVisibility(View.GONE);
        isBackSide = false;
        cl1.setVisibility(View.VISIBLE);
        cl2.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rocket_prize);
        init();
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate the first time, so cl exists by the time it is made visible
        // here.
        super.show();
        cl.setVisibility(View.VISIBLE);
    }

    private void init() {
        cl = findViewById(R.id.cl);
        cl1 = findViewById(R.id.cl1);
        cl2 = findViewById(R.id.cl2);
        ImageView ivLight = findViewById(R.id.iv_light);
        ivClose = findViewById(R.id.iv_close);
        ImageView ivPrize = findViewById(R.id.iv_prize);
        TextView tvOpenPrize = findViewById(R.id.tv_open_prize);
        tvOpen = findViewById(R.id.tv_open);
        llNoPrize = findViewById(R.id.ll_no_prize);
        llPrize = findViewById(R.id.ll_prize);
        ivPrize3 = findViewById(R.id.iv_prize_3);
        ivPrize2 = findViewById(R.id.iv_prize_2);
        ivPrize1 = findViewById(R.id.iv_prize_1);
        tvPrizeTips = findViewById(R.id.tv_rocket_prize_tips);
        tvGot = findViewById(R.id.tv_ok);
        // Hidden at creation, so only show makes the card visible.
        cl.setVisibility(View.GONE);
        initListener();
    }

    /**
     * 创建动画类
     */
    private Rotate3dAnimation toBackAnim, toFrontAnim;

    /**
     * 摄像机距视图的距离
     */
    private int depth = 400;
    /**
     * 旋转动画时间
     */
    private int duration = 600;

    /**
     * 是否为背面
     */
    private boolean isBackSide = false;

    /**
     * x方向中轴
     */
    private int centerX;
    /**
     * y方向中轴
     */
    private int centerY;

    /**
     * 翻转至背面的动画
     */
    private void initToBack() {
        // 这里时构造函数，参数一为起始角度，参数二为终止角度
        toBackAnim = new Rotate3dAnimation(0.0f, 90.0f, centerX, centerY, depth, true);
        // 动画持续时间
        toBackAnim.setDuration(duration);
        // 动画播放完成后保持最后一帧的状态
        toBackAnim.setFillAfter(true);
        // 差值器
        toBackAnim.setInterpolator(new AccelerateInterpolator());
        // When the first half ends the card is edge-on at 90 degrees, so the faces are swapped and
        // the prizes rendered while the card cannot be seen. The second half then turns from 270
        // to 360, completing the turn with the back face reading normally.
        toBackAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cl1.setVisibility(View.GONE);
                cl2.setVisibility(View.VISIBLE);
                // Rendering at this point means the back content changes while the card is edge-on
                // rather than when the network result arrives.
                renderPrizes();
                // 注意！！！！！这里设置第二个动画尤为重要，它必须在第一段动画播放完成后开始，否则无法达到预期效果，完整的实现翻转
                Animation secondHalf = new Rotate3dAnimation(270.0f, 360.0f, centerX, centerY, depth, false);
                secondHalf.setDuration(duration);
                secondHalf.setFillAfter(true);
                secondHalf.setInterpolator(new DecelerateInterpolator());
                cl.startAnimation(secondHalf);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 翻转至正面的动画
     */
    private void initToFront() {
        // Mirror of initToBack: it rotates from 360 to 270, then its end listener swaps to the
        // front face and turns from 90 to 0.
        toFrontAnim = new Rotate3dAnimation(360.0f, 270.0f, centerX, centerY, depth, true);
        toFrontAnim.setDuration(duration);
        toFrontAnim.setFillAfter(true);
        toFrontAnim.setInterpolator(new AccelerateInterpolator());
        toFrontAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cl1.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.GONE);
                Animation secondHalf = new Rotate3dAnimation(90.0f, 0.0f, centerX, centerY, depth, false);
                secondHalf.setDuration(duration);
                secondHalf.setFillAfter(true);
                secondHalf.setInterpolator(new DecelerateInterpolator());
                cl.startAnimation(secondHalf);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    private void flipCard(){
        // The center is recomputed from the card's current size on every call. However, the two
        // stored animations are built only once, on the first flip, with the center at that time.
        // The second halves created in the end listeners read the fields afresh.
        centerX = this.cl.getWidth() / 2;
        centerY = this.cl.getHeight() / 2;
        if (toBackAnim == null) {
            initToBack();
            initToFront();
        }
        // Ignores calls while either first-half animation is still running, so a flip is not
        // restarted midway.
        if(toBackAnim.hasStarted()&&!toBackAnim.hasEnded()){
            return;
        }
        if(toFrontAnim.hasStarted()&&!toFrontAnim.hasEnded()){
            return;
        }
        if (isBackSide) {
            this.cl.startAnimation(toFrontAnim);
        }else {
        this.cl.startAnimation(toBackAnim);
        }
        // Toggled when the animation starts, not when it ends, so it already names the face being
        // turned to.
        isBackSide = !isBackSide;
    }

    public void showRocket(RoomRocketMsg msg) {
        // A null message is ignored and the dialog stays closed. The prize is not fetched here but
        // only when the open button is tapped.
        if (msg == null) {
            return;
        }
        this.rocketMsg = msg;
        show();

    }

    private void requestPrize() {
        if(rocketMsg == null) return;
        // The room id comes from the message. If that id is 0 the current room's id is used, and
        // if there is no current room the request is sent with 0.
        long roomId = 0;
        if (rocketMsg.getRoomId() != 0) {
            roomId = rocketMsg.getRoomId();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
            }
        }
        RoomRocketModel.get().saveBombPrize(roomId,
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(), rocketMsg.getBombRecordId())
                .subscribe(new SingleObserver<RocketPrize>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that dismiss can dispose the subscription and stop these
                        // callbacks after closing.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(RocketPrize response) {
                        prize = response;
                        // Status 2 shows the rocket_prize_out_of_data toast and leaves the card
                        // unflipped. Any other status flips it, which renders this prize at the
                        // midpoint.
                        if (prize.getStatus() == 2) {
                            ToastUtils.show(R.string.rocket_prize_out_of_data);
                        } else {
                            flipCard();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that a later flip finds no stale prize and renderPrizes
                        // returns early.
                        prize = null;
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void initListener() {
        // Each tap on open sends a new request. The close icon and the confirm text both just
        // dismiss.
        tvOpen.setOnClickListener(view -> requestPrize());
        ivClose.setOnClickListener(view -> dismiss());
        tvGot.setOnClickListener(view -> dismiss());
    }

    /**
     * 判断是不是该nim消息
     */
    public boolean isSameRocket(RoomRocketMsg msg) {
        // Returns false when either side is null, and otherwise the result of RoomRocketMsg.equals
        // on the stored message.
        if (rocketMsg == null) {
            return false;
        }
        if (msg == null) {
            return false;
        }
        if (rocketMsg.equals(msg)) {
            return true;
        }
        return false;
    }

    private void renderPrizes() {
        // With no result, the back face keeps whatever it showed before.
        if (prize == null) {
            return;
        }
        // A prize list judged empty by CollectionUtils2.isEmpty shows the no-prize layout instead
        // of the images and skips the tip text.
        if (CollectionUtils2.isEmpty(prize.getPrize())) {
            llPrize.setVisibility(View.GONE);
            llNoPrize.setVisibility(View.VISIBLE);
            return;
        } else {
            llPrize.setVisibility(View.VISIBLE);
            llNoPrize.setVisibility(View.GONE);
        }

        // A single prize goes into ivPrize1, which is enlarged to 120dp square.
        if (prize.getPrize().size() == 1) {
            // 前面单独显示一个
            ivPrize1.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(0).getPrizeImgUrl(), ivPrize1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPrize1.getLayoutParams();
            lp.width = DensityUtils.dip2px(getContext(), 120);
            lp.height = DensityUtils.dip2px(getContext(), 120);
            ivPrize1.setLayoutParams(lp);
        }

        // Items fill the views in reverse order. With two items, item 0 goes to ivPrize2 and item
        // 1 to ivPrize1. With three, items 0, 1 and 2 go to ivPrize3, ivPrize2 and ivPrize1.
        // Images are assigned only for lists of one to three.
        if (prize.getPrize().size() == 2) {
            ivPrize1.setVisibility(View.VISIBLE);
            ivPrize2.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(0).getPrizeImgUrl(), ivPrize2);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(1).getPrizeImgUrl(), ivPrize1);
        } else if (prize.getPrize().size() == 3) {
            ivPrize1.setVisibility(View.VISIBLE);
            ivPrize2.setVisibility(View.VISIBLE);
            ivPrize3.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(0).getPrizeImgUrl(), ivPrize3);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(1).getPrizeImgUrl(), ivPrize2);
            ImageLoadUtils.loadImage(getContext(), prize.getPrize().get(2).getPrizeImgUrl(), ivPrize1);
        }

        // Joins the names with commas, then drops the trailing comma, e.g. A and B give "A,B," and
        // then "A,B". The list is known to be non-empty here, so the substring end is never
        // negative.
        String prizeName = "";
        for (RocketPrize.RocketPrizeBean bean : prize.getPrize()) {
            prizeName += bean.getPrizeName() + ",";
        }
        prizeName = prizeName.substring(0, prizeName.length() - 1);
        // The tip text is the rocket_prize_tips string, then the names padded with spaces and
        // coloured #FFF842, then the rocket_prize string.
        MessageView.SpanTextBuilder spanTextBuilder = new MessageView.SpanTextBuilder(tvPrizeTips);
        spanTextBuilder.append(getContext().getString(R.string.rocket_prize_tips));
        spanTextBuilder.appendWithSpan(" " + prizeName + " ",
                new ForegroundColorSpan(Color.parseColor("#FFF842")));
        spanTextBuilder.append(getContext().getString(R.string.rocket_prize));
        tvPrizeTips.setText(spanTextBuilder.getText());
    }
}
