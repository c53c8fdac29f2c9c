package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * <p> 家族主页 </p>
 */
public interface FamilyTabView extends IMvpBaseView {
}
