/*
 * Lets chat screens ask whether voice playback or voice sending is allowed.
 */
package com.netease.nim.uikit.business.session.module;

/**
 * <p> 聊天语音播放与录制控制器
 */
public interface IplayAndSendVoice {
    boolean canPlayVoice();

    boolean canSendVoice();
}
