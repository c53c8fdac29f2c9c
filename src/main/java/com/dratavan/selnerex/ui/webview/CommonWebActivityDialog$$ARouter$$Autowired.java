/*
 * Copies the launching intent's "url" string extra into a CommonWebActivityDialog's url field when
 * ARouter injects it, after looking up the serialization service.
 */
package com.dratavan.selnerex.ui.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebActivityDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CommonWebActivityDialog, or this cast throws ClassCastException.
    CommonWebActivityDialog substitute = (CommonWebActivityDialog)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
