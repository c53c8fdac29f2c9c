package app.roomchat.ui.msg.event;

/** EventBus event: the room message panel's background was tapped; RoomMsgActivity closes on it. */
public class RootViewClickEvent {
}
