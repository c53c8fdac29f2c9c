/*
 * Runtime annotation naming the presenter class to build; @Inherited lets subclasses of an
 * annotated class share it.
 */
package com.dratavan.xchat_android_library.base.presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.dratavan.xchat_android_library.base.MvpPresenterBase;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<? extends MvpPresenterBase> value();
}
