/*
 * Shows a small top-of-screen banner for a gift broadcast to all users, with sender and receiver
 * names and avatars, the gift image, a count badge and an SVGA animation chosen by style. onCreate
 * binds views, which starts the animation. It then sizes the window, fills in the data, starts a
 * four-second auto-dismiss timer and, for styles one and two, prepares the message line. svgaGift
 * doubles as a liveness flag: it is nulled on detach, and callbacks that find it null dismiss
 * instead of touching views. Tapping the banner asks to switch rooms, and confirming goes through
 * RoomChangeListener back to enterRoom.
 */
package com.dratavan.selnerex.ui.widget.notice.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallHomeActivity;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AllServiceGiftDialog extends ToastDialog {


    /**
     * Style values double as indexes into svg and imgSvg, so only 0, 1 and 2 have an animation;
     * these fields are not final.
     */
    public static int STYLE_NONE = 0;
    public static int STYLE_ONE = 1;
    public static int STYLE_TWO = 2;
    /**
     * Asset file names decoded by playSvg; imgSvg holds the still image shown at the same index
     * until decoding completes.
     */
    private String[] svg = new String[]{"all_service_gift_1.svga",
            "all_service_gift_2.svga",
            "all_service_gift_3.svga"};
    private int[] imgSvg = new int[]{R.mipmap.all_service_gift_anim_1,
            R.mipmap.all_service_gift_anim_2,
            R.mipmap.all_service_gift_anim_3,};


    private Context hostContext;
    private SVGAImageView svgaGift;
    private CircleImageView ivFrom;
    private CircleImageView ivTo;
    private ImageView ivGift;
    private ImageView tvNumber;
    private TextView tvGiftMessage;
    private TextView tvFrom;
    private TextView tvTo;
    private View viewClick;

    private AllServiceGiftProtocol.DataBean data;

    private Disposable disposable;

    public AllServiceGiftDialog(Context context, AllServiceGiftProtocol.DataBean data, int style) {
        super(context);
        this.hostContext = context;
        this.data = data;
        this.style = style;
    }

    /**
     * Declared with a default but always overwritten by the constructor, whose body runs after
     * field initializers.
     */
    private int style = STYLE_NONE;


    private void setData() {
        // A null svgaGift means the dialog has already been detached, so it is closed instead of
        // filling views.
        if (svgaGift == null) {
            dismiss();
            return;
        }
        if (TextUtils.isEmpty(data.getSendUserNick())) {
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText(data.getSendUserNick());
        }
        if (TextUtils.isEmpty(data.getRecvUserNick())) {
            tvTo.setVisibility(View.GONE);
        } else {
            tvTo.setVisibility(View.VISIBLE);
            tvTo.setText(data.getRecvUserNick());
        }
        if (TextUtils.isEmpty(data.getGiftUrl())) {
            ivGift.setImageResource(R.drawable.default_cover);
        } else {
            ImageLoadUtils.loadAvatar(getContext(), data.getGiftUrl(), ivGift);
        }
        if (TextUtils.isEmpty(data.getSendUserAvatar())) {
            ivFrom.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoadUtils.loadAvatar(data.getSendUserAvatar(), ivFrom);
        }
        if (TextUtils.isEmpty(data.getRecvUserAvatar())) {
            ivTo.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoadUtils.loadAvatar(data.getRecvUserAvatar(), ivTo);
        }
        // Only the counts 1, 10, 66, 99, 188, 520 and 1314 have badge images; any other count
        // leaves the badge as the layout inflated it.
        if (data.getGiftNum() == 1) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x1);
        } else if (data.getGiftNum() == 10) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x10);
        } else if (data.getGiftNum() == 66) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x66);
        } else if (data.getGiftNum() == 99) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x99);
        } else if (data.getGiftNum() == 188) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x188);
        } else if (data.getGiftNum() == 520) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x520);
        } else if (data.getGiftNum() == 1314) {
            tvNumber.setImageResource(R.mipmap.all_service_gift_num_x1314);
        }

    }

    private void showGiftMessage() {

        if (svgaGift == null) {
            dismiss();
            return;
        }
        // Style picks the message background; the text itself is set in an OnShowListener so it is
        // applied when the dialog appears.
        if (style == STYLE_ONE) {
            tvGiftMessage.setBackgroundResource(R.mipmap.all_service_gift_msg_bg_2);
        } else if (style == STYLE_TWO) {
            tvGiftMessage.setBackgroundResource(R.mipmap.all_service_gift_msg_bg_3);
        } else {
            tvGiftMessage.setVisibility(View.GONE);
        }
        DensityUtils.getScreenWidth(getContext());
        setOnShowListener((v) -> {
            // The message shows only when the data asks for it and the text is not the empty
            // string; otherwise the line is hidden.
            if (data.isSendMsg() && !Objects.equals(data.getMsg(), "")) {
                tvGiftMessage.setVisibility(View.VISIBLE);
                tvGiftMessage.setText(data.getMsg());
            } else {
                tvGiftMessage.setVisibility(View.GONE);
            }
        });
    }

    // dismiss automatically after 4 seconds
    @SuppressLint("CheckResult")
    private void startCount() {
        // The subscription is kept so onDetachedFromWindow can dispose it if the dialog leaves the
        // window before the four seconds pass.
        disposable = Observable.timer(4000L, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            dismiss();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data there is nothing to show, so the dialog closes before any view is inflated.
        if (data == null) {
            dismiss();
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_all_service_gift, null);
        setContentView(view);
        // bindView must run before setData and showGiftMessage because both read the views it
        // assigns.
        bindView(view);
        resize();
        setData();
        startCount();
        if (style == STYLE_ONE || style == STYLE_TWO) {
            showGiftMessage();
        }

    }

    private void resize() {
        Window window = getWindow();
        if (window != null) {
            // The banner is 278dp wide and pinned top-center with no dim. With FLAG_NOT_FOCUSABLE
            // and FLAG_NOT_TOUCH_MODAL, touches outside it reach the screen behind.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();

            attributes.width = DensityUtils.dip2px(getContext(), 278.0);
            attributes.height = getContext().getResources().getDimensionPixelOffset(R.dimen.all_service_dialog_height);

            attributes.dimAmount = 0f;
            attributes.gravity = Gravity.TOP | Gravity.CENTER;
            attributes.x = 0;
            attributes.y = 0;
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.anim_all_service);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping and nulling svgaGift here makes later parse callbacks and setData treat the
        // dialog as gone.
        if (svgaGift != null) {
            svgaGift.stopAnimation();
            svgaGift.clearAnimation();
            svgaGift = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Registering a dismiss listener also halts any running animation.
        if (svgaGift != null) {
            svgaGift.stopAnimation();
            svgaGift.clearAnimation();
        }
    }

    private void enterRoom() {

        // The public chat hall uid is converted to a long and compared with the room uid. A match
        // opens the hall lobby, and any other room opens through AVRoomActivity; either way a
        // watching event is counted.
        if (data.getRoomUid() == IntUtils.toLong(ModelHelper.getModel(IInitialModel.class).getPublicChatHallUid())) {
            PublicChatHallHomeActivity.startAtFriendLobby(getContext());
        } else {
            AVRoomActivity.startRoom(getContext(), data.getRoomUid());
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.FULL_GIFT_WATCHING, "全服礼物-前往围观计数");
    }

    private void showChangeRoomDialog() {
        if (data == null) {
            return;
        }

        // The confirm dialog is built on hostContext, the context passed to the constructor, and
        // RoomChangeListener calls back into this dialog on OK.
        DialogManager dialogManager = new DialogManager(hostContext);
        dialogManager.showOkCancelDialog(getContext().getString(R.string.change_to_room, data.getRoomTitle()), new RoomChangeListener(this));
    }


    private void bindView(View v) {
        svgaGift = v.findViewById(R.id.svga_gift);
        ivFrom = v.findViewById(R.id.civ_sender);
        ivTo = v.findViewById(R.id.civ_receiver);
        ivGift = v.findViewById(R.id.iv_gift);
        tvNumber = v.findViewById(R.id.nv_num);
        tvGiftMessage = v.findViewById(R.id.tv_gift_message);
        tvFrom = v.findViewById(R.id.tv_nick_sender);
        tvTo = v.findViewById(R.id.tv_nick_receiver);
        viewClick = v.findViewById(R.id.view_click);
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeRoomDialog();
            }
        });
        // The still frame for the style is shown at once, then replaced by the decoded animation
        // when parsing completes.
        svgaGift.setImageResource(imgSvg[style]);
        playSvg(style);
    }

    private void playSvg(int style) {
        SVGAParser mParser = new SVGAParser(getContext());
        mParser.decodeFromAssets(svg[style], new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaGift == null) {
                    dismiss();
                    return;
                }
                // The placeholder image is removed before the animation drawable is set, so only
                // the animation shows.
                svgaGift.setImageResource(0);
                svgaGift.setVisibility(View.VISIBLE);
                svgaGift.setClearsAfterStop(true);
                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
                svgaGift.setImageDrawable(drawable);
                svgaGift.startAnimation();

            }

            @Override
            public void onError() {
                // A decode failure closes the banner rather than leaving the still frame up.
                dismiss();
            }
        });
    }

    /**
     * Static entry point that lets RoomChangeListener reach the private enterRoom.
     */
    public static void confirmEnterRoom(AllServiceGiftDialog dialog) {
        dialog.enterRoom();
    }
}
