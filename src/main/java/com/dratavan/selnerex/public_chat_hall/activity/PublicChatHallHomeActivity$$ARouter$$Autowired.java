/*
 * Fills PublicChatHallHomeActivity's pageArg from the intent's "page" string extra; inject casts
 * its target, so it must only be given that activity.
 */
package com.dratavan.selnerex.public_chat_hall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PublicChatHallHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicChatHallHomeActivity substitute = (PublicChatHallHomeActivity)target;
    // getStringExtra returns null when there is no "page" extra, and init then falls back to the
    // "key_page" int extra.
    substitute.pageArg = substitute.getIntent().getStringExtra("page");
  }
}
