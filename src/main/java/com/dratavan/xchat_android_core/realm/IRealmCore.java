/*
 * Empty interface that marks a realm core type as a CoreModule.
 */
package com.dratavan.xchat_android_core.realm;

import com.dratavan.xchat_android_library.coremanager.CoreModule;

public interface IRealmCore extends CoreModule {

}
