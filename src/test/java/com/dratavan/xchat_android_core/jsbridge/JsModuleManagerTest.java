/*
 * Registers a UI and a data module in JsModuleManager, calls them by module name as a page would,
 * and checks the JavaScript that JsCallBack evaluates on a Robolectric WebView.
 */
package com.dratavan.xchat_android_core.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.dratavan.xchat_android_core.jsbridge.module.DataModule;
import com.dratavan.xchat_android_core.jsbridge.module.UIModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page's call reaches the module registered under its name on the main thread, and a
 * module answers through the page's callback function.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsModuleManagerTest {

    @Test
    public void aPageCallReachesItsModuleAndIsAnswered() {
        List<String> dismissed = new ArrayList<>();
        JsModuleManager manager = new JsModuleManager();
        // UIModule hands each dismiss action to the callback, here collected in dismissed.
        manager.addJsModule(new UIModule(dismissed::add));
        manager.addJsModule(new DataModule());

        manager.invoke("ui", "dismiss", Collections.singletonMap("action", "/Jump/Pager/x"), null);
        // No module is named nope, so this call reaches nothing.
        manager.invoke("nope", "dismiss", Collections.singletonMap("action", "/y"), null);
        // invoke posts the call to the main looper, so nothing has run until it is idled.
        assertEquals(0, dismissed.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the ui call arrived, with its action value.
        assertEquals(Collections.singletonList("/Jump/Pager/x"), dismissed);

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The value is sent as a JavaScript string with its quote escaped: a"b gives
        // onUid("a\"b").
        new JsCallBack("onUid", webView).invoke("a\"b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onUid(\"a\\\"b\")", shadowOf(webView).getLastEvaluatedJavascript());

        WebView silent = new WebView(RuntimeEnvironment.getApplication());
        // An empty function name evaluates nothing at all.
        new JsCallBack("", silent).invoke("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(silent).getLastEvaluatedJavascript());
    }
}
