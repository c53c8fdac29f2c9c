package app.data.value;

/**
 * Holds one long, set only by the constructor and read through the getter.
 */
public class LongBox {
    private long value;

    public LongBox(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
