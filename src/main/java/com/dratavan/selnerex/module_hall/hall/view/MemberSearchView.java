/*
 * Callbacks of the member search: the members found on success, or a message on failure.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface MemberSearchView extends IMvpBaseView {
    void onSearchSuccess(List<MemberInfo> members);

    void onSearchFail(String message);
}
