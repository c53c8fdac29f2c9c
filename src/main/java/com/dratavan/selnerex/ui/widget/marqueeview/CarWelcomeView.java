/*
 * Entrance banner for a user's car. It shows the nick in a formatted "car is coming" text beside
 * either the user's avatar or a default image, then plays a one-shot animation and hides itself
 * when that ends. setUserInfo reads the car settings from the user, while showCarWelcome takes
 * them as a separate argument. Both choose avatar or default image by getShowUserAvatar and then
 * call playEffect.
 */
package com.dratavan.selnerex.ui.widget.marqueeview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coorchice.library.SuperTextView;
import com.orhanobut.dialogplus.SimpleAnimationListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class CarWelcomeView extends ConstraintLayout {
    private SuperTextView contentView;
    private CircleImageView avatarView;
    private ImageView defaultAvatarView;
    Animation animation;

    public CarWelcomeView(Context context) {
        super(context);
        initView();
    }

    public CarWelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ViewGroup.inflate(getContext(), R.layout.view_car_welcome, this);
        avatarView = findViewById(com.dratavan.allo.R.id.civ_avatar);
        contentView = findViewById(R.id.stv_content);
        defaultAvatarView = findViewById(R.id.iv_default);

    }

    private void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * A running effect is cancelled before the new one starts; the listener sets the view GONE
     * when it ends.
     */
    private void playEffect() {
        cancelAnimation();
        setVisibility(VISIBLE);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_car_welcome_effect);
        animation.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        startAnimation(animation);
    }

    private void setNick(String nick) {
        StringBuilder sb = new StringBuilder();
        sb.append("\u200e");// 从左到右标记，固定文字方向
        // An empty or null nick leaves only the prefix. A nick longer than 6 characters keeps its
        // first 6 plus "...", so "abcdefgh" becomes "abcdef...".
        if (!TextUtils.isEmpty(nick)) {
            if (nick.length() <= 6) {
                sb.append(nick);
            } else {
                sb.append(nick.substring(0, 6));
                sb.append("...");
            }
        }

        // The nick is HTML-encoded before it goes into the string resource, which Html.fromHtml
        // then parses, so characters such as < in a nick appear as text instead of being read as
        // markup.
        Spanned carIsComingBlankSpanned = Html.fromHtml(getContext().getString(R.string.car_is_coming, TextUtils.htmlEncode(sb.toString())));
        contentView.setText(carIsComingBlankSpanned);
    }

    private void setAvatar(String avatar) {
        // An empty or null avatar URL shows the default image in place of a loaded avatar.
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setVisibility(INVISIBLE);
            defaultAvatarView.setVisibility(VISIBLE);
        } else {
            avatarView.setVisibility(VISIBLE);
            defaultAvatarView.setVisibility(INVISIBLE);

            ImageLoadUtils.loadAvatar(avatar, avatarView);
        }
    }

    /**
     * The default image is shown here whatever avatar the user has.
     */
    private void showNickOnly(String nick) {
        setNick(nick);
        avatarView.setVisibility(INVISIBLE);
        defaultAvatarView.setVisibility(VISIBLE);
    }

    private void showAvatarAndNick(String avatar, String nick) {
        setAvatar(avatar);
        setNick(nick);
    }

    public void setUserInfo(UserInfo userInfo) {
        // A user and their car info are both needed; otherwise the banner is hidden and nothing
        // plays.
        if (userInfo == null || userInfo.getCarInfo() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Only the value 1 shows the avatar; any other value shows the nick alone.
        if (userInfo.getCarInfo().getShowUserAvatar() == 1) {
            showAvatarAndNick(userInfo.getAvatar(), userInfo.getNick());
        } else {
            showNickOnly(userInfo.getNick());
        }

        playEffect();
    }

    public void showCarWelcome(CarInfo carInfo, UserInfo userInfo) {
        // Unlike setUserInfo, this does not set VISIBLE itself; playEffect does.
        if ((carInfo == null) || (userInfo == null)) {
            setVisibility(GONE);
            return;
        }

        if (carInfo.getShowUserAvatar() == 1) {
            showAvatarAndNick(userInfo.getAvatar(), userInfo.getNick());
        } else {
            showNickOnly(userInfo.getNick());
        }

        playEffect();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelled after the superclass call, so the effect stops once the view is off the
        // window.
        cancelAnimation();
    }
}
