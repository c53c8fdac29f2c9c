/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.dratavan.selnerex.room.rank.event;

public class RoomRankEventNotice {
}
