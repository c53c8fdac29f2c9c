/*
 * When ARouter's injection runs on TeamMessageActivity, this fills the activity's public teamId
 * field from the intent extra keyed "teamId", after looking up ARouter's SerializationService.
 */
package com.dratavan.selnerex.team.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamMessageActivity substitute = (TeamMessageActivity)target;
    // This key differs from the "Team_id" extra that TeamMessageActivity.start writes, so a screen
    // opened through start gets no value here and relies on the fallback in onCreate.
    substitute.teamId = substitute.getIntent().getStringExtra("teamId");
  }
}
