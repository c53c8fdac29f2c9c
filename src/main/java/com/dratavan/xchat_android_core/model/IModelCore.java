package com.dratavan.xchat_android_core.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_library.coremanager.CoreModule;

import java.util.Map;

/**
 * 所有model的管理者<br>
 */
public interface IModelCore extends CoreModule {

    /**
     * 注册类
     */
    void registerModelClass(Class<? extends IModel> clazz, Class<? extends BaseModel> implClazz);


    /**
     * 注册类
     */
    void registerModelClass(Map<Class<? extends IModel>, Class<? extends BaseModel>> classMap);

    /**
     * 获取已经注册的类的实例,type需要用类名.class
     */
    <T extends IModel> T getModel(Class<T> type);


}
