/*
 * Offers the room's games as entries in a full-screen bottom sheet. onCreate sets the layout and
 * then runs initViews, which shows or hides each entry. The entries follow the string keys in the
 * room game list from the initial model, and the camel entry follows a config switch. A click
 * dismisses the sheet and then hands the choice to the RoomGameListListener set through
 * setListener, except for the camel entry, which opens a route itself and writes a preference.
 * With no listener set, the other entries only dismiss, and the guess entry also logs its
 * statistic.
 */
package com.dratavan.selnerex.avroom.guessgame;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.numbergame.NumberGameModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

public class RoomGameListDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private View crackingEggLayout; // 砸金蛋
    private View luckyNumberLayout; // 幸运数字
    private View luckyNumberPriceLayout; // 幸运数字价格
    private TextView numberGameMoneyView;
    private View guessLayout; // 猜拳
    private View turntableLayout; // 大转盘
    private TextView camelView; // 骆驼赛

    public RoomGameListDialog(Context context) {
        super(context, R.style.SelnerexBottomSheetDialogDimFalse);
        this.context = context;
    }

    /**
     * Must run after setContentView so that findViewById can find the entry views.
     */
    private void initViews() {
        crackingEggLayout = findViewById(R.id.ll_cracking_egg);
        luckyNumberLayout = findViewById(R.id.ll_lucky_number);
        luckyNumberPriceLayout = findViewById(R.id.ll_lucky_number_price);
        numberGameMoneyView = findViewById(R.id.tv_numberGame_money);
        guessLayout = findViewById(R.id.ll_guess);
        turntableLayout = findViewById(R.id.ll_turntable);
        camelView = findViewById(R.id.tv_camel);
        camelView.setOnClickListener(this);
        // The camel entry shows only when the switch object is non-null and getSpeedRacing is
        // true. A missing switch hides it.
        if (CoreManager.get(IConfigCore.class).getCamelGameSwitch() == null||
                !CoreManager.get(IConfigCore.class).getCamelGameSwitch().getSpeedRacing()) {
            camelView.setVisibility(View.GONE);
        } else {
            camelView.setVisibility(View.VISIBLE);
        }

        crackingEggLayout.setOnClickListener(this);
        luckyNumberLayout.setOnClickListener(this);
        guessLayout.setOnClickListener(this);
        turntableLayout.setOnClickListener(this);

        long numberGameMoney = NumberGameModel.getInstance().getPrice();
        // A price of 0 hides the whole price row. Otherwise the price is shown as plain digits, so
        // a price of 20 shows "20".
        if (numberGameMoney == 0) {
            luckyNumberPriceLayout.setVisibility(View.GONE);
        } else {
            numberGameMoneyView.setText(String.valueOf(numberGameMoney));
        }

        List<String> roomGameList = ModelHelper.getModel(IInitialModel.class).getRoomGameList();
        // When the list is empty the sheet dismisses itself here, in the middle of onCreate,
        // before any entry visibility is set. The four game entries keep the visibility the layout
        // gives them.
        if (CollectionUtils.isEmpty(roomGameList)) {
            dismiss();
            return;
        }
        // The keys are matched with List.contains, so they must equal "CrackingEgg", "LuckNumber",
        // "Shoot" and "LuckWheel" exactly, including case.
        if (roomGameList.contains("CrackingEgg")) {
            crackingEggLayout.setVisibility(View.VISIBLE);
        } else {
            crackingEggLayout.setVisibility(View.GONE);
        }
        if (roomGameList.contains("LuckNumber")) {
            luckyNumberLayout.setVisibility(View.VISIBLE);
        } else {
            luckyNumberLayout.setVisibility(View.GONE);
        }
        if (roomGameList.contains("Shoot")) {
            guessLayout.setVisibility(View.VISIBLE);
        } else {
            guessLayout.setVisibility(View.GONE);
        }
        if (roomGameList.contains("LuckWheel")) {
            turntableLayout.setVisibility(View.VISIBLE);
        } else {
            turntableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before dispatch for every click, including ids that fall through to
        // default.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_cracking_egg: // 砸金蛋
                if (listener != null) {
                    listener.onCrackingEggClick();
                }
                break;
            case R.id.ll_lucky_number: // 幸运数字
                if (listener != null) {
                    listener.onLuckyNumberClick();
                }
                break;
            case R.id.ll_guess: // 猜拳游戏
                if (listener != null) {
                    listener.onGuessClick();
                }
                // This statistic is sent whether or not a listener is set.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.room_game_GuessStart, "猜拳按钮");
                break;
            case R.id.ll_turntable: // 大转盘
                if (listener != null) {
                    listener.onTurntableClick();
                }
                break;
            case R.id.tv_camel:
                // The camel entry skips the listener and navigates by route string, with actId
                // filled from the number given.
                Router.goFormatted("/Jump/Pager/game/race?actId=%s", 2);
                //记录骆驼赛菜单已被点击
                SharedPreferenceUtils.put("camel_menu", false);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_game_list);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getRealMetrics(metrics);
        // The window attributes are set to MATCH_PARENT in both directions. The display metrics
        // read just above are not used for this.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽高定义为全屏
        layout.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layout);

        initViews();
    }

    /**
     * Stays null until setListener is called. Each dispatch checks for null, so clicks before then
     * only dismiss the sheet.
     */
    private RoomGameListListener listener;

    public interface RoomGameListListener {
        void onCrackingEggClick();

        void onLuckyNumberClick();

        void onGuessClick();

        void onTurntableClick();
    }

    public void setListener(RoomGameListListener listener) {
        this.listener = listener;
    }

}
