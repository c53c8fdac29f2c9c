/*
 * Holds one long value, set by the constructor and read by getValue.
 */
package app.data.value;

public class PkRedSideUid {
    private long value;

    public PkRedSideUid(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
