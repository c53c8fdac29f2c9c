/*
 * A callback with no arguments that the rank fragments fire to request a dismiss.
 */
package com.dratavan.selnerex.roommember;

public interface OnDismissListener {

    void onDismiss();
}
