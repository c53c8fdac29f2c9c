package com.dratavan.xchat_android_core.room.auction.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The room's current auction, as IAuctionCore starts and bids on it.
 */
@Data
public class AuctionInfo implements Serializable {
    private long auctionId;
    private long uid;
    private String auctionName;
}
