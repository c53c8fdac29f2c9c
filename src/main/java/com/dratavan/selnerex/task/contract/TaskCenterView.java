/*
 * Empty MVP view contract for the task center fragment; it adds no methods.
 */
package com.dratavan.selnerex.task.contract;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface TaskCenterView extends IMvpBaseView {
}
