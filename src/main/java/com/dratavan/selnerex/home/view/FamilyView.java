/*
 * Single callback through which a presenter hands family details to its screen.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface FamilyView extends IMvpBaseView {


    void showFamily(FamilyInfo familyInfo);

}
