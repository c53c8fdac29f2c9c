/*
 * Fills MyDecorationActivity's position field from the launching intent's string extra named
 * position when ARouter injects the activity.
 */
package com.dratavan.selnerex.decoration.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyDecorationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyDecorationActivity substitute = (MyDecorationActivity)target;
    // getStringExtra gives null when the extra was put as an int, as start does, which is why init
    // also reads getIntExtra.
    substitute.position = substitute.getIntent().getStringExtra("position");
  }
}
