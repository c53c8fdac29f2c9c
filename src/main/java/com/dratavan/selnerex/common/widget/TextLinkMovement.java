package com.dratavan.selnerex.common.widget;

import android.text.method.LinkMovementMethod;

/**
 * Lets taps on a message's clickable spans (names, images) act: the platform's link movement under the
 * name the room messages use.
 */
public class TextLinkMovement extends LinkMovementMethod {
}
