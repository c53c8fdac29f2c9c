/*
 * Checks that encode replaces each [/uHEX] token in a public text with the Unicode character of
 * that hex code point.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A public chat text's [/uHEX] tokens become their characters when the message is encoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RongPublicTextMessageContentTest {

    private static String encoded(String text) throws Exception {
        return new JSONObject(new String(RongPublicTextMessageContent.obtain(text).encode(), "UTF-8")).getString("content");
    }

    @Test
    public void tokensBecomeTheirCharacters() throws Exception {
        // 41 gives A; 1F600 is above FFFF and becomes the surrogate pair D83D DE00.
        assertEquals("aA \uD83D\uDE00", encoded("a[/u41] [/u1F600]"));
        // 24 gives $ and 5C a single backslash, kept as such in the content.
        assertEquals("price $5 a\\b", encoded("price [/u24]5 a[/u5C]b"));
        // 110000 and FFFFFFFFF are both past 10FFFF, the last code point, so they stay as written,
        // while 6F still gives o.
        assertEquals("[/u110000] [/uFFFFFFFFF] ok", encoded("[/u110000] [/uFFFFFFFFF] [/u6F]k"));
    }
}
