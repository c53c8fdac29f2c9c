/*
 * Holds one long value, set by the constructor and read by getValue.
 */
package app.data.value;

public class PkBlueRoomUid {
    private long value;

    public PkBlueRoomUid(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
