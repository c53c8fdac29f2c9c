/*
 * Declares the room auction operations a core module must provide: starting an auction with a
 * starting price, step and time, placing a bid, finishing it, reading the current auction info,
 * and requesting total and weekly auction lists by uid.
 */
package com.dratavan.xchat_android_core.room.auction;

import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_library.coremanager.CoreModule;

public interface IAuctionCore extends CoreModule {

    /**
     * 拍卖开始
     */
    public void auctionStart(long uid, long expenseUid, int startingPrice, int step, int time, String auctionName);

    /**
     * 拍卖报价
     */
    public void auctionUp(long uid, long auctionId, String description, int price, int num);

    /**
     * 拍卖结束
     */
    public void finishAuction(long uid, String description);

    /**
     * 获取当前拍卖信息
     */
    public AuctionInfo getCurrentAuctionInfo();

    public void requestTotalAuctionList(long uid);

    public void requestWeekAuctionList(long uid);
}
