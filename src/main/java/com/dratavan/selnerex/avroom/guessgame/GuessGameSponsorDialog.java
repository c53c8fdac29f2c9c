/*
 * Shows a bottom sheet where the current user starts a new guess game in the current room. The
 * user picks one of three items and a prize from a four-column grid, and the cost is checked
 * against the wallet. onCreate sizes the window and calls initViews, which wires the help icon,
 * the items, the grid and the start button, preselects item 1 and starts loadGiftList. A start
 * press runs checkBalanceAndGuess, which fetches the wallet and either calls sendGuess or shows a
 * recharge prompt. On success, sendGuess logs statistics, posts a game message to the public chat
 * hall through sendGameMessage, and dismisses the dialog.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGame;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameDetail;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGameGift;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class GuessGameSponsorDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context context;
    private ImageView helpIcon;
    private ImageView item1Image;
    private ImageView item2Image;
    private ImageView item3Image;
    private RecyclerView giftRecycler;
    private TextView startButton;

    /**
     * Holds the item chosen by tapping, 1 to 3. It is -1 only until the preselect in initViews
     * runs.
     */
    private int selectedIndex = -1;
    /**
     * Set only by the grid's item click callback. The start button stays disabled while this is
     * null or its prize id is not positive.
     */
    private GuessGameGift selectedGift;

    /**
     * Holds the last list received from the server; sendGuess reads the selected gift's position
     * in it for statistics.
     */
    private List<GuessGameGift> giftList;
    private GuessGameGiftAdapter giftAdapter;

    /**
     * Created on the first start press and shared by the balance check, the start request and the
     * recharge prompt.
     */
    private DialogManager loadingDialog;

    public GuessGameSponsorDialog(Context context) {
        super(context, R.style.SelnerexBottomSheetDialogDimFalse);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Help opens the rules screen and changes no selection.
        switch (v.getId()) {
            case R.id.iv_help:
                GuessGameRuleActivity.start(context);
                break;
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
                // The statistic is logged on every press, before the balance result arrives and
                // whatever that result is.
                checkBalanceAndGuess();
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.room_game_GuessBuy, "猜拳");

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_sponsor);

        //获取屏幕大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        initViews();
    }

    private void clearItemSelection() {
        item1Image.setImageDrawable(null);
        item2Image.setImageDrawable(null);
        item3Image.setImageDrawable(null);
    }

    private void updateStartButton() {
        // Start needs both an item and a gift with a positive prize id. checkBalanceAndGuess reads
        // selectedGift without a null check, so this guard is what keeps a press without a gift
        // from reaching it.
        if (selectedIndex > 0 && selectedGift != null && selectedGift.getPrizeId() > 0) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    private void initViews() {
        helpIcon = findViewById(R.id.iv_help);
        item1Image = findViewById(R.id.iv_guess_item1);
        item2Image = findViewById(R.id.iv_guess_item2);
        item3Image = findViewById(R.id.iv_guess_item3);
        giftRecycler = findViewById(com.dratavan.allo.R.id.recycle_view);
        startButton = findViewById(R.id.tv_start_guess_game);
        helpIcon.setOnClickListener(this);
        item1Image.setOnClickListener(this);
        item2Image.setOnClickListener(this);
        item3Image.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // Gifts are laid out four per row. A tap replaces selectedGift and re-evaluates the start
        // button.
        giftRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        giftAdapter = new GuessGameGiftAdapter(context);
        giftRecycler.setAdapter(giftAdapter);
        giftAdapter.setItemClickListener(new OnItemClickListener<GuessGameGift>() {
            @Override
            public void onItemClick(View view, int position, GuessGameGift giftInfo) {
                selectedGift = giftInfo;
                updateStartButton();
            }
        });

        // performClick goes through onClick, so item 1 becomes selected, but the button stays
        // disabled until a gift is chosen.
        clearItemSelection();
        item1Image.performClick();

        loadGiftList();
    }

    /**
     * Any error, null result, failed result or null data closes the dialog. On success the list is
     * kept for statistics, handed to the adapter, and position 0 is marked. selectedGift itself
     * changes only through the click callback set in initViews.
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
                        GuessGameSponsorDialog.this.giftList = giftList;
                        giftAdapter.setGifts(giftList);
                        giftAdapter.selectPosition(0);
                    }
                });
    }

    /**
     * Uses loadingDialog, which exists because checkBalanceAndGuess created it. OK opens the
     * charge screen; dismiss and cancel only post events that carry this listener.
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
     * Posts a custom message to the public chat hall about the new game, and does nothing when
     * there is no current room. The detail carries only the room uid and title, and the
     * attachment's two numbers are fixed. A send error is only printed; on success the message is
     * also handed to pushMyMessage.
     */
    private void sendGameMessage() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null)
            return;
        GuessGameDetail detail = new GuessGameDetail();
        GuessGame game = new GuessGame();
        game.setRoomUid(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        game.setRoomName(AvRoomDataManager.get().getCurrentRoomInfo().title);
        detail.setFingerPk(game);

        GuessGameAttachment attachment = new GuessGameAttachment(46, 461);
        attachment.setGuessGameDetail(detail);
        // The message is addressed as a chatroom custom message to the public chat hall's uid,
        // given as a string.
        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.CUSTOM, IMMessage.SessionType.CHATROOM, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()))
                .builderCustomMessage(attachment);
        ModelHelper.getModel(IPublicChatHallModel.class).sendChatRoomMessage(message, true)
                .subscribe((final Object o, final Throwable throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    } else {
                        PublicChatHallDataManager.get().pushMyMessage(message);
                    }
                });
    }

    /**
     * Sends the item, the prize id, the current uid and the current room id. The progress dialog
     * is closed first, whatever the outcome. Failures show a toast and keep this dialog open.
     */
    private void sendGuess() {
        GuessGameModel.get().startGame(selectedIndex, selectedGift.getPrizeId(), ModelHelper.getModel(IAuthModel.class).getCurrentUid(), AvRoomDataManager.get().getRoomId())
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
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.room_game_GuessSuccess, "出拳成功");
                        // Positions 0 to 3 in giftList map to the four gift events. Any other
                        // position keeps the first event while the label still uses index + 1. For
                        // example, index 5 gives the first event labelled 6, and a gift that is
                        // not found (-1) gives the label 0.
                        StatisticsProtocol.Event giftEvent = StatisticsProtocol.Event.room_game_GuessGift1;
                        int index = giftList.indexOf(selectedGift);
                        switch (index) {
                            case 0:
                                giftEvent = StatisticsProtocol.Event.room_game_GuessGift1;
                                break;
                            case 1:
                                giftEvent = StatisticsProtocol.Event.room_game_GuessGift2;
                                break;
                            case 2:
                                giftEvent = StatisticsProtocol.Event.room_game_GuessGift3;
                                break;
                            case 3:
                                giftEvent = StatisticsProtocol.Event.room_game_GuessGift4;
                                break;
                            default:
                                break;
                        }
                        StatisticManager.Instance().onEvent(giftEvent, "猜拳礼物" + (index + 1));
                        ToastUtils.show(R.string.success);
                        // The announcement is sent only after the server accepts the game, and
                        // before the dialog is dismissed.
                        sendGameMessage();
                        dismiss();
                    }
                });
    }

    private void checkBalanceAndGuess() {
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(context);
        }
        // The progress dialog stays up through sendGuess when the balance is enough; the other
        // branches close it here.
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

                        // A balance equal to the total prize is enough: 100 gold against 100
                        // starts the game, while 99 opens the recharge prompt.
                        if (walletInfo.goldNum >= selectedGift.getTotlePrize()) {
                            sendGuess();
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
