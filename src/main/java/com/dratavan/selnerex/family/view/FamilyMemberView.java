package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * <p> 家族人员 </p>
 */
public interface FamilyMemberView extends IMvpBaseView {
}
