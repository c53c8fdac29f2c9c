/*
 * Inflates the activity's layout through data binding, with the id taken from the subclass's
 * BindLayout annotation, passes this activity in as a binding variable, then calls init.
 */
package com.dratavan.selnerex.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_library.annotation.BindLayout;

public abstract class BaseBindingActivity<V extends ViewDataBinding> extends BaseActivity implements View.OnClickListener {
    public V mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must carry BindLayout, since getAnnotation returns null without it; init runs
        // only after mBinding is set.
        mBinding = DataBindingUtil.setContentView(this, getClass().getAnnotation(BindLayout.class).value());
        //将当前页面作为点击监听绑定到布局变量
        mBinding.setVariable(16, this);
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View v) {

    }
}
