/*
 * A full-screen activity shown as a red-packet popup. start packs the RedPacketInfoV2 into the
 * intent, onCreate reads it back, and initView shows the packet's name and number, so the activity
 * must be launched with that extra. Tapping the open button spins it, then swaps the opening
 * layout for the result layout. From there the look button opens RedBagActivity and closes the
 * popup, while close simply finishes.
 */
package com.dratavan.selnerex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.wallet.RedBagActivity;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

/**
 * 抢红包Dialog
 */
public class RedPacketDialog extends BaseActivity implements View.OnClickListener {
    private RelativeLayout openLayout;
    private LinearLayout checkLayout;
    private ImageView openButton;
    private ImageView closeButton;
    private TextView moneyText;
    private TextView sourceText;
    private ImageView lookButton;
    private RedPacketInfoV2 packetInfo;
    private ObjectAnimator rotateAnimator;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open://打开红包
                playOpenAnimation(v);
                break;
            case R.id.tv_look://查看
                startActivity(new Intent(context, RedBagActivity.class));
                finish();
                break;
            case R.id.img_close://关闭
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.red_packet_dialog);
        // Must be the same key that start writes. A missing extra leaves packetInfo null, and
        // initView then fails when it reads the packet.
        packetInfo = (RedPacketInfoV2) getIntent().getSerializableExtra("redPacketInfo");
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a spin that is still running when the activity goes away, and drops the
        // reference to the animator.
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
            rotateAnimator = null;
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }

    private void initView() {
        openLayout = findViewById(R.id.open_red_packet);
        checkLayout = findViewById(R.id.check_red_packet);
        openButton = findViewById(R.id.img_open);
        closeButton = findViewById(R.id.img_close);
        moneyText = findViewById(R.id.tv_red_money);
        lookButton = findViewById(R.id.tv_look);

        sourceText = findViewById(R.id.source);
        // The source line shows the packet name, and the amount text shows getPacketNum as a plain
        // number.
        sourceText.setText(getString(R.string.received_someone_redbag, packetInfo.getPacketName()));
        moneyText.setText(String.valueOf(packetInfo.getPacketNum()));
    }

    public static void start(Context context, RedPacketInfoV2 packetInfo) {
        Intent intent = new Intent(context, RedPacketDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("redPacketInfo", packetInfo);
        context.startActivity(intent);
    }

    private void playOpenAnimation(View v) {
        // Removing the listener first makes the button single-use, so repeated taps cannot start a
        // second spin.
        v.setOnClickListener(null);
        // rotationX keyframes in degrees, spread over 1000ms with an accelerating interpolator so
        // the flip speeds up.
        rotateAnimator = ObjectAnimator.ofFloat(v, "rotationX",
                new float[]{0f, 360f, 720f, 1080f, 1540f, 1900f});
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The reveal happens only when the spin ends: the opening layout becomes INVISIBLE
                // and the result layout VISIBLE.
                openLayout.setVisibility(View.INVISIBLE);
                checkLayout.setVisibility(View.VISIBLE);
            }
        });
        rotateAnimator.start();
    }
}
