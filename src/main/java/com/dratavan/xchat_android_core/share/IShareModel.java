/*
 * Declares the share-model contract, which fetches the family share image URL as a Single.
 */
package com.dratavan.xchat_android_core.share;

import com.dratavan.xchat_android_library.coremanager.CoreModule;

import io.reactivex.Single;

public interface IShareModel extends CoreModule {

    Single<String> getInsShareFamily();

}
