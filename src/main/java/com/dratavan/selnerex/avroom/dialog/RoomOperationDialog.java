/*
 * Shows a bottom sheet of room actions in a four-column grid and reports the tapped action through
 * an OperationListener. onCreate binds the list view, widens the window and builds the items once.
 * The current AvRoomDataManager state decides which items appear and which label and icon each
 * shows. Each item carries an ItemAction that forwards to one listener method, and tapping an item
 * runs that action and then dismisses the sheet. onStop unbinds the views and drops the listener,
 * so a host that shows the same dialog again must call setListener again.
 */
package com.dratavan.selnerex.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration;
import com.dratavan.selnerex.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

public class RoomOperationDialog extends BottomSheetDialog {
    @BindView(R.id.rv_opt_list)
    RecyclerView rvOPtList;
    private OptionAdapter optionAdapter;
    /**
     * Context from the constructor, used for the window service and for the strings of the gift
     * effect and public screen items; the other items read strings through getContext() or
     * NimUIKit.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Set by the host; every item action checks it for null, so a tap made while it is unset only
     * dismisses the sheet.
     */
    private OperationListener listener;

    public RoomOperationDialog(@NonNull Context context) {
        super(context, R.style.SelnerexBottomSheetDialogDimFalse);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the sheet closes it, which leads to onStop like any other dismiss.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_operation);
        // Binding must follow setContentView, since rv_opt_list is looked up in the content just
        // set; the Unbinder is kept so onStop can release it.
        unbinder = ButterKnife.bind(this);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        // Stretch the dialog window over the whole screen
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // Runs after binding because it configures rvOPtList, which is null until then.
        initOptions();
    }


    /**
     * The order of the add calls is the order of the grid cells. Gift effect, share and report are
     * always added. Public screen and settings are added for managers, admin for the owner outside
     * a cp room, and background for an owner who is also a manager. For example, a user who is
     * neither owner nor manager sees three cells: gift effect, share, report.
     */
    private void initOptions() {
      // Both spacing values are given in dp and converted to pixels for the current screen
      // density.
      rvOPtList.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(getContext(),10 ),DensityUtil.dip2px(getContext(),15),true));
        rvOPtList.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
        // Starts with no data; each add method below appends one item through addData.
        this.optionAdapter = new OptionAdapter(null);
        addGiftEffectOption(optionAdapter);
        addPublicScreenOption(optionAdapter);
        addSettingOption(optionAdapter);
        addAdminOption(optionAdapter);
        // Together with the manager check inside addBackgroundOption, this means the background
        // item needs both owner and manager rights.
        if (AvRoomDataManager.get().isRoomOwner()) {
            addBackgroundOption(optionAdapter);
        }
        addShareOption(optionAdapter);
        addReportOption(optionAdapter);
        rvOPtList.setAdapter(optionAdapter);
    }

    private void addGiftEffectOption(OptionAdapter optionAdapter) {
        // The label offers the opposite of the current state: with the flag true the item reads
        // close_my_effect, with it false open_my_effect. The flag is read only when the items are
        // built, so the label does not follow later changes while this instance is open.
        boolean mIsNeedGiftEffect = AvRoomDataManager.get().mIsNeedGiftEffect;
        String text;
        int iconRes;
        if (mIsNeedGiftEffect) {
            text = context.getResources().getString(R.string.close_my_effect);
            iconRes = R.drawable.icon_close_my_effect;
        } else {
            text = context.getResources().getString(R.string.open_my_effect);
            iconRes = R.drawable.icon_open_my_effect;
        }
        optionAdapter.addData(new OptionItem(iconRes, text, new OptionItem.ItemAction() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onGiftEffectClick();
                }
            }
        }));
    }

    private void addPublicScreenOption(OptionAdapter optionAdapter) {
        // Only managers get this item, and only when a current room is known; otherwise nothing is
        // added and the grid has one cell fewer.
        if (!AvRoomDataManager.get().isManager()) return;
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        boolean isCloseScreen = roomInfo.isCloseScreen();
        String text;
        int iconRes;
        // Same inversion as the gift effect item: a closed screen shows the option to open it.
        if (isCloseScreen) {
            text = context.getResources().getString(R.string.open_public_screen);
            iconRes = R.drawable.icon_open_public_screen;
        } else {
            text = context.getResources().getString(R.string.close_public_screen);
            iconRes = R.drawable.icon_close_public_screen;
        }
        optionAdapter.addData(new OptionItem(iconRes, text, new OptionItem.ItemAction() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onPublicScreenClick();
                }
            }
        }));
    }

    private void addSettingOption(OptionAdapter optionAdapter) {
        if (AvRoomDataManager.get().isManager()) {
            optionAdapter.addData(new OptionItem(R.drawable.icon_room_setting,
                    getContext().getResources().getString(R.string.room_setting),
                    new OptionItem.ItemAction() {
                        @Override
                        public void onAction() {
                            if (listener != null) {
                                listener.onSettingClick();
                            }
                        }
                    }));
        }
    }

    private void addAdminOption(OptionAdapter optionAdapter) {
        if (AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isCpRoom()) {
            optionAdapter.addData(new OptionItem(R.drawable.icon_room_admin,
                    getContext().getResources().getString(R.string.team_admin),
                    new OptionItem.ItemAction() {
                        @Override
                        public void onAction() {
                            if (listener != null) {
                                listener.onAdminClick();
                            }
                        }
                    }));
        }
    }

    private void addBackgroundOption(OptionAdapter optionAdapter) {
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        optionAdapter.addData(new OptionItem(R.drawable.icon_room_change_bg,
                NimUIKit.getString(R.string.background),
                new OptionItem.ItemAction() {
                    @Override
                    public void onAction() {
                        if (listener != null) {
                            listener.onBackgroundClick();
                        }
                    }
                }));
    }

    private void addShareOption(OptionAdapter optionAdapter) {
        optionAdapter.addData(new OptionItem(R.drawable.icon_room_share,
                NimUIKit.getString(R.string.share),
                new OptionItem.ItemAction() {
                    @Override
                    public void onAction() {
                        if (listener != null) {
                            listener.onShareClick();
                        }
                    }
                }));
    }

    private void addReportOption(OptionAdapter optionAdapter) {
        optionAdapter.addData(new OptionItem(R.drawable.icon_room_report,
                NimUIKit.getString(R.string.report),
                new OptionItem.ItemAction() {
                    @Override
                    public void onAction() {
                        if (listener != null) {
                            listener.onReportClick();
                        }
                    }
                }));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // On a reshow onCreate does not run again, so the views are bound again here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Unbinding nulls rvOPtList, and setting unbinder to null is what lets onStart bind again; an
     * Unbinder throws if it is unbound twice. The listener is cleared too, so a host must call
     * setListener before each show.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unbinder.unbind();
        unbinder = null;
        listener = null;
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }


    /**
     * Each row uses item_room_opt_dialog, with tv_name for the label and iv_icon for the image.
     */
    private class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {
        OptionAdapter(@Nullable List<OptionItem> data) {
            super(R.layout.item_room_opt_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            helper.setText(R.id.tv_name, item.text)
                    .setImageResource(R.id.iv_icon, item.iconRes);
            // A new click listener is set on every bind, replacing the one left by the row's
            // previous item when views are recycled.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs before dismiss because dismissing on the UI thread stops the
                    // dialog at once, and onStop clears the listener that the action reads;
                    // reversed, the callback would be lost.
                    item.action.onAction();
                    RoomOperationDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Holds one cell's icon resource, label and tap action; the adapter reads the private fields
     * directly, which Java allows inside the enclosing class.
     */
    static class OptionItem {
        private int iconRes;
        private String text;
        private ItemAction action;

        public OptionItem(int iconRes, String text, ItemAction action) {
            this.iconRes = iconRes;
            this.text = text;
            this.action = action;
        }

        interface ItemAction {
            void onAction();
        }
    }


    /**
     * One callback per item kind; a callback can fire only for items that were added, so
     * onAdminClick never fires for a user who is not the owner.
     */
    public interface OperationListener {
        void onGiftEffectClick();

        void onPublicScreenClick();

        void onSettingClick();

        void onAdminClick();

        void onBackgroundClick();

        void onShareClick();

        void onReportClick();
    }
}
