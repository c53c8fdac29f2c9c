/*
 * A fragment that reports page start and end to Umeng analytics. It runs lazyInit exactly once, on
 * the first onResume, so loading waits until the fragment is first shown.
 */
package com.dratavan.xchat_android_library.base;

import com.umeng.analytics.MobclickAgent;

public class BaseLazyFragment extends com.trello.rxlifecycle2.components.support.RxFragment {

    private boolean isHasLoad = false;
    private String className;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The class name is set here, so onPause relies on onResume having run first to report a
        // non-null page name.
        className = this.getClass().getCanonicalName();
        MobclickAgent.onPageStart(className);
        if (!isHasLoad) {
            lazyInit();
            // The flag is set after lazyInit returns, so an exception inside lazyInit leaves it
            // false and the call is retried on the next resume.
            isHasLoad = true;
        }
    }

    /**
     * Called once, on the first onResume.
     */
    protected void lazyInit() {

    }
}
