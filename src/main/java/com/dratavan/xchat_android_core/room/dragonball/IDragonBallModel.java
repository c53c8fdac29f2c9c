package com.dratavan.xchat_android_core.room.dragonball;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;

import io.reactivex.Single;

/**
 * The dragon-ball bar of the current user in the current room.
 */
public interface IDragonBallModel extends IModel {

    Single<DragonBarInfo> getDragonBar();

    Single<String> clearDragonBar();
}
