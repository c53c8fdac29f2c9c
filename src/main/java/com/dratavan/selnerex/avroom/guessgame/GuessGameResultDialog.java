/*
 * Shows one guess-game result in a dialog without background dim, which closes on an outside touch
 * or on the close icon. After setContentView, onCreate calls initViews, which fills every view
 * from the GuessGameDetail given to the constructor: the starter's avatar, gender icon and
 * shortened nickname, an image picked by getPkUserFg, the prize gift picture and a count badge.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class GuessGameResultDialog extends AppCompatDialog {

    private Context context;
    private GuessGameDetail gameDetail;

    public GuessGameResultDialog(Context context, GuessGameDetail gameDetail) {
        super(context, R.style.MyAlertDialogStyle);
        this.context = context;
        this.gameDetail = gameDetail;
    }

    private ImageView closeView;
    private ImageView avatarView;
    private ImageView genderView;
    private TextView nameView;
    private ImageView shootView;
    private ImageView giftView;
    private ImageView giftCountView;

    /**
     * Has to run after setContentView, because findViewById looks in the content layout and would
     * give null views before it is set. gameDetail and its starter, finger pk and prize are used
     * with no null checks, so all of them must be non-null.
     */
    private void initViews() {
        closeView = findViewById(R.id.iv_close);
        avatarView = findViewById(com.dratavan.allo.R.id.iv_avatar);
        genderView = findViewById(R.id.iv_gender);
        nameView = findViewById(R.id.tv_name);
        shootView = findViewById(R.id.iv_shoot);
        giftView = findViewById(R.id.iv_gift);
        giftCountView = findViewById(R.id.iv_gift_count);

        ImageLoadUtils.loadAvatar(gameDetail.getStarter().getAvatar(), avatarView);
        Drawable drawable = null;
        // getPkUserFg picks one of three images: 1 gives item1, 2 gives item2, and any other
        // value, such as 0 or 5, gives item3.
        if (gameDetail.getFingerPk().getPkUserFg() == 1) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_guess_game_item1);
        } else if (gameDetail.getFingerPk().getPkUserFg() == 2) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_guess_game_item2);
        } else {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_guess_game_item3);
        }
        shootView.setImageDrawable(drawable);
        ImageLoadUtils.loadImage(context, gameDetail.getPrize().getGiftPicPath(), giftView);
        genderView.setImageResource(gameDetail.getStarter().getGender() == 2 ?
                R.mipmap.ic_guess_game_female : R.mipmap.ic_guess_game_male);
        // The nick is cut to fit 76dp, turned into pixels for the current screen density, so at
        // density 3 that is 228 px. Prepending "" turns the CharSequence from ellipsize into a
        // String.
        String ellipsNick = "" + TextUtils.ellipsize(gameDetail.getStarter().getNick(), nameView.getPaint(), DensityUtils.dip2px(context, 76), TextUtils.TruncateAt.END);
        nameView.setText(ellipsNick);
        // Only prize counts 1, 2, 6 and 12 have a badge image. For any other count, such as 3,
        // drawableId stays 0, the drawable stays null and the badge is cleared.
        int drawableId = 0;
        switch (gameDetail.getPrize().getNum()) {
            case 1:
                drawableId = R.mipmap.ic_guess_gift_count_1;
                break;
            case 2:
                drawableId = R.mipmap.ic_guess_gift_count_2;
                break;
            case 6:
                drawableId = R.mipmap.ic_guess_gift_count_6;
                break;
            case 12:
                drawableId = R.mipmap.ic_guess_gift_count_12;
                break;
        }
        drawable = null;
        if (drawableId > 0) {
            drawable = context.getResources().getDrawable(drawableId);
        }
        giftCountView.setImageDrawable(drawable);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_view_myself);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dimAmount of 0 leaves the window behind the dialog undarkened.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }

        initViews();
    }

}
