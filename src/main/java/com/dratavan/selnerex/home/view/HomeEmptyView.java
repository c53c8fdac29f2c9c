/*
 * Adds no methods; EmptyHomeView implements it with no members.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface HomeEmptyView extends IMvpBaseView {

    class EmptyHomeView implements HomeEmptyView {

    }
}
