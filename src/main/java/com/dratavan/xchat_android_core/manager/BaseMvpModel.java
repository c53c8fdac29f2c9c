package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.base.BaseModel;

/**
 * Base of the models whose calls report through callbacks (BaseModel.execute).
 */
public abstract class BaseMvpModel extends BaseModel {
}
