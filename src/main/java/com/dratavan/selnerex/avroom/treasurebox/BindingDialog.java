/*
 * Base dialog for screens built with data binding: onCreate inflates the layout named by the
 * subclass's BindLayout annotation, binds it into binding, then calls initViews, so subclasses can
 * use binding there. onStart then applies the size chosen in the constructor, a transparent window
 * background and a half dim, centred. showSafely and dismissSafely wrap show and dismiss, printing
 * any exception instead of letting it reach the caller.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.annotation.BindLayout;

public abstract class BindingDialog<T extends ViewDataBinding> extends AppCompatDialog {

    /**
     * Width comes from ScreenUtil.getDialogWidth() at construction and height is wrap content;
     * both are applied again on every onStart.
     */
    private int dialogWidth;
    private int dialogHeight;

    protected Context context;

    protected T binding;

    public BindingDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        dialogWidth = ScreenUtil.getDialogWidth();
        dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses need a BindLayout annotation; without it getAnnotation returns null and the
        // next line throws.
        BindLayout layout = this.getClass().getAnnotation(BindLayout.class);
        View viewRoot = LayoutInflater.from(getContext()).inflate(layout.value(), null);
        // The view was inflated with no parent, so getRootView() returns viewRoot itself.
        setContentView(viewRoot.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.bind(viewRoot);
        initViews();
    }

    protected abstract void initViews();

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            // Clears the theme's window background so only the inflated layout draws.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }
}
