/*
 * Packages a turntable attachment as an event, taking its TurntableGame out at construction so
 * listeners get both.
 */
package com.dratavan.xchat_android_core.room.turntable;

import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;

public class TurntableUpdateEvent {

    public TurntableAttachment turntableAttachment;

    public TurntableUpdateEvent(TurntableAttachment turntableAttachment) {
        this.turntableAttachment = turntableAttachment;
        this.turntableGame = turntableAttachment.getTurntableGame();
    }

    /**
     * Same as the first constructor, but lets the sender mark this as a start message; a null
     * attachment throws in either constructor.
     */
    public TurntableUpdateEvent(TurntableAttachment turntableAttachment, boolean startMsg) {
        this.turntableAttachment = turntableAttachment;
        this.startMsg = startMsg;
        this.turntableGame = turntableAttachment.getTurntableGame();
    }


    public boolean startMsg = false;

    public TurntableGame turntableGame;
}
