package shared.kit.app.room.pk;

/**
 * Posted when an owner or admin taps the confirm mark of a PK request line in the room messages.
 */
public class PkWantToConfirmEvent {
}
