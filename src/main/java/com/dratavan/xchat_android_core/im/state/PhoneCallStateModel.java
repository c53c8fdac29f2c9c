package com.dratavan.xchat_android_core.im.state;

import com.dratavan.xchat_android_core.base.BaseModel;

/**
 * The implementation of IPhoneCallStateModel that the app's ModelRegistry maps it to.
 */
public class PhoneCallStateModel extends BaseModel implements IPhoneCallStateModel {
}
