/*
 * Shows a bottom sheet where the current user joins an existing guess game described by a
 * GuessGameDetail. It shows the starter's and joiner's avatars and names, lets the user pick one
 * of three items, and shows the prize whose id matches the game's prize id. onCreate sizes the
 * window and calls initViews, which wires the clicks, preselects item 1 and starts loadGiftList to
 * fill selectedGift. A start press runs checkBalanceAndGuess, which needs selectedGift, fetches
 * the wallet, and then either joins through submitFingerPk or offers a recharge prompt. The
 * progress dialog is created on the first start press and reused by the later steps.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameGift;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class GuessGameParticipantDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context context;
    private ImageView starterAvatar;
    private TextView starterName;
    private ImageView joinerAvatar;
    private TextView joinerName;
    private ImageView giftImage;
    private ImageView giftCountImage;
    private ImageView item1Image;
    private ImageView item2Image;
    private ImageView item3Image;
    private TextView startButton;

    private GuessGameDetail detail;

    /**
     * Holds the chosen item, 1 to 3, once an item is tapped. The value -1 means nothing is chosen
     * and keeps the start button disabled. It is sent as the first argument of joinGame.
     */
    private int selectedIndex = -1;
    /**
     * Holds the loaded prize whose id equals the game's prize id. It stays null until loadGiftList
     * finds a match, and while it is null a start press only shows a data error.
     */
    private GuessGameGift selectedGift;

    /**
     * Created on the first start press and shared by the balance check, the join request and the
     * recharge prompt; it is null until then.
     */
    private DialogManager loadingDialog;

    /**
     * detail must carry a starter, a joiner and a fingerPk, because initViews and the requests
     * read them without null checks.
     */
    public GuessGameParticipantDialog(Context context, GuessGameDetail detail) {
        super(context, R.style.SelnerexBottomSheetDialogDimFalse);
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // An item tap first clears all three highlights so that only one shows the selected image,
        // then records 1, 2 or 3 and refreshes the button.
        switch (v.getId()) {
            case R.id.iv_guess_item1:
                clearItemSelection();
                item1Image.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 1;
                updateStartButton();
                break;
            case R.id.iv_guess_item2:
                clearItemSelection();
                item2Image.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 2;
                updateStartButton();
                break;
            case R.id.iv_guess_item3:
                clearItemSelection();
                item3Image.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 3;
                updateStartButton();
                break;
            case R.id.tv_start_guess_game:
                //参与
                checkBalanceAndGuess();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_participant);

        //获取屏幕大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        // The window is set to match the parent in both width and height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // Views can only be looked up after setContentView, so initViews must follow it.
        initViews();
    }

    /**
     * Clearing the drawable removes the selected highlight; an unselected item has no foreground
     * image.
     */
    private void clearItemSelection() {
        item1Image.setImageDrawable(null);
        item2Image.setImageDrawable(null);
        item3Image.setImageDrawable(null);
    }

    /**
     * Only an item choice is required here; whether a prize has loaded is checked later in
     * checkBalanceAndGuess.
     */
    private void updateStartButton() {
        if (selectedIndex > 0) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    private void initViews() {
        starterAvatar = findViewById(R.id.iv_guess_avatar1);
        starterName = findViewById(R.id.tv_guess_name1);
        joinerAvatar = findViewById(R.id.iv_guess_avatar2);
        joinerName = findViewById(R.id.tv_guess_name2);
        giftImage = findViewById(R.id.iv_guess_game_gift);
        giftCountImage = findViewById(R.id.iv_guess_game_gift_count);
        item1Image = findViewById(R.id.iv_guess_item1);
        item2Image = findViewById(R.id.iv_guess_item2);
        item3Image = findViewById(R.id.iv_guess_item3);
        startButton = findViewById(R.id.tv_start_guess_game);
        item1Image.setOnClickListener(this);
        item2Image.setOnClickListener(this);
        item3Image.setOnClickListener(this);
        startButton.setOnClickListener(this);

        ImageLoadUtils.loadAvatar(detail.getStarter().getAvatar(), starterAvatar);
        // The nick is cut to fit a width of 76 dp converted to pixels, with an ellipsis at the
        // end; prefixing "" turns the returned CharSequence into a String.
        String name = "" + TextUtils.ellipsize(detail.getStarter().getNick(), starterName.getPaint(), DensityUtils.dip2px(context, 76.0), TextUtils.TruncateAt.END);
        starterName.setText(name);
        ImageLoadUtils.loadAvatar(detail.getJoiner().getAvatar(), joinerAvatar);
        name = "" + TextUtils.ellipsize(detail.getJoiner().getNick(), joinerName.getPaint(), DensityUtils.dip2px(context, 76.0), TextUtils.TruncateAt.END);
        joinerName.setText(name);

        // The listeners are set above, so performClick runs onClick and preselects item 1, which
        // enables the start button before any tap.
        clearItemSelection();
        item1Image.performClick();

        // Until its callback sets selectedGift, a start press shows a data error instead of
        // checking the balance.
        loadGiftList();
    }

    /**
     * Sends the chosen item, the current uid and the game's fingerPk id. The progress dialog
     * opened by checkBalanceAndGuess is closed first, whatever the outcome. Errors appear as
     * toasts and leave this dialog open; only a successful result logs the statistic and dismisses
     * the dialog.
     */
    private void submitFingerPk() {
        GuessGameModel.get().joinGame(selectedIndex, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), detail.getFingerPk().getFingerPkId())
                .subscribe(new BiConsumer<ServiceResult<Object>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<Object> result, Throwable throwable) throws Exception {
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        if (throwable != null) {
                            ToastUtils.show(throwable.getMessage());
                            return;
                        }
                        if (result == null) {
                            ToastUtils.show(R.string.netword_error);
                            return;
                        }

                        if (!result.isSuccess()) {
                            ToastUtils.show(result.getMessage());
                            return;
                        }

                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.room_game_GuessPKSuccess, "猜拳PK成功");
                        ToastUtils.show(R.string.success);
                        dismiss();
                    }
                });
    }

    /**
     * Requests the prize list for the current user. An error, a null result, a failed result or
     * null data closes the dialog. An empty list only shows a data error and leaves the dialog
     * open with no prize.
     */
    private void loadGiftList() {
        GuessGameModel.get().getPrizeList(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new BiConsumer<ServiceResult<List<GuessGameGift>>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<List<GuessGameGift>> result, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            ToastUtils.show(throwable.getMessage());
                            dismiss();
                            return;
                        }
                        if (result == null) {
                            ToastUtils.show(R.string.netword_error);
                            dismiss();
                            return;
                        }

                        if (!result.isSuccess() || result.getData() == null) {
                            ToastUtils.show(result.getMessage());
                            dismiss();
                            return;
                        }
                        List<GuessGameGift> giftList = result.getData();
                        if (CollectionUtils2.isEmpty(giftList)) {
                            ToastUtils.show(R.string.data_error);
                            return;
                        }
                        // The first prize whose id equals the game's prize id is chosen. With no
                        // match, selectedGift stays null and the gift views stay empty.
                        for (GuessGameGift gift : giftList) {
                            if (gift.getPrizeId() == detail.getFingerPk().getPrizeId()) {
                                selectedGift = gift;
                                break;
                            }
                        }
                        if (selectedGift == null) return;
                        ImageLoadUtils.loadImage(getContext(), selectedGift.getGiftPicPath(), giftImage);
                        // A count badge exists only for 1, 2, 6 and 12. Any other number, such as
                        // 3, leaves resId at 0 and clears the badge.
                        int resId = 0;
                        if (selectedGift.getNum() == 1) {
                            resId = R.mipmap.ic_guess_gift_count_1;
                        } else if (selectedGift.getNum() == 2) {
                            resId = R.mipmap.ic_guess_gift_count_2;
                        } else if (selectedGift.getNum() == 6) {
                            resId = R.mipmap.ic_guess_gift_count_6;
                        } else if (selectedGift.getNum() == 12) {
                            resId = R.mipmap.ic_guess_gift_count_12;
                        }
                        if (resId > 0) {
                            giftCountImage.setImageResource(resId);
                        } else {
                            giftCountImage.setImageDrawable(null);
                        }
                    }
                });
    }

    /**
     * Uses loadingDialog, which is reached only after checkBalanceAndGuess has created it. OK
     * opens the charge screen; dismiss and cancel only post events that carry this listener.
     */
    private void showRechargeDialog() {
        loadingDialog.showOkCancelDialog((CharSequence) BasicConfig.INSTANCE.getString(R.string.balance_if_charge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.recharge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.cancel),
                new DialogManager.ConfirmDialogListener() {

                    @Override
                    public void onOk() {
                        ChargeActivity.start(context);
                    }

                    @Override
                    public void dismiss() {
                        DialogEventPublisher.postDismissEvent(this);
                    }

                    @Override
                    public void onCancel() {
                        DialogEventPublisher.postCancelEvent(this);
                    }
                });
    }

    /**
     * selectedGift is checked first because its total prize is compared with the balance below.
     */
    private void checkBalanceAndGuess() {
        if (selectedGift == null) {
            ToastUtils.show(R.string.data_error);
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(context);
        }
        // The progress dialog stays visible through submitFingerPk when the balance is enough;
        // every other branch here closes it.
        loadingDialog.showProgressDialog();
        ModelHelper.getModel(IPayModel.class).getWalletInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new BiConsumer<WalletInfo, Throwable>() {
                    @Override
                    public void accept(WalletInfo walletInfo, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            if (loadingDialog != null) {
                                loadingDialog.dismissDialog();
                            }
                            ToastUtils.show(throwable.getMessage());
                            return;
                        }

                        if (walletInfo == null) {
                            if (loadingDialog != null) {
                                loadingDialog.dismissDialog();
                            }
                            ToastUtils.show(R.string.netword_error);
                            return;
                        }

                        // An equal amount passes: a balance of 100 gold against a total prize of
                        // 100 joins the game, while 99 leads to the recharge prompt.
                        if (walletInfo.goldNum >= selectedGift.getTotlePrize()) {
                            submitFingerPk();
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismissDialog();
                            }
                            showRechargeDialog();
                        }
                    }
                });
    }
}
