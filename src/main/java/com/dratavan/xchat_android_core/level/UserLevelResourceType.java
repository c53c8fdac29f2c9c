/*
 * Keys for charm, time and experience level data, each a sequence key paired with a URL key.
 */
package com.dratavan.xchat_android_core.level;

/**
 * 等级资源类型
 */

public interface UserLevelResourceType {
    String CHARM_LEVEL_SEQ = "charmLevelSeq";
    String CHARM_URL = "charmUrl";
    String TIME_LEVEL_SEQ = "timeLevelSeq";
    String TIME_URL = "timeUrl";
    String EXPER_LEVEL_SEQ = "experLevelSeq";
    String EXPER_URL = "experUrl";
}
