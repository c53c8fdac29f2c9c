package app.ui.room.event.common;

/**
 * Posted when the room's message screen closes.
 */
public class RoomMessageCloseEvent {
}
