// Stand-in for the Agora RTC SDK (io.agora.rtc.IAudioEffectManager): plays sound effects.
package io.agora.rtc;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopEffect(int soundId);

    int stopAllEffects();
}
