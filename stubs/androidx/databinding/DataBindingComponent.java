/*
 * Stand-in for the androidx data binding runtime (not served by any registry). The app's binding
 * adapters are all static, so the component carries no members; bindings pass it on unchanged.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
