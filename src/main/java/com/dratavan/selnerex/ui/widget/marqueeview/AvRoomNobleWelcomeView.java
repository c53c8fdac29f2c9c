/*
 * Banner welcoming a noble user into a room. show fills in the nick, a level badge and a
 * level-specific background, then starts three animations. A view animation on the whole layout
 * hides it when it ends, an ObjectAnimator pulses a star twice, and a slit view appears after a
 * delay with its own animation. The animations are kept in fields, so a repeated show or detaching
 * from the window can cancel them.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.dialogplus.SimpleAnimationListener;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

public class AvRoomNobleWelcomeView extends RelativeLayout {
    private Context context;
    private ImageView bgImage;
    private SimpleDraweeView levelIcon;
    private TextView welcomeText;
    private View starView;
    private View slitView;
    Animation bgAnimation;
    ObjectAnimator starAnimator;
    Animation slitAnimation;

    public AvRoomNobleWelcomeView(Context context) {
        this(context,null);

    }

    /**
     * The null checks cover calls before the first show, when none of the three animations exists
     * yet.
     */
    private void cancelAnimations(){
        if (bgAnimation != null) {
            bgAnimation.cancel();
        }
        if (starAnimator != null) {
            starAnimator.cancel();
        }
        if (slitAnimation != null) {
            slitAnimation.cancel();
        }
    }
    public void show(NobleInfo info, String nick){
        // Returns with no change when info is null, the nick is empty, or NobleUtil rules this
        // level out.
        if(info == null
                || TextUtils.isEmpty(nick)
                || !NobleUtil.canShowEnterRoomWelcome(info.getLevel())){
            return;
        }

        setVisibility(VISIBLE);
        // The nick is ellipsized to fit 50 dp in the text's paint before it goes into the format
        // string.
        welcomeText.setText(context.getString(R.string.noble_welcome_text, TextUtils.ellipsize(nick, welcomeText.getPaint(), DensityUtils.dip2px(context, 50.0), TextUtils.TruncateAt.END)));
        NobleUtil.loadResource(NobleUtil.getSmallBadgeByLevel(info.getLevel()), levelIcon);
        bgImage.setImageDrawable(NobleUtil.getDrawable(context,NobleUtil.getBannerByLevel(info.getLevel())));

        // The old listener is removed first because cancelling an Animation notifies its listener
        // of the end, and that would set the view GONE right after it was made visible.
        if (bgAnimation != null) {
            bgAnimation.setAnimationListener(null);
        }
        cancelAnimations();

        bgAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_noble_welcome_bg);
        bgAnimation.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        this.startAnimation(bgAnimation);
        // Later calls restart the animator built on the first call.
        startStarAnimation(starView);

        slitView.setVisibility(GONE);
        // The slit stays hidden for the first 1460 ms and then becomes visible; its animation is
        // attached with setAnimation rather than started on this layout.
        slitView.postDelayed(() -> slitView.setVisibility(VISIBLE), 1460);
        slitAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_noble_welcome_slit);
        slitView.setAnimation(slitAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops all three animations when the view leaves the window.
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    public AvRoomNobleWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvRoomNobleWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.avroom_menber_in_room_float_layout, this);
        this.bgImage = findViewById(R.id.bg_noble_welcome);
        this.levelIcon = findViewById(R.id.iv_noble_level);
        this.welcomeText = findViewById(R.id.tv_noble_welcome);
        this.starView = findViewById(R.id.view_star);
        this.slitView = findViewById(R.id.view_slit);
        setVisibility(View.GONE);
    }

    private void startStarAnimation(View target) {
        // Once built, the animator is only restarted, so target is read on the first call only.
        if(starAnimator != null){
            starAnimator.start();
            return;
        }
        Keyframe pf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe pf1 = Keyframe.ofFloat(0.11f, 0f);
        // Keyframe fractions of the 3240 ms duration: scale 0 until 0.11 (about 356 ms), 1.3 at
        // 0.33 (about 1069 ms), 0 at 0.55 (about 1782 ms), 1.3 again at 0.77 (about 2495 ms), and
        // 0 at the end.
        Keyframe pf2 = Keyframe.ofFloat(0.33f, 1.3f);
        Keyframe pf3 = Keyframe.ofFloat(0.55f, 0f);
        Keyframe pf4 = Keyframe.ofFloat(0.77f, 1.3f);
        Keyframe pf5 = Keyframe.ofFloat(1f, 0f);

        Keyframe af0 = Keyframe.ofFloat(0f, 0f);
        Keyframe af1 = Keyframe.ofFloat(0.11f, 0f);
        // Alpha uses the same times and reaches 1 wherever scale reaches 1.3, so the star fades in
        // as it grows.
        Keyframe af2 = Keyframe.ofFloat(0.33f, 1f);
        Keyframe af3 = Keyframe.ofFloat(0.55f, 0F);
        Keyframe af4 = Keyframe.ofFloat(0.77f, 1f);
        Keyframe af5 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe(SCALE_X, pf0, pf1, pf2, pf3, pf4, pf5);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe(SCALE_Y, pf0, pf1, pf2, pf3, pf4, pf5);

        PropertyValuesHolder holder3 = PropertyValuesHolder.ofKeyframe(ALPHA, af0, af1, af2, af3, af4, af5);

        starAnimator =
                ObjectAnimator.ofPropertyValuesHolder(target, holder1, holder2, holder3);
        starAnimator.setDuration(3240);
        starAnimator.start();
    }
}
