package com.dratavan.xchat_android_core.radish;

import lombok.Data;

/**
 * The user's radish wallet, as /wallet/get returns it for the radish currency.
 */
@Data
public class RadishWalletInfo {
    private long amount;
}
