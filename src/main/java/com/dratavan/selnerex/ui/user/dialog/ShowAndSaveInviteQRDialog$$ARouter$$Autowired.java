/*
 * Injects fields into ShowAndSaveInviteQRDialog for ARouter: it fetches the serialization service,
 * casts the target and copies the intent's "url" string extra into qrUrl, which stays null when
 * the extra is absent.
 */
package com.dratavan.selnerex.ui.user.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowAndSaveInviteQRDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowAndSaveInviteQRDialog substitute = (ShowAndSaveInviteQRDialog)target;
    substitute.qrUrl = substitute.getIntent().getStringExtra("url");
  }
}
