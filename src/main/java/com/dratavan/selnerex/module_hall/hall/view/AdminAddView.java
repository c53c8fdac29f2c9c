/*
 * Callbacks for a member's role: setting one reports success or a request error, and removing one
 * reports its own success or error.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface AdminAddView extends IMvpBaseView {
    void onRoleSetSuccess(String msg);

    void onRequestError(String msg);

    void onRoleRemoveSuccess(String msg);

    void onRoleRemoveError(String errorMsg);
}
