/*
 * Shows the result of a finished guess game: the starter on the left and the joiner on the right,
 * each with avatar, gender icon, nickname and a win, lose or draw label, plus the prize gift image
 * and its count badge. The GuessGameDetail given to the constructor drives all content. bindViews
 * reads it once in onCreate, after setContentView has inflated the layout that the view lookups
 * need. The window is shown without dimming and closes on an outside touch.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

/**
 * 竞猜游戏结束的弹窗
 */
public class GuessGameFinishDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Read only in bindViews. Its starter, joiner, fingerPk and prize are dereferenced without
     * null checks, so all four must be present.
     */
    private GuessGameDetail detail;
    private Context context;
    private ViewGroup avatarLayout1;
    private ImageView avatarImage1;
    private TextView nameText1;
    private TextView resultText1;
    private ViewGroup avatarLayout2;
    private ImageView avatarImage2;
    private TextView nameText2;
    private TextView resultText2;
    private ImageView genderIcon1;
    private ImageView genderIcon2;

    /**
     * 礼物图标
     */
    private ImageView giftImage;
    /**
     * 礼物数量图标
     */
    private ImageView giftCountImage;

    public GuessGameFinishDialog(Context context, GuessGameDetail detail) {
        super(context, R.style.MyAlertDialogStyle);
        this.context = context;
        this.detail = detail;
    }

    private void bindViews(){
        avatarLayout1 = findViewById(R.id.ll_avatar1);
        avatarImage1 = findViewById(R.id.iv_guess_avatar1);
        genderIcon1 = findViewById(R.id.iv_gender1);
        nameText1 = findViewById(R.id.tv_name1);
        resultText1 = findViewById(R.id.tv_guess_result_text1);
        avatarLayout2 = findViewById(R.id.ll_avatar2);
        avatarImage2 = findViewById(R.id.iv_guess_avatar2);
        genderIcon2 = findViewById(R.id.iv_gender2);
        nameText2 = findViewById(R.id.tv_name2);
        resultText2 = findViewById(R.id.tv_guess_result_text2);
        giftImage = findViewById(R.id.iv_gift);
        giftCountImage = findViewById(R.id.iv_gift_count);

        //头像
        ImageLoadUtils.loadAvatar(detail.getStarter().getAvatar(),avatarImage1);
        ImageLoadUtils.loadAvatar(detail.getJoiner().getAvatar(),avatarImage2);
        // Gender 2 gets the female badge; any other value falls back to the male badge.
        genderIcon1.setImageResource(detail.getStarter().getGender() == 2
                ? R.mipmap.ic_guess_game_female : R.mipmap.ic_guess_game_male);
        genderIcon2.setImageResource(detail.getJoiner().getGender() == 2
                ? R.mipmap.ic_guess_game_female : R.mipmap.ic_guess_game_male);
        // Nicknames are cut with an ellipsis to fit 76 dp, and both names are measured with
        // nameText1's paint.
        nameText1.setText(TextUtils.ellipsize(detail.getStarter().getNick(), nameText1.getPaint(), DensityUtils.dpToPx(context,76.0), TextUtils.TruncateAt.END));
        nameText2.setText(TextUtils.ellipsize(detail.getJoiner().getNick(), nameText1.getPaint(), DensityUtils.dpToPx(context,76.0), TextUtils.TruncateAt.END));
        // End status 3 shows the draw label on both sides in the highlight color. Status 1 marks
        // the starter as winner, and any other value marks the joiner, highlighting only the
        // winner's label and avatar background.
        if (detail.getFingerPk().getEndStatus() == 3) {
            resultText1.setText(R.string.draw_u);
            resultText2.setText(R.string.draw_u);
            resultText1.setTextColor(context.getResources().getColor(R.color.color_FFBE09));
            resultText2.setTextColor(context.getResources().getColor(R.color.color_FFBE09));
        } else if(detail.getFingerPk().getEndStatus() == 1){
            avatarLayout1.setBackgroundResource(R.mipmap.ic_guess_game_win);
            resultText1.setText(R.string.win_u);
            resultText2.setText(R.string.lose_u);
            resultText1.setTextColor(context.getResources().getColor(R.color.color_FFBE09));
        } else {
            avatarLayout2.setBackgroundResource(R.mipmap.ic_guess_game_win);
            resultText1.setText(R.string.lose_u);
            resultText2.setText(R.string.win_u);
            resultText2.setTextColor(context.getResources().getColor(R.color.color_FFBE09));
        }
        ImageLoadUtils.loadImage(context,detail.getPrize().getGiftPicPath(),giftImage);
        Drawable drawable = null;
        int res = 0;
        // Only counts 1, 2, 6 and 12 have a badge image; any other count leaves res at 0 and
        // clears the badge with a null drawable.
        if (detail.getPrize().getNum() == 1) {
            res = R.mipmap.ic_guess_gift_count_1;
        } else if (detail.getPrize().getNum() == 2) {
            res = R.mipmap.ic_guess_gift_count_2;
        } else if (detail.getPrize().getNum() == 6) {
            res = R.mipmap.ic_guess_gift_count_6;
        } else if(detail.getPrize().getNum() == 12){
            res = R.mipmap.ic_guess_gift_count_12;
        }
        if(res > 0){
            drawable = context.getResources().getDrawable(res);
        }
        giftCountImage.setImageDrawable(drawable);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_finish);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero dim keeps the content behind the dialog fully visible.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
        // Must follow setContentView, since findViewById finds nothing before the layout is set.
        bindViews();
    }
}
