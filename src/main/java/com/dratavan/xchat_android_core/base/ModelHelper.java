/*
 * Static shortcut that gets a model by its class from the IModelCore obtained through CoreManager.
 */
package com.dratavan.xchat_android_core.base;

import com.dratavan.xchat_android_core.model.IModelCore;
import com.dratavan.xchat_android_library.coremanager.CoreManager;

@Deprecated
public class ModelHelper {

    public static <T extends IModel> T getModel(final Class<T> clazz) {
        return CoreManager.get(IModelCore.class).getModel(clazz);
    }

}
