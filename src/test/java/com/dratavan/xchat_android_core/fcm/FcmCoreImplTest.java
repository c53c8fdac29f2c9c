/*
 * Checks FcmCoreImpl's mapping of push actions to in-app routes and its one-shot pending action,
 * with no network use.
 */
package com.dratavan.xchat_android_core.fcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push's action becomes the route MainActivity opens, and one that came before login is
 * handed out once afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmCoreImplTest {

    private FcmCoreImpl core;

    @Before
    public void setUp() {
        // No request is made here; the core only needs its API built.
        RxNet.init(RuntimeEnvironment.getApplication()).setBaseUrl("http://localhost/");
        // A new core for each test, so a pending action never carries over between tests.
        core = new FcmCoreImpl();
    }

    @Test
    public void pushActionsBecomeRoutes() {
        // web puts the URL, percent-encoded, into the url parameter of the web route: ":" becomes
        // %3A, "/" %2F, "?" %3F and "=" %3D.
        assertEquals("/Jump/Pager/other/web?url=https%3A%2F%2Fh5.example%2Fa%3Fb%3D1",
                core.analysisFcmAction("web", "https://h5.example/a?b=1"));
        assertEquals("/Jump/Pager/other/web_dialog?url=https%3A%2F%2Fh5.example%2Fd",
                core.analysisFcmAction("webAlert", "https://h5.example/d"));
        // native passes its value through unchanged as the route.
        assertEquals("/Jump/Pager/user/info?uid=7", core.analysisFcmAction("native", "/Jump/Pager/user/info?uid=7"));
        // An unknown action gives an empty route, and so does a blank URL below.
        assertEquals("", core.analysisFcmAction("sms", "/Jump/Pager/user/info?uid=7"));
        assertEquals("", core.analysisFcmAction("web", " "));
    }

    @Test
    public void aPendingActionIsHandedOutOnce() {
        core.setPlanAction("/Jump/Pager/other/web?url=x");
        assertEquals("/Jump/Pager/other/web?url=x", core.getPlanAction());
        // Reading the pending action clears it, so a second read is empty.
        assertEquals("", core.getPlanAction());
    }
}
