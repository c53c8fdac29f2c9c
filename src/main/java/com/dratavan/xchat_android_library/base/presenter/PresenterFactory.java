/*
 * Builds presenters by reflection from the class named in an annotation on a view class. create
 * reads the annotation once, and createPresenter instantiates a new presenter on each call.
 */
package com.dratavan.xchat_android_library.base.presenter;

import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;

public class PresenterFactory<V extends IMvpBaseView, P extends MvpPresenterBase<V>>
        implements PresenterProvider<V, P> {

    private final Class<P> presenterClass;

    private PresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    public static <V extends IMvpBaseView, P extends MvpPresenterBase<V>> PresenterFactory<V, P> create(Class<?> clazz) {
        CreatePresenter annotation = clazz.getAnnotation(CreatePresenter.class);
        RequiresPresenter requires = clazz.getAnnotation(RequiresPresenter.class);
        // CreatePresenter wins over RequiresPresenter when both are present; with neither, create
        // returns null, so callers must check.
        Class tp = annotation != null ? annotation.value() : requires != null ? requires.value() : null;
        if (tp != null) {
            return new PresenterFactory(tp);
        } else {
            return null;
        }
    }

    @Override
    public P createPresenter() {
        try {
            // Needs an accessible no-argument constructor, and any failure is rethrown as a
            // RuntimeException with the cause attached.
            return presenterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Presenter 创建失败，检查是否声明了@CreatePresenter(xxx.class)注解！！！----", e);
        }
    }

}
