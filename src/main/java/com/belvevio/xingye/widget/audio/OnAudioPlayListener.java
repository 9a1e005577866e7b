/*
 * Callbacks through which an audio player reports state changes and playback and buffer progress,
 * and asks its host to show a Wi-Fi prompt for a given state.
 */
package com.belvevio.xingye.widget.audio;

/**
 * 音频播放器的状态回调
 */
public interface OnAudioPlayListener {
    void onStatePreparing();

    void onPrepared();

    void onStatePlaying();

    void onStatePlaybackBufferingStart();

    void onStateAutoComplete();

    void onStatePause();

    void onStateError();

    void onProgressAndText(int progress, int curDuration, int totalDuration);

    void onCompletion();

    void onAutoCompletion();

    void onBufferProgress(int percent);

    void resetProgressAndTime();

    void showWifiDialog(int state);
}
