package com.dratavan.xchat_android_core.audio;

/**
 * 播放/录制监听
 */
public class AudioPlayAndRecordManager {
}
