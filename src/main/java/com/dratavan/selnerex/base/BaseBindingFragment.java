/*
 * Builds the fragment's view through data binding, with the layout id read from the subclass's
 * BindLayout annotation both for getRootLayoutId and for the view bound in onCreateView.
 */
package com.dratavan.selnerex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * 绑定Fragment的基类
 */
public abstract class BaseBindingFragment<V extends ViewDataBinding> extends BaseFragment {
    public V mBinding;

    @Override
    public int getRootLayoutId() {
        return getClass().getAnnotation(BindLayout.class).value();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned root to the container itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(
                getClass().getAnnotation(BindLayout.class).value(), container, false));
        return mBinding.getRoot();
    }

    /**
     * With an empty body, nothing is written to outState here and the superclass version is not
     * called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
