/*
 * Copies the two string extras named familyId and createFamilySuccess from the target
 * FamilyHomeActivity's intent into its fields of the same names.
 */
package com.dratavan.selnerex.family.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyHomeActivity substitute = (FamilyHomeActivity)target;
    // getStringExtra returns null when an extra is absent, so a missing key leaves the field null.
    substitute.familyId = substitute.getIntent().getStringExtra("familyId");
    substitute.createFamilySuccess = substitute.getIntent().getStringExtra("createFamilySuccess");
  }
}
