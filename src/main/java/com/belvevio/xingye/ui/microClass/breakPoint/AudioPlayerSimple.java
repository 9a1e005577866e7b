/*
 * Audio player built on JCVideoPlayerStandard that stores each audio id's playback position in the
 * "breakPoint" preferences and passes player events to an OnAudioPlayListener. Set the id before
 * playback is prepared so onPrepared can seek to the saved position. saveProgress records the
 * position only when a caller invokes it, and a natural finish deletes it. Every overridden hook
 * runs the parent first and then the listener, and skips the listener when none is set.
 */
package com.belvevio.xingye.ui.microClass.breakPoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.belvevio.xingye.widget.audio.OnAudioPlayListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 断点续播的音频播放器：按音频ID保存播放位置，并把播放状态回调给页面
 */
public class AudioPlayerSimple extends JCVideoPlayerStandard {
    /**
     * Used as the preference key. While it is null, nothing is saved, restored or cleared.
     */
    private String videoId;
    /**
     * Optional. The parent player's UI still updates when it is null.
     */
    private OnAudioPlayListener listener;

    public AudioPlayerSimple(Context context) {
        super(context);
    }

    public AudioPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * 保存当前播放位置，未开始播放时位置为0，不覆盖已保存的位置
     */
    public void saveProgress() {
        int position = getCurrentPositionWhenPlaying();
        // Before playback starts the position is 0, so this guard keeps an earlier saved position
        // instead of overwriting it with 0.
        if (videoId != null && position > 0) {
            getBreakPoints().edit().putInt(videoId, position).apply();
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // The parent has already updated its UI, so returning here only skips the callbacks.
        if (listener == null) {
            return;
        }
        // States not listed here fire no callback.
        switch (currentState) {
            case CURRENT_STATE_PREPARING:
                listener.onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                listener.onStatePlaying();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                listener.onStatePlaybackBufferingStart();
                break;
            case CURRENT_STATE_PAUSE:
                listener.onStatePause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                listener.onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                listener.onStateError();
                break;
        }
    }

    @Override
    public void onPrepared() {
        // 从上次保存的位置开始播放
        if (videoId != null && seekToInAdvance == 0) {
            // Runs only when no other seek is pending, so an explicitly requested nonzero seek
            // wins. A missing key yields 0, which means start from the beginning.
            seekToInAdvance = getBreakPoints().getInt(videoId, 0);
        }
        // The saved position is set before the parent prepares playback, so the parent already has
        // it when it handles preparation.
        super.onPrepared();
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        if (listener != null) {
            int position = getCurrentPositionWhenPlaying();
            int duration = getDuration();
            // Percent of the duration played, using integer division. For example, 30000 of 120000
            // ms gives 25. A zero duration is divided by 1 instead, so an unknown length gives no
            // divide-by-zero error.
            listener.onProgressAndText(position * 100 / (duration == 0 ? 1 : duration), position, duration);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // The buffer value is passed on exactly as the parent received it.
        if (listener != null) listener.onBufferProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (listener != null) listener.resetProgressAndTime();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (listener != null) listener.onCompletion();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // 播放完毕，下次从头开始
        if (videoId != null) {
            // Deleting the key after a full play makes the next onPrepared read 0 and start from
            // the beginning.
            getBreakPoints().edit().remove(videoId).apply();
        }
        if (listener != null) listener.onAutoCompletion();
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        // Passes the current state so the listener can tell what the player was doing when the
        // dialog appeared.
        if (listener != null) listener.showWifiDialog(currentState);
    }

    private SharedPreferences getBreakPoints() {
        // VideoPlayerStandard uses the same preference name, so an audio and a video with the same
        // id share one saved position.
        return getContext().getSharedPreferences("breakPoint", Context.MODE_PRIVATE);
    }
}
