/*
 * Builds and shows a confirmation dialog for buying or gifting a decoration, then sends the
 * matching request when the user confirms. A Builder fills an Options object, which the
 * constructor takes along with an optional DialogManager. show() inflates the price view and
 * passes a DecorationDialogListener, whose onOk() reaches performPurchase() through
 * confirmPurchase(). The request's result or error goes to ResultConsumer, which closes the
 * loading dialog, shows a success message or a balance dialog, and notifies the ActionCallback set
 * with setListener(). Options.type chooses both the dialog text and which model call is made.
 */
package com.dratavan.selnerex.decoration.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dratavan.allo.unique_id.UniqueIdModel;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.headwear.IHeadwearModel;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import lombok.Data;

public class DecorationDialogHelper {
    /**
     * Never null once constructed, because the constructor rejects a null Options.
     */
    private Options options;
    private DialogManager dialog;
    private ActionCallback listener;
    private Context context;

    /**
     * Set by buildContentView() to the radish choice of the most recently inflated view.
     */
    private RadioButton radioButton;

    public static class Builder {

        /**
         * Every setter writes into this one instance, and build() returns it as is, so two build()
         * calls return the same object and later setter calls change it.
         */
        private Options options = new Options();

        public Builder() {
        }

        public Builder setDecoration(BaseDecoration decoration) {
            this.options.setDecoration(decoration);
            return this;
        }

        /**
         * Type codes used by this class: 1 buys headwear, 2 buys a car, 5 buys a unique id, 3
         * gifts headwear, 4 gifts a car and 6 gifts a unique id to targetUid.
         */
        public Builder setType(int type) {
            this.options.setType(type);
            return this;
        }

        public Builder setNick(String nick) {
            this.options.setNick(nick);
            return this;
        }

        /**
         * Read only by the gift types 3, 4 and 6.
         */
        public Builder setTargetUid(long targetUid) {
            this.options.setTargetUid(targetUid);
            return this;
        }

        /**
         * 作用是不由DecorationDialogHelper去弹提示Dialog，改为由调用者自行处理提示弹窗
         *
         * @param customSuccessCallback 为 true时，则由外部接管购买成功后的弹窗
         * @return this
         */
        public Builder setCustomSuccessCallback(boolean customSuccessCallback) {
            this.options.setCustomSuccessCallback(customSuccessCallback);
            return this;
        }

        public Options build() {
            return this.options;
        }
    }

    /**
     * Throws IllegalArgumentException for a null Options. A null DialogManager is replaced with a
     * new one for the given context, so callers may pass null.
     */
    public DecorationDialogHelper(Context context, DialogManager dialog, Options opt) {
        this.context = context;
        this.options = opt;
        if (options == null) {
            throw new IllegalArgumentException("option is null");
        }
        this.dialog = dialog;
        if (this.dialog == null) {
            this.dialog = new DialogManager(context);
        }
    }

    // currency code sent with the purchase request, taken from the decoration
    private int currencyType() {
        BaseDecoration decoration = options.getDecoration();
        // Only currency types 1 and 2 pass through. Any other value, or a missing decoration,
        // sends 0; for example, currency type 3 gives 0.
        if (decoration == null) return 0;
        int res = 0;
        if (decoration.getCurrencyType() == 1) res = 1;
        if (decoration.getCurrencyType() == 2) res = 2;
        return res;
    }

    /**
     * 准备弹出框自定义View
     */
    private View buildContentView() {
        // Requires the options to carry a decoration, which is read below without a null check.
        int type = options.getType();
        BaseDecoration decoration = options.getDecoration();
        String nick = options.getNick();

        View view = View.inflate(context, R.layout.custom_view_gold_radish, null);

        TextView tvTitle = view.findViewById(R.id.tv_buy_title);
        TextView tvContent = view.findViewById(R.id.tv_buy_content);
        View flPrice = view.findViewById(R.id.fl_price);
        RadioGroup rgBuyUnit = view.findViewById(R.id.rg_buy_unit);
        TextView tvSingleUnit = view.findViewById(R.id.tv_single_unit);
        RadioButton rbGold = view.findViewById(R.id.rb_gold);
        radioButton = view.findViewById(R.id.rb_radish);

        String content = "";
        // Buy types 1, 2 and 5 choose renew or buy wording from isRenew(). Gift types 3, 4 and 6
        // use the donate wording with the nick shortened by DecorationUtils.truncateName. Any
        // other type leaves the content empty.
        if (type == 1) {
            int textRes = decoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text;
            content = context.getResources().getString(textRes, decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == 2) {
            int textRes = decoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text;
            content = context.getResources().getString(textRes, decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == 5) {
            int textRes = decoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text;
            content = context.getResources().getString(textRes, decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == 3) {
            content = context.getResources().getString(R.string.donate_decoration_info_text, DecorationUtils.truncateName(nick),
                    decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == 4) {
            content = context.getResources().getString(R.string.donate_decoration_info_text, DecorationUtils.truncateName(nick),
                    decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == 6) {
            content = context.getResources().getString(R.string.donate_decoration_info_text, DecorationUtils.truncateName(nick),
                    decoration.getName(), String.valueOf(decoration.getDays()));
        }

        tvTitle.setText(type == 4 || type == 3 || type == 6 ? R.string.donate_tips_text : R.string.buy_tips_text);
        tvContent.setText(content);

        // A free decoration hides the price frame, but the sale checks below still run and can
        // still return null.
        if (decoration.isFree()) {
            flPrice.setVisibility(View.GONE);
        }

        int goldPrice = 0, radishPrice = 0;

        // Gifts show the list prices from getPrice and getRadishPrice, while purchases show the
        // real prices.
        if (type == 4 || type == 3 || type == 6) {
            goldPrice = decoration.getPrice();
            radishPrice = decoration.getRadishPrice();
        } else {
            goldPrice = decoration.getRealPrice();
            radishPrice = decoration.getRealRadishPrice();
        }

        // The sale flags decide the layout: a single-currency sale shows one price line, and a
        // gold-and-radish sale shows both prices as radio choices. Gold and diamond sales both
        // display the gold price.
        if (decoration.isGoldSale() || decoration.isDiamondSale()) {
            rgBuyUnit.setVisibility(View.GONE);
            tvSingleUnit.setVisibility(View.VISIBLE);
            tvSingleUnit.setText(context.getResources().getString(R.string.how_much_gold, goldPrice));
        } else if (decoration.isRadishSale()) {
            rgBuyUnit.setVisibility(View.GONE);
            tvSingleUnit.setVisibility(View.VISIBLE);
            tvSingleUnit.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
        } else if (decoration.isGoldAndRadishSale()) {
            rgBuyUnit.setVisibility(View.VISIBLE);
            tvSingleUnit.setVisibility(View.GONE);
            rbGold.setText(context.getResources().getString(R.string.how_much_gold, goldPrice));
            radioButton.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
        } else {
            // With no sale flag set there is no view, and show() then opens no dialog.
            return null;
        }
        return view;
    }

    /**
     * 执行购买操作
     */
    @SuppressLint("CheckResult")
    private void performPurchase() {
        // Types 1, 2 and 5 show a loading dialog first, types 3, 4 and 6 do not, and an unknown
        // type makes no request. Each chain binds to the context through RxHelper and maps the
        // reply to the success text that ResultConsumer shows.
        switch (options.getType()) {
            case 1:
                dialog.showLoading(context, "", true);
                ModelHelper.getModel(IHeadwearModel.class)
                        .buyHeadWearV2(options.getDecoration().getDecorationId(), currencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(s -> options.getDecoration().isRenew() ? context.getString(R.string.add_time_succeed) : context.getString(R.string.buy_succeed)).subscribe(new ResultConsumer());
                break;
            case 2:
                dialog.showLoading(context, "", true);
                ModelHelper.getModel(ICarModel.class)
                        .buyThisCarV2(options.getDecoration().getDecorationId(), currencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(s -> options.getDecoration().isRenew() ? context.getString(R.string.add_time_succeed) : context.getString(R.string.buy_succeed)).subscribe(new ResultConsumer());
                break;
            case 3:
                ModelHelper.getModel(IHeadwearModel.class)
                        .sendHeadWearV2(currencyType(), String.valueOf(options.getDecoration().getDecorationId()), String.valueOf(options.getTargetUid()))
                        .compose(RxHelper.bindContext(context))
                        .map(s -> context.getString(R.string.give_succeed)).subscribe(new ResultConsumer());
                break;
            case 4:
                ModelHelper.getModel(ICarModel.class)
                        .sendCarV2(String.valueOf(options.getTargetUid()), String.valueOf(options.getDecoration().getDecorationId()), currencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(s -> context.getString(R.string.give_succeed)).subscribe(new ResultConsumer());
                break;
            case 5:
                dialog.showLoading(context, "", true);
                // firstOrError() turns the unique-id stream into a Single of its first item, or an
                // error if the stream completes empty, so it can be subscribed with the same
                // BiConsumer.
                UniqueIdModel.get().buyUniqueId(options.getDecoration().getDecorationId(), currencyType())
                        .firstOrError().compose(RxHelper.bindContext(context))
                        .map(s -> options.getDecoration().isRenew() ? context.getString(R.string.add_time_succeed) : context.getString(R.string.buy_succeed)).subscribe(new ResultConsumer());
                break;
            case 6:
                UniqueIdModel.get().giftUniqueId(options.getDecoration().getDecorationId(), options.getTargetUid(), currencyType())
                        .firstOrError().compose(RxHelper.bindContext(context))
                        .map(s -> context.getString(R.string.give_succeed)).subscribe(new ResultConsumer());
                break;
        }
    }

    /**
     * 显示提示弹出框
     */
    public void show(){
        // Returns without a dialog when the context is not valid, or when buildContentView()
        // yields null.
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        if (dialog == null) dialog = new DialogManager(context);
        View view = buildContentView();
        if (view == null) return;
        // The purchase runs only after OK, which goes through DecorationDialogListener.onOk() to
        // confirmPurchase().
        dialog.showConfirm(view, context.getString(R.string.ok),
                context.getString(R.string.cancel), false,
                new DecorationDialogListener(this));
    }

    /**
     * Without a listener, a successful request triggers neither the wallet refresh nor any
     * callback; the success message still shows.
     */
    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Data
    public static class Options {
        private BaseDecoration decoration;
        private int type;
        private String nick;
        private long targetUid;
        /**
         * When true, ResultConsumer skips its own success message, but the listener callbacks
         * still run.
         */
        private boolean customSuccessCallback;

        public String getNick() {
            // Stores an empty string in place of null on first read, so the donate text is never
            // formatted with null.
            if (nick == null) {
                nick = "";
            }
            return nick;
        }
    }

    /**
     * Every hook has an empty body, so a subclass overrides only the events it needs.
     */
    public static abstract class ActionCallback {
        public void onHeadwearBought() {
        }

        public void onCarBought() {
        }

        public void onBagBought() {
        }

        public void onHeadwearGifted() {
        }

        public void onCarGifted() {
        }

        /**
         * Called only for type 6, when the success message is dismissed. With
         * customSuccessCallback set, that message is not shown, so this hook is not called.
         */
        public void onDonateDismissed(){

        }
    }

    /**
     * Receives the mapped success text, or the error from the request.
     */
    public class ResultConsumer implements io.reactivex.functions.BiConsumer<String, Throwable> {

        @Override
        public void accept(String msg, Throwable obj) throws Exception {
            // Stops if the context is no longer valid, so no dialog opens on a finished screen.
            if (!ActivityUtil.isValidContext(context)) {
                return;
            }
            // Closes the loading dialog if a dialog is showing; the gift types never opened one.
            if (dialog.isDialogShowing()) {
                dialog.dismissLoading();
            }
            if (obj == null) {
                if (!options.isCustomSuccessCallback()) {
                    dialog.showMessage(msg, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(options.getType() == 6 && listener != null){
                                listener.onDonateDismissed();
                            }
                        }
                    });
                }
                // With a listener set, the wallet is refreshed in the background and types 1 to 5
                // get their callback. Type 6 is notified only through onDonateDismissed from the
                // message dialog.
                if (listener != null) {
                    //刷新钱包数据
                    ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo().subscribe();
                    if (options.getType() == 1) {
                        listener.onHeadwearBought();
                    } else if (options.getType() == 2) {
                        listener.onCarBought();
                    } else if (options.getType() == 5) {
                        listener.onBagBought();
                    } else if (options.getType() == 4) {
                        listener.onCarGifted();
                    } else if (options.getType() == 3) {
                        listener.onHeadwearGifted();
                    } else {
                        int type = options.getType();
                    }
                }
            } else {
                // Insufficient gold or radish opens the matching recharge dialog on the same
                // DialogManager. Any other error is shown as a toast of its message.
                if (obj instanceof BalanceNotEnoughExeption) {
                    InsufficientBalanceDialogs.showChargeDialog(context, dialog);
                } else if (obj instanceof RadishNotEnoughException) {
                    InsufficientBalanceDialogs.showRadishDialog(context, dialog);
                } else
                    ToastUtils.showToast(obj.getMessage());
            }
        }
    }

    /**
     * @see DecorationDialogListener#onOk()
     */
    public static void confirmPurchase(DecorationDialogHelper helper) {
        // A static entry point, so that DecorationDialogListener can start the private
        // performPurchase() of a given helper.
        helper.performPurchase();
    }
}
