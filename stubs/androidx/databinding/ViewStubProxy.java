/*
 * Stand-in for the androidx data binding runtime (not served by any registry): holds a ViewStub of
 * a bound layout and, once the stub inflates, the view and binding that took its place.
 */
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {

    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;
    private ViewStub.OnInflateListener userListener;

    private final ViewStub.OnInflateListener proxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            root = inflated;
            Object tag = inflated.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                int layoutId = stub.getLayoutResource();
                DataBindingComponent component = containingBinding == null ? null : containingBinding.mBindingComponent;
                binding = DataBindingUtil.bind(component, inflated, layoutId);
            }
            viewStub = null;
            if (userListener != null) {
                userListener.onInflate(stub, inflated);
                userListener = null;
            }
            if (containingBinding != null) {
                containingBinding.invalidateAll();
                containingBinding.forceExecuteBindings();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(proxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The inflated view, or null before the stub inflates. */
    public View getRoot() {
        return root;
    }

    /** The binding of the inflated layout, or null before inflation or for a plain layout. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub itself, or null once it has inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            userListener = listener;
        }
    }
}
