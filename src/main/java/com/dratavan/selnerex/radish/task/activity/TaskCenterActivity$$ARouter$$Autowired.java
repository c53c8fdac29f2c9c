/*
 * Injects the routed "position" extra into TaskCenterActivity: inject casts the target to that
 * activity and copies the intent's string extra into its public position field.
 */
package com.dratavan.selnerex.radish.task.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskCenterActivity substitute = (TaskCenterActivity) target;
    // A missing extra leaves position null, which onCreate treats as no position given.
    substitute.position = substitute.getIntent().getStringExtra("position");
    
  }
}
