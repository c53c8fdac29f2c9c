/*
 * The interface constant begin$ is initialized by calling begin$() when the interface is
 * initialized. That call builds an AspectJ static join point for method-execution of getFrame
 * returning FrameLayout.
 */
package com.dratavan.xchat_android_library.base;

import org.aspectj.runtime.reflect.Factory;

public interface IMvpBaseView
{

    boolean begin$ = begin$();

    // Registers the AspectJ join point for getFrame()
    static boolean begin$() {
        Factory factory;
        (factory = new Factory("IMvpBaseView.java", IMvpBaseView.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "getFrame", "com.dratavan.xchat_android_library.base.IMvpBaseView", "", "", "",
                "android.widget.FrameLayout"), 14);
        return true;
    }

}
