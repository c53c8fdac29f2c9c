package com.dratavan.selnerex.ui.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The room message list's animator: new messages animate in, a changed message is redrawn in
 * place without the cross-fade.
 */
public class MessageItemAnimator extends DefaultItemAnimator {

    public MessageItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
