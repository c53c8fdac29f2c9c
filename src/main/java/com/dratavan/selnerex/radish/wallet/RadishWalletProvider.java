/*
 * Core-module contract for wallet info: getWalletInfo hands out the mutable LiveData itself, and
 * observeWalletInfo attaches an observer tied to a lifecycle.
 */
package com.dratavan.selnerex.radish.wallet;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_library.coremanager.CoreModule;

public interface RadishWalletProvider extends CoreModule {
    MutableLiveData<RadishWalletInfo> getWalletInfo();

    void observeWalletInfo(LifecycleOwner lifecycleOwner, Observer<RadishWalletInfo> callback);
}
