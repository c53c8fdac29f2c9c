/*
 * Fills a UserInfoActivity's userId and from fields from its intent's string extras under the same
 * keys; an absent extra, or one stored as a number rather than a String, leaves the field null.
 */
package com.dratavan.selnerex.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
