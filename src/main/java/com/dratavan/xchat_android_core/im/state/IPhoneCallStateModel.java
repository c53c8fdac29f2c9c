package com.dratavan.xchat_android_core.im.state;

import com.dratavan.xchat_android_core.base.IModel;

/**
 * The phone-call state model, registered in the app's ModelRegistry.
 */
public interface IPhoneCallStateModel extends IModel {
}
