/*
 * Short banner announcing that a user entered the room. setData writes a truncated nick plus a
 * localized tip, shows the view and plays a background animation whose end hides it again. Any
 * previous animation is cancelled first, and detaching from the window cancels the current one.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.SimpleAnimationListener;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

public class AvRoomUserWelcomeView extends RelativeLayout {
    /**
     * Built from the given context with MultiLanguageUtil's configuration, so getString returns
     * the tip in that configured language; inflation still uses the original context.
     */
    private Context context;
    private TextView nickText;
    Animation bgAnimation;

    public AvRoomUserWelcomeView(Context context) {
        this(context,null);

    }

    private void cancelAnimation(){
        if (bgAnimation != null) {
            bgAnimation.cancel();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void setData(UserInfo info){
        // Runs while bgAnimation still holds the previous animation, before the new one is
        // assigned below.
        cancelAnimation();
        if(info != null && !TextUtils.isEmpty(info.getNick())){
            StringBuilder sb = new StringBuilder();
            sb.append("\u200e");// 从左到右标记，固定文字方向
            // A nick longer than 6 characters keeps its first 6 plus "...", so "abcdefgh" becomes
            // "abcdef...".
            if (info.getNick().length() <= 6) {
                sb.append(info.getNick());
            } else {
                sb.append(info.getNick().substring(0, 6));
                sb.append("...");
            }
            sb.append(" ");
            sb.append(context.getString(R.string.member_int_room_tip));
            nickText.setText(sb.toString());
            // Text, background and visibility change only when there is a nick to show.
            setBackgroundResource(R.mipmap.bg_user_in_room_welcome);
            setVisibility(View.VISIBLE);
        }

        bgAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_user_welcome_bg);
        bgAnimation.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The view is hidden when the current background animation finishes.
                if (animation == bgAnimation) {
                    setVisibility(GONE);
                }
            }
        });
        this.startAnimation(bgAnimation);
    }

    public AvRoomUserWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvRoomUserWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context.createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration());
        inflate(context, R.layout.avroom_user_in_room_float_layout, this);
        this.nickText = findViewById(com.dratavan.allo.R.id.tv_nick);
        // Starts GONE; setData makes it visible.
        setVisibility(View.GONE);
    }

   
}
