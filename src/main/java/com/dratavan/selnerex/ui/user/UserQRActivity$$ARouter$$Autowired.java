/*
 * Copies the "userId" string extra of the launching intent into UserQRActivity's userId field.
 * inject casts its target, so it must be given a UserQRActivity.
 */
package com.dratavan.selnerex.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserQRActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserQRActivity substitute = (UserQRActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
