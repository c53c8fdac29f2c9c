/*
 * MVP view with a single callback for showing an empty state.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface EmptyStateView extends IMvpBaseView {
    void showEmpty();
}
