package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * <p> 家族成员页 </p>
 */
public interface FamilyMemberListView extends IMvpBaseView {
}
