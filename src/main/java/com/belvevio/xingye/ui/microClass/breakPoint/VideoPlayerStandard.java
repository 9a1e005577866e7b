/*
 * Video player built on JCVideoPlayerStandard that resumes each video id from its saved position.
 * onPrepared reads the position from the "breakPoint" preferences, saveProgress writes it when a
 * caller invokes it, and a natural finish deletes it. The id must be set before preparation for
 * the resume to happen.
 */
package com.belvevio.xingye.ui.microClass.breakPoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 断点续播的视频播放器：按视频ID保存播放位置，下次准备好后从该位置继续播放
 */
public class VideoPlayerStandard extends JCVideoPlayerStandard {
    /**
     * Preference key for this video. A null id turns off saving, restoring and clearing.
     */
    private String videoId;

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 保存当前播放位置，未开始播放时位置为0，不覆盖已保存的位置
     */
    public void saveProgress() {
        int position = getCurrentPositionWhenPlaying();
        // The position is 0 before playback starts, so this skips saving rather than replacing a
        // real saved position with 0.
        if (videoId != null && position > 0) {
            getBreakPoints().edit().putInt(videoId, position).apply();
        }
    }

    @Override
    public void onPrepared() {
        // 从上次保存的位置开始播放
        if (videoId != null && seekToInAdvance == 0) {
            // Only fills the seek when none is pending, and an absent key gives 0, which means
            // play from the start.
            seekToInAdvance = getBreakPoints().getInt(videoId, 0);
        }
        super.onPrepared();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // 播放完毕，下次从头开始
        if (videoId != null) {
            // Clears the key after a complete play so the next play does not resume near the end.
            getBreakPoints().edit().remove(videoId).apply();
        }
    }

    private SharedPreferences getBreakPoints() {
        // This store is shared with AudioPlayerSimple, so ids must be distinct across both
        // players.
        return getContext().getSharedPreferences("breakPoint", Context.MODE_PRIVATE);
    }
}
