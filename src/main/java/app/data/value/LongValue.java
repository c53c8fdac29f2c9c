package app.data.value;

/**
 * Holds one long, set only by the constructor and read through the getter.
 */
public class LongValue {
    private long value;

    public LongValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
