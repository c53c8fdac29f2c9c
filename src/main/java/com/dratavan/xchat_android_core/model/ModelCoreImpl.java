/*
 * Maps model interfaces to implementation classes and lazily builds one instance per interface.
 * Registration fills modelClasses. getModel checks the models cache first; otherwise it
 * instantiates the registered class through its no-argument constructor, caches the result, and
 * returns it. Both maps are static, so every instance of this manager shares the same
 * registrations and cached models.
 */
package com.dratavan.xchat_android_core.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有model的管理者<br>
 * 未注册就使用系统会有异常
 */
public class ModelCoreImpl extends BaseCoreManager implements IModelCore {

    private static final HashMap<Class<? extends IModel>, IModel> models = new HashMap<>();

    private static final HashMap<Class<? extends IModel>, Class<? extends BaseModel>> modelClasses = new HashMap<>();

    @Override
    public <T extends IModel> T getModel(Class<T> type) {
        if (type == null) {
            return null;
        }
        try {
            IModel iModel = models.get(type);
            if (iModel == null) {
                Class<? extends BaseModel> mClass = modelClasses.get(type);
                // An unregistered type throws, and the message says whether it was an interface.
                // The catch below swallows the throw, so callers receive null rather than an
                // exception.
                if (mClass == null) {
                    if (type.isInterface()) {
                        MLog.error("ModelCoreImpl", "No registered model class for: " + type.getName());
                        throw new IllegalArgumentException("No registered model class for: " + type.getName());
                    } else {
                        MLog.error("ModelCoreImpl", "Not interface model class for: " + type.getName());
                        throw new IllegalArgumentException("Not interface model class for: " + type.getName());
                    }
                }

                // Requires an accessible no-argument constructor; otherwise the reflective
                // exception is caught and null is returned.
                iModel = mClass.newInstance();

                if (iModel == null) {
                    MLog.error("ModelCoreImpl", "Cannot Create impl for: " + type.getName());
                    throw new IllegalArgumentException("Cannot Create impl for: " + type.getName());
                }

                // The cache is keyed by the requested type, so later calls return this same
                // instance.
                models.put(type, iModel);
            }

            return (T) iModel;
        } catch (Exception e) {
            MLog.logErrorWithMessage("ModelCoreImpl", e, "getModel() failed for: " + type.getName());
        }
        return null;
    }

    @Override
    public void registerModelClass(Class<? extends IModel> clazz, Class<? extends BaseModel> implClazz) {
        // A later registration for the same interface replaces the earlier class, but an instance
        // already cached in models stays in use.
        modelClasses.put(clazz, implClazz);
    }

    @Override
    public void registerModelClass(Map<Class<? extends IModel>, Class<? extends BaseModel>> classMap) {
        modelClasses.putAll(classMap);
    }


}
