/*
 * Lombok @Data bean for one voice-effect entry from the sound list API, also stored as JSON.
 */
package com.dratavan.xchat_android_core.voiceeffect;

import lombok.Data;

@Data
public class VoiceEffectBean {
    private long soundId;
    private String filePath;
    private String seq;
    private boolean status;
    private long createTime;
    private long updateTime;
    private String soundName;
}
