/*
 * Contract for radish data: paged bill records, a wallet read that returns at once, a local
 * deduction from the wallet, and a refresh of the wallet from the server.
 */
package com.dratavan.xchat_android_core.radish;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

public interface IRadishModel extends IModel {

    Single<RadishRecordResult> getRadishRecord(int page, int pageSize, long date, byte type);

    RadishWalletInfo getRadishWalletInfo();

    void minusRadish(int count);

    Single<RadishWalletInfo> updateRadishWallet();
}
