/*
 * Uses reflection to clear InputMethodManager fields that still point at views of a given context.
 * This runs only on API 19 through 23; other versions return at once.
 */
package com.dratavan.selnerex.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakUtils {

    /**
     * 解决InputMethod导致的内存泄露问题，针对Android版本 4.4（api 19）- 6.0（api 23）
     */
    public static void fixInputMethodLeak(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (context == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // Fields are checked in this order, and the first one holding a view from another
            // context ends the loop, so later fields stay untouched. Fields that are null or not
            // views are skipped. Lookup or access failures are printed and the loop moves on.
            String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            Field f = null;
            Object obj_get = null;
            for (String param : arr) {
                try {
                    f = imm.getClass().getDeclaredField(param);
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    obj_get = f.get(imm);
                    if (obj_get != null && obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        // This is an identity comparison: only a view whose context is exactly
                        // this object is released.
                        if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                            f.set(imm, null); // 置空，破坏掉path to gc节点
                        } else {
                            // 不是想要目标销毁的，不用继续for循环了
                            break;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

}
