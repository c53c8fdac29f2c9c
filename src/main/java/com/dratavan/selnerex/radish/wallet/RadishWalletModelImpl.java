/*
 * Keeps the latest wallet info in a LiveData and keeps it current by listening on the default
 * EventBus. The constructor registers with the bus and seeds the LiveData with an empty
 * RadishWalletInfo, so observers get a non-null value before any update arrives. Each update event
 * makes it read the current info from the radish model and publish it. Observers added through
 * observeWalletInfo get each new value while their lifecycle is active.
 */
package com.dratavan.selnerex.radish.wallet;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_core.radish.event.RadishWalletInfoUpdateEvent;
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadishWalletModelImpl extends BaseCoreManager implements com.dratavan.selnerex.radish.wallet.RadishWalletProvider {

    private MutableLiveData<RadishWalletInfo> walletLiveData = new MutableLiveData<>();

    public RadishWalletModelImpl() {
        EventBus.getDefault().register(this);
        // LiveData.setValue must run on the main thread, so this object has to be constructed
        // there.
        walletLiveData.setValue(new RadishWalletInfo());
    }

    @Override
    public void observeWalletInfo(LifecycleOwner lifecycleOwner, Observer<RadishWalletInfo> callback) {
        walletLiveData.observe(lifecycleOwner, callback);
    }

    /**
     * MAIN thread mode is needed because the handler calls setValue, which requires the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadishWalletInfoUpdateEvent(RadishWalletInfoUpdateEvent event) {
        IRadishModel model = ModelHelper.getModel(IRadishModel.class);
        RadishWalletInfo walletInfo = model.getRadishWalletInfo();
        // A null result from the model keeps the last published value, so observers never receive
        // null from this path.
        if (walletInfo != null)
            walletLiveData.setValue(walletInfo);
    }

    @Override
    public MutableLiveData<RadishWalletInfo> getWalletInfo() {
        return walletLiveData;
    }


}
