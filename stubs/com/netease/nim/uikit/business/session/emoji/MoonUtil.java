// Stand-in for the NetEase NIM UIKit emoji helper (com.netease.nim.uikit.business.session.emoji.MoonUtil):
// sets the text on the view. The emoji art of the library is not part of the stand-in.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
