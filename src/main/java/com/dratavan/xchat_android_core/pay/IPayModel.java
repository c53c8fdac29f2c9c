/*
 * Declares the wallet and payment operations. These cover the locally cached wallet, remote wallet
 * queries, local balance deductions, diamond and crystal exchange, charge lists, phone binding,
 * verification codes, charge requests and Google Play order verification. Most results are RxJava
 * Singles, which do no work until subscribed.
 */
package com.dratavan.xchat_android_core.pay;

import android.content.Context;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.GPpayloadInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

import io.reactivex.Single;

import java.util.List;

public interface IPayModel extends IModel {

    /**
     * 获取本地钱包信息
     */
    WalletInfo getCurrentWalletInfo();

    /**
     * 设置本地钱包信息
     */
    void setCurrentWalletInfo(WalletInfo walletInfo);

    /**
     * 根据 uid 获取钱包信息
     *
     * @param uid 用户 id
     */
    Single<WalletInfo> getWalletInfo(long uid);

    /**
     * 根据 uid获取钱包信息
     *
     * @param uid 用户 id
     * @param ticket 用户凭证
     */
    Single<WalletInfo> getWalletInfo(long uid, String ticket);

    void minusDiamond(double money);

    void minusRadishGold(double money);

    /**
     * 减去金币，新的金币余额为原来的金币减去money的差值
     */
    void minusGold(double gold);


    Single<String> getNobleCoinRule();

    /**
     * 钻石兑换金币
     *
     * @param diamodNum 钻石数量
     */
    Single<WalletInfo> exchangeGold(int diamodNum, int exchangeType, String gpTransactionId);

    /**
     * 兑换余额
     */
    Single<WalletInfo> changeCrystal(int crystalNum);

    Single<List<ChargeBean>> getChargeList(int type);

    Single<ServiceResult<String>> bindPhone(String phone, String code, String password, String smsIcode);

    Single<Integer> requestCDKeyCharge(String cdKey);

    Single<String> getSmsBindAli();

    Single<WalletInfo> getMyRemoteWalletInfo();

    /**
     * Takes a float fee, while minusGold takes a double amount.
     */
    void decreaseLocalGold(float fee);

    /**
     * 请求充值信息
     */
    Single<GPpayloadInfo> requestCharge(Context context, String productId, String trace);

    void requestChargeOrOrderInfo();

    Single<String> verifyCode(String phs, String code);

    /**
     * This overload adds a scene and a channel to the phone and code pair.
     */
    Single<String> verifyCode(String phone, String code, String scene, int channel);

    Single<ServiceResult<String>> getCode(String phone, boolean isVoice, long nationCode, String imgCode, String scene);

    /**
     * 谷歌支付检测订单是否完成 服务端
     */
    Single<ServiceResult<String>> verifyGpOrder(String orderId, String purchaseToken, String productId);

    Single<ServiceResult<String>> verifyGpMultiOrder(String purchaseToken);
}
