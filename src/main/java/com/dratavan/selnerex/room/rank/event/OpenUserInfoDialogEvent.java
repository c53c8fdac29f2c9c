/*
 * Empty EventBus event posted before a user info dialog opens.
 */
package com.dratavan.selnerex.room.rank.event;

public class OpenUserInfoDialogEvent {
}
