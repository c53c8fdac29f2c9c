/*
 * Copies the "userId" and "position" extras from the target activity's intent, read as strings,
 * into its userIdString and positionString fields when inject runs, after first fetching the
 * serialization service from the router.
 */
package com.dratavan.selnerex.decoration.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DecorationStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DecorationStoreActivity substitute = (DecorationStoreActivity)target;
    substitute.userIdString = substitute.getIntent().getStringExtra("userId");
    substitute.positionString = substitute.getIntent().getStringExtra("position");
  }
}
