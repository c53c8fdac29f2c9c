/*
 * Callbacks for renaming the hall: the new name on success, otherwise a message.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface HallNameView extends IMvpBaseView {
    void onUpdateNameSuccess(String name);

    void onUpdateNameFail(String message);
}
