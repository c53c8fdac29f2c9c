/*
 * Bottom sheet that lists room actions as a four-column grid of icon-and-title items. It chooses
 * which items appear from the current user's role and the room state held by AvRoomDataManager.
 * Each item wraps a callback to the RoomOperationListener, and tapping it runs the callback and
 * then dismisses the sheet. The list is built in onCreate, which a Dialog runs once per instance,
 * so titles and icons reflect the state at first show. The listener is cleared on stop and on
 * detach, so it must be set again before the sheet is reused.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

/**
 * room_header页面右侧按钮点击展示dialog
 */
public class RoomOperationDialog extends BottomSheetDialog {

    /**
     * Context given at construction, used for string and drawable lookups and for the window
     * service.
     */
    private Context context;
    /**
     * Receives item taps. It is null after onStop or detach, and then a tap only dismisses.
     */
    private RoomOperationListener listener;
    RecyclerView recyclerView;
    private OptionAdapter adapter;

    public RoomOperationDialog(Context context) {
        super(context, R.style.SelnerexBottomSheetDialogDimFalse);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击外部是否可以dismiss消失
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_operation);
        recyclerView = findViewById(R.id.rv_opt_list);
        Display d = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm=new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            d.getRealMetrics(dm);
        }
        // 获取Dialog 自身的window
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        setupOptions();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared both here and in onStop, so the sheet drops its reference to the caller once it
        // leaves the screen.
        listener = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        listener = null;
    }

    /**
     * 加载所有功能选项
     */
    private void setupOptions(){
        // Transparent spacing between grid cells, given in dp and converted to pixels.
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, DensityUtil.dip2px(getContext(),10),
                DensityUtil.dip2px(getContext(),15),true));
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
        // Starts with no items. The add calls append in order, which fixes the grid order, and
        // each add method except share and report applies its own role or state check.
        adapter = new OptionAdapter(null);
        //计时器
        addCalculatorOption(adapter);
        //我自己的礼物特效
        addGiftEffectOption(adapter);
        //公屏
        addPublicScreenOption(adapter);
        //房间设置
        addSettingOption(adapter);
        //房间管理员
        addAdminOption(adapter);
        //更换背景
        if(AvRoomDataManager.get().isRoomOwner()) {
            // Changing the background needs the room owner here and isManager inside the method.
            addChangeBgOption(adapter);
        }
        //分享
        addShareOption(adapter);
        //语音变声
        addVoiceEffectOption(adapter);
        //举报
        addReportOption(adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 点击计时器，计时器选关闭
     * 前提条件，房主/管理员
     */
    private void addCalculatorOption(OptionAdapter adapter) {
        // Only owners and admins get the timer item. isOpen is read once when the list is built
        // and passed to the listener unchanged, so it reports the state that was shown, not the
        // state at tap time. The icon offers closing when the timer is open.
        if(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            boolean isOpen = AvRoomDataManager.get().ismIsOpenCalculator();
            String title = context.getResources().getString(R.string.calculator);
            int iconRes = isOpen ? R.drawable.icon_close_calculator : R.drawable.icon_open_calculator;
            adapter.addData(new OptionItem(iconRes, title, () -> {
                if (listener != null) {
                    listener.onCalculatorToggled(isOpen);
                }
            }));
        }
    }

    private void addChangeBgOption(OptionAdapter adapter) {
        // Requires isManager in addition to the owner check at the call site.
        if(!AvRoomDataManager.get().isManager()) return;
        String name = NimUIKit.getString(R.string.background);
        adapter.addData(new OptionItem(R.drawable.icon_room_change_bg, name, () -> {
            if (listener != null) {
                listener.onBackgroundChange();
            }
        }));
    }

    private void addShareOption(OptionAdapter adapter) {
        String name = NimUIKit.getString(R.string.share);
        // Added for every user, with no role check.
        adapter.addData(new OptionItem(R.drawable.icon_room_share, name, () -> {
            if (listener != null) {
                listener.onShare();
            }
        }));
    }

    private void addAdminOption(OptionAdapter adapter) {
        // Shown only to the room owner, and left out when isCpRoom is true.
        if(!AvRoomDataManager.get().isRoomOwner()) return;
        if(AvRoomDataManager.get().isCpRoom()) return;
        String title = getContext().getResources().getString(R.string.team_admin);
        adapter.addData(new OptionItem(R.drawable.icon_room_admin, title, () -> {
            if (listener != null) {
                listener.onAdminManage();
            }
        }));
    }

    /**
     * 添加房间设置
     */
    private void addSettingOption(OptionAdapter adapter) {
        // Shown only when isManager is true.
        if(!AvRoomDataManager.get().isManager()) return;
        String title = getContext().getResources().getString(R.string.room_setting);
        adapter.addData(new OptionItem(R.drawable.icon_room_setting, title, () -> {
            if (listener != null) {
                listener.onRoomSettings();
            }
        }));
    }

    private void addReportOption(OptionAdapter adapter) {
        //房主,房管，普通用户都可见
        String name = NimUIKit.getString(R.string.report);
        adapter.addData(new OptionItem(R.drawable.icon_room_report, name, () -> {
            if (listener != null) {
                listener.onReport();
            }
        }));
    }

    /**
     * 我自己的礼物特效开关
     */
    private void addGiftEffectOption(OptionAdapter adapter) {
        // Shown to every user. The title and icon offer the opposite of the current flag, e.g.
        // when effects are on, the item reads close_my_effect.
        boolean isNeed = AvRoomDataManager.get().mIsNeedGiftEffect;
        String title = isNeed ? context.getResources().getString(R.string.close_my_effect) :
                context.getResources().getString(R.string.open_my_effect);
        int iconRes = isNeed ? R.drawable.icon_close_my_effect : R.drawable.icon_open_my_effect;
        adapter.addData(new OptionItem(iconRes, title, () -> {
            if (listener != null) {
                listener.onGiftEffectToggled();
            }
        }));
    }

    /**
     * 房主/管理员  才看得见
     */
    private void addPublicScreenOption(OptionAdapter adapter) {
        // Needs isManager and a current room, and the item is left out when there is no room info.
        if(!AvRoomDataManager.get().isManager()) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if(roomInfo == null) return;
        // When isCloseScreen is true the item is labelled open_public_screen, and when it is false
        // the item is labelled close_public_screen.
        boolean isClose = roomInfo.isCloseScreen;
        String title = isClose ? context.getResources().getString(R.string.open_public_screen) :
                context.getResources().getString(R.string.close_public_screen);
        int iconRes = isClose ? R.drawable.icon_open_public_screen : R.drawable.icon_close_public_screen;
        adapter.addData(new OptionItem(iconRes, title, () -> {
            if (listener != null) {
                listener.onPublicScreenToggled();
            }
        }));

    }

    /**
     * 语音变声
     * 在麦上的房主和管理员可见
     */
    private void addVoiceEffectOption(OptionAdapter adapter) {
        // Checks whether the current user is on the mic by passing their uid as a string, and then
        // also requires owner or admin.
        if (AvRoomDataManager.get().checkIsOnMicByAccount(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))) {
            if(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                adapter.addData(new OptionItem(R.drawable.icon_room_voice_effect, getContext().getString(R.string.voice_effect), () -> {
                    if (listener != null) {
                        listener.onVoiceEffect();
                    }
                }));
            }
        }
    }



    public void setListener(RoomOperationListener listener) {
        this.listener = listener;
    }

    public interface RoomOperationListener{
        //房间设置
        void onRoomSettings();
        //计时器
        void onCalculatorToggled(boolean isOpen);
        //我自己的礼物特效
        void onGiftEffectToggled();
        //举报
        void onReport();
        //背景
        void onBackgroundChange();
        //房间管理员
        void onAdminManage();
        //公屏
        void onPublicScreenToggled();
        //分享
        void onShare();
        //语音变声
        void onVoiceEffect();
    }

    private class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

        OptionAdapter(List<OptionItem> dataList) {
            super(R.layout.item_room_opt_dialog, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            helper.setText(R.id.tv_name, item.title)
                    .setImageResource(R.id.iv_icon, item.icon);
            // The action runs before dismiss because dismissing triggers onStop, which clears
            // listener. In the reverse order, every action would find the listener null.
            helper.itemView.setOnClickListener(view -> {
                item.action.run();
                RoomOperationDialog.this.dismiss();
            });
        }
    }

    /**
     * Holds a drawable resource id, a display title and the action to run on tap.
     */
    static class OptionItem{
        private int icon;
        private String title;
        private OptionAction action;
        public OptionItem(int src, String title, OptionAction action) {
            this.icon = src;
            this.title = title;
            this.action = action;
        }

        interface OptionAction {
            void run();
        }
    }
}
