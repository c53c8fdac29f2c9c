/*
 * Shows a bottom-sheet dialog where the user picks a gift or magic item from paged grids and sends
 * it to one user or to selected mic-seat members of the current room. onCreate inflates the layout
 * and calls bindViews, which wires the tab indicator, balance views, mic-member avatar list and
 * message field, then fills the pager for the current tab through loadGiftPage, buildPages and
 * setupPager. The click handler reads the shared selection state (selectedGift, selectedMagic,
 * giftNumber, the mic adapter's selection) and hands sending to a GiftSendListener or to the magic
 * model; the send buttons are re-enabled from the returned callbacks. Balances are kept current by
 * wallet events, remote refreshes and a radish wallet LiveData observer, and the last sent tab and
 * item are saved to shared preferences and restored on the next open. EventBus registration and
 * the subscriptions opened in onCreate and bindViews are released in onDetachedFromWindow.
 */
package com.dratavan.selnerex.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.event.SilverRecordUIEvent;
import com.dratavan.selnerex.radish.wallet.RadishWalletProvider;
import com.dratavan.selnerex.ui.gift.dialog.GiftItemViewModel;
import com.dratavan.selnerex.ui.gift.dialog.MagicItemViewModel;
import com.dratavan.selnerex.ui.gift.dialog.PageIndicatorView;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.dialog.ManualQuantityDialog;
import com.dratavan.selnerex.ui.widget.magicindicator.GiftIndicator;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.HorizontalEdgeDecoration;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.selnerex.utils.SpanBuilder;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_core.room.event.GiftDialogDismissEvent;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.adapter.BaseItem;
import com.dratavan.xchat_android_library.adapter.BindingAdapter;
import com.dratavan.xchat_android_library.adapter.Typed;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every clickable view in the sheet and in the quantity popup, and
 * as the selection listener of the mic-member adapter.
 */
public class GiftDialog extends BottomSheetDialog implements View.OnClickListener, GiftMicAdapter.SelectionListener {

    /**
     * Filled once in the constructor from the room's mic queue; nothing in this class changes it
     * afterwards, so seat changes while the dialog is open are not reflected.
     */
    private List<MicMemberInfo> micMembers;
    /**
     * Also selects the dark or light theme, the page indicator drawables and whether the banner is
     * loaded.
     */
    private boolean micMode; // 是否是上麦模式
    /**
     * Computed once at construction; together with micMode and receiverUid it decides between
     * single-user and group sending.
     */
    private boolean receiverOnMic; // 送礼目标是否在麦上

    /**
     * Maps pager page index to its RecyclerView; replaced by a new cache on every setupPager call,
     * and read by restoreLastSelection to click an item.
     */
    SparseArray<RecyclerView> pageViews;
    private CommonBanner banner = null;

    private View emptyLayout;
    private ViewPager giftPager;
    private PageIndicatorView pageIndicator;
    /**
     * The grid view model currently marked selected; setupPager resets it to the first item of the
     * first page, and the item click handler moves it.
     */
    private Typed selectedItem;
    private GiftInfo selectedGift;
    private List<GiftInfo> giftList;
    @Nullable
    private List<List<Typed>> pageItems; // 每一页数据

    private View magicSendLayout;
    private Button sendMagicButton;
    private List<MagicInfo> magicList;
    private MagicInfo selectedMagic;

    private GiftIndicator tabIndicator;
    private GiftSendListener sendListener;
    /**
     * A value of zero or less means there is no single target; in mic mode this routes gift and
     * magic sends to the selected mic members.
     */
    private long receiverUid;
    private ImageView coinIcon;
    private TextView goldText;
    private TextView nobleGoldText;
    private WalletInfo walletInfo;
    private Observer<RadishWalletInfo> radishWalletObserver;
    /**
     * Last non-null value delivered by the radish wallet LiveData; null until the first delivery,
     * in which case refreshRadishBalance shows nothing.
     */
    private RadishWalletInfo radishWallet;
    private Context context;
    private boolean showMagicTab;
    private boolean magicTabEnabled;
    /**
     * Set to true inside the delayed click posted by restoreLastSelection; once true, later calls
     * to restoreLastSelection return immediately.
     */
    private boolean selectionRestored = false;
    private Disposable chatRoomEventDisposable;
    private Disposable sendDisposable;

    /**
     * Starts at 1 and changes only through setGiftNumber, fed by the preset buttons or the manual
     * quantity dialog.
     */
    private int giftNumber = 1;
    /**
     * Created by initNumberDialog inside bindViews, so it exists before any number click can reach
     * onClick.
     */
    private EasyPopup numberDialog;
    private TextView tvRecharge;
    private TextView numberText;
    private View numberLayout;
    private CircleImageView avatarView;
    private TextView nickView;
    private EditText messageEdit;
    private String nickName;
    private TextView nobleButton;
    private ImageView userInfoView;
    private Disposable knapDisposable;
    private Button sendButton;
    private RecyclerView avatarList;
    private GiftMicAdapter micAdapter;

    private View sendContainer;

    /**
     * Handed to every send call; both methods restore the send button, and only onSuccess saves
     * the last selection (gift sends also refresh the wallet).
     */
    public interface GiftSendCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Opens on the default tab with the magic-tab flag false.
     */
    public GiftDialog(Context context, long receiverUid, boolean micMode) {
        this(context, receiverUid, micMode, false);
    }

    public GiftDialog(Context context, long receiverUid, boolean micMode, boolean showMagicTab) {
        this(context, receiverUid, micMode, showMagicTab, false);
    }

    /**
     * The theme depends only on micMode. micMembers is built before micMode is stored, with the
     * member whose uid equals receiverUid pre-selected, and receiverOnMic is looked up by the
     * uid's string form.
     */
    public GiftDialog(Context context, long receiverUid, boolean micMode, boolean showMagicTab, boolean enableMagicTab) {
        super(context, micMode ? R.style.gift_dialog_black : R.style.gift_dialog_white);
        this.context = context;
        this.receiverUid = receiverUid;
        this.micMembers = new ArrayList<>();
        this.micMembers.addAll(getMicMembers(receiverUid));
        this.micMode = micMode;
        this.showMagicTab = showMagicTab;
        this.magicTabEnabled = enableMagicTab;
        receiverOnMic = AvRoomDataManager.get().checkIsOnMicByAccount(String.valueOf(receiverUid));
    }

    /**
     * Gift sends need this listener: when it is null the send button is reset and nothing is sent.
     */
    public void setSendListener(GiftSendListener listener) {
        sendListener = listener;
    }

    /**
     * 当前房间的麦位
     */
    private List<MicMemberInfo> getMicMembers(long receiverUid) {
        // Builds one MicMemberInfo per seat. A seat is skipped when its entry, seat info, chatroom
        // member or user info is null, when uid is not positive, when nick or avatar is empty, or
        // when isOwner reports the uid. A null queue map is treated as empty. Example: seats held
        // by users 11 and 12 plus an empty seat, with receiverUid 12, give two members with 12
        // selected.
        List<MicMemberInfo> members = new ArrayList<>();
        Map<Integer, RoomMicroInfo> maps = AvRoomDataManager.get().getMicQueueInfo();
        if (maps == null) {
            maps = new ConcurrentHashMap<>();
        }

        Set<Map.Entry<Integer, RoomMicroInfo>> entrySet = maps.entrySet();
        for (Map.Entry<Integer, RoomMicroInfo> entry : entrySet) {
            if (entry == null) {
                continue;
            }
            int micService = entry.getKey();
            RoomMicroInfo roomMicroInfo = entry.getValue();
            if (roomMicroInfo == null) {
                continue;
            }

            RoomMicroInfo.Member memberIn = roomMicroInfo.getChatroomMember();
            if (memberIn == null) {
                continue;
            }
            UserInfo info = memberIn.getUserInfo();
            if (info == null) {
                continue;
            }
            // Created before the filters run; it is only added to the list once every check below
            // passes.
            MicMemberInfo member = new MicMemberInfo();
            if (info.getUid() > 0
                    && !TextUtils.isEmpty(info.getNick())
                    && !TextUtils.isEmpty(info.getAvatar())) {
                // Users for whom isOwner returns true are left out entirely; among the rest,
                // isRoomOwner only sets a flag on the member.
                if (!AvRoomDataManager.get().isOwner(info.getUid())) {
                    if (receiverUid == info.getUid()) {
                        member.setSelected(true);
                    }

                    if (AvRoomDataManager.get().isRoomOwner(info.getUid())) {
                        member.setRoomOwnner(true);
                    }

                    // Every member copies the room's current PK state and its team id from the PK
                    // model, so the values are a snapshot taken when the dialog is built.
                    member.setInPkMode(AvRoomDataManager.get().isOpenPKMode());
                    member.setTeamId(ModelHelper.getModel(IPkModel.class).getTeamIdInPKMemberList(String.valueOf(info.getUid())));
                    member.setNick(info.getNick());
                    member.setAvatar(info.getAvatar());

                    //按照你自己的麦位顺序来计算真实的麦位
                    int realPos = AvRoomDataManager.get().getRealPosition(roomMicroInfo.getPosition());
                    // The raw queue position is mapped through getRealPosition before it is
                    // stored.
                    member.setMicPosition(realPos);
                    member.setUid(info.getUid());
                    member.setGender(info.getGender());

                    members.add(member);
                }
            }
        }
        return members;
    }

    @Override
    public void onItemClick(int position) {
        // Keeps the tapped avatar in view by scrolling the horizontal member list to it.
        avatarList.smoothScrollToPosition(position);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // One switch handles every click. The two send cases disable their button first, and each
        // early return puts the text and enabled state back, so a second tap cannot start another
        // send while one is pending.
        switch (view.getId()) {
            case R.id.gift_number_layout:
                showNumberPopup();
                break;
            case R.id.tv_recharge:
                // On tab type 4, or while the recharge label shows the finish-task text that
                // updatePriceDisplay sets for consume type 2 gifts, this opens the web page with a
                // SilverRecordUIEvent and leaves the dialog open; otherwise it opens recharge and
                // closes the dialog.
                if (tabIndicator.getCurrrentType() == 4
                        || tvRecharge.getText().equals(context.getString(R.string.finish_task))) {
                    SilverRecordUIEvent silverRecordUIEvent = new SilverRecordUIEvent();
                    CommonWebViewActivity.launchWithEvent(getContext(), silverRecordUIEvent);
                    return;
                }
                ChargeActivity.start(getContext());
                dismiss();
                break;
            case R.id.tv_text_gold:
                ChargeActivity.start(getContext());
                dismiss();
                break;
            case R.id.tv_noble:
                // Does nothing when the H5 URL config is missing; after the web page reports back,
                // the current user info is fetched again.
                H5UrlModel h5Urls = CoreManager.get(IConfigCore.class).getH5Urls();
                if (h5Urls == null) {
                    return;
                }
                String nobleIntroUrl = h5Urls.getNobleIntroUrl();
                CommonWebViewActivity.launchWithCallback(getContext(), nobleIntroUrl, result ->
                        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe());
                break;
            // Each preset goes through setGiftNumber, which also updates the label and closes the
            // popup.
            case R.id.number_1:
                setGiftNumber(1);
                break;
            case R.id.number_10:
                setGiftNumber(10);
                break;
            case R.id.number_66:
                setGiftNumber(66);
                break;
            case R.id.number_99:
                setGiftNumber(99);
                break;
            case R.id.number_188:
                setGiftNumber(188);
                break;
            case R.id.number_520:
                setGiftNumber(520);
                break;
            case R.id.number_1314:
                setGiftNumber(1314);
                break;
            case R.id.iv_open_noble:
                // Like the tv_noble case, but the callback also reloads the wallet so the balance
                // line updates after the web page returns.
                H5UrlModel h5UrlsNoble = CoreManager.get(IConfigCore.class).getH5Urls();
                if (h5UrlsNoble != null) {
                    String nobleIntroUrl1 = h5UrlsNoble.getNobleIntroUrl();
                    CommonWebViewActivity.launchWithCallback(context, nobleIntroUrl1, result -> {
                        ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe();
                        refreshWalletInfo();
                    });
                }
                break;
            case R.id.btn_send:
                sendButton.setEnabled(false);
                sendButton.setText(context.getString(R.string.sending));
                // Sending needs an IM login; without it a network error toast is shown and the
                // button is restored.
                if (!ModelHelper.getModel(IAuthModel.class).isImLogin()) {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.network_error_try_again));
                    sendButton.setText(context.getString(R.string.send));
                    sendButton.setEnabled(true);
                    return;
                }

                if (selectedGift == null || sendListener == null) {
                    sendButton.setText(context.getString(R.string.send));
                    sendButton.setEnabled(true);
                    return;
                }
                // getGiftMessage returns null for gifts that take no message, and null is not
                // equal to "", so it is passed on unchanged.
                String message = getGiftMessage();
                if (Objects.equals(message, "")) {
                    message = context.getString(R.string.hints_tips_gift_message);
                }
                // Outside mic mode the gift always goes to receiverUid; the isKnap flag is true
                // only on tab type 3.
                if (!micMode) {
                    //送给用户
                    sendListener.sendGiftToUser(selectedGift, receiverUid, nickName,
                            giftNumber, message, tabIndicator.getCurrrentType() == 3, new GiftSendCallback() {
                                @Override
                                public void onSuccess() {
                                    if (sendButton == null)
                                        return;
                                    sendButton.setText(context.getString(R.string.send));
                                    sendButton.setEnabled(true);
                                    saveLastSelection();
                                    refreshWalletInfo();
                                }

                                @Override
                                public void onFail() {
                                    if (sendButton == null)
                                        return;
                                    sendButton.setText(context.getString(R.string.send));
                                    sendButton.setEnabled(true);
                                }
                            });
                    // The input is cleared right after the send call, before its callback has run.
                    messageEdit.setText("");
                } else {
                    // 在麦位或者是群送
                    if (receiverOnMic || receiverUid <= 0) {
                        // 获取用户当前选中的麦位用户
                        if (micAdapter == null || micAdapter.getSelectedMembers().size() <= 0) {
                            // The toast differs between an empty room and a room where nobody is
                            // selected; with nobody on mic the dialog also closes.
                            String toast = micMembers.size() == 0
                                    ? context.getString(R.string.no_one_on_mic)
                                    : context.getString(R.string.pls_choose_who_to_send_gift);
                            ToastUtils.show(toast);
                            sendButton.setText(context.getString(R.string.send));
                            sendButton.setEnabled(true);
                            if (micMembers.size() == 0) {
                                dismiss();
                            }
                            return;
                        }
                        List<MicMemberInfo> selectedMembers = micAdapter.getSelectedMembers();

                        // Backpack sends need enough stock for every selected member. Example: 10
                        // per person to 3 members needs 30, so a backpack count of 25 shows the
                        // not-enough toast and aborts.
                        if (tabIndicator.getCurrrentType() == 3
                                && giftNumber * (selectedMembers.size()) > selectedGift.getCount()) {
                            ToastUtils.show(context.getString(R.string.gift_not_enough));
                            sendButton.setText(context.getString(R.string.send));
                            sendButton.setEnabled(true);
                            return;
                        }

                        if (sendListener == null)
                            return;
                        // selectAllMode is true when the adapter's select mode is 0.
                        sendListener.sendGiftToMics(selectedGift, selectedMembers, giftNumber, message,
                                tabIndicator.getCurrrentType() == 3,
                                this.micAdapter.getSelectMode() == 0,
                                new GiftSendCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (sendButton == null)
                                            return;
                                        sendButton.setText(context.getString(R.string.send));
                                        sendButton.setEnabled(true);
                                        saveLastSelection();
                                        refreshWalletInfo();
                                    }

                                    @Override
                                    public void onFail() {
                                        if (sendButton == null)
                                            return;
                                        sendButton.setText(context.getString(R.string.send));
                                        sendButton.setEnabled(true);
                                    }
                                });
                        messageEdit.setText("");
                    } else {
                        // Mic mode with a positive receiverUid who is not on a mic: the gift goes
                        // to that single user, as in non-mic mode.
                        sendListener.sendGiftToUser(
                                selectedGift,
                                receiverUid,
                                nickName,
                                giftNumber,
                                message,
                                tabIndicator.getCurrrentType() == 3, new GiftSendCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (sendButton == null)
                                            return;
                                        sendButton.setText(context.getString(R.string.send));
                                        sendButton.setEnabled(true);
                                        saveLastSelection();
                                        refreshWalletInfo();
                                    }

                                    @Override
                                    public void onFail() {
                                        if (sendButton == null)
                                            return;
                                        sendButton.setText(context.getString(R.string.send));
                                        sendButton.setEnabled(true);
                                    }
                                });
                        messageEdit.setText("");
                    }
                }
                break;
            case R.id.iv_user_info:
                // Acts only when exactly one member is selected and has a positive uid and a
                // listener exists; the dialog closes after the listener is called.
                if (micAdapter != null && micAdapter.getSelectedMembers() != null && micAdapter.getSelectedMembers().size() == 1) {
                    MicMemberInfo micMemberInfo = micAdapter.getSelectedMembers().get(0);
                    if (micMemberInfo != null && micMemberInfo.getUid() > 0) {
                        if (sendListener != null) {
                            sendListener.onUserInfoClick(micAdapter.getSelectedMembers().get(0).getUid());
                            this.dismiss();
                        }
                    }
                }
                break;
            case R.id.number_manual:
                // The quantity popup closes at once; the manual dialog applies its value through
                // setGiftNumber and then closes itself.
                ManualQuantityDialog dialog = new ManualQuantityDialog(context);
                dialog.setListener(new ManualQuantityDialog.QuantityListener() {
                    @Override
                    public void onQuantity(int quantity) {
                        setGiftNumber(quantity);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                numberDialog.dismiss();
                break;
            case R.id.btn_sendMagic: {
                // Same disable-first pattern as the gift send, using the magic button's own texts.
                sendMagicButton.setEnabled(false);
                sendMagicButton.setText(context.getString(R.string.sending_magic));
                if (!ModelHelper.getModel(IAuthModel.class).isImLogin()) {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.network_error_try_again));
                    sendMagicButton.setText(context.getString(R.string.send_magic2));
                    sendMagicButton.setEnabled(true);
                    return;
                }
                MagicInfo magicInfo = selectedMagic;
                if (magicInfo == null) {
                    sendMagicButton.setText(context.getString(R.string.send_magic2));
                    sendMagicButton.setEnabled(true);
                    return;
                }
                // Outside mic mode the magic goes through the listener; in mic mode this class
                // calls the magic model itself.
                if (!micMode) {
                    // 送魔法给用户
                    if (sendListener != null) {
                        sendListener.sendMagicToUser(magicInfo, receiverUid, new GiftSendCallback() {
                            @Override
                            public void onSuccess() {
                                if (sendMagicButton == null)
                                    return;
                                sendMagicButton.setText(context.getString(R.string.send_magic2));
                                sendMagicButton.setEnabled(true);
                                saveLastSelection();
                            }

                            @Override
                            public void onFail() {
                                if (sendMagicButton == null)
                                    return;
                                sendMagicButton.setText(context.getString(R.string.send_magic2));
                                sendMagicButton.setEnabled(true);
                            }
                        });
                    }
                } else {
                    if (receiverOnMic || receiverUid <= 0) {
                        // 发送魔法给麦上的人
                        if (micAdapter == null || micMembers.size() == 0) {
                            String toast = context.getString(R.string.no_one_on_mic);
                            ToastUtils.show(toast);
                            sendMagicButton.setText(context.getString(R.string.send_magic2));
                            sendMagicButton.setEnabled(true);
                            dismiss();
                            break;
                        }
                        List<MicMemberInfo> selectedMembers = micAdapter.getSelectedMembers();
                        if (selectedMembers == null || CollectionUtils2.isEmpty(selectedMembers)) {
                            String toast = context.getString(R.string.pls_choose_who_to_send_magic);
                            ToastUtils.show(toast);
                            sendMagicButton.setText(context.getString(R.string.send_magic2));
                            sendMagicButton.setEnabled(true);
                            break;
                        }
                        // Group magic sends always use a count of 1 per member, whatever
                        // giftNumber holds.
                        sendMagicToMics(magicInfo, 1, selectedMembers,
                                this.micAdapter.getSelectMode() == 0,
                                new GiftSendCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (sendMagicButton == null)
                                            return;
                                        sendMagicButton.setText(context.getString(R.string.send_magic2));
                                        sendMagicButton.setEnabled(true);
                                        saveLastSelection();
                                    }

                                    @Override
                                    public void onFail() {
                                        if (sendMagicButton == null)
                                            return;
                                        sendMagicButton.setText(context.getString(R.string.send_magic2));
                                        sendMagicButton.setEnabled(true);
                                    }
                                });
                    } else {
                        // Mic mode with a single receiver who is not on a mic: sent directly
                        // through sendMagicToUser below, not through the listener.
                        sendMagicToUser(magicInfo, receiverUid, new GiftSendCallback() {
                            @Override
                            public void onSuccess() {
                                if (sendMagicButton == null)
                                    return;
                                sendMagicButton.setText(context.getString(R.string.send_magic2));
                                sendMagicButton.setEnabled(true);
                                saveLastSelection();
                            }

                            @Override
                            public void onFail() {
                                if (sendMagicButton == null)
                                    return;
                                sendMagicButton.setText(context.getString(R.string.send_magic2));
                                sendMagicButton.setEnabled(true);
                            }
                        });
                    }
                }
                break;
            }
            default:
        }
    }

    private void refreshNobleButton() {
        // Uses only the cached login user; when none is cached the button keeps its current look.
        // A noble level above 0 picks the short icon and the member text, any other case the
        // open-noble icon and text.
        IUserModel userModel = ModelHelper.getModel(IUserModel.class);
        UserInfo userInfo = userModel.getCacheLoginUserInfo();
        if (userInfo != null) {
            if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getLevel() > 0) {
                nobleButton.setBackgroundResource(R.drawable.icon_open_noble_short);
                nobleButton.setText(R.string.me_noble_item_text);
            } else {
                nobleButton.setBackgroundResource(R.drawable.icon_open_noble);
                nobleButton.setText(R.string.to_be_aristocracy);
            }
        }
    }

    /**
     * 显示发送数量的popup
     */
    private void showNumberPopup() {
        // Anchored to numberLayout and shifted up by 11 dp converted to pixels.
        numberDialog.showAtAnchorView(numberLayout, 1, 3, 0,
                -DensityUtils.dpToPx(context, 11));
    }

    private void setGiftNumber(int number) {
        giftNumber = number;
        // Concatenation with "" turns the int into the label text.
        numberText.setText("" + giftNumber);
        numberDialog.dismiss();
    }

    /**
     * 初始化数量的弹框
     */
    private void initNumberDialog() {
        // The popup is built once per dialog; every quantity option routes back to this class's
        // onClick.
        EasyPopup builder = new EasyPopup(getContext());
        builder.setContentView(R.layout.dialog_gift_number);
        builder.setFocusAndOutsideEnable(true);
        builder.createPopup();
        numberDialog = builder;

        numberDialog.getView(R.id.number_1).setOnClickListener(this);
        numberDialog.getView(R.id.number_10).setOnClickListener(this);
        numberDialog.getView(R.id.number_66).setOnClickListener(this);
        numberDialog.getView(R.id.number_99).setOnClickListener(this);
        numberDialog.getView(R.id.number_188).setOnClickListener(this);
        numberDialog.getView(R.id.number_520).setOnClickListener(this);
        numberDialog.getView(R.id.number_1314).setOnClickListener(this);
        numberDialog.getView(R.id.number_manual).setOnClickListener(this);
    }

    /**
     * 切换tab时加载对应的礼物页
     */
    private void loadGiftPage(int position) {
        // The balance refresh uses the indicator's current type, not the position argument.
        // Position 1 hands over to loadMagicList; every other position hides the magic panel,
        // clears selectedMagic and picks its gift list.
        refreshBalance();
        if (position == 1) {
            loadMagicList();
            return;
        }
        magicSendLayout.setVisibility(View.GONE);
        sendContainer.setVisibility(View.VISIBLE);
        selectedMagic = null;
        List<GiftInfo> normalList = getNormalGifts();
        List<GiftInfo> nobleGifts = getNobleGifts();
        // The backpack list is read from the model's cache; bindViews requests a fresh one and
        // onRecieveGiftKnapMsg requests again after each backpack send.
        List<GiftInfo> knapService = ModelHelper.getModel(IGiftModel.class).getKnapList();
        List<GiftInfo> giftInfos = new ArrayList<>();

        // Radish gifts are collected on every call but only become giftList for position 4.
        List<GiftInfo> radishGiftInfoList = ModelHelper.getModel(IGiftModel.class).getRadishGiftList();
        if (!CollectionUtils2.isEmpty(radishGiftInfoList)) {
            giftInfos.addAll(radishGiftInfoList);
        }

        if (position == 3) {//背包
            giftList = knapService;
        }
        else if (position == 2) {//贵族礼物
            giftList = nobleGifts;
        }
        else if (position == 0) {//常规礼物

            giftList = normalList; // 设置礼物列表
        }else if (position == 4) { //萝卜礼物
            giftList = giftInfos;
        }

        // 如果贵族礼物没有数据，隐藏掉
        if (CollectionUtils2.isEmpty(nobleGifts)) {
            tabIndicator.hideTab(2);
        } else {
            tabIndicator.showTab(2);
        }
        // In backpack mode gifts with count 0 are not selected here and not shown by buildPages.
        boolean knapMode = position == 3;
        // With no gifts the selection is cleared and only the empty layout is shown; the previous
        // pager adapter stays attached but hidden.
        if (CollectionUtils2.isEmpty(giftList)) {
            selectedGift = null;
            showEmptyState();
        } else {
            // The first gift buildPages keeps is the default selection, matching the item it marks
            // selected.
            selectedGift = giftList.get(0);
            // Example: backpack counts 0, 0, 5 select the third gift, which is also the first item
            // buildPages keeps and marks selected; outside backpack mode the loop stops at the
            // first gift.
            for (GiftInfo giftInfo : giftList) {
                if (!knapMode || giftInfo.getCount() != 0) {
                    selectedGift = giftInfo;
                    break;
                }
            }
            // The message field is shown only for gifts that accept a message.
            messageEdit.setVisibility(selectedGift.isSendMsg() ? View.VISIBLE : View.GONE);
            // Eight items per page, which the four-column grid in setupPager lays out as two rows.
            pageItems = buildPages(context, giftList, knapMode, 8);
            setupPager(pageItems);
            updatePriceDisplay(true);
        }
    }

    private void loadMagicList() {
        // The magic panel replaces the gift send row, and selectedGift is cleared so
        // saveLastSelection stores the magic id.
        magicSendLayout.setVisibility(View.VISIBLE);
        sendContainer.setVisibility(View.GONE);
        selectedGift = null;
        List<GiftInfo> nobleGifts = getNobleGifts();
        if (CollectionUtils2.isEmpty(nobleGifts)) {
            tabIndicator.hideTab(2);
        } else {
            tabIndicator.showTab(2);
        }
        magicList = ModelHelper.getModel(IMagicModel.class).getCacheMagicList();
        // With nothing cached the empty state is shown now and a remote fetch starts; when it
        // completes the list is rebuilt only if the cache is then non-empty and the magic tab is
        // still current.
        if (CollectionUtils2.isEmpty(magicList)) {
            ModelHelper.getModel(IMagicModel.class).getRemoteMagicList()
                    .subscribe((magicInfos, throwable) -> {
                        magicList = ModelHelper.getModel(IMagicModel.class).getCacheMagicList();
                        if (!CollectionUtils2.isEmpty(magicList) && tabIndicator.getCurrrentType() == 1) {
                            loadMagicList();
                        }
                    });
            showEmptyState();
            return;
        }
        // The first magic matches the item buildPages marks selected, since knapMode is false and
        // no magic is skipped.
        selectedMagic = magicList.get(0);
        messageEdit.setVisibility(View.GONE);
        List<List<Typed>> magicPages = buildPages(context, magicList, false, 8);
        setupPager(magicPages);
        updatePriceDisplay(false);
    }

    @SuppressLint("CheckResult")
    private void sendMagicToMics(MagicInfo magicInfo, int count, List<MicMemberInfo> selectedMembers,
                                 boolean selectAllMode,
                                 GiftSendCallback callback) {
        // Only the uids of the selected members are sent, in the adapter's order.
        List<Long> uids = new ArrayList<>();
        for (MicMemberInfo member : selectedMembers) {
            uids.add(member.getUid());
        }
        ModelHelper.getModel(IMagicModel.class)
                .sendBatchMagic(magicInfo.getMagicId(), count, uids, selectAllMode)
                .subscribe((result, throwable) -> {
                    // A non-null result means success: the callback runs first, then the noble tip
                    // when noble gold paid.
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        if (result != null && result.isUseNobleGold()) {
                            showNoblePaidTip();
                        }
                    } else {
                        // Failures are sorted by type: low balance offers recharge, an expired
                        // magic shows the server message, anything else is only printed; onFail
                        // runs in every failure case.
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            showChargeConfirm();
                        } else if (throwable instanceof MagicOutOfDateException) {
                            ToastUtils.show(throwable.getMessage());
                        } else {
                            throwable.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void sendMagicToUser(MagicInfo magicInfo, long receiverUid, GiftSendCallback callback) {
        // Same result handling as sendMagicToMics, with a single target uid and no count.
        ModelHelper.getModel(IMagicModel.class)
                .sendMagic(magicInfo.getMagicId(), receiverUid)
                .subscribe((result, throwable) -> {
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        if (result != null && result.isUseNobleGold()) {
                            showNoblePaidTip();
                        }
                    } else {
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            showChargeConfirm();
                        } else if (throwable instanceof MagicOutOfDateException) {
                            ToastUtils.show(throwable.getMessage());
                        } else {
                            throwable.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void refreshWalletInfo() {
        // Fetches the wallet from the server; on success it is stored and shown through
        // refreshGoldBalance, and errors leave the current values in place.
        ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo()
                .subscribe((walletInfo, throwable) -> {
                    if (walletInfo != null) {
                        this.walletInfo = walletInfo;
                        refreshGoldBalance();
                    }
                });
    }

    private void refreshBalance() {
        // Tab type 4 shows the radish wallet, every other tab the gold wallet.
        if (tabIndicator.getCurrrentType() == 4) {
            refreshRadishBalance();
        } else {
            refreshGoldBalance();
        }
    }

    /**
     * 刷新第二个红豆
     */
    private void refreshRadishBalance() {
        // The task label is set even before any radish wallet arrives; once it has, the balance
        // prefix is drawn in 50% white followed by the formatted amount, and the noble gold line
        // is hidden.
        tvRecharge.setText(context.getString(R.string.do_task_to_get));
        if (radishWallet == null) {
            return;
        }
        String text = getContext().getString(R.string.how_much_radish, radishWallet.getAmount());
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendSpan(context.getString(R.string.balance), new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_50)));
        spanBuilder.append(text);
        goldText.setText(spanBuilder.getText());
        nobleGoldText.setVisibility(View.GONE);
    }

    /**
     * 刷新第一个金豆
     */
    private void refreshGoldBalance() {
        // The gold and noble gold values written here are followed at once by
        // updatePriceDisplay(true), which picks the currency from the selected gift's consume type
        // and rewrites the texts.
        tvRecharge.setText("");
        if (walletInfo == null) {
            return;
        }
        goldText.setText(String.format(Locale.US, "%s", StringUtils.valueOf(walletInfo.getGoldNum())));
        nobleGoldText.setText(String.format(Locale.US, "%s", walletInfo.getNobleGoldNum()));
        updatePriceDisplay(true);
    }

    private String getGiftMessage() {
        // Callers must ensure selectedGift is not null. Blank input after trimming yields the hint
        // string, so a gift that takes messages always sends some text.
        if (selectedGift.isSendMsg()) {
            String text = messageEdit.getText().toString().trim();
            if (text.length() == 0) {
                return getContext().getString(R.string.tips_input_gift_message);
            } else {
                return messageEdit.getText().toString().trim();
            }
        }
        return null;
    }

    /**
     * 非贵族礼物
     */
    private List<GiftInfo> getNormalGifts() {
        // Returns a new list, empty when the model has no gifts, keeping only gifts not flagged as
        // noble, in model order.
        List<GiftInfo> giftService = ModelHelper.getModel(IGiftModel.class).getGiftInfosByType();
        List<GiftInfo> list = new ArrayList<>();
        if (CollectionUtils2.isEmpty(giftService)) {
            return list;
        }
        for (int i = 0; i < giftService.size(); i++) {
            GiftInfo giftInfo = giftService.get(i);
            if (!giftInfo.isNobleGift()) {
                list.add(giftInfo);
            }
        }
        return list;
    }

    /**
     * 贵族礼物
     */
    private List<GiftInfo> getNobleGifts() {
        // The complement of getNormalGifts over the same model list.
        List<GiftInfo> giftService = ModelHelper.getModel(IGiftModel.class).getGiftInfosByType();
        List<GiftInfo> list = new ArrayList<>();
        if (CollectionUtils2.isEmpty(giftService)) {
            return list;
        }
        for (int i = 0; i < giftService.size(); i++) {
            GiftInfo giftInfo = giftService.get(i);
            if (giftInfo.isNobleGift()) {
                list.add(giftInfo);
            }
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // 查询到货币信息填充至界面
        // 读取用户金币数量
        walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (tabIndicator.getCurrrentType() == 4) {
            return;
        }
        refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissGiftDialog(GiftDialogDismissEvent giftDialogDismissEvent) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist; onDetachedFromWindow unregisters, so each show and
        // detach forms one pair.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_gift);
        View parentView = findViewById(R.id.ll_dialog_bottom_gift);
        bindViews(parentView);
        // design_bottom_sheet is the Material container of the sheet; forcing STATE_EXPANDED with
        // hideable false opens it fully and stops a downward drag from hiding it.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(false);
            behavior.setHideable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        Display mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        mDisplay.getRealMetrics(realMetrics);
        // The window is stretched to full width and height; requireNonNull throws if the dialog
        // has no window.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Disposed in onDetachedFromWindow.
        chatRoomEventDisposable = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe((Consumer<RoomEvent>) roomEvent -> {
                    handleRoomEvent(roomEvent);
                });
    }

    private void handleRoomEvent(RoomEvent roomEvent) {
        // Only room events whose code is 36 produce a toast; all others are ignored here.
        if (roomEvent.getEvent() == 36) {
            showToast(roomEvent.getMessage());
        }
    }

    private void showToast(String message) {
        // 对话框的getContext()是主题包装的Context，需用传入的Activity
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).toast(message);
        }
    }

    @SuppressLint("CheckResult")
    private void bindViews(View parentView) {
        if (parentView == null) {
            return;
        }

        this.userInfoView = parentView.findViewById(R.id.iv_user_info);
        this.userInfoView.setOnClickListener(this);
        this.tvRecharge = parentView.findViewById(R.id.tv_recharge);
        this.tvRecharge.setOnClickListener(this);
        this.sendButton = parentView.findViewById(R.id.btn_send);
        this.emptyLayout = parentView.findViewById(R.id.layout_empty);
        this.sendButton.setOnClickListener(this);
        parentView.findViewById(R.id.gift_number_layout).setOnClickListener(this);
        // Must run before any number button can be tapped; numberLayout itself is looked up only
        // afterwards, which is fine because showNumberPopup reads it only on a later click.
        initNumberDialog();
        this.numberLayout = parentView.findViewById(R.id.gift_number_layout);

        // Four tabs with types 0 to 3; type 4, which other methods check, has no tab in this list.
        List<GiftTab> tabs = new ArrayList<GiftTab>();
        tabs.add(new GiftTab(0, context.getString(R.string.coin_gift), context.getString(R.string.coin_gift)));
        tabs.add(new GiftTab(1, context.getString(R.string.magic_gift), context.getString(R.string.magic_gift)));
        tabs.add(new GiftTab(2, context.getString(R.string.aristocracy_gifts), context.getString(R.string.aristocracy_gifts)));
        tabs.add(new GiftTab(3, context.getString(R.string.bag), context.getString(R.string.bag)));
        this.tabIndicator = parentView.findViewById(R.id.gift_indicator);
        this.tabIndicator.setTabs(tabs);
        // Every tab click reloads the content for that tab's position on the main thread.
        this.tabIndicator.observeTabClicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer position) {
                        loadGiftPage(position);
                    }
                });
        // showMagicTab only chooses the starting tab; restoreLastSelection may replace it.
        if (showMagicTab) {
            this.tabIndicator.setPosition(1);
        } else {
            this.tabIndicator.setPosition(0);
        }
        // A true magicTabEnabled hides tab 1, false shows it.
        if (this.magicTabEnabled) {
            this.tabIndicator.hideTab(1);
        } else {
            this.tabIndicator.showTab(1);
        }

        this.giftPager = parentView.findViewById(com.dratavan.allo.R.id.gridView);
        this.pageIndicator = parentView.findViewById(com.dratavan.allo.R.id.indicator);
        // Stays hidden until setupPager finds more than one page.
        this.pageIndicator.setVisibility(View.INVISIBLE);

        this.coinIcon = parentView.findViewById(R.id.iv_coin);
        this.goldText = parentView.findViewById(R.id.tv_text_gold);
        this.goldText.setOnClickListener(this);
        this.nobleGoldText = parentView.findViewById(R.id.tv_noble);
        this.nobleGoldText.setOnClickListener(this);
        this.tvRecharge = parentView.findViewById(R.id.tv_recharge);
        this.numberText = parentView.findViewById(R.id.gift_number_text);
        this.avatarView = parentView.findViewById(R.id.avatar);
        this.nickView = parentView.findViewById(R.id.nick);
        this.avatarList = parentView.findViewById(R.id.avatar_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.avatarList.setLayoutManager(layoutManager);
        // 设置间距
        this.avatarList.addItemDecoration(new HorizontalEdgeDecoration(DensityUtils.dpToPx(context, 10), false, true));
        nobleButton = parentView.findViewById(R.id.iv_open_noble);
        messageEdit = parentView.findViewById(R.id.et_gift_message);
        nobleButton.setOnClickListener(this);
        sendContainer = parentView.findViewById(R.id.send_container);
        magicSendLayout = parentView.findViewById(R.id.layout_send_magic);
        sendMagicButton = parentView.findViewById(R.id.btn_sendMagic);
        this.sendMagicButton.setOnClickListener(this);
        banner = parentView.findViewById(R.id.banner);
        // The views read by loadGiftPage are all bound above, so this call must stay after them.
        loadGiftPage(this.tabIndicator.getCurrrentType());

        // The cached wallet is shown first; when the remote fetch returns, refreshBalance runs
        // again, but the lambda's walletInfo parameter shadows the field and is not stored, so the
        // display reads whatever the field holds at that time.
        walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo()
                .subscribe((walletInfo, t) -> refreshBalance());
        refreshBalance();
        refreshNobleButton();
        View descLayout = parentView.findViewById(R.id.desc_layout);
        View listLayout = parentView.findViewById(R.id.desc_list_layout);
        // The member list appears only in mic mode when the receiver is on a mic or receiverUid is
        // exactly 0; otherwise the receiver's avatar and nick are shown.
        if (micMode && (receiverOnMic || receiverUid == 0)) {
            listLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.GONE);
            this.micAdapter = new GiftMicAdapter(getContext());
            this.micAdapter.setSelectionListener(this);
            this.micAdapter.setMembers(micMembers);
            this.avatarList.setAdapter(micAdapter);
            // Example: with receiverUid 0 no member starts selected, so every member is selected
            // by default.
            boolean selected = false;
            for (MicMemberInfo info : micMembers) {
                if (info.isSelected()) {
                    selected = true;
                    break;
                }
            }
            if (!selected && this.micAdapter != null) {
                // 群发一个都没有选择的情况下默认为全选
                this.micAdapter.selectAll();
            }
            // Called after any select-all so the adapter reports the initial selection, which also
            // sets the user-info button's visibility.
            this.micAdapter.notifySelectionChanged();
        } else {
            listLayout.setVisibility(View.INVISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            // 没有在麦上的时候，显示礼物接收人的个人信息
            io.reactivex.Single<UserInfo> observable = ModelHelper.getModel(IUserModel.class)
                    .getUserInfo(receiverUid);
            if (context instanceof RxAppCompatActivity) {
                observable = observable.compose(((RxAppCompatActivity) context).bindToLifecycle());
            }
            observable.subscribe(userInfo -> {
                nickName = InvisibleCharUtils.replaceInvisibleChars(userInfo.getNick());
                nickView.setText(InvisibleCharUtils.replaceInvisibleChars(userInfo.getNick()));
                ImageLoadUtils.loadAvatar(context, userInfo.getAvatar(), avatarView);
            });
        }
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than 15 characters after trimming shows a toast and disables send. Example:
                // a 16-character message disables it, and deleting one character enables it again,
                // unless the button still shows the sending text of a pending send.
                String trim = editable.toString().trim();
                if (trim.length() > 15) {
                    ToastUtils.show(getContext().getString(R.string.tips_input_gift_message_limit));
                    sendButton.setEnabled(false);
                } else if (!context.getString(R.string.sending).equals(sendButton.getText().toString())) {
                    sendButton.setEnabled(true);
                }
            }
        });
        // Requests the backpack list in the background so the backpack tab reads fresh data from
        // the model cache.
        ModelHelper.getModel(IGiftModel.class).requestKnapGiftInfos().subscribe();
        // Null deliveries are ignored; a new wallet is always stored but only redrawn while tab
        // type 4 is current.
        radishWalletObserver = radishWalletInfo -> {
            if (radishWalletInfo == null) {
                return;
            }
            radishWallet = radishWalletInfo;
            //第二个红豆
            if (tabIndicator.getCurrrentType() == 4) {
                refreshBalance();
            }
        };
        // observeForever ties the observer to no lifecycle, so onDetachedFromWindow must remove
        // it.
        CoreManager.get(RadishWalletProvider.class).getWalletInfo().observeForever(radishWalletObserver); // 同步roomRadish
        ModelHelper.getModel(IRadishModel.class).updateRadishWallet().subscribe(); // 更新红豆
        restoreLastSelection();
        // The banner is loaded only in mic mode; tapping it closes the dialog.
        if (micMode) {
            banner.loadBanner(new CommonBanner.OnBannerClickListener() {
                @Override
                public void onBannerClick(PbCommonBannerOuterClass.PbCommonBannerItem banner) {
                    dismiss();
                }
            });
        }
    }

    private void updatePriceDisplay(boolean isGift) {
        // Without a wallet every amount shows 0 with the coin icon and the noble line visible.
        if (walletInfo == null) {
            coinIcon.setImageResource(R.mipmap.ic_coin);
            tvRecharge.setText("");
            goldText.setText(String.format(Locale.US, "%s", "0"));
            nobleGoldText.setText(String.format(Locale.US, "%s", "0"));
            nobleGoldText.setVisibility(View.VISIBLE);
            return;
        }
        nobleGoldText.setSelected(walletInfo.isNobleCoinEnable());
        // On the magic tab the gold wallet is always shown, whatever the caller passed.
        if (tabIndicator.getCurrrentType() == 1) {//魔法礼物
            isGift = false;
        }
        // The consume type of the selected gift picks the currency. Example: a gift with consume
        // type 4 and a wallet of 120 diamonds shows 120 next to the masonry icon; type 2 shows the
        // radish gold amount and hides noble gold; any other type shows plain gold.
        if (isGift && selectedGift != null && selectedGift.getConsumeType() == 2) {
            coinIcon.setImageResource(R.mipmap.ic_silver);
            tvRecharge.setText(R.string.finish_task);
            goldText.setText(String.format(Locale.US, "%s", StringUtils.valueOf(walletInfo.getRadishGoldNum())));
            nobleGoldText.setVisibility(View.GONE);
        } else if (isGift && selectedGift != null && selectedGift.getConsumeType() == 4) {
            coinIcon.setImageResource(R.mipmap.ic_masonry);
            tvRecharge.setText("");
            goldText.setText(String.format(Locale.US, "%s", StringUtils.valueOf(walletInfo.getDiamondNum())));
            nobleGoldText.setVisibility(View.VISIBLE);
            nobleGoldText.setText(String.format(Locale.US, "%s", walletInfo.getNobleGoldNum()));
        } else {
            coinIcon.setImageResource(R.mipmap.ic_coin);
            tvRecharge.setText("");
            goldText.setText(String.format(Locale.US, "%s", StringUtils.valueOf(walletInfo.getGoldNum())));
            nobleGoldText.setVisibility(View.VISIBLE);
            nobleGoldText.setText(String.format(Locale.US, "%s", walletInfo.getNobleGoldNum()));
        }
    }

    private void showEmptyState() {
        // Hides the pager, the message field and the page indicator, and shows only the empty
        // layout.
        emptyLayout.setVisibility(View.VISIBLE);
        giftPager.setVisibility(View.INVISIBLE);
        messageEdit.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.INVISIBLE);
    }

    private void setupPager(final List<List<Typed>> pageList) {
        // An empty page list leaves the pager and indicator as they were.
        if (CollectionUtils2.isEmpty(pageList)) {
            return;
        }
        pageIndicator.setPageCount(pageList.size());
        pageIndicator.setSelectRes(micMode ? R.drawable.shape_indicator_present_visible : R.drawable.shape_indicator_present_visible_white);
        pageIndicator.setNoSelectRes(micMode ? R.drawable.shape_indicator_present_invisible : R.drawable.shape_indicator_present_invisible_white);
        pageIndicator.setSelectedPage(0);
        emptyLayout.setVisibility(View.GONE);
        giftPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(pageList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // A new cache per call, so pageViews always describes the adapter set below.
        final SparseArray<RecyclerView> viewCache = new SparseArray<>();
        pageViews = viewCache;
        // Matches the item buildPages creates already selected; expects the first page to hold at
        // least one item.
        selectedItem = pageList.get(0).get(0);

        giftPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                RecyclerView recyclerView = viewCache.get(position);
                ((BindingAdapter) recyclerView.getAdapter()).getDisplayedItems().clear();
                container.removeView(recyclerView);
            }

            @Override
            @NonNull
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView recyclerView;
                BindingAdapter adapter;
                if (viewCache.get(position) == null) {
                    recyclerView = new RecyclerView(getContext());
                    recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    adapter = new BindingAdapter(13, true);
                    recyclerView.setAdapter(adapter);
                    viewCache.put(position, recyclerView);
                } else {
                    recyclerView = viewCache.get(position);
                    adapter = (BindingAdapter) recyclerView.getAdapter();
                }
                adapter.clear();
                adapter.addData(pageList.get(position));
                adapter.setOnItemClickListener(item -> {
                    // A gift click shows or hides the message field, moves the selected flag from
                    // the previous gift to this one and redraws the price for its consume type.
                    if (item instanceof GiftItemViewModel) {
                        GiftItemViewModel giftItemViewModel = (GiftItemViewModel) item;
                        if (giftItemViewModel.getGiftInfo().isSendMsg()) {
                            messageEdit.setVisibility(View.VISIBLE);
                        } else {
                            messageEdit.setVisibility(View.GONE);
                        }
                        if (selectedItem != null && selectedItem instanceof GiftItemViewModel) {
                            ((GiftItemViewModel) selectedItem).selected.set(false);
                        }
                        giftItemViewModel.selected.set(true);
                        selectedItem = item;
                        selectedGift = giftItemViewModel.getGiftInfo();
                        updatePriceDisplay(true);
                    } else if (item instanceof MagicItemViewModel) {
                        MagicItemViewModel magicItemViewModel = (MagicItemViewModel) item;
                        if (selectedItem != null && selectedItem instanceof MagicItemViewModel) {
                            ((MagicItemViewModel) selectedItem).selected.set(false);
                        }
                        magicItemViewModel.selected.set(true);
                        selectedItem = item;
                        selectedMagic = magicItemViewModel.getMagicInfo();
                        updatePriceDisplay(false);
                    }
                });
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        // setupPager runs on every tab change, so old page listeners are removed before the new
        // one is added.
        giftPager.clearOnPageChangeListeners();
        giftPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots only move when there is more than one page, matching the indicator
                // being hidden otherwise.
                if (pageList.size() > 1) {
                    pageIndicator.setSelectedPage(position);
                }
            }
        });
        // Keeps up to 15 pages alive on each side of the current one, so cached page views are
        // rarely destroyed.
        giftPager.setOffscreenPageLimit(15);
    }

    /**
     * Splits the list into pages of pageSize by the count of kept items: a new page starts whenever
     * that count % pageSize == 0. For example, 20 gifts with pageSize 8 give pages of 8, 8 and 4.
     * Backpack items with count 0 are skipped and do not count toward the page boundaries. The
     * first kept item is created already selected.
     */
    private static <T> List<List<Typed>> buildPages(Context context, List<T> dataList, boolean knapMode, int pageSize) {
        List<List<Typed>> pages = new ArrayList<>();
        if (CollectionUtils2.isEmpty(dataList)) {
            return pages;
        }
        // Example: with 9 kept items, kept values 0 to 7 fill the first page and kept 8 starts a
        // second page.
        int kept = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (knapMode
                    && dataList.get(i) instanceof GiftInfo
                    && ((GiftInfo) dataList.get(i)).getCount() == 0) {
                continue;
            }
            List<Typed> types = null;
            if (kept % pageSize == 0) {
                types = new ArrayList<>();
                pages.add(types);
            } else if (pages.size() > 0) {
                types = pages.get(pages.size() - 1);
            }

            BaseItem itemViewModel = null;
            if (dataList.get(i) instanceof GiftInfo) {
                GiftInfo giftInfo = (GiftInfo) dataList.get(i);
                // Only the item with kept 0 is created selected, which is the item setupPager
                // stores as selectedItem.
                itemViewModel = createGiftItem(context, giftInfo, kept == 0, knapMode);
            } else if (dataList.get(i) instanceof MagicInfo) {
                MagicInfo magicInfo = (MagicInfo) dataList.get(i);
                itemViewModel = createMagicItem(context, magicInfo, kept == 0);
            }
            // Counted even if the element is neither a gift nor a magic, so page boundaries follow
            // the kept count.
            kept++;

            if (itemViewModel != null && types != null) {
                types.add(itemViewModel);
            }
        }
        return pages;
    }

    private static GiftItemViewModel createGiftItem(Context context, GiftInfo giftInfo, boolean selected,
                                                    boolean knapItem) {
        // Passes knapItem through so the view model knows it belongs to the backpack.
        return new GiftItemViewModel(context, giftInfo, selected, knapItem);
    }

    private static MagicItemViewModel createMagicItem(Context context, MagicInfo magicInfo, boolean selected) {
        return new MagicItemViewModel(context, magicInfo, selected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveGiftKnapMsg(UpdateKnapEvent event) {
        knapDisposable = ModelHelper.getModel(IGiftModel.class)
                .requestKnapGiftInfos()
                .compose(RxHelper.handleSchedulers())
                .subscribe();
        if (tabIndicator.getCurrrentType() != 3) {
            return;
        }
        // 扣减背包中对应礼物的数量，选中的礼物用完时重新加载背包
        int giftId = event.getGiftId();
        int sendNumber = event.getSendNumber();
        if (CollectionUtils2.isEmpty(pageItems)) {
            return;
        }
        for (List<Typed> pageItem : pageItems) {
            for (Typed typed : pageItem) {
                // The scan returns as soon as it meets an item that is not a gift view model.
                if (!(typed instanceof GiftItemViewModel)) {
                    return;
                }
                GiftItemViewModel giftItemViewModel = (GiftItemViewModel) typed;
                if (giftItemViewModel.getGiftInfo().getGiftId() == giftId) {
                    int number = giftItemViewModel.getGiftInfo().getCount() - sendNumber;
                    giftItemViewModel.getGiftInfo().setCount(number < 0 ? 0 : number);
                    giftItemViewModel.updateCountText();
                    // When the highlighted gift runs out, a fresh backpack list is requested and
                    // the backpack tab is rebuilt, so buildPages drops the empty item and selects
                    // the next one.
                    if (giftItemViewModel.getGiftInfo().getCount() == 0 && giftItemViewModel.highlighted.get()) {
                        ModelHelper.getModel(IGiftModel.class).requestKnapGiftInfos().subscribe(new SingleObserver<ServiceResult<List<GiftInfo>>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(ServiceResult<List<GiftInfo>> listServiceResult) {
                                loadGiftPage(3);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    }
                    // Only the inner loop stops at the first match; later pages are still scanned.
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        // 查询到货币信息填充至界面
        // 读取用户金币数量
        walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (tabIndicator.getCurrrentType() == 4) {
            return;
        }
        refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Keeps the noble button in step with the login user's noble level.
        refreshNobleButton();
    }

    private void restoreLastSelection() {
        // Stored type and id default to -1; either one missing skips the restore. The tab is
        // switched and its page loaded directly, then the stored id is looked up in the list of
        // that tab.
        if (selectionRestored) {
            return;
        }
        int lastType = (int) SharedPreferenceUtils.get("giftDialog_giftType", -1);
        int lastId = (int) SharedPreferenceUtils.get("giftDialog_giftId", -1);
        if (lastType != -1 && lastId != -1) {
            tabIndicator.setPosition(lastType);
            loadGiftPage(lastType);
            int target = -1;
            if (lastType == 1) {
                if (CollectionUtils2.isEmpty(magicList))
                    return;
                for (int i = 0; i < magicList.size(); i++) {
                    if (lastId == magicList.get(i).getMagicId()) {
                        target = i;
                        break;
                    }
                }
            } else {
                if (CollectionUtils2.isEmpty(giftList))
                    return;
                if (CollectionUtils2.isEmpty(giftList))
                    return;
                for (int i = 0; i < giftList.size(); i++) {
                    if (lastId == giftList.get(i).getGiftId()) {
                        target = i;
                        break;
                    }
                }
            }
            if (target != -1) {
                // Index 0 needs no click because the first item is already selected.
                if (target == 0)
                    return;
                int page = target >= 8 ? target / 8 : 0;
                // 滚动到页位置
                pageIndicator.setSelectedPage(page);
                giftPager.setCurrentItem(page);
                int temp = target;// 这个是中间变量
                temp++;

                int t = (temp % 8);

                // 当余数是0的状态下，说明是8的整数倍，那么就确定在当前页的第8个就可以了
                int line = t == 0 ? 7 : t - 1;
                int viewPagerIndex = page;
                // The click is posted 500 ms after setCurrentItem and only happens if pageViews by
                // then holds more entries than the page index; performItemClick runs the same
                // handler as a tap, so the price and message field update as well.
                HandlerUtil.postDelayed(() -> {
                    selectionRestored = true;
                    if (null != pageViews && pageViews.size() > viewPagerIndex) {
                        BindingAdapter adapter = (BindingAdapter) pageViews.get(viewPagerIndex).getAdapter();
                        // 拿到适配器之后对recycleView进行选中获取
                        if (null != adapter) {
                            adapter.performItemClick(line);
                        }
                    }
                }, 500L);
            }
        }
    }

    private void showChargeConfirm() {
        // Offers recharge when a magic send fails for low balance; ChargeActivity starts only on
        // OK.
        new DialogManager(context).showConfirmDialog(
                context.getString(R.string.balance_if_charge), true,
                new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        ChargeActivity.start(context);
                    }
                });
    }

    private void showNoblePaidTip() {
        // Shown only when the context is an alive Activity that is also a BaseActivity, since the
        // tip needs its dialog manager.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.getDialogManager().showTipDialog(activity,
                    activity.getString(R.string.noble_paid_tip), null);
        }
    }

    private void saveLastSelection() {
        // The tab type is always stored; the id is the gift, else the magic, else -1. Each tab
        // load clears the other selection, so only one of them is set for the current tab, and -1
        // makes the next restore skip.
        SharedPreferenceUtils.put("giftDialog_giftType", tabIndicator.getCurrrentType());
        int giftId = -1;
        if (this.selectedGift != null) {
            giftId = this.selectedGift.getGiftId();
        } else if (this.selectedMagic != null) {
            giftId = this.selectedMagic.getMagicId();
        }
        SharedPreferenceUtils.put("giftDialog_giftId", giftId);
    }

    @Override
    public void onSelectionChanged(boolean b, MicMemberInfo memberInfo) {
        // The user-info button is shown only for a selection change that reports a member with a
        // positive uid.
        if (b && memberInfo != null && memberInfo.getUid() > 0) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases everything opened in onCreate and bindViews; the observer from observeForever
        // must be removed here or the LiveData would keep referencing this dialog.
        EventBus.getDefault().unregister(this);
        if (null != chatRoomEventDisposable) {
            chatRoomEventDisposable.dispose();
            chatRoomEventDisposable = null;
        }
        if (null != sendDisposable) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
        if (null != knapDisposable) {
            knapDisposable.dispose();
            knapDisposable = null;
        }
        if (radishWalletObserver != null)
            CoreManager.get(RadishWalletProvider.class)
                    .getWalletInfo()
                    .removeObserver(radishWalletObserver);
    }

    /**
     * Implemented by the host; each send method must call its callback, because the send button
     * stays disabled with the sending text until onSuccess or onFail runs.
     */
    public interface GiftSendListener {

        /**
         * 送给单个用户礼物
         *
         * @param giftInfo 礼物信息
         * @param micUid   接收用户的Uid
         * @param number   礼物数量
         */
        void sendGiftToUser(GiftInfo giftInfo, long micUid, String nickName, int number, String message,
                            boolean isKnap,
                            GiftSendCallback callback);

        /**
         * 群发给麦上的多个用户
         *
         * @param giftInfo          礼物信息
         * @param number            礼物数量
         * @param selectedMicPerson 麦上选中的人
         */
        void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> selectedMicPerson, int number,
                            String message,
                            boolean isKnap,
                            boolean selectAllMode,
                            GiftSendCallback callback);

        /**
         * Used only for magic sends outside mic mode; mic-mode magic sends go straight to the
         * magic model.
         */
        void sendMagicToUser(MagicInfo magicInfo, long targetUid, GiftSendCallback callback);

        /**
         * Called with the uid of the single selected member; the dialog closes right after this
         * call.
         */
        void onUserInfoClick(long uid);
    }
}
