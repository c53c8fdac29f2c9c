/*
 * Stand-in for the androidx data binding runtime (not served by any registry): a value holder that
 * notifies its observers when a different value is set.
 */
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
