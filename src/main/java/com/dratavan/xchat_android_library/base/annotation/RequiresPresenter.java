package com.dratavan.xchat_android_library.base.annotation;

import com.dratavan.xchat_android_library.base.MvpPresenterBase;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the presenter class a view creates, as @CreatePresenter does.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {
    Class<? extends MvpPresenterBase> value();
}
