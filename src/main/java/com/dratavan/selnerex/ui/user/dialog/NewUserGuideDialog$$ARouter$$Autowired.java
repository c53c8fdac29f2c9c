/*
 * Copies the "step" string extra from the launching Intent into the guideStep field of the target
 * NewUserGuideDialog. The target passed to inject must be that activity, as the cast requires; a
 * missing extra leaves the field null.
 */
package com.dratavan.selnerex.ui.user.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewUserGuideDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewUserGuideDialog substitute = (NewUserGuideDialog)target;
        substitute.guideStep = substitute.getIntent().getStringExtra("step");
    }
}
